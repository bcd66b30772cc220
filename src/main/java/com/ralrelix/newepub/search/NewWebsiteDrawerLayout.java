package com.ralrelix.newepub.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.LinearLayout;

/** Side drawer of the EPUB reader that shows a web page (dictionary, wiki or translation). */
public class NewWebsiteDrawerLayout extends LinearLayout {
	public ProgressBar progressBar;

	public NewWebsiteDrawerLayout(Context context) {
		super(context);
	}

	public NewWebsiteDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
