package app.galsavo;

/**
 * The progress dialog of the shelf activity, as background tasks (export, archive, borrow,
 * subscription, sync) show and dismiss it around their work.
 */
public interface ExportHost {
    void showInfoDialog(String message);

    void showTitledDialog(String title, String message);

    void dismissProgressDialog();
}
