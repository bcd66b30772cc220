/*
 * A View whose empty draw override paints nothing, not even a background, while still occupying
 * layout space.
 */
package app.render;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class BlankView extends View
{
    @Override
    public final void draw(final Canvas canvas) {
    }
    
    public BlankView(final Context context) {
        super(context);
    }
}
