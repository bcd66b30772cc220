package activity;

/**
 * Listener that a scrolling web view is given to report reaching its edges
 * (ObservableWebView.setOnEdgeCallback); no caller invokes a method on it.
 */
public interface EdgeCallback {
}
