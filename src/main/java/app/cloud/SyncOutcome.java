/*
 * Public mutable holder that remote loads fill with a chosen shelf book and its flags.
 */
package app.cloud;

import com.ralrelix.domain.ShelfBook;

public final class SyncOutcome {
    public ShelfBook item = null;
    public boolean exists;
    public long timestamp = 0;
    public String key;
}
