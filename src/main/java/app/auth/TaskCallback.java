/*
 * Routes the completion of several background tasks to the UI follow-up each one needs. Each
 * TaskCallback pairs a task and a target with a mode, and onDone casts both according to that
 * mode. Mode 0 stores a registration token and result, then starts FIDO authentication or shows an
 * error. Mode 1 marks the account registered once a ZeroTrustTask yields a decrypted result. Mode
 * 2 shares a rendered page, modes 3 and 4 post UI work to a FrontEpubActivity, and any other mode
 * shows search results. Callers must pass task and target types that match the mode, or the casts
 * in onDone throw ClassCastException.
 */
package app.auth;

import app.asset.task.AssetAsyncTask;
import app.storage.AssetStore;
import app.ui.appbar.DeferredTask;

import com.brivolor.dxauth.u.Fido2RPImpl;
import com.google.gson.Gson;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.search.SearchResultMenu;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.zero.Reg01Result;
import com.ralrelix.frontepub.FrontEpubActivity;
import com.ralrelix.frontepub.HandWritingSaveTask;
import com.ralrelix.frontepub.ShareTextTask;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.data.LoginCallbackDataObj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import decode.StringDecoder;
import searchtask.SearchResultEvent;
import reader.search.SearchQueryListener;
import reader.search.SearchResultAdapter;
import listener.DoneListener;

public final class TaskCallback implements DoneListener {
    /**
     * Held as Object so that mode 2 can store a WeakReference while the other modes store the
     * target itself; onDone unwraps it per mode.
     */
    public final Object target;
    /**
     * Task whose public fields onDone reads, so it must be called only after the task has filled
     * them in.
     */
    public final AsyncTask task;
    /**
     * Selects the branch in onDone; any value other than 0 to 4 falls into the search-result
     * branch.
     */
    public final int mode;

    /**
     * Wraps the reader activity in a WeakReference so a pending share does not keep a closed
     * activity reachable; onDone returns early if it has been collected.
     */
    public TaskCallback(BackgroundWorkTask task, ReaderActivity target) {
        this.mode = 2;
        this.task = task;
        this.target = new WeakReference<>(target);
    }

