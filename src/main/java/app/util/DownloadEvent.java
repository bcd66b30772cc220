/*
 * Told to download listeners when a file of a book has arrived: the asset, which kind of resource
 * it was and the part name (page file) when there is one.
 */
package app.util;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ResourceType;

public final class DownloadEvent {
    public final Asset asset;
    public ResourceType resourceType;
    public final String partName;

    public DownloadEvent(Asset asset, ResourceType resourceType, String partName) {
        this.asset = asset;
        this.resourceType = resourceType;
        this.partName = partName;
    }

    public DownloadEvent(Asset asset) {
        this(asset, null, null);
    }
}
