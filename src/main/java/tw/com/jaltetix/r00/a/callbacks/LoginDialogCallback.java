/*
 * Handles the end of a login attempt for one of two owners. One is a login fragment, whose
 * response fields are turned into UI state, stored account data and a result dialog. The other is
 * a view that is only told the login finished. The fragment path reads the fragment's login
 * response, which must be filled before this runs, and branches on the result and its code. One
 * code starts device validation, another saves the account and subscribes to its push topic, and
 * other outcomes fall through to a message. Both owners are held weakly, and each constructor sets
 * only one of the references.
 */
package tw.com.jaltetix.r00.a.callbacks;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.vo.DeviceVO;
import com.radaee.util.c_2;
import com.jaltetix.cache2.DigestUtil;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.StoreApplication;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.NeedLoginView;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;
import tw.com.jaltetix.r00.storeassetract.login.LoginFragment;

public final class LoginDialogCallback implements Callback {
    /**
     * Set only by the fragment constructor and null otherwise, which is why execute checks it for
     * null before calling get.
     */
    private final WeakReference<LoginFragment> fragmentRef;
    private final WeakReference<NeedLoginView> viewRef;

    public LoginDialogCallback(LoginFragment fragment) {
        this.fragmentRef = new WeakReference<LoginFragment>(fragment);
        this.viewRef = null;
    }

    public LoginDialogCallback(NeedLoginView viewRef) {
        this.fragmentRef = null;
        this.viewRef = new WeakReference<NeedLoginView>(viewRef);
    }

