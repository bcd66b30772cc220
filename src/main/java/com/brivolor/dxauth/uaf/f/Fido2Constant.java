package com.brivolor.dxauth.uaf.f;

import android.content.Intent;

/**
 * Receiver of FIDO2 registration (requestCode 1) and sign-in (requestCode 2) results from the
 * relying-party flow (BundleDispatcher, SignResultHandler, AuthResultCallback).
 */
public interface Fido2Constant {
    void onFailed(int requestCode, String result, Intent data);

    void onSuccess(int requestCode, String result, Intent data);
}
