package app.auth2;

/**
 * Receives the key the user picked in the key-choice dialog of the FIDO assertion flow
 * (DialogAuthCallback.callbackHost) and hands it to the flow's context.
 */
public final class ScriptRunnable {

    /** The chosen authenticator key becomes the one the assertion runs with. */
    public static void applySelectedKey(ScriptRunnable host, AssertionContext ctx, byte[] key) {
        ctx.selectedKey = key;
    }
}
