/*
 * Turns the string result of an AssetAsyncTask into a success or failure report to the FIDO
 * callback held by a BundleDispatcher. run picks one of two matching branches by kind and compares
 * the task's result with an expected decoded text. On a match it sends onSuccess with an Intent
 * that carries the dispatcher's requestId and lastMessage. Otherwise it sends onFailed with a
 * smaller Intent. The result field is read as it stands when run is called, with no waiting on the
 * task.
 */
package fido;

import app.asset.task.AssetAsyncTask;

import android.content.Intent;
import android.os.AsyncTask;

import tw.com.jaltetix.storeassetract.Action;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.brivolor.dxauth.uaf.f.Fido2Constant;

public final class ScriptRunnable implements Action {

    /**
     * Chooses the branch: 0 reports code 1 to the callback, and any other value reports code 2.
     */
    public final int kind;

    /**
     * Supplies requestId, lastMessage and fidoCallback, all read when run executes rather than at
     * construction.
     */
    public final BundleDispatcher state;
    /**
     * Must be an AssetAsyncTask by the time run is called, or the cast in either branch throws
     * ClassCastException.
     */
    public final AsyncTask task;

    /**
     * The last argument becomes kind; the dispatcher and task are kept as given.
     */
    public ScriptRunnable(BundleDispatcher bundle, AsyncTask task, int i) {

        this.kind = i;
        this.state = bundle;
        this.task = task;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                // A null result makes the equals check below false and so takes the failure path;
                // a result that is not a String throws ClassCastException here.
                String response = (String) ((AssetAsyncTask) task).result;

                // The seed checks only pass through the decoder's own arguments.
                int seed = AuthenticatorSignAssertion$1.replace();
                // The match is exact, using String.equals on the expected text, so any other
                // response, including one that differs only in case, is reported as a failure.
                if ((AuthenticatorSignAssertion$1.replace(851,
                        seed * 5 % seed == 0 ? "cdef" : AuthenticatorSignAssertion$1.replace(26, ""))).equals(response)) {

                    int seed1 = AuthenticatorSignAssertion$1.replace();
                    // new Intent(String) sets the intent's action; setPackage then limits delivery
                    // to components of that one package.
                    Intent intent = new Intent(AuthenticatorSignAssertion$1.replace(-2,
                            seed1 * 4 % seed1 != 0 ? rgbPalletteEntry$1.subSequence("", 27) : ""));
                    int seed2 = AuthenticatorSignAssertion$1.replace();
                    intent.setPackage(AuthenticatorSignAssertion$1.replace(275,
                            seed2 * 4 % seed2 != 0 ? rgbPalletteEntry$1.subSequence("", 50) : ""));
                    int seed3 = AuthenticatorSignAssertion$1.replace();
                    // Extras under decoded keys carry the dispatcher's requestId and lastMessage,
                    // followed by two fixed decoded values under two more decoded keys.
                    intent.putExtra(AuthenticatorSignAssertion$1.replace(1239,
                            seed3 * 4 % seed3 != 0 ? AuthenticatorSignAssertion$1.replace(58, "") : ""), state.requestId);
                    int seed4 = AuthenticatorSignAssertion$1.replace();
                    intent.putExtra(AuthenticatorSignAssertion$1.replace(35,
                            seed4 * 5 % seed4 != 0 ? rgbPalletteEntry$1.subSequence("", 88) : ""), state.lastMessage);
                    int seed5 = AuthenticatorSignAssertion$1.replace();
                    String key = AuthenticatorSignAssertion$1.replace(6,
                            seed5 * 4 % seed5 == 0 ? "" : AuthenticatorSignAssertion$1.replace(21, ""));
                    int seed6 = AuthenticatorSignAssertion$1.replace();
                    intent.putExtra(key, AuthenticatorSignAssertion$1.replace(5,
                            seed6 * 3 % seed6 == 0 ? "" : AuthenticatorSignAssertion$1.replace(62, "")));
                    int seed7 = AuthenticatorSignAssertion$1.replace();
                    String key2 = AuthenticatorSignAssertion$1.replace(95,
                            seed7 * 2 % seed7 != 0 ? AuthenticatorSignAssertion$1.replace(20, "") : "");
                    int seed8 = AuthenticatorSignAssertion$1.replace();
                    intent.putExtra(key2, AuthenticatorSignAssertion$1.replace(6,
                            seed8 * 3 % seed8 != 0 ? AuthenticatorSignAssertion$1.replace(82, "") : ""));
                    int seed9 = AuthenticatorSignAssertion$1.replace();
                    AuthenticatorSignAssertion$1.replace(-6,
                            seed9 * 4 % seed9 != 0 ? AuthenticatorSignAssertion$1.replace(78, "") : "");
                    int seed10 = AuthenticatorSignAssertion$1.replace();
                    AuthenticatorSignAssertion$1.replace(63,
                            seed10 * 2 % seed10 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 118));

                    // The success intent is built even when no callback is set; with a null
                    // callback the outcome is dropped without notice.
                    Fido2Constant fidoCallback = state.fidoCallback;
                    if (fidoCallback != null) {
                        // Code 1 identifies the kind 0 branch; the raw response string goes to the
                        // callback along with the intent.
                        fidoCallback.onSuccess(1, response, intent);
                    }
                } else {
                    // On failure, the intent is built only when a callback exists.
                    Fido2Constant fidoCallback = state.fidoCallback;
                    if (fidoCallback != null) {
                        int seed1 = AuthenticatorSignAssertion$1.replace();
                        // The failure intent has its own action and package and only one extra,
                        // with neither requestId nor lastMessage.
                        Intent intent = new Intent(AuthenticatorSignAssertion$1.replace(140,
                                seed1 * 4 % seed1 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 103)));
                        int seed2 = AuthenticatorSignAssertion$1.replace();
                        intent.setPackage(AuthenticatorSignAssertion$1.replace(1479,
                                seed2 * 3 % seed2 != 0 ? rgbPalletteEntry$1.subSequence("", 70) : ""));
                        int seed3 = AuthenticatorSignAssertion$1.replace();
                        String key = AuthenticatorSignAssertion$1.replace(-37,
                                seed3 * 2 % seed3 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 25));
                        int seed4 = AuthenticatorSignAssertion$1.replace();
                        intent.putExtra(key, AuthenticatorSignAssertion$1.replace(4,
                                seed4 * 4 % seed4 != 0 ? rgbPalletteEntry$1.subSequence("", 3) : ""));
                        // The failure report uses the same code 1, so the callback tells success
                        // from failure by which method is called, not by the code.
                        fidoCallback.onFailed(1, response, intent);
                    }
                }
                return;
            }
            default: {
                // Same flow as kind 0 but with different decoded texts and code 2; for example,
                // kind 3 or kind -1 both land here.
                String response = (String) ((AssetAsyncTask) task).result;

                int seed = AuthenticatorSignAssertion$1.replace();
                // The expected text differs from the kind 0 branch, so a response that succeeds
                // there can fail here.
                if ((AuthenticatorSignAssertion$1.replace(-108,
                        seed * 2 % seed == 0 ? "$%&'" : rgbPalletteEntry$1.subSequence("", 38))).equals(response)) {
                    int seed1 = AuthenticatorSignAssertion$1.replace();
                    Intent intent = new Intent(AuthenticatorSignAssertion$1.replace(3,
                            seed1 * 2 % seed1 == 0 ? "" : AuthenticatorSignAssertion$1.replace(2, "")));
                    int seed2 = AuthenticatorSignAssertion$1.replace();
                    intent.setPackage(AuthenticatorSignAssertion$1.replace(126,
                            seed2 * 3 % seed2 != 0 ? rgbPalletteEntry$1.subSequence("", 104) : ""));
                    int seed3 = AuthenticatorSignAssertion$1.replace();
                    // As in kind 0, requestId and lastMessage go in as extras, then two fixed
                    // values under two further keys.
                    intent.putExtra(AuthenticatorSignAssertion$1.replace(53,
                            seed3 * 5 % seed3 == 0 ? "" : AuthenticatorSignAssertion$1.replace(117, "")), state.requestId);
                    int seed4 = AuthenticatorSignAssertion$1.replace();
                    intent.putExtra(AuthenticatorSignAssertion$1.replace(4,
                            seed4 * 2 % seed4 == 0 ? "" : AuthenticatorSignAssertion$1.replace(119, "")), state.lastMessage);
                    int seed5 = AuthenticatorSignAssertion$1.replace();
                    String key = AuthenticatorSignAssertion$1.replace(54,
                            seed5 * 3 % seed5 == 0 ? "" : AuthenticatorSignAssertion$1.replace(49, ""));
                    int seed6 = AuthenticatorSignAssertion$1.replace();
                    intent.putExtra(key, AuthenticatorSignAssertion$1.replace(223,
                            seed6 * 2 % seed6 != 0 ? AuthenticatorSignAssertion$1.replace(115, "") : ""));
                    int seed7 = AuthenticatorSignAssertion$1.replace();
                    String key2 = AuthenticatorSignAssertion$1.replace(-75,
                            seed7 * 3 % seed7 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 80));
                    int seed8 = AuthenticatorSignAssertion$1.replace();
                    intent.putExtra(key2, AuthenticatorSignAssertion$1.replace(-8,
                            seed8 * 4 % seed8 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 46)));
                    // Here too the intent is complete before the callback check, so it is built
                    // even when no callback is set.
                    Fido2Constant fidoCallback = state.fidoCallback;
                    if (fidoCallback != null) {
                        // Code 2 marks every non-zero kind.
                        fidoCallback.onSuccess(2, response, intent);
                    }
                } else {
                    Fido2Constant fidoCallback = state.fidoCallback;
                    if (fidoCallback != null) {
                        int seed1 = AuthenticatorSignAssertion$1.replace();
                        // The failure intent again carries a single extra, with its own action and
                        // package distinct from kind 0's.
                        Intent intent = new Intent(AuthenticatorSignAssertion$1.replace(79,
                                seed1 * 5 % seed1 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 31)));
                        int seed2 = AuthenticatorSignAssertion$1.replace();
                        intent.setPackage(AuthenticatorSignAssertion$1.replace(4,
                                seed2 * 2 % seed2 == 0 ? "" : AuthenticatorSignAssertion$1.replace(85, "")));
                        int seed3 = AuthenticatorSignAssertion$1.replace();
                        String key = AuthenticatorSignAssertion$1.replace(245,
                                seed3 * 3 % seed3 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 85));
                        int seed4 = AuthenticatorSignAssertion$1.replace();
                        intent.putExtra(key, AuthenticatorSignAssertion$1.replace(3245,
                                seed4 * 2 % seed4 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 109)));
                        // onFailed receives code 2 along with the unmatched response, so the
                        // callback can see what was returned.
                        fidoCallback.onFailed(2, response, intent);
                    }
                }
                return;
            }
        }
    }
}
