/*
 * Left drawer that shows the book's table of contents through an NcxAdapter.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralrelix.domain.Asset;
import ui.ncx.NcxAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewLeftSlideDrawerLayout extends LinearLayout {

	public NcxAdapter ncxAdapter;
	public List titles;
	public List spine;
	public Asset asset;
	public NewEpubActivity activity;
	
	public NewLeftSlideDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Built on the first call from titles, the activity's pagination result and the spine lists;
	 * activity, titles, spine and asset must be set before then, and later changes do not reach
	 * the cached adapter.
	 */
	public NcxAdapter getNcxAdapter() {

		if (ncxAdapter == null) {

			ncxAdapter = new NcxAdapter(activity, titles, activity.getPagenationResult(), (ArrayList) spine, (ArrayList) asset.getOpf().spineItems);
		}

		return ncxAdapter;
	}

	public void setClickListener(ReaderHandle handle) {
	}
	
}
