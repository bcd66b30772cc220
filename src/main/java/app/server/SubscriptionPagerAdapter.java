/*
 * Supplies one SubscriptionPlanFragment per plan to the dialog's ViewPager2 and keeps the
 * highlighted card in step with selectedIndex. createFragment stores each fragment's position in
 * its arguments Bundle. When binding with payloads, the adapter searches the child fragment
 * manager for the fragment holding that position and only swaps its card background. If no such
 * fragment exists yet, it falls back to a normal bind.
 */
package app.server;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import app.strings.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.subscription.Subject;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionPagerAdapter extends FragmentStateAdapter {
   /**
    * FragmentStateAdapter adds its page fragments to this child manager of the hosting fragment,
    * so existing pages can be found by searching it.
    */
   public final FragmentManager fragmentManager;
   /**
    * The dialog's plan list, shared and already sorted by descending price; null counts as zero
    * pages.
    */
   public List plans;
   /**
    * The position whose card is drawn as selected; SubscriptionPageListener updates it on each
    * page change.
    */
   public int selectedIndex = 0;

   public SubscriptionPagerAdapter(Fragment fragment) {
      super(fragment);
      this.fragmentManager = fragment.getChildFragmentManager();
   }

   @Override
   public final int getItemCount() {
      List plans = this.plans;
      int count;
      if(plans != null) {
         count = plans.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
      FragmentViewHolder fragmentHolder = (FragmentViewHolder)holder;
      Iterator iterator = this.fragmentManager.getFragments().iterator();

      // Update an existing page in place; bind it normally if none exists
      Fragment fragment;
      while(true) {
         if(!iterator.hasNext()) {
            fragment = null;
            break;
         }

         fragment = (Fragment)iterator.next();
         // Skips fragments of other types and fragments without arguments, since only pages built
         // by createFragment carry the position key.
         if(!(fragment instanceof SubscriptionPlanFragment) || fragment.getArguments() == null) {
            continue;
         }

         Bundle arguments = fragment.getArguments();
         int keyCheck = StringDecoder.a();
         if(!arguments.containsKey(StringDecoder.b(-72, (keyCheck*3)%keyCheck != 0? b_2.t(99, ""): ""))) {
            continue;
         }

         Bundle positionArguments = fragment.getArguments();
         int positionCheck = StringDecoder.a();
         // Stops at the fragment whose stored position matches; if the loop runs out instead,
         // fragment is null.
         if(positionArguments.getInt(StringDecoder.b(405, (positionCheck*2)%positionCheck == 0? "": StringDecoder.b(110, ""))) == position) {
            break;
         }
      }

      if(fragment != null) {
         SubscriptionPlanFragment planFragment = (SubscriptionPlanFragment)fragment;
         boolean selected;
         // Only the card at selectedIndex gets the selected background. For example, with
         // selectedIndex 1, binding position 0 sets the unselected drawable.
         if(position == this.selectedIndex) {
            selected = true;
         } else {
            selected = false;
         }

         planFragment.selected = selected;
         int background;
         if(planFragment.selected) {
            background = 2131231910;
         } else {
            background = 2131231913;
         }

         // cardView is assigned in the fragment's onCreateView, so this assumes that page's view
         // already exists.
         planFragment.cardView.setBackgroundResource(background);
      } else {
         // Falls back to FragmentStateAdapter's standard bind, which attaches the fragment for
         // this position.
         this.onBindViewHolder(fragmentHolder, position);
      }
   }

   @Override
   public final Fragment createFragment(int position) {
      SubscriptionPlanFragment planFragment = new SubscriptionPlanFragment();
      Bundle arguments = new Bundle();
      int n = StringDecoder.a();
      arguments.putInt(StringDecoder.b(140, (n*2)%n == 0? "": b_2.t(48, "")), position);
      planFragment.setArguments(arguments);
      planFragment.plan = (Subject.SubscriptionsBean)this.plans.get(position);
      boolean selected = true;
      boolean recommended;
      // Position 0 is marked recommended; because the list is sorted by descending price, that is
      // the most expensive plan.
      if(position == 0) {
         recommended = true;
      } else {
         recommended = false;
      }

      planFragment.recommended = recommended;
      if(position != this.selectedIndex) {
         selected = false;
      }

      planFragment.selected = selected;
      return planFragment;
   }
}
