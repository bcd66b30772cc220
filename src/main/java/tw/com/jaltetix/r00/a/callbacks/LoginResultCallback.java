/*
 * Handles the reply of the activity's library login task. It hides progress and refreshes the
 * store list. Then it starts device validation, saves the account, or builds a result message
 * shown in a dialog. All data is read from the task held on the activity, so the callback does
 * nothing when that task is null or the activity is gone.
 */
package tw.com.jaltetix.r00.a.callbacks;

import android.app.AlertDialog;
import android.content.IntentFilter;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.vo.DeviceVO;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.StoreApplication;
import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

public final class LoginResultCallback implements Callback {
	private final WeakReference<StoreBaseActivity> activityRef;

	public LoginResultCallback(StoreBaseActivity activity) {
		this.activityRef = new WeakReference<StoreBaseActivity>(activity);
	}

	@Override
	public final void execute() {
		if (this.activityRef.get() != null) {
			StoreBaseActivity activity = this.activityRef.get();

			if (activity.libraryTask != null) {
				activity.hideProgress();

				activity.storeList.refresh();

				String message = "";

				LoginResult result = activity.libraryTask.result;

				if (result != null) {
					message = result.getUserMessage();
				}

				if (result != null
						&& 200 == result.getResponseCode()) {

					String code = activity.libraryTask.code;

					int seed = FirebaseInstanceId$1.subSequence();
					// The first fixed code starts device validation and returns early, so no
					// result dialog is shown on that path.
					if (FirebaseInstanceId$1.subSequence(925,
							seed * 3 % seed != 0 ? c_2.a("", 66) : "")
							.equals(code)) {

						// register device
						activity.deviceReceiver = activity.new DeviceValidationReceiver();
						int filterSeed = FirebaseInstanceId$1.subSequence();
						// A receiver for a fixed action is registered on the activity before the
						// validation screen opens; that screen gets the store's active filter
						// rather than a book.
						IntentFilter filter = new IntentFilter(FirebaseInstanceId$1.subSequence(-45,
								filterSeed * 5 % filterSeed != 0
										? FirebaseInstanceId$1.subSequence(61, "")
										: ""));
						activity.registerReceiver(activity.deviceReceiver,
								filter);

						final DeviceVO deviceVO = new com.google.gson.Gson().fromJson(
								activity.libraryTask.deviceJson,
								DeviceVO.class);

						activity.showDeviceValidation(deviceVO, AssetStore.getActiveFilter());
						return;
					}

					int loginSeed = FirebaseInstanceId$1.subSequence();
					if (FirebaseInstanceId$1.subSequence(118,
							loginSeed * 4 % loginSeed != 0
									? FirebaseInstanceId$1.subSequence(18, "") : "")
							.equals(code)) {
						String account = activity.libraryTask.account;
						String deviceId = activity.libraryTask.deviceId;
						String pushId = activity.libraryTask.pushId;

						// The account is filed under the store list's entry for the current book's
						// cid, looked up before anything is saved.
						BookState book = activity.storeList.findById(StoreBaseActivity.currentBook().cid);

						AppConfig.loginFlag = true;

						// store the login entry
						EntryDao entryDao = new EntryDao();
						AccountKey accountKey = new AccountKey();
						accountKey.host = activity.libraryTask.host;
						accountKey.userId = result.getUserId();
						accountKey.secret = activity.libraryTask.secret;
						accountKey.account = account;
						accountKey.serialId = result.getSerialId();
						// No token is stored for this login, unlike the fragment login, which
						// reads one from its input field.
						accountKey.token = null;
						accountKey.deviceId = deviceId;
						accountKey.pushId = pushId;
						accountKey.uniqueId = account
								+ "" + result.getUserId().toLowerCase();

						BookList.getInstance().addBook(book, accountKey);

						if (entryDao.find(accountKey.userId,
								accountKey.account) == null) {
							entryDao.insert(accountKey);
						} else {
							entryDao.update(accountKey);
						}

						// update library card button
						activity.updateLibraryCardButton();

						// The login prompt view is hidden only if it is currently visible.
						if (activity.findViewById(R.id.needLoginView).getVisibility() == android.view.View.VISIBLE) {
							activity.setLoginViewVisible(false);
						}

						// Only a null message falls back to the success text; an empty one is
						// kept.
						if (message == null) {
							message = activity
									.getString(R.string.store_login_message_login_success);
						}

					} else if ("".equals(code)) {// failure
						message = activity
								.getString(R.string.store_login_message_device_fail)
								+ ""
								+ ((StoreApplication) activity.getApplication())
										.formatMessage(activity.libraryTask.deviceMessage);
					}
				} else if (result != null) {
					if (message == null || message.length() == 0) {
						message = activity
								.getString(R.string.store_login_message_fail);
					}
				}

				// Every path that does not return early ends in this non-cancellable dialog, whose
				// confirm button only closes it; a null result leaves the message empty.
				new AlertDialog.Builder(activity)
						.setCancelable(false)
						.setMessage(message)
						.setPositiveButton(R.string.common_confirm, null).show();
			}
		}
	}
}
