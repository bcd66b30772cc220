package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import tw.com.jaltetix.r00.util.PrefsHelper;

/**
 * The store's search bar (shown under the navigation bar by the search button): a submitted text is
 * kept as the store's search text and the store's lists load again with it.
 */
public class SearchBar extends LinearLayout {
    public SearchView searchView;
    private StoreBaseActivity activity;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.storescreen_search_bar, this);
        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (activity != null) {
                    activity.searchText = query;
                    PrefsHelper.put(activity, activity.searchPrefKey, query);
                    activity.fetchCategories();
                }
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    public final void setActivity(StoreBaseActivity activity) {
        this.activity = activity;
    }

    public final void setQuery(CharSequence query, boolean submit) {
        searchView.setQuery(query, submit);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        searchView.clearFocus();
    }
}
