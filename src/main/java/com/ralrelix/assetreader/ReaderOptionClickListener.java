/*
 * Dialog click listener that moves the reader to the page index given at construction, whatever
 * button was pressed.
 */
package com.ralrelix.assetreader;

import android.content.DialogInterface;

public final class ReaderOptionClickListener implements DialogInterface.OnClickListener {
    public final ReaderActivity reader;
    public final int optionIndex;

    public ReaderOptionClickListener(ReaderActivity reader, int index) {
        this.reader = reader;
        this.optionIndex = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        reader.goToPage(optionIndex);
    }
}