    @Override
    public final void execute() {
        if (this.fragmentRef != null && this.fragmentRef.get() != null) {
            LoginFragment fragment = this.fragmentRef.get();

            // While the fragment is busy the whole result is ignored: no UI is reset and no dialog
            // is shown.
            if (!fragment.busy) {

                fragment.progressBar.setVisibility(View.GONE);
                fragment.loginButton.setVisibility(View.VISIBLE);

                String message = "";
                LoginResult result = fragment.loginResponse.result;
                // Code number handed to the dialog's button listener; only the branch marked
                // failure replaces it, with 2.
                int codeNumber = fragment.loginResponse.codeNumber;

                if (result != null) {
                    message = result.getUserMessage();
                }

                ((StoreBaseActivity) fragment.getActivity()).hideProgress();

                // Cleared only by the device validation branch, which shows its own screen instead
                // of the result dialog.
                boolean isShowMessageDialog = true;
                fragment.rootLayout.setEnabled(true);

                if (result != null
                        && 200 == result.getResponseCode()) {

                    String code = fragment.loginResponse.code;

                    // A 200 response still splits on the response's string code, compared with
                    // fixed values built here; a code matching none of the branches keeps the
                    // server's own message.
                    int seed = c_2.a();
                    if (c_2.a(seed * 5 % seed != 0
                            ? FirebaseInstanceId$1.subSequence(37, "") : "", 67).equals(code)) {
                        isShowMessageDialog = false;

                        // The receiver is created, stored on the fragment and registered on the
                        // fragment's activity for a fixed action before device validation is
                        // shown.
                        fragment.loginReceiver = fragment.new LoginReceiver();
                        int filterSeed = c_2.a();
                        IntentFilter filter = new IntentFilter(c_2.a(filterSeed * 3 % filterSeed == 0 ? ""
                                : c_2.a("", 100), 171));
                        fragment.getActivity().registerReceiver(fragment.loginReceiver, filter);

                        // Device data arrives as JSON in the login response and is parsed with
                        // Gson into a DeviceVO for the validation screen, which also receives the
                        // library book.
                        final DeviceVO deviceVO = new com.google.gson.Gson().fromJson(fragment.loginResponse.deviceJson, DeviceVO.class);

                        ((StoreBaseActivity) fragment.getActivity()).showDeviceValidation(deviceVO, fragment.libraryBook);

                    } else {
                        int loginSeed = c_2.a();
                        if (c_2.a(loginSeed * 3 % loginSeed == 0 ? ""
                                : c_2.a("", 107), 495).equals(code)) {
                            String account = fragment.loginResponse.account;
                            String deviceId = fragment.loginResponse.deviceId;
                            String pushId = fragment.loginResponse.pushId;

                            // The global login flag is set before the account entry is built and
                            // stored.
                            AppConfig.loginFlag = true;

                            // store the login entry
                            EntryDao entryDao = new EntryDao();
                            AccountKey accountKey = new AccountKey();
                            // Host, secret and token are read from the fragment's input fields at
                            // this moment, not from the response.
                            accountKey.host = fragment.hostInput.getText().toString();
                            accountKey.userId = result.getUserId();
                            accountKey.secret = fragment.secretInput.getText().toString();
                            accountKey.account = account;
                            accountKey.serialId = result.getSerialId();
                            accountKey.token = fragment.tokenInput.getText().toString();
                            accountKey.deviceId = deviceId;
                            accountKey.pushId = pushId;
                            // Combines the account with the lower-cased user id to form the key's
                            // unique id.
                            accountKey.uniqueId = account
                                    + "" + result.getUserId().toLowerCase();

                            // The book the key is filed under depends on the response's push id:
                            // no push id picks the library book, and any push id picks the device
                            // book.
                            BookList.getInstance().addBook(pushId == null ? fragment.libraryBook : fragment.deviceBook, accountKey);

                            // Looks up by user id and account, so a repeated login with the same
                            // pair updates the found entry instead of inserting another.
                            if (entryDao.find(accountKey.userId,
                                    accountKey.account) == null) {
                                entryDao.insert(accountKey);
                            } else {
                                entryDao.update(accountKey);
                            }

                            // The topic name is the hash of the lower-cased unique id, so it does
                            // not change with the letter case of the account part.
                            FirebaseMessaging.getInstance().subscribeToTopic(
                                    (
                                            DigestUtil.hash(accountKey.uniqueId.toLowerCase())
                                    )
                            );

                            // Only a null server message falls back to the success text; an empty
                            // one is kept as is.
                            if (message == null) {
                                message = fragment.getActivity()
                                        .getString(R.string.store_login_message_login_success);
                            }

                            fragment.statusIcon.setImageResource(R.drawable.lc_login_success);
                            fragment.loginButton.setText(fragment.getActivity()
                                    .getString(R.string.store_login_message_out));

                        } else if ("".equals(code)) {// failure
                            // Code number 2 is what the result dialog's listener receives for this
                            // failure.
                            codeNumber = 2;

                            // The failure text is the device failure string followed by the
                            // application's formatting of the response's device message.
                            message = fragment.getActivity()
                                    .getString(R.string.store_login_message_device_fail)
                                    + "" + ((StoreApplication) fragment.getActivity().getApplication())
                                    .formatMessage(fragment.loginResponse.deviceMessage);
                        }
                    }

                } else if (result != null) {

                    // For a non-200 result, a null or empty server message falls back to the
                    // generic failure text.
                    if (message == null || message.length() == 0) {
                        message = fragment.getActivity()
                                .getString(R.string.store_login_message_fail);
                    }

                    fragment.statusIcon.setImageResource(R.drawable.lc_login_fail);
                    fragment.loginButton.setText(fragment.getActivity()
                            .getString(R.string.store_login_message_login_fail));

                } else {

                    // No result at all is treated as a network failure, with the formatted device
                    // message appended when there is one.
                    if (TextUtils.isEmpty(fragment.loginResponse.deviceMessage)) {
                        message = fragment.getActivity()
                                .getString(R.string.store_login_message_network_fail);

                    } else {
                        message = fragment.getActivity()
                                .getString(R.string.store_login_message_network_fail)
                                + "" + ((StoreApplication) fragment.getActivity().getApplication())
                                .formatMessage(fragment.loginResponse.deviceMessage);
                    }

                    fragment.statusIcon.setImageResource(R.drawable.lc_login_fail);
                    fragment.loginButton.setText(fragment.getActivity()
                            .getString(R.string.store_login_message_login_fail));
                }

                // if no processing, then show loginResultDialog
                if (isShowMessageDialog && fragment.getActivity() != null
                        && ((StoreBaseActivity) fragment.getActivity()).isActive()) {
                    // The dialog cannot be cancelled, so it closes only through confirm, which
                    // runs the listener chosen by the code number.
                    new AlertDialog.Builder(fragment.getActivity())
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(R.string.common_confirm,
                                    fragment.loginResultListener(codeNumber)).show();
                }
            }

        } else if (this.viewRef != null && this.viewRef.get() != null) {
            // A view owner gets no data here, only the notice that login finished.
            this.viewRef.get().onLoginResult();
        }
    }

}
