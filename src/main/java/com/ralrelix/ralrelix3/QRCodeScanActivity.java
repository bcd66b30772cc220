package com.ralrelix.ralrelix3;

import listener.ButtonClickListener;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.ImageButton;
import android.widget.TextView;

import app.dispatch3.DispatchTask;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import scanner.CameraController;
import scanner.CameraThread;
import scanner.ScannerDelegate;

import scanresult.ResultHandler;

public class QRCodeScanActivity extends Activity implements ResultHandler {

    public ZXingScannerView scannerView;
    public ImageButton flashButton;
    public TextView titleView;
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
        scanTarget = intent.getStringExtra(extra);
        ((ImageButton) findViewById(R.id.topback)).setOnClickListener(
                new ButtonClickListener(this, 10));
    }

    @Override
    public final void onPause() {
        super.onPause();
        ScannerDelegate delegate = scannerView;
        if (delegate.cameraWrapper != null) {
            delegate.preview.stopPreview();
            CameraController preview = delegate.preview;
            preview.cameraWrapper = null;
            preview.callback = null;
            delegate.cameraWrapper.camera.release();
            delegate.cameraWrapper = null;
        }
        HandlerThread thread = delegate.thread;
        if (thread != null) {
            thread.quit();
            delegate.thread = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        ScannerDelegate delegate = scannerView;
        // the first back-facing camera, else the last camera found
        int cameraId = -1;
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, camInfo);
            cameraId = i;
            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        if (delegate.thread == null) {
            CameraThread thread = new CameraThread("CameraHandlerThread");
            thread.owner = delegate;
            thread.start();
            delegate.thread = thread;
        }
        CameraThread thread = delegate.thread;
        Handler handler = new Handler(thread.getLooper());
        DispatchTask task = new DispatchTask(thread, cameraId, 6);
        handler.post(task);
    }
}
