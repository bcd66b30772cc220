package bridge;

import java.util.HashMap;

/**
 * The key-store bridge of the FIDO assertion flow: the registered authenticator keys by their
 * display name (DialogChoiceListener looks the chosen name up here).
 */
public final class JsBridge {
    public final HashMap<String, byte[]> keysByName = new HashMap<>();
}
