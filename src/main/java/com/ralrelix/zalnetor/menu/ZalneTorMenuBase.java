/*
 * Base layout that fills an asset details panel from an Asset and the BookState stored for its
 * vendor and the current user. Subclasses supply the views, and setAsset writes text into them.
 * The expiry line is hidden for the no-expiry category and for two other category values, and
 * otherwise shows the expire date. The size line shows the first format's size in megabytes.
 */
package com.ralrelix.zalnetor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.ralrelix.dao.BookDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Format;
import com.radaee.util.c_2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ZalneTorMenuBase extends RelativeLayout {
	protected Asset asset;
	/**
	 * Used for string resources, and set to null by ZalneTorMenu.recycle.
	 */
	protected Context context;

	public abstract ImageButton getCloseButton();

	public abstract TextView getMenuAuthorView();

	public abstract TextView getMenuExpiredDateView();

	public abstract TextView getMenuPublishDateView();

	public abstract TextView getMenuPublishingHouseView();

	public abstract TextView getMenuTitleView();

	public abstract TextView getMenuVendor();

	public abstract TextView getSizeTextView();

	public ZalneTorMenuBase(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
	}

	public void setAsset(Asset asset) {
		int subsequence;
		this.asset = asset;
		// A BookState for this vendor and AppConfig.userId must exist, because its title and
		// category are read directly.
		BookState findByKeys = new BookDao().findByKeys(asset.getVendor(), AppConfig.userId);
		getMenuTitleView().setText(asset.getTitle());
		getMenuPublishingHouseView().setText(asset.getPublisher());
		getMenuVendor().setText(findByKeys.title);
		getMenuPublishDateView().setText(asset.getPublishDate());
		getMenuAuthorView().setText(asset.getAuthor());
		// The category is compared against three values in turn, and only the final branch shows a
		// date.
		if (AppConfig.noExpiryType.equals(findByKeys.category)) {
			getMenuExpiredDateView().setVisibility(GONE);
		} else if (FirebaseInstanceId$1.subSequence(1221, (subsequence = FirebaseInstanceId$1.subSequence()) * 4 % subsequence != 0 ? FirebaseInstanceId$1.subSequence(83, "") : "").equals(findByKeys.category)) {
			getMenuExpiredDateView().setVisibility(GONE);
		} else if (FirebaseInstanceId$1.subSequence(2537, (subsequence = FirebaseInstanceId$1.subSequence()) * 2 % subsequence != 0 ? c_2.a("", 104) : "").equals(findByKeys.category)) {
			getMenuExpiredDateView().setVisibility(GONE);
		} else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FirebaseInstanceId$1.subSequence(5, (subsequence = FirebaseInstanceId$1.subSequence()) * 2 % subsequence != 0 ? c_2.a("", 123) : ""));
			TextView menuExpiredDateView = getMenuExpiredDateView();
			StringBuilder append = new StringBuilder().append(this.context.getString(R.string.box_menu_expired_date));
			// getExpireDate is in seconds and is widened to long before the multiplication by
			// 1000. For example, 1,700,000,000 × 1000 would overflow an int.
			menuExpiredDateView.setText(append.append(simpleDateFormat.format(new Date(((long) asset.getExpireDate()) * 1000))).toString());
		}
		// A subclass may return null from getSizeTextView to leave out the size line.
		if (getSizeTextView() != null) {
			DecimalFormat decimalFormat = new DecimalFormat(FirebaseInstanceId$1.subSequence(61, (subsequence = FirebaseInstanceId$1.subSequence()) * 3 % subsequence != 0 ? c_2.a("", 114) : ""));
			// At least one fraction digit is always printed, so an exact 2 MB shows as 2.0 rather
			// than 2.
			decimalFormat.setMinimumFractionDigits(1);
			float size = (float) ((Format) asset.getFormats().get(0)).getSize();
			// Bytes are divided by 1024 twice to give mebibytes, so 3,145,728 bytes becomes 3.0.
			// The asset needs at least one format.
			getSizeTextView().setText(new StringBuilder().append(decimalFormat.format((double) ((float) (((double) (size / 1024.0f)) / 1024.0d)))).append(FirebaseInstanceId$1.subSequence(627, (subsequence = FirebaseInstanceId$1.subSequence()) * 4 % subsequence != 0 ? c_2.a("", 61) : "")).toString());
		}
	}
}
