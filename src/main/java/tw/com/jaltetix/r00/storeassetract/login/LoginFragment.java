package tw.com.jaltetix.r00.storeassetract.login;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrelix.domain.BookState;

import java.util.ArrayList;
import java.util.List;

import tw.com.jaltetix.r00.a.callbacks.LoginResultCallback;
import tw.com.jaltetix.r00.task.LibraryFetchTask;
import tw.com.jaltetix.r00.util.DrawableCache;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

/**
 * The store's login dialog: the library (or one of the libraries it groups) and its account and password;
 * the login fetches the library for the account, and the store screen takes the result.
 */
public class LoginFragment extends DialogFragment {
    public DrawableCache imageCache;
    public BookState currentBook;
    public List<BookState> bookList = new ArrayList<>();
    public int width;
    public int height;
    public int layoutWidth;
    public int layoutHeight;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.storescreen_login_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.loginTitleTV)).setText(currentBook != null ? currentBook.title
                : bookList.isEmpty() ? "" : bookList.get(0).title);
        final Spinner librarySpinner = rootView.findViewById(R.id.librarySpinner);
        List<String> names = new ArrayList<>();
        for (BookState book : bookList) {
            names.add(book.title);
        }
        librarySpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, names));
        librarySpinner.setVisibility(bookList.size() > 1 ? View.VISIBLE : View.GONE);
        final EditText accountInput = rootView.findViewById(R.id.accountET);
        final EditText passwordInput = rootView.findViewById(R.id.passwordET);
        ((Button) rootView.findViewById(R.id.loginBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookList.isEmpty()) {
                    return;
                }
                BookState book = bookList.get(Math.max(0, librarySpinner.getSelectedItemPosition()));
                StoreBaseActivity activity = (StoreBaseActivity) getActivity();
                activity.showProgress();
                LibraryFetchTask task = new LibraryFetchTask(accountInput.getText().toString(),
                        passwordInput.getText().toString(), null, book, null, true);
                task.setCallback(new LoginResultCallback(activity));
                task.execute();
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null && layoutWidth > 0) {
            getDialog().getWindow().setLayout(layoutWidth, layoutHeight);
        }
    }
}
