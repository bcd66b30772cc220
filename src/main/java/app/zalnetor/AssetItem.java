/*
 * Holds one tutorial page URI, which TutorialDialogFragment.loadAssetPages fills with an app-asset
 * file path.
 */
package app.zalnetor;

public final class AssetItem  {
    public String uri;
}
