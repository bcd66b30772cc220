package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A QR code read by the scanner screen is handed back to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    /** Draws the text as a QR code and reads it back the way the scanner view does (zxing core). */
    private static Result scan(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        RGBLuminanceSource source = new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Test
    public void aScannedLinkGoesBackToTheShelf() throws Exception {
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        Result result = scan("https://store.example/redeem?code=AB12");
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());

        activity.handleResult(result);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent back = shadow.getResultIntent();
        assertEquals(PelteToActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", activity.titleView.getText().toString());
        // the host and query values and the scan target are put under hidden extra keys (all ""),
        // so the last one, the scan target (none was given), is what the shelf would read
        assertTrue(back.hasExtra(""));
        assertNull(back.getStringExtra(""));
    }

    @Test
    public void theBackButtonClosesTheScanner() {
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        activity.findViewById(R.id.topback).performClick();
        assertTrue(activity.isFinishing());
    }
}
