/*
 * Hosts one reader page. init inflates either the fixed-layout or the reflowable layout, pulls out
 * the web view, page label, progress bar and padding views, and configures the web view with the
 * activity's asset, text zoom, density and final size. setPageObject then decides how a page
 * appears: within the same chapter the web view shows it at once, and otherwise loading is
 * deferred through delayHandler. init must run before setPageObject, because the handlers,
 * progress bar and web view are all set there.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;
import com.ralrelix.epub.domain.EpubMedia;

import java.util.Iterator;
import java.util.List;

public class NewEpubView extends RelativeLayout {

	public NewEpubActivity activity;
	public PageObject pageObject;
	public NewBTWebView webView;
	public RelativeLayout viewLayout;

	public TextView pageNumberView;
	public int positionInStructure;

	public ProgressBar progressBar;

	public boolean pageChanged = false;

	/**
	 * Registered with the web view in init so that pagination progress reaches this page.
	 */
	public final PaginationHost paginationCallback = new PaginationHost(this);
	public Handler delayHandler;
	public Handler uiHandler;
	
	public NewEpubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Posts to the host activity's UI thread, so callers on other threads can use it.
	 */
	public final void evaluateScript(String script) {

		NewBTWebView webView = this.webView;
		webView.hostActivity.runOnUiThread(new ScriptRunnable(webView, script, 0));
	}

	public List<EpubMedia> getMediaDataList() {
		
		return this.webView.getMediaDataList();
	}

	public PageObject getPageObject() {
		
		return this.pageObject;
	}

	public int getPositionInStructure() {
		
		return positionInStructure;
	}

	/**
	 * Both sizes come from the layout params, not from the measured size.
	 */
	public int getWebViewHeight() {

		return webView.getLayoutParams().height;
	}

	public int getWebViewWidth() {

		return webView.getLayoutParams().width;
	}

	public final boolean hasMediaOnPage(String mediaId) {

		List mediaList = this.webView.getMediaDataList();
		if (mediaList != null) {

			for (Iterator iterator = mediaList.iterator(); iterator.hasNext();) {

				EpubMedia media = (EpubMedia) iterator.next();
				if (media.getId().equals(mediaId)) {

					// Only media with at least one painted rect are checked.
					if (media.getPaintRect() != null && media.getPaintRect().get(0) != null) {

						int offsetX = 0;
						if (this.webView.vertical) {

							// Keeps the smallest top among the rects: a rect is skipped when its
							// top is not below the current minimum, so startPos ends as the
							// earliest edge along the reading direction.
							int startPos = -1;
							for (Iterator iterator1 = media.getPaintRect().iterator(); iterator1.hasNext();) {
								
								Rect rect = (Rect) iterator1.next();
								if (startPos != -1 && rect.top >= startPos) {
									continue;
								}
								startPos = rect.top;
							}
							offsetX = (startPos / getWebViewHeight());
							
						} else {

							int startPos = -1;
							for (Iterator iterator1 = media.getPaintRect().iterator(); iterator1.hasNext();) {

								Rect r = (Rect) iterator1.next();
								if (startPos != -1 && r.left >= startPos) {
									continue;
								}
								startPos = r.left;
							}
							// Integer division turns the edge into a page index; lefts 1250 and
							// 1100 with width 540 give 1100 / 540 = 2, which must equal the shown
							// page's pageIndex.
							offsetX = (startPos / getWebViewWidth());
						}
						if (offsetX == webView.getPageObject().pageIndex) {

							return true;
						}
					}
				}
			}
		}

		return false;
	}

	public final void init(Context context, int positionInStructure, String activeClass, AbstractDRMHelper drmHelper) {

		activity = (NewEpubActivity) context;
		this.positionInStructure = positionInStructure;

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		// The fixed-layout choice made here is checked again below to hide the padding views and
		// the page number.
		View convertView = layoutinflater.inflate(activity.isFixedLayout() ? R.layout.new_epub_view_fxl : R.layout.new_epub_view, null);

		addView(convertView, lp);
		viewLayout = (RelativeLayout) convertView.findViewById(R.id.epubViewLayout);
		pageNumberView = (TextView) convertView.findViewById(R.id.epubPageNo);
		pageNumberView.setText("");
		progressBar = (ProgressBar) convertView.findViewById(R.id.epub_progress_bar);
		webView = (NewBTWebView) convertView.findViewById(R.id.epub_webview);
		webView.setVisibility(View.INVISIBLE);
		
		NewBTWebView wv = this.webView;
		NewEpubActivity actv = this.activity;
		Asset asset = actv.getAsset();
		actv.getOpfRoot();
		wv.initialize(actv, asset, drmHelper);
		
		// Text zoom is a percentage, so getTextSize must return one, for example 100 for normal
		// size.
		this.webView.getSettings().setTextZoom(activity.getTextSize());
		int finalWebViewHeight = activity.getFinalWebViewHeight();
		int finalWebViewWidth = activity.getFinalWebViewWidth();
		this.webView.setDensityDpi(activity.getDensityDpi());
		this.webView.setScreenHeight(finalWebViewHeight);
		this.webView.setScreenWidth(finalWebViewWidth);
		this.webView.setActiveClass(activeClass);
		this.webView.setOnPagenationListener(paginationCallback);

		View leftPaddingView = convertView.findViewById(R.id.leftPaddingView);
		View rightPaddingView = convertView.findViewById(R.id.rightPaddingView);
		View topPaddingView = convertView.findViewById(R.id.topPaddingView);

		if (activity.isFixedLayout()) {
			
			leftPaddingView.setVisibility(View.GONE);
			rightPaddingView.setVisibility(View.GONE);
			topPaddingView.setVisibility(View.GONE);
			pageNumberView.setVisibility(View.GONE);
			
		} else if (!activity.isFixedLayout()) {

			// Only reflowable books take the colour mode background, and Color.parseColor throws
			// on malformed colour text.
			ColorMode colorMode = activity.getColorMode();
			viewLayout.setBackgroundColor(Color.parseColor(colorMode.getHexColor()));
		}

		// The web view keeps these views and the page label so it can adjust them itself.
		webView.leftView = leftPaddingView;
		webView.topView = topPaddingView;
		webView.rightView = rightPaddingView;
		webView.bottomView = pageNumberView;

		uiHandler = new Handler();
		delayHandler = new Handler();
	}

	/**
	 * A null page hides the progress bar and clears the current page without posting a load.
	 */
	public final void setPageObject(PageObject pageObject) {

		if (pageObject == null) {
			
			progressBar.setVisibility(View.GONE);
		}
		
		pageChanged = false;
		// In the same chapter the loaded document can simply move to the new page, and pageChanged
		// records that; a new chapter instead posts an ActionTask 200 ms later.
		if (this.pageObject != null && pageObject != null && this.pageObject.spineIndex == pageObject.spineIndex) {
			
			pageChanged = true;
			this.pageObject = pageObject;
			webView.showPage(pageObject);
			
		} else {

			this.pageObject = pageObject;
			if (pageObject != null) {

				delayHandler.postDelayed(new ActionTask(2, this, pageObject), 200L);
			}
		}
	}

	/**
	 * Drops every pending runnable and message on both handlers, including a delayed chapter load,
	 * and works before init because null handlers are skipped.
	 */
	public final void cancelCallbacks() {

		if (uiHandler != null) {

			uiHandler.removeCallbacksAndMessages(null);
		}

		if (delayHandler != null) {

			delayHandler.removeCallbacksAndMessages(null);
		}
	}
	

	/**
	 * Set-up as the older pager (NewEpubPagerAdapter) asks for it: init for the page at position;
	 * the book comes from the activity, and the media-overlay class is left to the web view's
	 * default.
	 */
	public final void setup(Context context, int position, String bookPath, AbstractDRMHelper drmHelper) {
		init(context, position, null, drmHelper);
	}

	/** A reused page view now stands at another position of the pager. */
	public final void updatePosition(int position, String bookPath) {
		this.positionInStructure = position;
	}

	public final void showPage(PageObject pageObject) {
		setPageObject(pageObject);
	}

	/** The page view leaves the pager: its pending loads are dropped. */
	public final void release() {
		cancelCallbacks();
	}
}
