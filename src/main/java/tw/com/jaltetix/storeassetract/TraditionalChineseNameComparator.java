/*
 * Orders BookState or SizedAsset objects by title with a Traditional Chinese Collator. The first
 * argument's type decides the cast for both arguments, so a mixed pair throws ClassCastException.
 */
package tw.com.jaltetix.storeassetract;

import com.ralrelix.domain.BookState;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class TraditionalChineseNameComparator implements Comparator {
    Comparator collator = Collator.getInstance(Locale.TRADITIONAL_CHINESE);

    public int compare(Object lhs, Object rhs) {
        if (lhs instanceof BookState) {
            BookState a = (BookState)lhs;
            BookState b = (BookState)rhs;
            return this.collator.compare(a.title, b.title);
        } else {
            SizedAsset a = (SizedAsset)lhs;
            SizedAsset b = (SizedAsset)rhs;
            return this.collator.compare(a.asset.title, b.asset.title);
        }
    }
}
