package tw.com.jaltetix.r00;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.RalrelixApplication;

import network.NetworkMonitor;

/**
 * The store shell's application: the app's own (RalrelixApplication does the start), plus what the store
 * screen asks of it: that the settings and the network check know the app (init), and the text of a
 * server's device message for the login dialogs (formatMessage).
 */
public class StoreApplication extends RalrelixApplication {

    public void init() {
        if (AppConfig.appContext == null) {
            AppConfig.init(this);
        }
        if (NetworkMonitor.getInstance().context == null) {
            NetworkMonitor.getInstance().context = this;
        }
    }

    /** The message as one line ("" for none), to follow the dialog's own text. */
    public String formatMessage(String message) {
        return message == null ? "" : message.replace('\n', ' ').trim();
    }
}
