/*
 * A LinearLayout that paints a square grid with top and bottom border lines behind its children.
 * Line width and grid offsets scale with screen density. AppConfig.isRelease chooses the grid
 * color and whether a background fill is drawn first.
 */
package jaltetix.com.einkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralrelix.domain.AppConfig;

/**
 * 笔记基底画面
 *
 *
 */
public class MyNoteLayout extends LinearLayout {


    public final Paint gridPaint;
    public final Paint borderPaint;
    public final int startX;
    public final int startY;
    public final int gridSpacing;

    public MyNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //格线
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
        gridPaint.setColor(Color.parseColor(AppConfig.isRelease?"#bdffcf":"#c7c7c7"));
        //边框
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.BLACK);

        // Example: density 2 gives startX 22, startY 14 and spacing 68, so vertical lines fall at
        // 22, 90, 158 and so on.
        startX = (int)(11 * getResources().getDisplayMetrics().density);
        startY = (int)(7 * getResources().getDisplayMetrics().density);
        gridSpacing = (int)(34 * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(AppConfig.isRelease){
            // The fill comes before the lines so the grid stays visible on top of it.
            canvas.drawColor(Color.parseColor("#e0fff5"));
        }
        // 繪製豎線
        for (int x = startX; x < canvas.getWidth(); x += gridSpacing) {
            canvas.drawLine(x, 0, x, canvas.getHeight(), gridPaint);
        }
        // 繪製橫線
        for (int y = startY; y < canvas.getHeight(); y += gridSpacing) {
            canvas.drawLine(0, y, canvas.getWidth(), y, gridPaint);
        }
        canvas.drawLine(0, 0, canvas.getWidth(),0, borderPaint);
        canvas.drawLine(0, canvas.getHeight(), canvas.getWidth(),canvas.getHeight(), borderPaint);

    }

}
