package webview.bridge;

/** Told by a paginating or searching web view when it has finished, or when a search found nothing. */
public interface PaginationListener {
    void onComplete();

    void onNotFound();
}
