/*
 * Runs one of several UI jobs, chosen by the integer type, on a target and a data object whose
 * classes depend on that type. Each case casts both objects before use, so a mismatched pair
 * throws ClassCastException. Type 0 opens the memo popup for an annotation, 1 tracks the EPUB
 * download and starts the reader once it completes, 2 shows a page, 3 loads a string into a
 * pagination web view, 4 waits for a media player to start, 5 hands a camera to a barcode scanner
 * view, and any other value handles a ZXing scan result for a QRCodeScanActivity. All three fields
 * are final, so each task is bound to a single job.
 */
package com.ralrelix.newepub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import com.ralrelix.ralrelix3.QRCodeScanActivity;
import com.ralrelix.ralrelix3.PelteToActivity;

import dialog.ShareDialogListener;
import app.util.DownloadEvent;
import reader.asset.VideoReaderActivity;
import com.ralrelix.epub.popup.MemoPopup;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActionTask implements Runnable {
    public final Object target;
    public final Object data;
    /**
     * Selects the branch in run; any value other than 0 to 5 falls into the scan-result branch.
     */
    public final int type;

    public ActionTask(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (type) {
        case 0: // show the memo popup of an annotation
        {
            final NewEpubActivity a = (NewEpubActivity)target;

            // The popup is built once and cached on the activity, and later calls only refresh its
            // contents, so the size, touch and focus settings made here last for the activity's
            // life.
            if (null == a.memoWindow) {
                a.memoWindow = new MemoPopup(a);
                // Phones get a full-screen popup; other devices get one sized to its content.
                if (a.isPhone) {
                    a.memoWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
                    a.memoWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
                } else {
                    a.memoWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                    a.memoWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                }

                a.memoWindow.setOutsideTouchable(true);
                a.memoWindow.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(a, R.color.transparent));
                // ADJUST_RESIZE lets the keyboard resize the popup instead of covering the memo
                // field, and focusable is needed for the EditText to take input.
                a.memoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                a.memoWindow.setFocusable(true);
            }

            final MemoPopup memoWindow = a.memoWindow;
            // The popup is reused, so the delete flag is reset; otherwise a request left over from
            // the previous annotation would carry over to this one.
            memoWindow.deleteRequested = false;
            final EpubCFIAnnotation annotation = (EpubCFIAnnotation)data;
            memoWindow.annotation = annotation;

            final String notes = annotation.getNotes();
            memoWindow.memoEditText.setText(notes);

            // The annotation colour is stored as a string such as "#FFCC00"; Color.parseColor
            // throws IllegalArgumentException on a value it cannot parse.
            final int color = Color.parseColor(annotation.getColor());
            memoWindow.setWrapColor(color);

            // Shown centred on the screen with no offset.
            a.memoWindow.showAtLocation(
                    (View) null, Gravity.CENTER, 0, 0);
            break;
        }

        case 1: { // download progress of the opened asset
            final DownloadEvent downloadEvent = (DownloadEvent)data;
            final Asset downloadingAsset = downloadEvent.asset;
            // Events that carry no asset are ignored.
            if (downloadingAsset == null) {
                break;
            }

            // Only events for the asset open in this activity and for its EPUB resource count;
            // other downloads running at the same time are skipped.
            if (downloadingAsset.getUuid().equals(((NewEpubActivity)target).asset.getUuid())
                    && downloadEvent.resourceType == ResourceType.EPUB) {

                final Format epubFormat = downloadingAsset.getFormats().get(0);
                // Percent comes from the first format's downloaded count over its total,
                // multiplied by 100L before dividing so the long arithmetic keeps precision. For
                // example, 37 of 120 items gives 3700 / 120 = 30.
                final int progress = (int)(epubFormat.getDownloadedItem() * 100L / epubFormat.getTotalItemOrSize());
                final NewEpubActivity activity = (NewEpubActivity)target;
                // The views are touched only when the whole-number percent changes, so repeated
                // events with the same value do not redraw.
                if (activity.lastDownloadedProgress != progress) {
                    activity.lastDownloadedProgress = progress;
                    activity.prepareText.setText(R.string.reader_asset_prepare_downloading);
                    activity.prepareProgressBar.getProgressDrawable().setColorFilter(Color.parseColor(""), PorterDuff.Mode.SRC_IN);
                    activity.prepareProgressBar.setProgress(progress);
                }

                // On completion the activity's own asset record is marked completed, and then the
                // reader and the device checker are started, in that order.
                if (downloadingAsset.getEpubDownloadStatus() == DownloadStatus.COMPLETED) {
                    activity.asset.setEpubDownloadStatus(DownloadStatus.COMPLETED);
                    activity.startupReader();
                    activity.startDeviceChecker();
                }
            }
            break;
        }

        // Target is a NewEpubView and data is the PageObject to show in its web view.
        case 2:
            ((NewEpubView)target).webView.showPage((PageObject)data);
            break;

        case 3:
        {
            // Data is passed to loadUrl, so it must already form a URL the web view accepts.
            final NewPagenationWebView webView = (NewPagenationWebView)target;
            final String javascriptCode = (String)data;
            final String submitUrl = "" + javascriptCode + "";
            webView.loadUrl(submitUrl);
            break;
        }

        case 4: { // show the progress bar until the media starts playing
            final VideoReaderActivity holder = (VideoReaderActivity)target;
            holder.progressBar.setVisibility(View.VISIBLE);
            // The running flag lives on the holder. The loop polls every 100 ms, calling
            // videoView.start until the player reports it is playing, then hides the bar and
            // clears the flag. This blocks the thread that runs the task for the whole wait.
            holder.running = true;

            while (holder.running) {
                try {
                    Thread.sleep(100);
                    if (((MediaPlayer) data).isPlaying()) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.running = false;
                    } else {
                        holder.videoView.start();
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps polling until running is false.
                    e.printStackTrace();
                }
            }
            break;
        }

        case 5:
        {
            // the scanner view gets the opened camera (library CameraHandlerThread step)
            ((me.dm7.barcodescanner.core.BarcodeScannerView) target).setupCameraPreview((Camera)data == null ? null : me.dm7.barcodescanner.core.CameraWrapper.getWrapper((Camera)data, 0));
            // A null camera is passed through as null; otherwise it is wrapped with camera id 0.
            break;
        }

        default: { // scan result
            final ZXingScannerView scannerView = (ZXingScannerView)target;
            // The host is the scanner's context, used only if it implements ResultHandler, and is
            // then treated as a QRCodeScanActivity.
            final ZXingScannerView.ResultHandler scannerHost = scannerView.getContext() instanceof ZXingScannerView.ResultHandler
                    ? (ZXingScannerView.ResultHandler) scannerView.getContext() : null;
            // Clearing the handler and stopping the preview keeps further results from arriving
            // while this one is handled; the failure branch below turns scanning back on with
            // resumeCameraPreview.
            scannerView.setResultHandler(null);
            scannerView.stopCameraPreview();

            if (scannerHost != null) {
                final QRCodeScanActivity activity = (QRCodeScanActivity)scannerHost;

                final com.google.zxing.Result rawResult = (com.google.zxing.Result)data;
                final String text = rawResult.getText();

                final String scanTarget = activity.scanTarget;
                if (null != scanTarget) { // a scan target was chosen
                    final int targetSeed = l6.n_2.a();
                    // When scanTarget and the barcode format both match the strings returned by
                    // these calls, the raw text goes straight back to the caller as an intent
                    // extra with RESULT_OK. The return then skips the rest of the handling.
                    if (l6.n_2.b(87, targetSeed * 5 % targetSeed == 0 ? "" : l6.n_2.b(45, "")).equals(scanTarget)) {
                        final com.google.zxing.BarcodeFormat payload = rawResult.getBarcodeFormat();
                        if (null != payload) {
                            final int payloadSeed = l6.n_2.a();
                            if (l6.n_2.b(77, payloadSeed * 2 % payloadSeed != 0 ? l6.n_2.b(69, "") : "")
                                    .equals(payload.toString())) {
                                final Intent intent = new Intent(activity, PelteToActivity.class);
                                final int resultKeySeed = l6.n_2.a();
                                intent.putExtra(l6.n_2.b(3, resultKeySeed * 2 % resultKeySeed == 0 ? "" : l6.n_2.b(35, "")), text);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                                return;
                            }
                        }
                    }
                }

                // Otherwise the text is shown as the title first and then sorted by content.
                activity.titleView.setText(text);
                final int containsSeed = l6.n_2.a();
                // Text without the looked-up substring either gets a confirm dialog, if it starts
                // with the other string, or is treated as a failed scan.
                if (!text.contains(l6.n_2.b(1755, containsSeed * 2 % containsSeed == 0 ? ""
                        : com.google.android.play.core.appupdate.b_2.t(93, "")))) {
                    final int prefixSeed = l6.n_2.a();
                    if(text.startsWith(l6.n_2.b(166, prefixSeed * 4 % prefixSeed == 0 ? ""
                            : com.google.android.play.core.appupdate.b_2.t(26, "")))) {
                        final int messageSeed = l6.n_2.a();
                        new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.store_qr_link_alert) + l6.n_2.b(1767, messageSeed * 5 % messageSeed == 0 ? ""
                                : com.google.android.play.core.appupdate.b_2.t(45, "")) + text)
                        .setNegativeButton(R.string.common_cancel, null)
                        .setPositiveButton(R.string.store_qr_link_go, new ShareDialogListener(0, activity, text))
                        .show();
                    }  else {
                        activity.flashButton.setImageResource(R.drawable.scan_error);
                        activity.titleView.setText(activity.getString(R.string.store_qr_scan_failed, activity.getString(R.string.app_name)));
                        // The preview is resumed with the activity as the result handler, so the
                        // user can scan again after a failure.
                        activity.scannerView.resumeCameraPreview(activity);
                    }
                } else {
                    activity.flashButton.setImageResource(R.drawable.scan_success);
                    activity.titleView.setText("");
                    // A recognised code is parsed as a Uri. getQueryParameter returns null for a
                    // missing key, so any of the four values, and the host, may be null in the
                    // extras.
                    final Uri scannedUri = Uri.parse(text);
                    final int querySeed1 = com.google.android.play.core.appupdate.b_2.s();
                    final String queryValue1 = scannedUri.getQueryParameter(com.google.android.play.core.appupdate.b_2.t(819,
                            querySeed1 * 3 % querySeed1 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(78, "")));
                    final int querySeed2 = com.google.android.play.core.appupdate.b_2.s();
                    final String queryValue2 = scannedUri.getQueryParameter(com.google.android.play.core.appupdate.b_2.t(62,
                            querySeed2 * 2 % querySeed2 != 0 ? com.google.android.play.core.appupdate.b_2.t(79, "") : ""));
                    final int querySeed3 = com.google.android.play.core.appupdate.b_2.s();
                    final String queryValue3 = scannedUri.getQueryParameter(com.google.android.play.core.appupdate.b_2.t(28,
                            querySeed3 * 3 % querySeed3 == 0 ? "" : l6.n_2.b(12, "")));
                    final int querySeed4 = com.google.android.play.core.appupdate.b_2.s();
                    final String queryValue4 = scannedUri.getQueryParameter(com.google.android.play.core.appupdate.b_2.t(1029,
                            querySeed4 * 4 % querySeed4 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(77, "")));
                    final String host = scannedUri.getHost();

                    final Intent intent = new Intent(activity, PelteToActivity.class);
                    final int extraSeed1 = com.google.android.play.core.appupdate.b_2.s();
                    intent.putExtra(com.google.android.play.core.appupdate.b_2.t(99,
                            extraSeed1 * 2 % extraSeed1 != 0 ? com.google.android.play.core.appupdate.b_2.t(124, "") : ""), host);
                    final int extraSeed2 = com.google.android.play.core.appupdate.b_2.s();
                    intent.putExtra(com.google.android.play.core.appupdate.b_2.t(3245,
                            extraSeed2 * 4 % extraSeed2 == 0 ? "" : l6.n_2.b(33, "")), queryValue1);
                    final int extraSeed3 = com.google.android.play.core.appupdate.b_2.s();
                    intent.putExtra(com.google.android.play.core.appupdate.b_2.t(5,
                            extraSeed3 * 5 % extraSeed3 == 0 ? "" : l6.n_2.b(37, "")), queryValue2);
                    final int extraSeed4 = com.google.android.play.core.appupdate.b_2.s();
                    intent.putExtra(com.google.android.play.core.appupdate.b_2.t(6,
                            extraSeed4 * 4 % extraSeed4 != 0 ? l6.n_2.b(66, "") : ""), queryValue3);
                    final int extraSeed5 = com.google.android.play.core.appupdate.b_2.s();
                    intent.putExtra(com.google.android.play.core.appupdate.b_2.t(4,
                            extraSeed5 * 2 % extraSeed5 != 0 ? com.google.android.play.core.appupdate.b_2.t(60, "") : ""), queryValue4);
                    final int extraSeed6 = com.google.android.play.core.appupdate.b_2.s();
                    intent.putExtra(com.google.android.play.core.appupdate.b_2.t(561,
                            extraSeed6 * 5 % extraSeed6 != 0 ? l6.n_2.b(51, "") : ""), activity.scanTarget);
                    // The host, the four query values and the activity's scanTarget are returned
                    // to the caller, and the scan screen closes.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
            break;
        }
        }
    }
}
