/*
 * Places page marks on the toolbar: it shows the toolbar image as selected, the content image as
 * plain, and stores true in the reader store.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.radaee.util.c_2;

final class PageMarkToolbarListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    PageMarkToolbarListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pageMarkContentImage.setImageResource(R.drawable.reader_page_mark_location_content);
        owner.pageMarkToolbarImage.setImageResource(R.drawable.reader_page_mark_location_toolbar_select);

        int check = c_2.a();
        // This flag goes to readerPrefs, not prefs; onCreateView reads its page-mark flag from
        // that store.
        owner.readerPrefs.edit().putBoolean(c_2.a(check * 4 % check == 0 ? ""
                : FirebaseInstanceId$1.subSequence(4, ""), 113), true).apply();
    }
}
