/*
 * Sets the language and server host before the page-flow base activity runs. When the reader is
 * started, it passes the current flag, the asset and the DRM helper of the asset's vendor to
 * RalrelixReaderActivity as intent extras. The extra keys come from
 * FirebaseInstanceId$1.subSequence calls, so the reader has to read them with the same keys. The
 * launch uses a grow and shrink transition.
 */
package com.ralrelix.ralrelix3;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.pageFlow.PageFlowActivity;
import com.ralrelix.connection.QuavaLixStore;
import com.ralrelix.dao.R;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookList;
import com.radaee.util.StringDecoder;

public class RalrelixVerticalViewPagerFlowActivity extends PageFlowActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both settings are applied before super.onCreate, so the base activity's setup already
        // sees them.
        AppConfig.setLanguage(getString(R.string.language));
        QuavaLixStore.setHost(AppConfig.serverUrl);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void startReaderActivity() {
        Intent readerIntent = new Intent();
        readerIntent.setClass(this, RalrelixReaderActivity.class);
        int flagSeed = FirebaseInstanceId$1.subSequence();
        readerIntent.putExtra(FirebaseInstanceId$1.subSequence(187,
                flagSeed * 3 % flagSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(94, "")), flag);
        int assetSeed = FirebaseInstanceId$1.subSequence();
        readerIntent.putExtra(FirebaseInstanceId$1.subSequence(105,
                assetSeed * 2 % assetSeed != 0 ? StringDecoder.decode("", 87) : ""), asset);
        int vendorSeed = FirebaseInstanceId$1.subSequence();
        // The DRM helper is looked up from BookList by the asset's vendor at the moment the reader
        // is started.
        readerIntent.putExtra(FirebaseInstanceId$1.subSequence(42,
                vendorSeed * 5 % vendorSeed != 0 ? FirebaseInstanceId$1.subSequence(20, "") : ""),
                BookList.getInstance().findByCid(asset.getVendor()).drmHelper);
        startActivity(readerIntent);
        // Applied right after startActivity so that it affects this launch's transition.
        overridePendingTransition(com.ralrelix.reader.v3.R.anim.my_grow_fade_in_from_bottom,
                com.ralrelix.reader.v3.R.anim.my_shrink_fade_out_from_bottom);
    }
}