    /**
     * Stores the target as given, so a mode-2 caller using this constructor would have to pass the
     * WeakReference itself.
     */
    public TaskCallback(Object target, AsyncTask task, int mode) {
        this.mode = mode;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void onDone() {
        switch (this.mode) {
            case 0:
                // 先取出 FIDO Token
                BackgroundWorkTask backgroundWorkTask = (BackgroundWorkTask) task;
                FidoRegistrationHelper fidoRegistrationHelper = (FidoRegistrationHelper) target;
                // Both values are copied onto the helper before the null check, so the helper
                // holds them even on the failure path until clearAllState runs.
                fidoRegistrationHelper.tokenB = (String) backgroundWorkTask.payload;
                fidoRegistrationHelper.regResult2 = (Reg01Result) backgroundWorkTask.results;

                // A missing token or result counts as failure; the task's output, if set, is a
                // message string shown as is, otherwise a generic error is shown, and state is
                // cleared either way so a retry starts fresh.
                if (fidoRegistrationHelper.tokenB == null || fidoRegistrationHelper.regResult2 == null) {
                    if (backgroundWorkTask.output != null) {
                        Toast.makeText((AppCompatActivity) fidoRegistrationHelper.activity, (String) backgroundWorkTask.output, Toast.LENGTH_SHORT).show();
                        fidoRegistrationHelper.clearAllState();
                    } else {
                        Toast.makeText((AppCompatActivity) fidoRegistrationHelper.activity, R.string.error_page_no_result, Toast.LENGTH_SHORT).show();
                        fidoRegistrationHelper.clearAllState();
                    }
                } else {
                    ((Fido2RPImpl) fidoRegistrationHelper.pendingState).doAuthFor((String) fidoRegistrationHelper.tokenB);
                }
                break;
            case 1:
                // ZeroTrustTask leaves this null after a non-200 reply or any exception, so only a
                // non-null value counts as success.
                String decryptResult = ((ZeroTrustTask) task).decryptedResult;
                FidoRegistrationHelper fidoRegistrationHelperImpl4 = (FidoRegistrationHelper) target;

                if (decryptResult != null) {

                    Toast.makeText((AppCompatActivity) fidoRegistrationHelperImpl4.activity, R.string.ralrelixResponseMessageSuccess, Toast.LENGTH_SHORT).show();
                    fidoRegistrationHelperImpl4.dismissProgressDialog();
                    // The account is looked up by pawdB and accountIdB; if none is found nothing
                    // is updated or notified, but the state is still cleared below.
                    AssetStore accountStore4 = new AssetStore(10);
                    AccountInfo account4 = accountStore4.findFormat((String) fidoRegistrationHelperImpl4.pawdB, (String) fidoRegistrationHelperImpl4.accountIdB);
                    if (account4 != null) {
                        account4.registered = true;
                        accountStore4.updateRecord(account4);
                        // The session's bookKey becomes the vendor in the callback data built
                        // below.
                        BookEntry session4 = new AssetStore(4).findByKeysRaw((String) fidoRegistrationHelperImpl4.accountIdB, AppConfig.appName);
                        PlaybackTimeline.getInstance().addBook(session4, account4);
                        AppConfig.debugMode = true;
                        // The callback object carries the account fields plus a success flag and
                        // is serialized with Gson, then passed to notifyAssetChanged before the
                        // account's domain topic is subscribed.
                        LoginCallbackDataObj loginCallbackDataObj4 = new LoginCallbackDataObj();
                        int decoderKey = StringDecoder.key();
                        ((PelteToActivity) (AppCompatActivity) fidoRegistrationHelperImpl4.activity).autoSelectBuy = session4.bookKey.equals(StringDecoder.decode(108, decoderKey * 2 % decoderKey == 0 ? "$4<*15" : StringDecoder.decode(120, "988?:<ln-3d6`(2cj='j88k\"$upu&q%q+-\u007F,")));
                        loginCallbackDataObj4.setSuccess(true);
                        loginCallbackDataObj4.setSerialId(account4.serialId);
                        loginCallbackDataObj4.setUserId(account4.userId);
                        loginCallbackDataObj4.setPinCode(account4.pinCode);
                        loginCallbackDataObj4.setDomainId(account4.domainId);
                        loginCallbackDataObj4.setUserMessage(((AppCompatActivity) fidoRegistrationHelperImpl4.activity).getString(R.string.ralrelixResponseMessageSuccess));
                        loginCallbackDataObj4.setAccount(account4.account);
                        loginCallbackDataObj4.setVendor(session4.bookKey);
                        String json = new Gson().toJson(loginCallbackDataObj4);
                        int decoderKey2 = StringDecoder.key();
                        StringDecoder.decode(3339, decoderKey2 * 2 % decoderKey2 != 0 ? StringDecoder.decode(24, "~})+&*,/7;2bf<<e9k=1jil=*s'#'/&q{. ,+y\u007F") : "lcYaC\u007Fv{}4gsdmun!");
                        ((PelteToActivity) (AppCompatActivity) fidoRegistrationHelperImpl4.activity).notifyAssetChanged(json);
                        String domainId = account4.domainId;
                        PelteToActivity.subscribeStoreTopic(domainId);
                    }
                    // Reached whether or not an account was found, so the helper never keeps stale
                    // registration state after this task.
                    fidoRegistrationHelperImpl4.clearAllState();
                } else {
                    fidoRegistrationHelperImpl4.clearAllState();
                }
                break;
            case 2:
                // Returns silently if the activity has been collected or the task is null, leaving
                // the page's drawing cache untouched.
                WeakReference weakReference = (WeakReference) target;
                if (weakReference.get() == null) return;
                BackgroundWorkTask workTask = (BackgroundWorkTask) task;
                if (workTask == null) return;
                {
                    ReaderActivity readerActivity2 = (ReaderActivity) weakReference.get();
                    Uri uri = (Uri) workTask.output;
                    // The cache is released and the share UI closed before the uri check, so the
                    // screen recovers even when no image was produced.
                    View view = readerActivity2.pager.getCurrentChild();
                    view.setDrawingCacheEnabled(false);
                    view.destroyDrawingCache();
                    readerActivity2.onClickShareCancelBtn(null);

                    if (uri != null) {
                        // Per-book share counter keyed "userId-uuid", for example "u1-abc"; a
                        // missing key reads as 0, so the first share stores 1.
                        SharedPreferences sharedPrefs = readerActivity2.getSharedPreferences("SHARE_PAGE", 0);
                        String keyCount = readerActivity2.asset.getUserId() + "-" + readerActivity2.asset.getUuid();
                        int shareCount = sharedPrefs.getInt(keyCount, 0);
                        sharedPrefs.edit().putInt(keyCount, shareCount + 1).apply();

                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read
                        // the PNG behind the content uri.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", readerActivity2.getString(R.string.share_book_title) + " [" + readerActivity2.asset.getTitle() + "]");
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        shareIntent.setType("image/png");
                        shareIntent.setFlags(1);
                        readerActivity2.startActivity(shareIntent);
                    }
                }
                break;
            case 3:
                // Only a single save shows a message; saves flagged as multiple finish without
                // one.
                if (!((HandWritingSaveTask) task).multiple) {
                    int decoderSeed = com.google.android.play.core.appupdate.b_2.s();
                    String msg = com.google.android.play.core.appupdate.b_2.t(6, decoderSeed * 5 % decoderSeed != 0 ? StringDecoder.decode(85, "3ab`<?c9pgjysow&$#j*\u007F~{a{*|beacc402a") : "ru}l");
                    FrontEpubActivity activity = (FrontEpubActivity) target;
                    // Posted with runOnUiThread so the UI work runs on the main thread, whichever
                    // thread calls onDone.
                    activity.runOnUiThread(new DeferredTask(activity, msg, null, 6));
                }
                break;
            case 4:
                // The task's input is the text to share, handed to ShareTextTask on the main
                // thread.
                String shareText = (String) ((AssetAsyncTask) task).input;
                FrontEpubActivity frontEpubActivity4 = (FrontEpubActivity) target;
                frontEpubActivity4.runOnUiThread(new ShareTextTask(frontEpubActivity4, shareText, 1));
                break;
            default:
                // Default branch: the target is a SearchQueryListener and the task a
                // SearchResultEvent.
                SearchResultMenu menu5 = ((SearchQueryListener) target).menu;
                ArrayList results5 = ((SearchResultEvent) task).results;
                View noResultText5 = menu5.noResultText;
                // A null or empty list hides the result list (GONE, 8) and shows the no-result
                // view (VISIBLE, 0).
                if (results5 == null || results5.size() == 0) {
                    menu5.resultList.setVisibility(8);
                    noResultText5.setVisibility(0);
                } else {
                    Context context5 = menu5.context;
                    // The keyboard is hidden when results arrive; getSystemService may return
                    // null, hence the guard.
                    InputMethodManager imm5 = (InputMethodManager) context5.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm5 != null) {
                        imm5.hideSoftInputFromWindow(menu5.searchView.getWindowToken(), 0);
                    }
                    noResultText5.setVisibility(8);
                    menu5.resultList.setVisibility(0);
                    SearchResultAdapter importAdapter5 = menu5.importAdapter;
                    // Query and items are both set before notifyDataSetChanged, so the redraw sees
                    // them together.
                    importAdapter5.query = menu5.searchQuery;
                    importAdapter5.items = results5;
                    importAdapter5.notifyDataSetChanged();
                    // The context is cast to ReaderActivity to refresh its pages, so the menu must
                    // have been created with one.
                    com.bumptech.glide.e.a = menu5.searchQuery;
                    ((ReaderActivity) context5).refreshPages();
                }
                break;
        }
    }
}
