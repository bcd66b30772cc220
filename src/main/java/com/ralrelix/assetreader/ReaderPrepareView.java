/*
 * Loading overlay for the reader: showPrepare finds the overlay views, starts the frame animation
 * and shows a cover if one is on disk; onProgress moves the bar or, for a known error code, shows
 * a dialog; hidePrepare hides the overlay and releases its drawables. Subclasses supply
 * onClickBackBtn, which the dialog's confirm button calls with a null view. showPrepare must run
 * before plain progress arrives, since prepareBar is assigned only there, and the methods read the
 * activity without a null check, so they assume it is alive.
 */
package com.ralrelix.assetreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import loader.ErrorCode;
import com.ralrelix.assetreader.task.ProgressListener;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Format;
import com.ralrelix.downloader.UrlHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class ReaderPrepareView implements ProgressListener {
	public RelativeLayout prepareLayout;
	public TextView prepareText;
	public ProgressBar prepareBar;
	protected ImageView prepareImage;
	protected ImageView blurImage;

	/**
	 * Once set through disableBack, nothing in this class clears it, and error dialogs stop
	 * appearing.
	 */
	protected boolean backDisabled = false;

	final WeakReference<Activity> activityRef;

	public ReaderPrepareView(Activity aActivity) {
		activityRef = new WeakReference<>(aActivity);
	}

	public final void showPrepare(Asset asset) {
		prepareLayout = (RelativeLayout) activityRef.get().findViewById(R.id.reader_prepare_layout);
		prepareLayout.setVisibility(View.VISIBLE);
		// The overlay swallows every touch so views underneath cannot be used while loading.
		prepareLayout.setOnTouchListener(new ConsumeTouchListener());

		prepareText = (TextView) activityRef.get().findViewById(R.id.reader_prepare_text);
		prepareImage = (ImageView) activityRef.get().findViewById(R.id.reader_prepare_image);
		blurImage = (ImageView) activityRef.get().findViewById(R.id.reader_prepare_blur_image);
		prepareBar = (ProgressBar) activityRef.get().findViewById(R.id.reader_prepare_bar);
		int seed = com.radaee.util.c_2.a();
		prepareBar.getProgressDrawable().setColorFilter(Color.parseColor(com.radaee.util.c_2.a(seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 116), 3)), PorterDuff.Mode.SRC_IN);
		prepareBar.setProgress(0);

		// The prepare image's drawable must be an AnimationDrawable, or this cast throws.
		AnimationDrawable frameAnimation = (AnimationDrawable) prepareImage.getDrawable();
		frameAnimation.start();

		// Requires BookList to know the asset's vendor and the asset to have at least one format;
		// the path joins the data path, the vendor, the delegate user id and a name from the asset
		// id and the first format's mime type.
		BookState book = BookList.getInstance().findByCid(asset.getVendor());
		int seed1 = com.radaee.util.c_2.a();
		String coverPath = AppConfig.sdcardDataPath + book.vendor + "" +asset.getDelegateUserId()+  "" + UrlHelper.appendPath(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype()) + com.radaee.util.c_2.a(seed1 * 5 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(6, "") : "", 4);
		// The backdrop is set only when the cover file exists; otherwise the image view is left as
		// it was.
		if (new File(coverPath).exists()) {
			blurImage.setImageBitmap(BitmapFactory.decodeFile(coverPath));
		}
	}

	public final void hidePrepare() {
		int seed = FirebaseInstanceId$1.subSequence();
		FirebaseInstanceId$1.subSequence(187, seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 119));
		int seed1 = FirebaseInstanceId$1.subSequence();
		FirebaseInstanceId$1.subSequence(6, seed1 * 4 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "");

		// Dropping prepareLayout makes isShowing return false until showPrepare looks the layout
		// up again.
		if (prepareLayout != null) {
			prepareLayout.setVisibility(View.GONE);
			prepareLayout.removeAllViews();
			prepareLayout = null;
			FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
			int seed2 = FirebaseInstanceId$1.subSequence();
			crashlytics.log(FirebaseInstanceId$1.subSequence(2585, seed2 * 3 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(34, "")));
		}

		if (blurImage != null) {
			if (blurImage.getDrawable() != null) {
				blurImage.getDrawable().setCallback(null);
			}
			blurImage.setImageBitmap(null);
			blurImage.setImageDrawable(null);
			blurImage.setImageResource(0);
			blurImage = null;
		}

		if (prepareImage != null) {
			// Callbacks are cleared and the animation stopped before the references go, so the
			// drawables no longer point back at the views.
			if (prepareImage.getDrawable() != null) {
				prepareImage.getDrawable().setCallback(null);
				((AnimationDrawable) prepareImage.getDrawable()).stop();
			}
			prepareImage.setImageBitmap(null);
			prepareImage.setImageDrawable(null);
			prepareImage.setImageResource(0);
			prepareImage = null;
		}
	}

	@Override
	public final void onProgress(final int progress) {
		// View and dialog work is posted to the UI thread, where Android requires it, whichever
		// thread reports progress.
		activityRef.get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A value equal to one of the five ErrorCode status codes opens the matching error
				// dialog; any other value, such as 40, goes straight to prepareBar.setProgress.
				if (progress == ErrorCode.NETWORK_ERROR.getStatusCode()) {
					showErrorDialog(activityRef.get().getString(R.string.reader_loader_network_error));
				} else if (progress == ErrorCode.OPF_ERROR.getStatusCode()) {
					showErrorDialog(activityRef.get().getString(R.string.reader_loader_opf_error));
				} else if (progress == ErrorCode.DCF_INSTALL_ERROR.getStatusCode()) {
					showErrorDialog(activityRef.get().getString(R.string.reader_loader_dcf_install_error));
				} else if (progress == ErrorCode.DCF_CHECK_ERROR.getStatusCode()) {
					showErrorDialog(activityRef.get().getString(R.string.reader_loader_dcf_check_error));
				} else if (progress == ErrorCode.GEN_DOWNLOAD_ITEM_ERROR.getStatusCode()) {
					showErrorDialog(activityRef.get().getString(R.string.reader_loader_gen_download_item_error));
				} else {
					prepareBar.setProgress(progress);
				}
			}
		});
	}

	public final void showErrorDialog(String message) {
		// No dialog while the activity is finishing or after back is disabled; the dialog cannot
		// be cancelled, so it closes only through the confirm button, which runs onClickBackBtn.
		if (!activityRef.get().isFinishing() && !backDisabled) {
			new AlertDialog.Builder(activityRef.get())
					.setMessage(message)
					.setCancelable(false)
					.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface aDialog, int aId) {
									onClickBackBtn(null);
								}
							}
					).show();
		}
	}

	public final boolean isShowing() {
		return prepareLayout != null && prepareLayout.getVisibility() == View.VISIBLE;
	}

	public final boolean isBackDisabled() {
		return backDisabled;
	}

	public final void disableBack() {
		backDisabled = true;
	}
	public abstract void onClickBackBtn(View aView);

	/**
	 * Returning true from onTouch marks every touch as consumed, which keeps it from the views
	 * beneath the overlay.
	 */
	static final class ConsumeTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View aView, MotionEvent aEvent) {
			return true;
		}
	}
}
