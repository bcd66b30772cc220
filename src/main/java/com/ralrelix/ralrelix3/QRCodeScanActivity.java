/*
 * A camera scanner screen that reads a code and returns what it found to the caller through
 * setResult. onCreate binds the views and reads the scan target from the launching intent.
 * onResume and onPause start and stop the camera and register this activity as the result handler.
 * handleResult returns the raw text when both the scan target and the barcode format match
 * expected values. Otherwise text containing a marker is parsed as a URI, and its host plus four
 * query parameters are returned. Text with a known prefix opens a share dialog, and any other text
 * shows a hint and resumes scanning.
 */
package com.ralrelix.ralrelix3;

import app.listeners.ButtonClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;


import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import dialog.ShareDialogListener;



public class QRCodeScanActivity extends Activity implements ZXingScannerView.ResultHandler {

    public ZXingScannerView scannerView;
    public ImageButton flashButton;
    public TextView titleView;
    /**
     * This is null when the launching intent lacks the extra. It is also passed back unchanged
     * with the URI result.
     */
    public String scanTarget;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_scanner);
        scannerView = (ZXingScannerView) findViewById(R.id.scanner_home_mainscanner);
        flashButton = (ImageButton) findViewById(R.id.scanner_home_flashbutton);
        titleView = (TextView) findViewById(R.id.scanner_home_label);
        Intent intent = getIntent();
        int seed = StringDecoder.seed();
        String extra = StringDecoder.decode(475, seed * 4 % seed != 0 ? b_2.t(3, "") : "-93:02");
        // getStringExtra returns null for a missing extra, which is why handleResult checks
        // scanTarget against null first.
        scanTarget = intent.getStringExtra(extra);
        ((ImageButton) findViewById(R.id.topback)).setOnClickListener(
                new ButtonClickListener(this, 10));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopping the camera on pause frees it for other apps. onResume restarts it.
        scannerView.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The handler is set before startCamera so the first decoded result reaches this activity.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    /** A code was read: hand it back to the shelf, or show it and scan again. */
    @Override
    public final void handleResult(Result rawResult) {
        final String text = rawResult.getText();

        if (null != scanTarget) { // a scan target was chosen
            final int targetSeed = l6.n_2.a();
            // Only a specific target value together with a matching barcode format sends the raw
            // text straight back. A mismatch at either check falls through to the general handling
            // below.
            if (l6.n_2.b(87, targetSeed * 5 % targetSeed == 0 ? "" : l6.n_2.b(45, "")).equals(scanTarget)) {
                final BarcodeFormat payload = rawResult.getBarcodeFormat();
                // A null format is skipped before toString is called on it, so an unknown format
                // falls through instead of failing.
                if (null != payload) {
                    final int payloadSeed = l6.n_2.a();
                    if (l6.n_2.b(77, payloadSeed * 2 % payloadSeed != 0 ? l6.n_2.b(69, "") : "")
                            .equals(payload.toString())) {
                        final Intent intent = new Intent(this, PelteToActivity.class);
                        final int resultKeySeed = l6.n_2.a();
                        intent.putExtra(l6.n_2.b(3, resultKeySeed * 2 % resultKeySeed == 0 ? "" : l6.n_2.b(35, "")), text);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        // This return keeps the general branch from also running after finish().
                        return;
                    }
                }
            }
        }

        // The title shows the scanned text first. The branches below may overwrite or clear it.
        titleView.setText(text);
        final int containsSeed = l6.n_2.a();
        if (!text.contains(l6.n_2.b(1755, containsSeed * 2 % containsSeed == 0 ? ""
                : b_2.t(93, "")))) {
            final int prefixSeed = l6.n_2.a();
            // When the prefix matches, a dialog offers to share the text. The negative button has
            // a null listener, so it only dismisses the dialog. The camera preview is not resumed
            // on this path.
            if (text.startsWith(l6.n_2.b(166, prefixSeed * 4 % prefixSeed == 0 ? ""
                    : b_2.t(26, "")))) {
                final int messageSeed = l6.n_2.a();
                new AlertDialog.Builder(this)
                        .setMessage(getString(2131821650) + l6.n_2.b(1767, messageSeed * 5 % messageSeed == 0 ? ""
                                : b_2.t(45, "")) + text)
                        .setNegativeButton(2131820924, null)
                        .setPositiveButton(2131821651, new ShareDialogListener(0, this, text))
                        .show();
            } else {
                flashButton.setImageResource(2131231866);
                titleView.setText(getString(2131821653, getString(2131820643)));
                // After a decode the scanner view stops delivering results until
                // resumeCameraPreview is called. That call is what allows the next scan here.
                scannerView.resumeCameraPreview(this);
            }
        } else {
            flashButton.setImageResource(2131231868);
            titleView.setText("");
            // getQueryParameter returns null for an absent parameter, and getHost can return null.
            // Such nulls go into the result intent unchanged.
            final Uri scannedUri = Uri.parse(text);
            final int querySeed1 = b_2.s();
            final String queryValue1 = scannedUri.getQueryParameter(b_2.t(819,
                    querySeed1 * 3 % querySeed1 == 0 ? "" : b_2.t(78, "")));
            final int querySeed2 = b_2.s();
            final String queryValue2 = scannedUri.getQueryParameter(b_2.t(62,
                    querySeed2 * 2 % querySeed2 != 0 ? b_2.t(79, "") : ""));
            final int querySeed3 = b_2.s();
            final String queryValue3 = scannedUri.getQueryParameter(b_2.t(28,
                    querySeed3 * 3 % querySeed3 == 0 ? "" : l6.n_2.b(12, "")));
            final int querySeed4 = b_2.s();
            final String queryValue4 = scannedUri.getQueryParameter(b_2.t(1029,
                    querySeed4 * 4 % querySeed4 == 0 ? "" : b_2.t(77, "")));
            final String host = scannedUri.getHost();

            final Intent intent = new Intent(this, PelteToActivity.class);
            final int extraSeed1 = b_2.s();
            intent.putExtra(b_2.t(99, extraSeed1 * 2 % extraSeed1 != 0 ? b_2.t(124, "") : ""), host);
            final int extraSeed2 = b_2.s();
            intent.putExtra(b_2.t(3245, extraSeed2 * 4 % extraSeed2 == 0 ? "" : l6.n_2.b(33, "")), queryValue1);
            final int extraSeed3 = b_2.s();
            intent.putExtra(b_2.t(5, extraSeed3 * 5 % extraSeed3 == 0 ? "" : l6.n_2.b(37, "")), queryValue2);
            final int extraSeed4 = b_2.s();
            intent.putExtra(b_2.t(6, extraSeed4 * 4 % extraSeed4 != 0 ? l6.n_2.b(66, "") : ""), queryValue3);
            final int extraSeed5 = b_2.s();
            intent.putExtra(b_2.t(4, extraSeed5 * 2 % extraSeed5 != 0 ? b_2.t(60, "") : ""), queryValue4);
            final int extraSeed6 = b_2.s();
            intent.putExtra(b_2.t(561, extraSeed6 * 5 % extraSeed6 != 0 ? l6.n_2.b(51, "") : ""), scanTarget);
            // setResult comes before finish so the caller receives RESULT_OK with these extras.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
