/*
 * Plain ListView subclass that adds no behaviour beyond the two-argument constructor used for
 * layout inflation.
 */
package com.ralrelix.assetreader.pageFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ReaderListView extends ListView {

    public ReaderListView(Context yAppActivity, AttributeSet attestationList) {
        super(yAppActivity, attestationList);
    }

}
