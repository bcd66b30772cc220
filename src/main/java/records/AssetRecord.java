/*
 * One key/value record a reader keeps for a book (by its shelf serial id), with its owner and the
 * sync bookkeeping of SyncBase.
 */
package records;

import com.ralrelix.domain.SyncBase;

public class AssetRecord extends SyncBase {
    public String serialId;
    public String owner;
    public String key;
    public String value;
}
