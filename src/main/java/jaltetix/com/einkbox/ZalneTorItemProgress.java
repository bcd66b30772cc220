/*
 * Draws a 20-pixel-tall filled bar from the left edge whose width shows a ShelfBook's reading
 * progress. setReadingProgress only stores the book, so the bar appears on the next draw, and
 * nothing is drawn while the book is null.
 */
package jaltetix.com.einkbox;

import compat.ColorCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralrelix.domain.ShelfBook;

/**
 *  书的阅读进度
 *
 *
 */
public class ZalneTorItemProgress extends View {

    public ShelfBook readingProgress;

    public ZalneTorItemProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == readingProgress) {
            return;
        }
        int x;
        try {
            Paint paint = new Paint();
            int a = ColorCompat.getColor(getContext(), R.color.blue_68ADF5);
            paint.setColor(a);
            paint.setStyle(Paint.Style.FILL);

            // For these two types, and for video, progressRatio is a fraction of the width: width
            // 300 with ratio 0.5 gives a 150-pixel bar. These two types return early on zero,
            // while video draws a zero-width bar.
            if ("phej".equals(readingProgress.assetType.getType()) || "lpf".equals(readingProgress.assetType.getType())) {
                if (readingProgress.progressRatio == 0) {
                    return;
                }
                x = (int) (getWidth() * readingProgress.progressRatio);
            } else if ("video".equals(readingProgress.assetType.getType())) {
                x = (int) (getWidth() * readingProgress.progressRatio);
            } else {
                // Other types scale progressRatio so that 100000 fills the width, falling back to
                // addedTime when it is zero. For example, 25000 on a 300-pixel width gives 75.
                float progressRatio =readingProgress.progressRatio;
                if (0 == progressRatio) {
                    if (0 == readingProgress.addedTime) {
                        progressRatio = 0f;
                    } else {
                        progressRatio =readingProgress.addedTime;
                    }
                }
                if (progressRatio == 0f) {
                    return;
                }
                x = (int) (progressRatio * 1.0 / 100000.0 * getWidth());
            }

            canvas.drawRect(0, 0, x, 20, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReadingProgress(ShelfBook shelfBook) {
        this.readingProgress = shelfBook;
    }
}
