/*
 * Orders SizedAsset objects by ascending amount using Double.compare; any other type throws
 * ClassCastException.
 */
package tw.com.jaltetix.storeassetract;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public int compare(Object first, Object second) {
        return Double.compare(((SizedAsset)first).amount, ((SizedAsset)second).amount);
    }
}
