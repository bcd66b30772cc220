/*
 * The details (meta) loaded for an item of the older shelf; a loaded item makes the shelf sync
 * (ZalneTorActivity$19). Written from its caller: the class was missing from the tree.
 */
package com.ralrelix.zalnetor.load;

import com.ralrelix.domain.AssetMeta;

public final class ZalneTorItemData {
    public AssetMeta meta;
}
