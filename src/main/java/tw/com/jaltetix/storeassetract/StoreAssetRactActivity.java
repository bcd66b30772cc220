package tw.com.jaltetix.storeassetract;

import com.ralrelix.dao.BookDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookState;

/** The store screen SplashActivity opens: StoreBaseActivity with this app's store list and default library. */
public class StoreAssetRactActivity extends StoreBaseActivity {

    @Override
    protected void initStoreList() {
        storeList.refresh();
    }

    /** The default library has no record yet: keep one (its id, this app's key and name) until its data is fetched. */
    @Override
    protected void loadDefaultStub() {
        BookState book = new BookState();
        book.cid = AppConfig.defaultLibraryId;
        book.appKey = AppConfig.appKey;
        book.title = getString(R.string.app_name);
        new BookDao().insert(book);
    }
}
