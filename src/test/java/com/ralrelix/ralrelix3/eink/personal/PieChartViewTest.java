package com.ralrelix.ralrelix3.eink.personal;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The personal page's pie chart, drawn as the screen draws it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartViewTest {

    @Test
    public void aChartDrawnBeforeItsColorsAreSetIsDrawnOnceTheyCome() {
        PieChartView chart = new PieChartView(RuntimeEnvironment.getApplication(), null);
        chart.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap)); // the four default quarters, no colors yet
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(30, 30));
        chart.setColors(new int[]{Color.RED, Color.RED, Color.RED, Color.RED});
        chart.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(30, 30));
    }
}
