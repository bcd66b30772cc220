/*
 * A click listener that dispatches on mode. Modes 0 and 1 make the AiSearchController held by a
 * BookLongClickListener load books similar to an AiAsset, tagged with source "1" or "2", then run
 * the Runnable passed as action. Any other mode records a font choice: it shows the holder's
 * progress bar, stores 1 under the preference key given as action, and stores the chosen file name
 * under "FILE_" plus that key.
 */
package app.zalnetor;

import android.content.SharedPreferences;
import android.view.View;

import app.melbera.SelectionListAdapter;

import com.ralrelix.newepub.FontItemViewHolder;
import com.ralrelix.vo.AiAsset;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object action;

    public ClickHandler(Object owner, Object payload, Object action, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
        case 0:
            BookLongClickListener listener = (BookLongClickListener) this.owner;
            String source = "1";
            AiSearchController controller = (AiSearchController) listener.target;
            AiAsset asset = (AiAsset) this.payload;
            AiSearchController.loadSimilarBooks(controller, asset, source);
            ((Runnable) this.action).run();
            break;
        case 1:
            listener = (BookLongClickListener) this.owner;
            source = "2";
            controller = (AiSearchController) listener.target;
            asset = (AiAsset) this.payload;
            AiSearchController.loadSimilarBooks(controller, asset, source);
            ((Runnable) this.action).run();
            break;
        default:
            FontItemViewHolder fontHolder = (FontItemViewHolder) this.payload;
            int position = fontHolder.getAdapterPosition();
            if (position < 0) {
                break;
            }
            fontHolder.progressBar.setVisibility(0);
            SelectionListAdapter adapter = (SelectionListAdapter) this.owner;
            SharedPreferences.Editor editor = ((SharedPreferences) adapter.selectedValue).edit();
            String prefKey = (String) this.action;
            editor.putInt(prefKey, 1);
            // The index comes from fontHolder.c(); for example key "font" with index 2 stores
            // files[2] under "FILE_font". apply writes to disk asynchronously.
            editor.putString("FILE_" + prefKey, ((String[]) adapter.files)[position]);
            editor.apply();
        }
    }
}
