/*
 * Handles console messages from a WebView for one of five owner types, picked by mode. For that
 * owner it reads the tag field and the message text, then returns the default WebChromeClient
 * result. The owner given to the constructor must be the type its mode expects. Otherwise the cast
 * in onConsoleMessage throws ClassCastException on the first console message.
 */
package app.resource;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import app.codec.StringDecoder;
import app.reading.LoginPopup;
import app.reading.PersonalWebPage;
import app.reading.StoreAssetPopup;
import app.pelteto.ZalneTorWebController;

import com.google.android.play.core.appupdate.b_2;

public final class WebConsoleClient extends WebChromeClient {

  /**
   * Mode 0 expects a DrawerHolder, 1 a ZalneTorWebController, 2 a StoreAssetPopup, 3 a LoginPopup,
   * and any other value a PersonalWebPage.
   */
  public final int mode;
  public final Object owner;


  public WebConsoleClient(Object owner, int mode) {
    super();
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    // the owner's tag, the decoded text and the message are read but not used
    String TAG;
    switch (mode) {
        case 0: {
            DrawerHolder drawerHolder = (DrawerHolder) this.owner;
            Object host = drawerHolder.host;
            int number = b_2.s();
            b_2.t(227, number * 2 % number != 0 ? StringDecoder.decode(86, "") : "");
            consoleMessage.message();
            break;
        }
        case 1: {
            ZalneTorWebController zalneTorWebController = (ZalneTorWebController) this.owner;
            TAG = zalneTorWebController.logTag;
            int number2 = StringDecoder.seed();
            StringDecoder.decode(3, number2 * 2 % number2 == 0 ? "" : StringDecoder.decode(50, ""));
            consoleMessage.message();
            break;
        }
        case 2: {
            StoreAssetPopup storeAssetPopup = (StoreAssetPopup) this.owner;
            TAG = storeAssetPopup.TAG;
            int number3 = StringDecoder.seed();
            StringDecoder.decode(4, number3 * 4 % number3 != 0 ? b_2.t(86, "") : "");
            consoleMessage.message();
            break;
        }
        case 3: {
            LoginPopup loginPopup = (LoginPopup) this.owner;
            TAG = loginPopup.TAG;
            int number4 = b_2.s();
            b_2.t(177, number4 * 5 % number4 == 0 ? "" : StringDecoder.decode(123, ""));
            consoleMessage.message();
            break;
        }
        default: {
            PersonalWebPage personalWebPage = (PersonalWebPage) this.owner;
            TAG = personalWebPage.tag;
            int number5 = StringDecoder.seed();
            StringDecoder.decode(6, number5 * 2 % number5 == 0 ? "" : StringDecoder.decode(11, ""));
            consoleMessage.message();
            break;
        }
    }

    // The switch never changes the outcome; every mode returns whatever the superclass returns for
    // the same message.
    return super.onConsoleMessage(consoleMessage);
  }
}
