/*
 * Places page marks on the content: it shows the content image as selected, the toolbar image as
 * plain, and stores false in readerPrefs.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.ralrelix.zalnetor.R;
import com.radaee.util.c_2;

final class PageMarkContentListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    PageMarkContentListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pageMarkContentImage.setImageResource(R.drawable.reader_page_mark_location_content_select);
        owner.pageMarkToolbarImage.setImageResource(R.drawable.reader_page_mark_location_toolbar);

        int check = c_2.a();
        // false is also the default when reading this flag, so with nothing stored the content
        // option is shown as selected.
        owner.readerPrefs.edit().putBoolean(c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 19), 6),
                false).apply();
    }
}
