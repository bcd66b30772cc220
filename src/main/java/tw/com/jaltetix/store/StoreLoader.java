package tw.com.jaltetix.store;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.ralrelix.dao.BookDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookState;

import java.util.List;

import tw.com.jaltetix.storeassetract.AssetStore;

/**
 * Loads the store's library records in the background (loader 1 of the store screen); ready says
 * whether any library could be read, else the screen shows its no-network view.
 */
public class StoreLoader extends AsyncTaskLoader<Void> {
    public boolean ready;

    public StoreLoader(Context context) {
        super(context);
    }

    @Override
    public Void loadInBackground() {
        try {
            List<BookState> books = new BookDao().listByKey(AppConfig.appKey);
            ready = books != null && !books.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            ready = false;
        }
        AssetStore.setBusy(false);
        return null;
    }
}
