/*
 * Shows a dialog with no title bar whose WebView renders HTML read from the app's assets, with a
 * button that dismisses it. onCreateView inflates the layout, reads the whole asset into a string
 * through loadFeatureHtml, then passes the string to the WebView together with MIME type and
 * encoding strings built by calls to c_2.a. The asset file name comes from
 * FirebaseInstanceId$1.subSequence.
 */
package com.ralrelix.ralrelix3;

import android.app.DialogFragment;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.reader.v3.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 以 WebView 顯示 assets 內 HTML 的對話視窗
 */
public final class FeatureDialogFragment extends DialogFragment {

    /**
     * Both views are assigned in onCreateView and kept for as long as the view exists.
     */
    private WebView webView;
    private Button closeButton;

    public static FeatureDialogFragment newInstance() {
        return new FeatureDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature, container, false);
        // Window.requestFeature only takes effect before the window's content is added, so the
        // title bar is removed here, while the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        webView = (WebView) view.findViewById(R.id.feature_view);
        String html = loadFeatureHtml();
        int mimeTypeSeed = com.radaee.util.c_2.a();
        String mimeType = com.radaee.util.c_2.a(mimeTypeSeed * 3 % mimeTypeSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""), 825);
        int encodingSeed = com.radaee.util.c_2.a();
        // The base URL and the history URL are both null, and the HTML string is loaded as it was
        // read.
        webView.loadDataWithBaseURL(null, html, mimeType, com.radaee.util.c_2.a(encodingSeed * 3 % encodingSeed == 0 ? "" : com.radaee.util.c_2.a("", 18), 3), null);

        closeButton = (Button) view.findViewById(R.id.feature_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Reads the asset in chunks of up to 10000 bytes into a StringBuffer. On any failure the
     * exception is printed and the text read so far is returned, which is an empty string if the
     * open itself failed.
     */
    private String loadFeatureHtml() {
        InputStream inputStream = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            AssetManager assets = getResources().getAssets();
            int fileNameSeed = FirebaseInstanceId$1.subSequence();
            inputStream = assets.open(FirebaseInstanceId$1.subSequence(68,
                    fileNameSeed * 5 % fileNameSeed != 0 ? FirebaseInstanceId$1.subSequence(89, "") : ""));
            // The loop stops when available() reports 0 or when read returns -1, whichever comes
            // first.
            while (inputStream.available() > 0) {
                byte buf[] = new byte[10000];
                int len = inputStream.read(buf);
                if (len == -1) {
                    break;
                }
                stringBuffer.append(new String(buf, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stream is closed after the try whether or not reading failed. It is still null if
        // assets.open threw.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuffer.toString();
    }
}
