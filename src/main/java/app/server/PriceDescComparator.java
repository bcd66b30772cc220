/*
 * Orders subscription plans by price, highest first, parsing each price string as an int.
 */
package app.server;

import com.ralrelix.domain.subscription.Subject;

import java.util.Comparator;

public final class PriceDescComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      Subject.SubscriptionsBean firstPlan = (Subject.SubscriptionsBean)first;
      Subject.SubscriptionsBean secondPlan = (Subject.SubscriptionsBean)second;
      // Arguments are swapped to get descending order, so prices 30 and 10 sort as 30 then 10; a
      // non-integer price makes parseInt throw.
      return Integer.compare(Integer.parseInt(secondPlan.getPrice()), Integer.parseInt(firstPlan.getPrice()));
   }
}
