/*
 * Listener that splits a page record result into two sums for a PersonalFragment: amounts whose
 * vendor equals one fixed string, and all other amounts. Each sum is shown through showAmount with
 * its own label, then both go to showTotals. A null result or null list shows totals of 0 and 0.
 */
package app.reading;

import app.api.PageRecordListener;
import app.text.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.PageRecordResult;

import java.util.List;

public final class PageRecordCallback implements PageRecordListener {
   public final PersonalFragment fragment;

   public PageRecordCallback(PersonalFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResult(PageRecordResult result) {
      PersonalFragment fragment = this.fragment;
      // Returns early when the fragment has no activity, so no view is touched after it detaches.
      if(fragment.getActivity() == null) {
         return;
      } else {
         if(result != null && result.getResult() != null) {
            List<PageRecordResult.ResultBean> beans = result.getResult();
            int otherAmount = 0;
            int matchedAmount = 0;

            // Split the amounts by vendor
            for(int index = 0; index < beans.size(); ++index) {
               PageRecordResult.ResultBean bean = beans.get(index);
               int seed = StringDecoder.nextSeed();
               // equals is called on the fixed string, so a null vendor falls into the other sum
               // instead of throwing. For example, amounts 5 and 3 from the matching vendor and 4
               // from another give 8 and 4.
               if(StringDecoder.decode(6, seed * 4 % seed != 0?b_2.t(110, ""):"").equals(bean.getVendor())) {
                  matchedAmount += bean.getAmount();
               } else {
                  otherAmount += bean.getAmount();
               }
            }

            int seed = StringDecoder.nextSeed();
            PersonalFragment.showAmount(fragment, StringDecoder.decode(3135, seed * 4 % seed != 0?b_2.t(63, ""):""), matchedAmount);
            seed = StringDecoder.nextSeed();
            PersonalFragment.showAmount(fragment, StringDecoder.decode(4, seed * 3 % seed != 0?StringDecoder.decode(37, ""):""), otherAmount);
            PersonalFragment.showTotals(fragment, matchedAmount, otherAmount);
         } else {
            PersonalFragment.showTotals(fragment, 0, 0);
         }

      }
   }
}
