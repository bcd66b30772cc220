/*
 * Finishes a FIDO2 request once its RequestTask has run: kind 0 handles registration and any other
 * kind handles signing. run first copies value into the dispatcher's requestId, then takes one of
 * three paths. A failed task yields a failure Intent for the dispatcher's fidoCallback. Otherwise,
 * when value is non-null and params hold the options key, it asks the Fido2 API client for a
 * pending intent and hands it to a success listener; failing that, a status entry in params that
 * differs from an expected string is reported to fidoCallback as a failure carrying that status.
 */
package fido;

import android.content.Intent;
import android.os.AsyncTask;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

import tw.com.jaltetix.storeassetract.Action;
import task.RequestTask;

import java.util.HashMap;

public final class FidoResultTask implements Action {
    /**
     * 0 selects the registration branch; every other value, negatives included, falls to the
     * default sign branch.
     */
    public final int kind;
    public final BundleDispatcher dispatcher;
    /**
     * Must be a RequestTask at run time: both branches cast it and read its params map and failed
     * flag.
     */
    public final AsyncTask task;
    /**
     * Copied into the dispatcher's requestId on every run, before any branching.
     */
    public final String value;

    public FidoResultTask(BundleDispatcher bundleDispatcher, AsyncTask asyncTask, String str, int i) {
        this.kind = i;
        this.dispatcher = bundleDispatcher;
        this.task = asyncTask;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RequestTask requestTask = (RequestTask) this.task;
                HashMap params = requestTask.params;
                BundleDispatcher bundleDispatcher = this.dispatcher;
                // The chained assignment stores value on the dispatcher first, so requestId is set
                // even when the task failed or nothing else follows; str keeps the same value for
                // the null check below.
                String str = bundleDispatcher.requestId = this.value;
                if (requestTask.failed) {
                    // With no callback, a failed registration ends here with no effect.
                    if (bundleDispatcher.fidoCallback != null) {
                        int seed;
                        // Each ternary on seed * k % seed picks one of two string inputs for the
                        // lookup; for a nonzero seed whose product fits in an int the remainder is
                        // 0, e.g. seed 7 gives 28 % 7 = 0, so the branch tested for == 0 is used.
                        // A zero seed would throw ArithmeticException.
                        Intent intent = new Intent(rgbPalletteEntry$1.subSequence((seed = rgbPalletteEntry$1.subSequence()) * 4 % seed != 0
                                ? AuthenticatorSignAssertion$1.replace(126, "") : "", 943));
                        // Action, package, extra name and extra value each come from their own
                        // keyed rgbPalletteEntry$1 lookup.
                        int seed1 = rgbPalletteEntry$1.subSequence();
                        intent.setPackage(rgbPalletteEntry$1.subSequence(seed1 * 2 % seed1 != 0
                                ? rgbPalletteEntry$1.subSequence("", 119) : "", 5));
                        int seed2 = rgbPalletteEntry$1.subSequence();
                        String extraName = rgbPalletteEntry$1.subSequence(seed2 * 4 % seed2 == 0 ? ""
                                : rgbPalletteEntry$1.subSequence("", 114), 46);
                        int seed3 = rgbPalletteEntry$1.subSequence();
                        intent.putExtra(extraName, rgbPalletteEntry$1.subSequence(seed3 * 5 % seed3 != 0
                                ? rgbPalletteEntry$1.subSequence("", 126) : "", 3));
                        Fido2Constant callback = bundleDispatcher.fidoCallback;
                        int seed4 = rgbPalletteEntry$1.subSequence();
                        // Code 1 marks a registration failure; the default branch reports sign
                        // failures with code 2.
                        callback.onFailed(1, rgbPalletteEntry$1.subSequence(seed4 * 4 % seed4 == 0 ? ""
                                : rgbPalletteEntry$1.subSequence("", 78), -95), intent);
                    }
                } else {
                    // A null value skips the options path and goes straight to the status check.
                    if (str != null) {
                        int seed = rgbPalletteEntry$1.subSequence();
                        if (params.containsKey(rgbPalletteEntry$1.subSequence(seed * 3 % seed != 0
                                ? AuthenticatorSignAssertion$1.replace(108, "") : "", 5))) {
                            int seed1 = rgbPalletteEntry$1.subSequence();
                            // The stored entry is cast to creation options; an entry of another
                            // type throws ClassCastException here.
                            PublicKeyCredentialCreationOptions options = (PublicKeyCredentialCreationOptions) params.get(rgbPalletteEntry$1.subSequence(seed1 * 2 % seed1 != 0
                                    ? rgbPalletteEntry$1.subSequence("", 3) : "", 315));
                            // The Fido2 client returns a Task for the registration pending intent;
                            // on success SignResultHandler, built with the dispatcher, receives
                            // it.
                            Fido.getFido2ApiClient(bundleDispatcher.delegate.getApplicationContext()).getRegisterPendingIntent(options)
                                    .addOnSuccessListener(new SignResultHandler(bundleDispatcher));
                            // Returning here keeps the status check below from also reporting a
                            // failure.
                            return;
                        }
                    }
                    // Reached when the task succeeded but no options path was taken; without the
                    // status key nothing is reported.
                    int seed = rgbPalletteEntry$1.subSequence();
                    if (params.containsKey(rgbPalletteEntry$1.subSequence(seed * 3 % seed != 0
                            ? rgbPalletteEntry$1.subSequence("", 57) : "", 54))) {
                        int seed1 = rgbPalletteEntry$1.subSequence();
                        String expected = rgbPalletteEntry$1.subSequence(seed1 * 2 % seed1 != 0
                                ? AuthenticatorSignAssertion$1.replace(25, "") : "4567", 4);
                        int seed2 = rgbPalletteEntry$1.subSequence();
                        // equals is called on the expected string, so a missing or null status
                        // value counts as a mismatch and is reported; a match, or no callback,
                        // ends the case.
                        if (!expected.equals(params.get(rgbPalletteEntry$1.subSequence(seed2 * 3 % seed2 == 0
                                ? "" : rgbPalletteEntry$1.subSequence("", 48), 46)))
                                && bundleDispatcher.fidoCallback != null) {
                            int seed3;
                            Intent intent = new Intent(rgbPalletteEntry$1.subSequence((seed3 = rgbPalletteEntry$1.subSequence()) * 2 % seed3 != 0
                                    ? AuthenticatorSignAssertion$1.replace(107, "") : "", 6));
                            int seed4 = rgbPalletteEntry$1.subSequence();
                            intent.setPackage(rgbPalletteEntry$1.subSequence(seed4 * 4 % seed4 != 0
                                    ? AuthenticatorSignAssertion$1.replace(6, "") : "", 171));
                            int seed5 = rgbPalletteEntry$1.subSequence();
                            String extraName = rgbPalletteEntry$1.subSequence(seed5 * 5 % seed5 != 0
                                    ? AuthenticatorSignAssertion$1.replace(16, "") : "", 235);
                            int seed6 = rgbPalletteEntry$1.subSequence();
                            // The status value itself becomes the extra, so it must be a String or
                            // this cast throws.
                            intent.putExtra(extraName, (String) params.get(rgbPalletteEntry$1.subSequence(seed6 * 5 % seed6 == 0
                                    ? "" : AuthenticatorSignAssertion$1.replace(67, ""), 25)));
                            Fido2Constant callback = bundleDispatcher.fidoCallback;
                            int seed7 = rgbPalletteEntry$1.subSequence();
                            callback.onFailed(1, rgbPalletteEntry$1.subSequence(seed7 * 5 % seed7 != 0
                                    ? rgbPalletteEntry$1.subSequence("", 78) : "", -55), intent);
                        }
                    }
                }
                return;
            }
            default: {
                // Same preparation as kind 0: params and the failed flag come from the cast
                // RequestTask, and value is stored as requestId first.
                RequestTask requestTask = (RequestTask) this.task;
                HashMap params = requestTask.params;
                BundleDispatcher bundleDispatcher = this.dispatcher;
                String str = bundleDispatcher.requestId = this.value;
                Intent intent;
                Fido2Constant callback;
                int key;
                String fallback;
                if (requestTask.failed) {
                    if (bundleDispatcher.fidoCallback == null) {
                        // A failed sign request with no callback ends with no effect.
                        return;
                    }
                    int seed;
                    // The sign branch looks strings up through
                    // AuthenticatorSignAssertion$1.replace, key first and fallback second, the
                    // reverse argument order of the registration lookups.
                    intent = new Intent(AuthenticatorSignAssertion$1.replace(7,
                            (seed = AuthenticatorSignAssertion$1.replace()) * 4 % seed != 0
                            ? AuthenticatorSignAssertion$1.replace(49, "") : ""));
                    int seed1 = AuthenticatorSignAssertion$1.replace();
                    intent.setPackage(AuthenticatorSignAssertion$1.replace(-7,
                            seed1 * 3 % seed1 == 0 ? "" : AuthenticatorSignAssertion$1.replace(19, "")));
                    int seed2 = AuthenticatorSignAssertion$1.replace();
                    String extraName = AuthenticatorSignAssertion$1.replace(1681,
                            seed2 * 2 % seed2 != 0 ? rgbPalletteEntry$1.subSequence("", 110) : "");
                    int seed3 = AuthenticatorSignAssertion$1.replace();
                    intent.putExtra(extraName, AuthenticatorSignAssertion$1.replace(1769,
                            seed3 * 2 % seed3 == 0 ? "" : AuthenticatorSignAssertion$1.replace(72, "")));
                    // The message is not looked up yet: key and fallback are saved so one onFailed
                    // call at the end serves both failure paths.
                    callback = bundleDispatcher.fidoCallback;
                    int seed4 = AuthenticatorSignAssertion$1.replace();
                    int remainder = seed4 * 3 % seed4;
                    // 1739 is the lookup key for the failed-request message.
                    key = 1739;
                    fallback = remainder != 0 ? rgbPalletteEntry$1.subSequence("", 32) : "";
                } else {
                    if (str != null) {
                        int seed = AuthenticatorSignAssertion$1.replace();
                        if (params.containsKey(AuthenticatorSignAssertion$1.replace(159,
                                seed * 3 % seed != 0 ? rgbPalletteEntry$1.subSequence("", 69) : ""))) {
                            int seed1 = AuthenticatorSignAssertion$1.replace();
                            // Cast to request options; an entry of another type throws
                            // ClassCastException.
                            PublicKeyCredentialRequestOptions options = (PublicKeyCredentialRequestOptions) params.get(AuthenticatorSignAssertion$1.replace(34,
                                    seed1 * 4 % seed1 != 0 ? AuthenticatorSignAssertion$1.replace(44, "") : ""));
                            // On success the sign pending intent goes to AuthResultCallback built
                            // with the dispatcher; returning skips the status check.
                            Fido.getFido2ApiClient(bundleDispatcher.delegate.getApplicationContext()).getSignPendingIntent(options)
                                    .addOnSuccessListener(new AuthResultCallback(bundleDispatcher));
                            return;
                        }
                    }
                    int seed = AuthenticatorSignAssertion$1.replace();
                    // Without the status key a successful sign request ends with nothing reported.
                    if (!params.containsKey(AuthenticatorSignAssertion$1.replace(-7,
                            seed * 4 % seed == 0 ? "" : AuthenticatorSignAssertion$1.replace(81, "")))) {
                        return;
                    }
                    int seed1 = AuthenticatorSignAssertion$1.replace();
                    String expected = AuthenticatorSignAssertion$1.replace(-66,
                            seed1 * 3 % seed1 != 0 ? rgbPalletteEntry$1.subSequence("", 61) : "");
                    int seed2 = AuthenticatorSignAssertion$1.replace();
                    // A matching status, or no callback, ends the run; as in kind 0, a null status
                    // never equals the expected string.
                    if (expected.equals(params.get(AuthenticatorSignAssertion$1.replace(6,
                            seed2 * 2 % seed2 != 0 ? rgbPalletteEntry$1.subSequence("", 59) : "")))
                            || bundleDispatcher.fidoCallback == null) {
                        return;
                    }
                    int seed3;
                    intent = new Intent(AuthenticatorSignAssertion$1.replace(35,
                            (seed3 = AuthenticatorSignAssertion$1.replace()) * 2 % seed3 == 0 ? ""
                            : AuthenticatorSignAssertion$1.replace(67, "")));
                    int seed4 = AuthenticatorSignAssertion$1.replace();
                    intent.setPackage(AuthenticatorSignAssertion$1.replace(3,
                            seed4 * 4 % seed4 != 0 ? rgbPalletteEntry$1.subSequence("", 30) : ""));
                    int seed5 = AuthenticatorSignAssertion$1.replace();
                    String extraName = AuthenticatorSignAssertion$1.replace(30,
                            seed5 * 2 % seed5 != 0 ? AuthenticatorSignAssertion$1.replace(28, "") : "");
                    int seed6 = AuthenticatorSignAssertion$1.replace();
                    // The status value is copied into the extra and must be a String.
                    intent.putExtra(extraName, (String) params.get(AuthenticatorSignAssertion$1.replace(589,
                            seed6 * 5 % seed6 == 0 ? "" : AuthenticatorSignAssertion$1.replace(44, ""))));
                    callback = bundleDispatcher.fidoCallback;
                    int seed7 = AuthenticatorSignAssertion$1.replace();
                    fallback = seed7 * 5 % seed7 == 0 ? "" : AuthenticatorSignAssertion$1.replace(88, "");
                    // 1763 selects the mismatch message, distinct from the 1739 used for a failed
                    // task.
                    key = 1763;
                }
                // Shared tail for both failure paths: the message is resolved from whichever key
                // and fallback were set, and the error code is 2.
                callback.onFailed(2, AuthenticatorSignAssertion$1.replace(key, fallback), intent);
                return;
            }
        }
    }
}
