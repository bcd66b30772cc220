/*
 * Shows a book's pages as a thumbnail grid. onCreate reads the page, book path, asset and reading
 * direction from the launching intent, and gives the asset its OPF from the book path and the
 * asset id. When an OPF results, it fits as many columns as the screen width allows and binds a
 * ReaderThumbsAdapter, which shares thumbHandler, to the RecyclerView. Both the on-screen back
 * button and the hardware back key close the activity.
 */
package com.ralrelix.assetreader;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.listeners.ButtonClickListener;
import com.ralrelix.domain.Asset;
import app.zalnetor.GlobalLayoutHandler;
import app.reader.thumbs.ReaderThumbsAdapter;
import worker.WorkerThread;

public class ReaderThumbsActivity extends Activity {
    public ReaderThumbsAdapter thumbAdapter;
    public RecyclerView thumbsView;
    public int selectedPage = -1;
    /**
     * Number of grid columns, fixed once in onCreate from the screen width and passed to both the
     * adapter and the layout manager.
     */
    public int columnCount;

    public final ButtonClickListener thumbHandler = new ButtonClickListener(this, 25);

    public void onClickThumbBackBtn(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, because the platform rejects
        // it with an exception afterwards.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_thumbs_activity);
        // All four extras must be present; a missing page makes the Integer unboxing throw.
        int page = (int) ((Integer) getIntent().getExtras().get("page"));
        String bookPath = (String) getIntent().getExtras().get("bookPath");
        Asset asset = (Asset) getIntent().getExtras().get("asset");
        Boolean isLeftDirection = (Boolean) getIntent().getExtras().get("isLeftDirection");
        asset.setOpf(com.bumptech.glide.f_2.loadOpfForBook(bookPath, asset.getId()));
        getSharedPreferences("READER_SETTING_" + asset.getId(), 0);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (asset.getOpf() != null) {
            Resources resources = getResources();
            // Integer division floors the result: a 1080-pixel-wide screen with a 300-pixel item
            // width gives 3 columns, and the 180 leftover pixels stay unused.
            this.columnCount = resources.getDisplayMetrics().widthPixels / ((int) resources.getDimension(R.dimen.reader_thumb_item_width));
            this.thumbAdapter = new ReaderThumbsAdapter(this, asset, page, this.thumbHandler, isLeftDirection, this.columnCount);
            this.thumbsView = (RecyclerView) findViewById(R.id.reader_thumb_recycle_view);
            this.thumbsView.setLayoutManager(new MyGridLayoutManager(this, this.columnCount));
            RecyclerView.ItemAnimator itemAnimator = this.thumbsView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            this.thumbsView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this, 3));
            this.thumbsView.setAdapter(this.thumbAdapter);
        } else {
            // Without an OPF, nothing is bound and only a short toast is shown; the activity stays
            // open.
            Toast.makeText(this, "Asset not found", 0).show();
        }
        new WorkerThread(4).start();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == 4) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
