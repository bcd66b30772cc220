/*
 * Callbacks for a web bridge: navigation, back, title, errors, opening URLs, sharing, closing and
 * reloading.
 */
package app.resource;

public interface WebBridgeCallback {

    void onNavigate(String url);

    void onBack();

    void onTitle(String title);

    void onShowError(String code);

    void onOpenUrl(String url);

    void onShare(String message);

    void onClose();

    void onRefresh();

    void onReload();
}
