package tw.com.jaltetix.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralrelix.dao.BookDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookState;

import java.util.List;

import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

/**
 * The store list in the side drawer: the libraries of this app (favourites first, see FavoriteAdapter);
 * a tap selects the library and reloads the store page for it.
 */
public class StoreListManager {
    public final StoreDrawerLayout drawer;
    public final RelativeLayout layout;
    public final ListView listView;
    public final FavoriteAdapter adapter;
    private final StoreBaseActivity activity;

    public StoreListManager(StoreBaseActivity activity, RelativeLayout layout, StoreDrawerLayout drawer) {
        this.activity = activity;
        this.layout = layout;
        this.drawer = drawer;
        this.adapter = new FavoriteAdapter(activity);
        this.listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookState book = adapter.getItemAt(position);
                if (book != null) {
                    AssetStore.setDefaultFilter(book);
                    StoreListManager.this.drawer.closeDrawer(StoreListManager.this.layout);
                    StoreListManager.this.activity.refreshMenuForAccount();
                }
            }
        });
        layout.addView(listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public final void refresh() {
        List<BookState> books = new BookDao().listByKey(AppConfig.appKey);
        adapter.setItems(books);
        adapter.notifyDataSetChanged();
    }

    public final BookState findById(String cid) {
        for (int i = 0; i < adapter.getCount(); i++) {
            BookState book = adapter.getItemAt(i);
            if (book.cid.equals(cid)) {
                return book;
            }
        }
        return null;
    }

    public final int indexOf(String host) {
        for (int i = 0; i < adapter.getCount(); i++) {
            BookState book = adapter.getItemAt(i);
            if (book.url != null && host != null && host.equals(android.net.Uri.parse(book.url).getHost())) {
                return i;
            }
        }
        return -1;
    }

    public final BookState getAt(int position) {
        return adapter.getItemAt(position);
    }

    public final BookState getSelected() {
        BookState selected = AssetStore.getActiveFilter();
        if (selected != null) {
            BookState listed = findById(selected.cid);
            if (listed != null) {
                return listed;
            }
        }
        return selected;
    }

    public final void onClickStoreListBtn(View view) {
        refresh();
        drawer.openDrawer(layout);
    }
}
