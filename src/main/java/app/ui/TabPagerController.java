package app.ui;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.zalnetor.DelegatingCallback;

import codec.StringDecoder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.appupdate.b_2;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.StandaloneMediaClock;


import java.util.ArrayList;




/**
 * Serves one of three roles, chosen by constructor, and reuses the same generic fields for each.
 * As a MediaClock it uses the adapter clock when one is set and otherwise a StandaloneMediaClock.
 * As a sleep timer it owns a battery receiver and a Handler that posts the adapter runnable. As a
 * tab helper it checks that the pager has an adapter, then attaches a TabLayoutMediator or
 * rebuilds tabs from the adapter. Each method casts fields for its own role only.
 */
public final class TabPagerController implements MediaClock {

    /**
     * Holds the StandaloneMediaClock, the Context or the TabLayout, depending on the role.
     */
    public final Object host;
    /**
     * Holds the delegate MediaClock, the sleep runnable or the pager's adapter.
     */
    public Object adapter;
    /**
     * Holds the timer Handler in the sleep role and the TabConfigurationStrategy in the tab role.
     */
    public Object handler;
    /**
     * In the sleep role it records whether the device is on battery. In the tab role it blocks a
     * second setup.
     */
    public boolean isSetUp;
    public final Object companion;
    /**
     * In the clock role this selects the standalone clock. In the tab role it is the mediator's
     * auto-refresh argument. In the sleep role it gates re-arming and unregistering.
     */
    public boolean usesFallback = false;

    @Override
    public final boolean hasSkippedSilenceSinceLastCall() {
        // The fallback branch never reports skipped silence. The getClass calls only force a
        // NullPointerException when the object is null.
        if (this.usesFallback) {
            StandaloneMediaClock standaloneClock = (StandaloneMediaClock) this.host;
            standaloneClock.getClass();
            return false;
        }
        MediaClock positionClock = (MediaClock) this.adapter;
        positionClock.getClass();
        return positionClock.hasSkippedSilenceSinceLastCall();
    }

    @Override
    public final long getPositionUs() {
        if (this.usesFallback) {
            return ((StandaloneMediaClock) this.host).getPositionUs();
        }
        MediaClock positionClock = (MediaClock) this.adapter;
        positionClock.getClass();
        return positionClock.getPositionUs();
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters speedChangeEvent) {
        MediaClock positionClock = (MediaClock) this.adapter;
        if (positionClock != null) {
            positionClock.setPlaybackParameters(speedChangeEvent);
            speedChangeEvent = ((MediaClock) this.adapter).getPlaybackParameters();
        }
        ((StandaloneMediaClock) this.host).setPlaybackParameters(speedChangeEvent);
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        MediaClock positionClock = (MediaClock) this.adapter;
        return positionClock != null ? positionClock.getPlaybackParameters() : ((StandaloneMediaClock) this.host).getPlaybackParameters();
    }

    /**
     * Clock role: adapter starts null and usesFallback is true, so position comes from the
     * standalone clock.
     */
    public TabPagerController(Object clockListener, Clock clockSource) {
        this.companion = clockListener;
        this.host = new StandaloneMediaClock(clockSource);
        this.usesFallback = true;
    }

    /**
     * Sleep role: it creates a kind 0 receiver aimed at this object but does not register it, and
     * the Handler uses the calling thread's looper.
     */
    public TabPagerController(Context context, Runnable sleepTask) {
        this.host = context;
        this.adapter = sleepTask;
        this.companion = new SystemEventReceiver(this, 0);
        this.handler = new Handler();
    }

    /**
     * z becomes usesFallback and is later passed as the mediator's auto-refresh flag.
     */
    public TabPagerController(TabLayout tabLayout, ViewPager2 viewPager2, boolean z, TabLayoutMediator.TabConfigurationStrategy tabConfigurator) {
        this.host = tabLayout;
        this.companion = viewPager2;
        this.usesFallback = z;
        this.handler = tabConfigurator;
    }

    /**
     * Clears usesFallback after unregistering, because a second unregisterReceiver for the same
     * receiver would throw IllegalArgumentException.
     */
    public void detach() {
        ((Handler) this.handler).removeCallbacksAndMessages(null);
        if (this.usesFallback) {
            ((Context) this.host).unregisterReceiver((SystemEventReceiver) this.companion);
            this.usesFallback = false;
        }
    }

    /**
     * The ViewPager2 must already have an adapter. Calling this twice, or with no adapter, throws
     * IllegalStateException.
     */
    public void setup() {
        if (this.isSetUp) {
            StringBuilder sb = new StringBuilder();
            int seed = b_2.s();
            sb.append(b_2.t(1221, (seed * 3) % seed != 0 ? StringDecoder.decode(59, "") : ""));
            throw new IllegalStateException(sb.toString());
        }
        ViewPager2 viewPager2 = (ViewPager2) this.companion;
        Object adapter = viewPager2.getAdapter();
        this.adapter = adapter;
        if (adapter != null) {
            this.isSetUp = true;
            // the mediator keeps tabs and pages in step (page callback, tab listener, adapter
            // observer) and fills the tabs now
            new TabLayoutMediator((TabLayout) this.host, viewPager2, this.usesFallback,
                    (TabLayoutMediator.TabConfigurationStrategy) this.handler).attach();
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        int seed2 = b_2.s();
        sb2.append(b_2.t(73, (seed2 * 2) % seed2 != 0 ? b_2.t(11, "") : ""));
        throw new IllegalStateException(sb2.toString());
    }

    public void populateTabs() {
        // Rebuilds every tab from the adapter's item count and lets the strategy configure each
        // one. Tabs are added unselected, so adding them does not change the selection.
        TabLayout tabLayout = (TabLayout) this.host;
        tabLayout.removeAllTabs();
        RecyclerView.Adapter pagerAdapter = (RecyclerView.Adapter) this.adapter;
        if (pagerAdapter != null) {
            int itemCount = pagerAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                TabLayout.Tab tabEntry = tabLayout.newTab();
                ((TabLayoutMediator.TabConfigurationStrategy) this.handler).onConfigureTab(tabEntry, i);
                tabLayout.addTab(tabEntry, false);
            }
            if (itemCount > 0) {
                int tabCount = tabLayout.getTabCount() - 1;
                // Clamps the pager position to the last tab, so 3 items with current item 5 select
                // tab 2. It reselects only when that differs from the selected tab.
                int currentItem = Math.min(((ViewPager2) this.companion).getCurrentItem(), tabCount);
                if (currentItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currentItem), true);
                }
            }
        }
    }
}
