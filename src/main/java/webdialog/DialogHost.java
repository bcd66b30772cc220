package webdialog;

/**
 * Held by the shelf activity (field dialogHost) for its web dialogs; no caller uses a member of it yet.
 */
public final class DialogHost {
}
