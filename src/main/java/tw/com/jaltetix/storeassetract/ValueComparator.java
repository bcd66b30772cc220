package tw.com.jaltetix.storeassetract;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public int compare(Object obj1, Object obj2) {
        return Double.compare(((SizedAsset)obj1).amount, ((SizedAsset)obj2).amount);
    }
}
