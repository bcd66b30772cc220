/*
 * Holds the mutable state of one assertion run: the request JSON, the chosen key and its name, the
 * current AssertionState, an open session and a finished flag. DialogChoiceListener writes the
 * chosen key back here, rewinds state to INITIAL and reruns the steps through state.proceed.
 */
package app.auth2;

import android.app.Activity;
import android.os.Bundle;

import com.brivolor.dxauth.common.DxAuthTzSession;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.ralrelix.assetreader.ReaderDelegate;

import callback.ResultCallback;
import font.ReaderHolder;

public final class AssertionContext {
    public String requestJson = null;
    public byte[] selectedKey = null;
    public AssertionState state = AssertionState.INITIAL;
    public DxAuthTzSession session = null;
    public boolean finished = false;
    public String selectedKeyName = null;
    public final Activity activity;
    public final ResultCallback callback;
    public final ReaderHolder dialogHost;
    public final ActivityCallback activityCallback;

    /**
     * Unlike the other contexts, no Bundle field is kept: requestJson and selectedKeyName are read
     * from args here, under keys computed by rgbPalletteEntry$1.subSequence. selectedKey and
     * session stay null and state stays INITIAL until later steps or the key dialog set them.
     */
    public AssertionContext(Activity activity, Bundle args, ResultCallback callback, ReaderHolder dialogHost, ReaderDelegate activityCallback) {
        int subSequence = rgbPalletteEntry$1.subSequence();
        this.requestJson = args.getString(rgbPalletteEntry$1.subSequence(subSequence * 2 % subSequence != 0 ? AuthenticatorSignAssertion$1.replace(73, "") : "", 75));
        this.activity = activity;
        int subSequence1 = rgbPalletteEntry$1.subSequence();
        this.selectedKeyName = args.getString(rgbPalletteEntry$1.subSequence(subSequence1 * 4 % subSequence1 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 96), 65));
        this.callback = callback;
        this.dialogHost = dialogHost;
        this.activityCallback = activityCallback;
    }
}
