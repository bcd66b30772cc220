package app.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Registered bindings grouped by bucket name; buckets keeps the order in which the names came. */
public final class PendingFido2State {
    public final ArrayList buckets = new ArrayList();
    public final HashMap lists = new HashMap();

    /** The list of the bucket, made (and the bucket name recorded) when it is not there yet. */
    public synchronized List computeIfAbsentListFor(String bucket) {
        if (!buckets.contains(bucket)) {
            buckets.add(bucket);
        }
        List list = (List) lists.get(bucket);
        if (list == null) {
            list = new ArrayList();
            lists.put(bucket, list);
        }
        return list;
    }
}
