/*
 * Orders assets by expire date, ascending or descending; both elements must be Asset instances,
 * because compare casts them to Asset.
 */
package app.zalnetor;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;

import java.util.Comparator;

public final class ExpireDateComparator implements Comparator {
    public final boolean descending; // sort by expire date descending

    public ExpireDateComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public final int compare(Object o, Object o1) {
        AssetBase assetBase1 = (AssetBase) o;
        AssetBase assetBase2 = (AssetBase) o1;
        long expireDate1;
        long expireDate2;
        // Descending order swaps the operands instead of negating the result, and Long.compare
        // avoids overflow from subtraction; e.g. dates 100 and 200 give -1 ascending and 1
        // descending.
        if (this.descending) {
            expireDate1 = ((Asset)assetBase2).getExpireDate();
            expireDate2 = ((Asset)assetBase1).getExpireDate();
        } else {
            expireDate1 = ((Asset)assetBase1).getExpireDate();
            expireDate2 = ((Asset)assetBase2).getExpireDate();
        }
        return Long.compare(expireDate1, expireDate2);
    }
}
