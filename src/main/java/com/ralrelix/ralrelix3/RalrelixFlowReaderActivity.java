/*
 * Flow reader activity that turns record upload off at construction and sets the app language and
 * store language before the base onCreate runs.
 */
package com.ralrelix.ralrelix3;

import android.os.Bundle;

import com.ralrelix.assetreader.FlowReaderBaseActivity;
import com.ralrelix.domain.AppConfig;

import app.http.request.QuavaLixStore;

public class RalrelixFlowReaderActivity extends FlowReaderBaseActivity {
    public RalrelixFlowReaderActivity() {
        this.isRecordUpload = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppConfig.setLanguage(getString(2131821247));
        QuavaLixStore.language = AppConfig.appName;
        super.onCreate(bundle);
    }
}
