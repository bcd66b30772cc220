/*
 * Base for reader activities that owns the loading overlay. initPrepareLayout looks up the
 * overlay's views, so it must run after the content view is set and before createPrepareLayout.
 * createPrepareLayout shows the overlay with an animated image, a progress bar and the cover
 * image, and destroyPrepareLayout releases it. As a ProgressListener, the activity can receive
 * loader progress on any thread and posts it as a ProgressRunnable. That runnable either moves the
 * bar or calls showMessageAndBack with a non-cancelable dialog.
 */
package com.ralrelix.assetreader;

import touch.TouchBlocker;
import loader.ProgressListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import dialog.DialogClickListener;

public abstract class ReaderBaseActivity extends Activity implements ProgressListener {

    protected ImageView prepareGifImage;
    protected ImageView prepareBlurImage;
    protected RelativeLayout prepareLayout;
    public TextView prepareText;
    public ProgressBar prepareProgressBar;
    /**
     * Once true, showMessageAndBack shows no further dialogs.
     */
    protected boolean isRelease = false;

    public abstract void onClickBackBtn(View view);

    public void initPrepareLayout() {
        this.prepareLayout = (RelativeLayout) findViewById(R.id.reader_prepare_layout);
        this.prepareText = (TextView) findViewById(R.id.reader_prepare_text);
        this.prepareGifImage = (ImageView) findViewById(R.id.reader_prepare_image);
        this.prepareBlurImage = (ImageView) findViewById(R.id.reader_prepare_blur_image);
        this.prepareProgressBar = (ProgressBar) findViewById(R.id.reader_prepare_bar);
    }

    /**
     * Requires the asset's vendor to resolve to a book entry and the asset to have at least one
     * format, since both are dereferenced without checks.
     */
    public void createPrepareLayout(Asset asset) {
        this.prepareLayout.setVisibility(View.VISIBLE);
        this.prepareLayout.setOnTouchListener(new TouchBlocker(14));
        this.prepareProgressBar.getProgressDrawable().setColorFilter(Color.parseColor("#4990e2"), PorterDuff.Mode.SRC_IN);
        // Progress restarts at 0 each time the overlay is shown; ProgressRunnable later sets it
        // directly from loader values.
        this.prepareProgressBar.setProgress(0);
        ((AnimationDrawable) this.prepareGifImage.getDrawable()).start();
        BookEntry book = PlaybackTimeline.getInstance().findBook(asset.getVendor());
        // The cover path joins the data root, the book key, the delegate user id, a folder name
        // built from the asset id and the first format's mimetype, and the fixed
        // JALTETIX/Cover/000.jpg suffix.
        String str = AppConfig.sdcardDataPath + book.bookKey + "/" + asset.getDelegateUserId() + "/" + com.bumptech.glide.c_2.suffixForMimeType(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype()) + "/JALTETIX/Cover/000.jpg";
        // The cover image, when present on disk, is shown blurred behind the progress.
        if (androidx.fragment.app.m.x(str))
            this.prepareBlurImage.setImageBitmap(BitmapFactory.decodeFile(str));
    }

    /**
     * Every part is null-checked and then nulled, so a second call does nothing.
     */
    public void destroyPrepareLayout() {
        ImageView imageView;
        RelativeLayout relativeLayout = this.prepareLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
            this.prepareLayout.removeAllViews();
            this.prepareLayout = null;
            com.google.android.play.core.appupdate.b_2.o("[R] DP");
        }
        // Drawable callbacks are detached before the images are cleared, so the drawables stop
        // referring to the views.
        imageView = this.prepareBlurImage;
        if (imageView != null) {
            if (imageView.getDrawable() != null)
                this.prepareBlurImage.getDrawable().setCallback(null);
            this.prepareBlurImage.setImageBitmap(null);
            this.prepareBlurImage.setImageDrawable(null);
            this.prepareBlurImage.setImageResource(0);
            this.prepareBlurImage = null;
        }
        imageView = this.prepareGifImage;
        if (imageView != null) {
            if (imageView.getDrawable() != null) {
                this.prepareGifImage.getDrawable().setCallback(null);
                ((AnimationDrawable) this.prepareGifImage.getDrawable()).stop();
            }
            this.prepareGifImage.setImageBitmap(null);
            this.prepareGifImage.setImageDrawable(null);
            this.prepareGifImage.setImageResource(0);
            this.prepareGifImage = null;
        }
    }

    /**
     * Theme id passed to AlertDialog.Builder, where 0 selects the default alert dialog theme;
     * subclasses can override it.
     */
    public int getAlertDialogStyleId() {
        return 0;
    }

    public void showMessageAndBack(String str) {
        // No dialog is shown on a finishing or released activity, whose window may already be
        // gone.
        if (!isFinishing() && !this.isRelease) {
            new AlertDialog.Builder(this, getAlertDialogStyleId()).setMessage(str).setCancelable(false).setPositiveButton(R.string.common_confirm, new DialogClickListener(this, 13)).show();
        }
    }

    public boolean isRelease() {
        return this.isRelease;
    }

    @Override
    public void updateProgress(int i, int j) {
        // The first argument is ignored; only the second reaches the error check or the progress
        // bar.
        runOnUiThread(new ProgressRunnable(this, j, 0));
    }
}
