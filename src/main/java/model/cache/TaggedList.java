/*
 * Holds a copy of a list together with an int tag and a marked flag.
 */
package model.cache;

import java.util.ArrayList;
import java.util.List;

public final class TaggedList {
   public final ArrayList items;
   public final boolean marked;
   public final int tag;

   public TaggedList(final int tag, final List list) {
      // The list is copied, so later changes to the caller's list do not show here.
      this.items = new ArrayList(list);
      this.tag = tag;
      this.marked = false;
   }

    @Override
   public final boolean equals(final Object o) {
      // tag is left out of equality and hashing, so two instances with equal items but different
      // tags are equal.
      return o instanceof TaggedList && this.items.equals(((TaggedList)o).items) && this.marked == ((TaggedList)o).marked;
   }

    @Override
   public final int hashCode() {
      return this.items.hashCode() ^ Boolean.valueOf(this.marked).hashCode();
   }

    @Override
   public final String toString() {
      return "{ " + this.items + " }";
   }
}
