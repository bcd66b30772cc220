package app.ui;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.N_2;
import androidx.viewpager2.widget.ViewPager2;

import app.zalnetor.DelegatingCallback;

import codec.StringDecoder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.b_2;

import core.ClockSource;

import device.SleepTask;

import java.util.ArrayList;

import playback.SpeedChangeEvent;

import tabs.PagerTabSelectedListener;
import tabs.TabConfigurator;
import tabs.TabEntry;
import tabs.TabPageCallback;

import timing.ClockListener;
import timing.PositionClock;
import timing.StandaloneClock;

public final class TabPagerController implements PositionClock {

    public final Object host;
    public Object adapter;
    public Object handler;
    public boolean isSetUp;
    public final Object companion;
    public boolean usesFallback = false;

    @Override
    public final boolean hasSkipped() {
        if (this.usesFallback) {
            StandaloneClock standaloneClock = (StandaloneClock) this.host;
            standaloneClock.getClass();
            return false;
        }
        PositionClock positionClock = (PositionClock) this.adapter;
        positionClock.getClass();
        return positionClock.hasSkipped();
    }

    @Override
    public final long getPosition() {
        if (this.usesFallback) {
            return ((StandaloneClock) this.host).getPosition();
        }
        PositionClock positionClock = (PositionClock) this.adapter;
        positionClock.getClass();
        return positionClock.getPosition();
    }

    @Override
    public final void setSpeed(SpeedChangeEvent speedChangeEvent) {
        PositionClock positionClock = (PositionClock) this.adapter;
        if (positionClock != null) {
            positionClock.setSpeed(speedChangeEvent);
            speedChangeEvent = ((PositionClock) this.adapter).getSpeed();
        }
        ((StandaloneClock) this.host).setSpeed(speedChangeEvent);
    }

    @Override
    public final SpeedChangeEvent getSpeed() {
        PositionClock positionClock = (PositionClock) this.adapter;
        return positionClock != null ? positionClock.getSpeed() : ((StandaloneClock) this.host).speed;
    }

    public TabPagerController(ClockListener clockListener, ClockSource clockSource) {
        this.companion = clockListener;
        this.host = new StandaloneClock(clockSource);
        this.usesFallback = true;
    }

    public TabPagerController(Context context, SleepTask sleepTask) {
        this.host = context;
        this.adapter = sleepTask;
        this.companion = new SystemEventReceiver(this, 0);
        this.handler = new Handler();
    }

    public TabPagerController(TabLayout tabLayout, ViewPager2 viewPager2, boolean z, TabConfigurator tabConfigurator) {
        this.host = tabLayout;
        this.companion = viewPager2;
        this.usesFallback = z;
        this.handler = tabConfigurator;
    }

    public void detach() {
        ((Handler) this.handler).removeCallbacksAndMessages(null);
        if (this.usesFallback) {
            ((Context) this.host).unregisterReceiver((SystemEventReceiver) this.companion);
            this.usesFallback = false;
        }
    }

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
            TabPageCallback tabPageCallback = new TabPageCallback((TabLayout) this.host);
            ((ArrayList) viewPager2.c.b).add(tabPageCallback);
            PagerTabSelectedListener pagerTabSelectedListener = new PagerTabSelectedListener(viewPager2, this.usesFallback);
            TabLayout tabLayout = (TabLayout) this.host;
            if (!tabLayout.L.contains(pagerTabSelectedListener)) {
                tabLayout.L.add(pagerTabSelectedListener);
            }
            ((N_2) this.adapter).o(new DelegatingCallback(this, 1));
            populateTabs();
            tabLayout.m(viewPager2.getCurrentItem(), 0.0f, true, true);
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        int seed2 = b_2.s();
        sb2.append(b_2.t(73, (seed2 * 2) % seed2 != 0 ? b_2.t(11, "") : ""));
        throw new IllegalStateException(sb2.toString());
    }

    public void populateTabs() {
        TabLayout tabLayout = (TabLayout) this.host;
        tabLayout.j();
        N_2 pagerAdapter = (N_2) this.adapter;
        if (pagerAdapter != null) {
            int itemCount = pagerAdapter.a();
            for (int i = 0; i < itemCount; i++) {
                TabEntry tabEntry = tabLayout.h();
                ((TabConfigurator) this.handler).configure(tabEntry, i);
                tabLayout.a(tabEntry, false);
            }
            if (itemCount > 0) {
                int tabCount = tabLayout.getTabCount() - 1;
                int currentItem = Math.min(((ViewPager2) this.companion).getCurrentItem(), tabCount);
                if (currentItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.k(tabLayout.g(currentItem), true);
                }
            }
        }
    }
}
