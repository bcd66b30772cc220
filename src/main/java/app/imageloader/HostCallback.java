package app.imageloader;

/** Host of the asset-info page's JavaScript interface (the asset web dialog). */
public interface HostCallback {
}
