/*
 * Shows a subject's subscription plans as a swipeable pager inside a borderless dialog. The caller
 * must set subject, and may set selectedPackageId, before the view is created. onCreateView sorts
 * the plan list by descending price, hands it to SubscriptionPagerAdapter and registers
 * SubscriptionPageListener. On each page change that listener fills the price, days, date and
 * title views and records selectedIndex. SubscribeClickListener later reads that index to start
 * its task.
 */
package app.server;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.extractor.CollectionFactory;
import app.listeners.ButtonClickListener;
import app.ui.TabPagerController;

import com.google.android.material.tabs.TabLayout;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.ralrelix3.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscriptionDialogFragment extends DialogFragment {
    public SubscriptionPagerAdapter adapter;
    public TextView daysView;
    public TextView dateView;
    /**
     * SubscriptionPageListener uses this handler to post delayed work 300 ms after each page
     * change.
     */
    public final Handler handler = new Handler();
    public TextView planTitleView;
    public TextView priceView;
    public Subject subject;
    /**
     * Index of the shown page in the sorted plan list; SubscriptionPageListener writes it and
     * SubscribeClickListener reads it.
     */
    public int selectedIndex = 0;
    /**
     * Package id of the plan to open on; if no plan matches, the pager stays on page 0.
     */
    public String selectedPackageId;
    public ViewPager2 viewPager;
    public TextView titleView;

    public SubscriptionDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which removes the dialog's title bar.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if(window != null) {
            // A transparent window background means only the shapes drawn by the inflated layout
            // are visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558770, container, false);
        Window window = this.getDialog().getWindow();
        if(window != null) {
            window.requestFeature(1);
        }

        root.findViewById(R.id.subscriptionDialog_returnButton).setOnClickListener(new ButtonClickListener(this, 29));
        TextView title = (TextView) root.findViewById(R.id.subscriptionDialog_titleTextView);
        this.titleView = title;
        this.viewPager = (ViewPager2)root.findViewById(R.id.subscriptionDialog_viewPager2);
        // Keeps three pages on each side of the current one alive, so neighbouring plan cards
        // still exist when the adapter rebinds them in place.
        this.viewPager.setOffscreenPageLimit(3);
        this.adapter = new SubscriptionPagerAdapter(this);
        SubscriptionPagerAdapter pagerAdapter = this.adapter;
        List subscriptions = this.subject.getSubscriptions();
        // The adapter shares the subject's own list, so this sort also reorders
        // subject.getSubscriptions(). Because of that, pager indexes can be used directly against
        // the subject, both in the loop below and in the listeners.
        pagerAdapter.plans = subscriptions;
        if(pagerAdapter.plans != null) {
            Collections.sort(pagerAdapter.plans, new PriceDescComparator());
        }

        this.viewPager.setAdapter(this.adapter);
        ViewPager2 pager = this.viewPager;
        SubscriptionPageListener pageListener = new SubscriptionPageListener(this);
        pager.registerOnPageChangeCallback(pageListener);
        (new TabPagerController((TabLayout)root.findViewById(R.id.subscriptionDialog_tabLayout), this.viewPager, true, new CollectionFactory(20))).setup();
        this.priceView = (TextView)root.findViewById(R.id.subscriptionDialog_priceTextView);
        this.dateView = (TextView)root.findViewById(R.id.subscriptionDialog_priceInfoTextView);
        this.daysView = (TextView)root.findViewById(R.id.subscriptionDialog_planDaysTextView);
        this.planTitleView = (TextView)root.findViewById(R.id.subscriptionDialog_planTitleTextView);
        this.titleView.setText(this.subject.getTitle());

        // The search runs after sorting, so the index matches the pager's order. For example, if
        // the chosen package is the cheaper of two plans, the pager opens at index 1.
        for(int i = 0; i < this.subject.getSubscriptions().size(); ++i) {
            if(((Subject.SubscriptionsBean)this.subject.getSubscriptions().get(i)).getPackageId().equals(this.selectedPackageId)) {
                this.viewPager.setCurrentItem(i);
                break;
            }
        }

        ((TextView)root.findViewById(R.id.subscriptionDialog_subscribeTextView)).setOnClickListener(new SubscribeClickListener(this));
        return root;
    }
}
