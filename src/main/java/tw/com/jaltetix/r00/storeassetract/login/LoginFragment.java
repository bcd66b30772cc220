package tw.com.jaltetix.r00.storeassetract.login;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;

import java.util.ArrayList;
import java.util.List;

import app.config2.ApiConfig;
import tw.com.jaltetix.r00.a.callbacks.LoginDialogCallback;
import tw.com.jaltetix.r00.a.callbacks.RuleListCallback;
import tw.com.jaltetix.r00.task.LibraryFetchTask;
import tw.com.jaltetix.r00.task.RuleListFetchTask;
import tw.com.jaltetix.r00.util.DrawableCache;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

/**
 * The store's login dialog: the library (or one of the libraries it groups), the address it signs in at,
 * the account, its password (the secret kept with the account) and an optional token. The login fetches
 * the library for the account (LibraryFetchTask) and LoginDialogCallback shows its outcome here; on a
 * signed-in library the same button logs out. The rule tab lists the library's lending rules
 * (RuleListFetchTask, RuleListCallback).
 */
public class LoginFragment extends DialogFragment {
    public DrawableCache imageCache;
    public DrawableCache drawableHelper;
    public BookState currentBook;
    public List<BookState> bookList = new ArrayList<>();
    public int width;
    public int height;
    public int layoutWidth;
    public int layoutHeight;

    public View rootView;
    public View rootLayout;
    public View progressBar;
    public Button loginButton;
    public ImageView statusIcon;
    public TextView hostInput;
    public EditText accountInput;
    public EditText secretInput;
    public EditText tokenInput;
    public Spinner librarySpinner;
    public LinearLayout ruleLayout;
    /** The dialog is closing (its views are gone): a late login answer leaves them alone. */
    public boolean busy;
    /** The running or last login; LoginDialogCallback reads its outcome. */
    public LibraryFetchTask loginResponse;
    /** The library the login was made at, and the one the device is registered for (the store's entrance). */
    public BookState libraryBook;
    public BookState deviceBook;
    /** Waits for the device check after a login that hit the device limit. */
    public LoginReceiver loginReceiver;
    private RuleListFetchTask ruleTask;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        busy = false;
        rootView = inflater.inflate(R.layout.storescreen_login_fragment, container, false);
        drawableHelper = imageCache != null ? imageCache : new DrawableCache(getActivity());
        rootLayout = rootView.findViewById(R.id.loginRootLayout);
        progressBar = rootView.findViewById(R.id.loginProgress);
        loginButton = rootView.findViewById(R.id.loginBtn);
        statusIcon = rootView.findViewById(R.id.loginStatusImg);
        hostInput = rootView.findViewById(R.id.hostTV);
        accountInput = rootView.findViewById(R.id.accountET);
        secretInput = rootView.findViewById(R.id.passwordET);
        tokenInput = rootView.findViewById(R.id.tokenET);
        ruleLayout = rootView.findViewById(R.id.ruleLayout);
        ((TextView) rootView.findViewById(R.id.loginTitleTV)).setText(currentBook != null ? currentBook.title
                : bookList.isEmpty() ? "" : bookList.get(0).title);
        hostInput.setText(ApiConfig.baseUrl);
        librarySpinner = rootView.findViewById(R.id.librarySpinner);
        List<String> names = new ArrayList<>();
        for (BookState book : bookList) {
            names.add(book.title);
        }
        librarySpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, names));
        librarySpinner.setVisibility(bookList.size() > 1 ? View.VISIBLE : View.GONE);
        showSignedIn(!bookList.isEmpty() && BookList.getInstance().findByCid(selectedLibrary().cid) != null);
        rootView.findViewById(R.id.loginTabBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootView.findViewById(R.id.rulePanel).setVisibility(View.GONE);
                rootView.findViewById(R.id.loginPanel).setVisibility(View.VISIBLE);
            }
        });
        rootView.findViewById(R.id.ruleTabBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootView.findViewById(R.id.loginPanel).setVisibility(View.GONE);
                rootView.findViewById(R.id.rulePanel).setVisibility(View.VISIBLE);
                if (ruleTask == null && !bookList.isEmpty()) {
                    ruleTask = new RuleListFetchTask(selectedLibrary());
                    ruleTask.setCallback(new RuleListCallback(ruleTask, LoginFragment.this));
                    ruleTask.execute();
                }
            }
        });
        bindLoginButton();
        return rootView;
    }

    /** The login's outcome was confirmed: a signed-in library closes the dialog; else it stays for another try. */
    public final DialogInterface.OnClickListener loginResultListener(final int codeNumber) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (codeNumber != 2 && libraryBook != null && BookList.getInstance().findByCid(libraryBook.cid) != null) {
                    ((StoreBaseActivity) getActivity()).updateLibraryCardButton();
                    dismiss();
                }
            }
        };
    }

    /** The login button: logs in, or out when the chosen library is signed in already. */
    private void bindLoginButton() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookList.isEmpty()) {
                    return;
                }
                if (BookList.getInstance().findByCid(selectedLibrary().cid) != null) {
                    logOut();
                } else {
                    login();
                }
            }
        });
    }

    private BookState selectedLibrary() {
        return bookList.get(Math.max(0, librarySpinner.getSelectedItemPosition()));
    }

    private void showSignedIn(boolean signedIn) {
        statusIcon.setImageResource(signedIn ? R.drawable.lc_login_success : 0);
        loginButton.setText(signedIn ? R.string.store_login_message_out : R.string.storescreen_login);
    }

    /** Signs the account in at the chosen library; LoginDialogCallback takes the answer. */
    final void login() {
        libraryBook = selectedLibrary();
        deviceBook = currentBook != null ? currentBook : libraryBook;
        StoreBaseActivity activity = (StoreBaseActivity) getActivity();
        activity.showProgress();
        progressBar.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.GONE);
        rootLayout.setEnabled(false);
        String token = tokenInput.getText().toString();
        LibraryFetchTask task = new LibraryFetchTask(accountInput.getText().toString(),
                secretInput.getText().toString(), TextUtils.isEmpty(token) ? null : token, libraryBook, null, true);
        loginResponse = task;
        activity.libraryTask = task;
        task.setCallback(new LoginDialogCallback(this));
        task.execute();
    }

    /** Logs the chosen library's account out: the library leaves the signed-in list, its entry is disabled. */
    final void logOut() {
        BookList.getInstance().removeBook(BookList.getInstance().findByCid(selectedLibrary().cid));
        showSignedIn(false);
        ((StoreBaseActivity) getActivity()).updateLibraryCardButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null && layoutWidth > 0) {
            getDialog().getWindow().setLayout(layoutWidth, layoutHeight);
        }
    }

    @Override
    public void onDestroyView() {
        busy = true;
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * The device check's answer after a login at the device limit (its action and extra are hidden strings,
     * as for the store's DeviceValidationReceiver): a validated device signs in again, else the user is told.
     */
    public final class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null && intent.getExtras().getBoolean("")) {
                login();
            } else if (getActivity() != null && ((StoreBaseActivity) getActivity()).isActive()) {
                new AlertDialog.Builder(getActivity()).setTitle(R.string.common_alert)
                        .setMessage(R.string.device_checking_page_device_validation_failed)
                        .setPositiveButton(R.string.common_confirm, null).show();
            }
            if (loginReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(loginReceiver);
                loginReceiver = null;
            }
        }
    }
}
