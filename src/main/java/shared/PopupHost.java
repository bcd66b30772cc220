package shared;

/** Owner of a popup that wants to know when the popup has been dismissed. */
public interface PopupHost {
    void handleDismiss();
}
