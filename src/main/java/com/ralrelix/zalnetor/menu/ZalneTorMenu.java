/*
 * Concrete asset details panel that gives ZalneTorMenuBase its child views by id and adds a
 * blurred cover image. setAsset fills the text through the base class and then builds a local path
 * from the storage path, vendor, delegate user id, asset id and first format's mimetype. If that
 * file exists, it is loaded through Glide with a blur. setRequestManager must be called before
 * setAsset, and recycle releases the cover afterwards.
 */
package com.ralrelix.zalnetor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Format;
import com.ralrelix.downloader.UrlHelper;
import com.radaee.util.c_2;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ZalneTorMenu extends ZalneTorMenuBase implements View.OnTouchListener {
	private ImageView cover;
	/**
	 * Supplied by the host through setRequestManager and used directly in setAsset.
	 */
	private RequestManager requestManager;

	public ZalneTorMenu(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// onTouch always returns true, so touches that reach this panel are consumed here and do
		// not pass to views behind it.
		setOnTouchListener(this);
	}

	public void setRequestManager(RequestManager requestManager) {
		this.requestManager = requestManager;
	}

	@Override
	public ImageButton getCloseButton() {
		// Each getter calls findViewById again on every call rather than caching the view.
		return (ImageButton) findViewById(R.id.asset_box_menu_close);
	}

	@Override
	public TextView getMenuTitleView() {
		return (TextView) findViewById(R.id.asset_box_menu_title);
	}

	@Override
	public TextView getMenuAuthorView() {
		return (TextView) findViewById(R.id.asset_box_menu_author);
	}

	@Override
	public TextView getMenuPublishingHouseView() {
		return (TextView) findViewById(R.id.asset_box_menu_publisher);
	}

	@Override
	public TextView getMenuPublishDateView() {
		return (TextView) findViewById(R.id.asset_box_menu_publish_date);
	}

	@Override
	public TextView getMenuVendor() {
		return (TextView) findViewById(R.id.asset_box_menu_vendor);
	}

	@Override
	public TextView getMenuExpiredDateView() {
		return (TextView) findViewById(R.id.asset_box_menu_expired_date);
	}

	@Override
	public TextView getSizeTextView() {
		return (TextView) findViewById(R.id.asset_box_menu_size);
	}

	@Override
	public void setAsset(Asset asset) {
		super.setAsset(asset);
		// The cover is looked up only here, so recycle must not run before the first setAsset.
		this.cover = (ImageView) findViewById(R.id.asset_box_menu_blur_view);
		StringBuilder append = new StringBuilder().append(AppConfig.storagePath).append(asset.getVendor()).append("").append(asset.getDelegateUserId()).append("").append(UrlHelper.appendPath(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype()));
		int subsequence = c_2.a();
		// The path is completed with the suffix computed on this line and checked on local storage
		// only. Nothing is loaded when the file is absent.
		File file = new File(append.append(c_2.a(subsequence * 2 % subsequence == 0 ? "" : FirebaseInstanceId$1.subSequence(39, ""), 4)).toString());
		if (file.exists()) {
			// BlurTransformation(15) blurs with radius 15 before Glide puts the image into the
			// cover view.
			this.requestManager.load(file).transform(new BlurTransformation(15)).into(this.cover);
		}
	}

	// Releases the cover image and drawables so the view and its context can be collected
	public final void recycle() {
		Glide.with(this.cover).clear(this.cover);
		if (this.cover.getDrawable() != null) {
			this.cover.getDrawable().setCallback(null);
		}
		this.cover.setImageBitmap(null);
		this.cover.setImageDrawable(null);
		this.cover.setImageResource(0);
		// Clearing the drawable callbacks removes the drawables' references back to this view.
		getCloseButton().getDrawable().setCallback(null);
		getCloseButton().setImageDrawable(null);
		// With context cleared, a later base setAsset that formats an expiry date would hit a null
		// context, so the panel should not be reused after recycle.
		this.context = null;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return true;
	}
}
