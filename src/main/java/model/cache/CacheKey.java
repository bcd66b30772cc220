/*
 * An immutable key made of two DataCharacter values and a FinderPattern, with null-safe
 * field-by-field equality and a matching hash so it can index hash-based collections.
 */
package model.cache;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class CacheKey {
   public final DataCharacter first;
   public final DataCharacter second;
   public final FinderPattern priority;

   public CacheKey(final DataCharacter first, final DataCharacter second, final FinderPattern priority) {
      this.first = first;
      this.second = second;
      this.priority = priority;
   }

    @Override
   public final boolean equals(final Object o) {
      if (!(o instanceof CacheKey)) {
         return false;
      }
      final CacheKey cacheKey = (CacheKey)o;
      final DataCharacter first = this.first;
      // Each field matches when both are null or when equals holds; the first mismatch returns
      // false.
      if (first == null ? cacheKey.first == null : first.equals(cacheKey.first)) {
         final DataCharacter second = this.second;
         if (second == null ? cacheKey.second == null : second.equals(cacheKey.second)) {
            final FinderPattern priority = this.priority;
            if (priority == null ? cacheKey.priority == null : priority.equals(cacheKey.priority)) {
               return true;
            }
         }
      }
      return false;
   }

    @Override
   public final int hashCode() {
      final DataCharacter first = this.first;
      final int n = 0;
      int hashCode;
      if (first == null) {
         hashCode = 0;
      }
      else {
         hashCode = first.hashCode();
      }
      final DataCharacter second = this.second;
      int hashCode2;
      if (second == null) {
         hashCode2 = 0;
      }
      else {
         hashCode2 = second.hashCode();
      }
      final FinderPattern priority = this.priority;
      int hashCode3 = n;
      if (priority != null) {
         hashCode3 = priority.hashCode();
      }
      // XOR of the three field hashes, with null counting as 0. Swapping first and second gives
      // the same hash, and equal first and second values cancel out, leaving only the priority's
      // hash.
      return hashCode ^ hashCode2 ^ hashCode3;
   }

    @Override
   public final String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("[ ");
      sb.append(this.first);
      sb.append(" , ");
      sb.append(this.second);
      sb.append(" : ");
      final FinderPattern priority = this.priority;
      Object o;
      if (priority == null) {
         o = "null";
      }
      else {
         // The pattern is printed by its value rather than by its own toString.
         o = priority.getValue();
      }
      sb.append(o);
      sb.append(" ]");
      return sb.toString();
   }
}
