/*
 * Reacts to each page selection in the subscription pager. It copies the chosen plan's days, price
 * and title into the dialog and records the plan's index in both the dialog and the adapter. It
 * also writes a start-to-end date range into the date view.
 */
package app.server;

import androidx.appcompat.widget.w0;
import androidx.viewpager2.widget.ViewPager2;

import app.strings.StringDecoder;

import com.ralrelix.domain.subscription.Subject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class SubscriptionPageListener extends ViewPager2.OnPageChangeCallback {
   public final SubscriptionDialogFragment dialog;

   public SubscriptionPageListener(SubscriptionDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onPageSelected(final int position) {
      SubscriptionDialogFragment dialog = this.dialog;
      final Subject.SubscriptionsBean plan = (Subject.SubscriptionsBean)dialog.subject.getSubscriptions().get(position);
      dialog.selectedIndex = position;
      dialog.daysView.setText(plan.getDays() + "");
      dialog.priceView.setText(plan.getPrice());
      dialog.planTitleView.setText(plan.getTitle());

      try {
         int zoneCheck = StringDecoder.a();
         // The start is the current time in the decoded time zone. The end adds the plan's days
         // with field 5, Calendar.DATE, so a 30-day plan starting on the 1st ends on the 31st of a
         // 31-day month.
         TimeZone timeZone = TimeZone.getTimeZone(StringDecoder.b(5, (zoneCheck*2)%zoneCheck == 0 ? "" : StringDecoder.b(92, "")));
         Date now = Calendar.getInstance(timeZone).getTime();
         int formatCheck = StringDecoder.a();
         SimpleDateFormat format = new SimpleDateFormat(StringDecoder.b(5, (formatCheck*2)%formatCheck == 0 ? "" : StringDecoder.b(16, "")));
         format.setTimeZone(timeZone);
         String startDate = format.format(now);
         Calendar endCalendar = Calendar.getInstance(timeZone);
         endCalendar.add(5, Integer.parseInt(plan.getDays()));
         Date endTime = endCalendar.getTime();
         dialog.dateView.setText(startDate + "" + format.format(endTime));
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The adapter learns the new selection before the 300 ms post, so the posted work sees the
      // updated index.
      dialog.adapter.selectedIndex = position;
      dialog.handler.postDelayed(new w0(this, 15), 300L);
   }
}
