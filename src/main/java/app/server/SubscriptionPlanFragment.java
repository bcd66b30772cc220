/*
 * Draws one plan card with its title, price, struck-through original price, a percentage and a
 * recommended badge. Its background is one of two drawables, chosen by the selected flag. The
 * adapter sets plan, recommended and selected before the view is created. Later it changes only
 * the background, through the stored cardView, without rebuilding the view.
 */
package app.server;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.ralrelix3.R;

public class SubscriptionPlanFragment extends Fragment {
    public View view;
    /**
     * Must be set before onCreateView runs; it is not read back from the arguments Bundle.
     */
    public Subject.SubscriptionsBean plan;
    public boolean recommended;
    public boolean selected;
    /**
     * Kept so SubscriptionPagerAdapter can swap the background when the selection changes.
     */
    public RelativeLayout cardView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558771, container, false);
        this.view = view;
        TextView planTitle = (TextView) view.findViewById(R.id.subscriptionPlan_planTitle);
        planTitle.setText(this.plan.getTitle());

        TextView price = (TextView) this.view.findViewById(R.id.subscriptionPlan_price);
        price.setText(this.plan.getPrice() + "");

        TextView originPrice = (TextView) this.view.findViewById(R.id.subscriptionPlan_originPriceTextView);
        int n = b_2.s();
        originPrice.setText(b_2.t(6, (n*3)%n != 0 ? b_2.t(105, "") : "") + this.plan.getPrice_org());
        // 0x10 is Paint.STRIKE_THRU_TEXT_FLAG; it is OR-ed in so the original price is crossed out
        // while the other paint flags stay set.
        originPrice.setPaintFlags(originPrice.getPaintFlags() | 0x10);

        // Price as a percentage of the original price
        TextView discountText = (TextView) this.view.findViewById(R.id.subscriptionPlan_discountTextView);
        // Multiplying by 1.0 forces floating-point division: price 70 with original 100 gives 0.7,
        // and times 100 with the cast that is 70. An original price of 0 gives Infinity, which the
        // cast turns into Integer.MAX_VALUE.
        discountText.setText(
                ((int) ((Integer.parseInt(this.plan.getPrice()) * 1.0 / Integer.parseInt(this.plan.getPrice_org())) * 100)) + ""
        );

        TextView recText = (TextView)this.view.findViewById(R.id.subscriptionPlan_recommendTextView);
        int recVisibility;
        if (this.recommended) {
            recVisibility = View.VISIBLE;
        } else {
            // GONE rather than INVISIBLE, so cards that are not recommended leave no empty space
            // where the badge would be.
            recVisibility = View.GONE;
        }
        recText.setVisibility(recVisibility);

        RelativeLayout cardView = (RelativeLayout) this.view.findViewById(R.id.subscriptionPlan_card);
        this.cardView = cardView;
        int bgRes;
        if (this.selected) {
            bgRes = 2131231910;
        } else {
            bgRes = 2131231913;
        }
        cardView.setBackgroundResource(bgRes);

        return this.view;
    }
}
