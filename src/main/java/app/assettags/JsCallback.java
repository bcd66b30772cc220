package app.assettags;

/**
 * Receiver of the calls page JavaScript makes through {@link JsBridge}; the bridge hands them to
 * the dialog behind it (an AssetDialogFragment).
 */
public interface JsCallback {
}
