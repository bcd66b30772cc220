/*
 * Page-flow screen: shows a book's pages one under another in a NewVerticalViewPager, swiped
 * vertically. It is started with the extras the reader's flow button puts (bookPath, asset,
 * drmHelper), reads the book's OPF the way the flow reader does, and makes one page view per
 * resource item. Tapping a page hands the book on to the page reader through startReaderActivity,
 * which each shell's subclass writes (it builds the reader intent from flag and asset).
 */
package com.ralrelix.assetreader.pageFlow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.f_2;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PublicationMetadata;

public abstract class PageFlowActivity extends Activity {

    /** The book's path the screen was started with; handed on to the reader. */
    public String flag;
    public Asset asset;
    public AbstractDRMHelper drmHelper;
    public NewVerticalViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        flag = (String) extras.get("bookPath");
        asset = (Asset) extras.get("asset");
        drmHelper = (AbstractDRMHelper) extras.get("drmHelper");
        pager = new NewVerticalViewPager(this, null);
        setContentView(pager);
        asset.setOpf(f_2.loadOpfForBook(flag, asset.getId()));
        setupPager();
    }

    /** Gives the pager one page per resource item of the asset's OPF (none without an OPF). */
    public final void setupPager() {
        pager.setAdapter(new PageFlowAdapter(this));
    }

    /** Opens the page reader on this screen's book. */
    public abstract void startReaderActivity();

    static final class PageFlowAdapter extends PagerAdapter {
        final PageFlowActivity activity;

        PageFlowAdapter(PageFlowActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            PublicationMetadata opf = activity.asset.getOpf();
            return opf != null ? opf.resourceItems.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PublicationMetadata opf = activity.asset.getOpf();
            ImageView page = new ImageView(activity);
            page.setImageBitmap(AppUtils.decodeBitmapFromPath(opf.language, (String) opf.resourceItems.get(position)));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startReaderActivity();
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
