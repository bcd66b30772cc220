/*
 * Builds the reader's search panel. The constructor inflates the menu layout into this view, wires
 * a query listener and a click dispatcher, and sets up a vertical result list. After that,
 * setAsset picks the result adapter and setHyFtd may fire the search section's click.
 * The index root path and group name are kept as dataPath and dataKey, which the query listener reads.
 */
package com.ralrelix.assetreader.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;

import app.server.ClickDispatcher;
import app.fulltext.FullTextDb;

import java.lang.ref.WeakReference;

import reader.search.SearchQueryListener;
import reader.search.SearchResultAdapter;

public class SearchResultMenu extends LinearLayout {

    public final Context context;

    public final View menuView;

    public final RelativeLayout searchSection;

    public final TextView noResultText;

    public final SearchView searchView;

    public final RecyclerView resultList;

    public FullTextDb fullTextDb;

    public String dataKey;

    public String dataPath;

    public String searchQuery;

    public Asset asset;

    public SearchResultAdapter importAdapter;

    public SearchResultAdapter defaultAdapter;

    public SearchResultMenu(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // Inflated with a null parent, so layout params on the XML root are not applied; addView
        // then gives the view this LinearLayout's defaults.
        menuView = LayoutInflater.from(context).inflate(R.layout.reader_search_menu, null);

        this.addView(menuView);

        searchSection = menuView.findViewById(R.id.searchSection);

        noResultText = menuView.findViewById(R.id.noResultTV);

        searchView = menuView.findViewById(R.id.searchView);
        // Looks up the platform's search plate by name and clears its background; the null check
        // skips this when the lookup finds no view.
        View plate = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null));
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
        // The listener is given this menu, so query events reach the panel through that reference.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // Clicks on the search section go to ClickDispatcher with this menu and 4; setHyFtd drives
        // the same path through performClick.
        searchSection.setOnClickListener(new ClickDispatcher(this, 4));

        resultList = menuView.findViewById(R.id.searchResultRV);
        resultList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setRecycleChildrenOnDetach(true);
        resultList.setLayoutManager(layoutManager);
    }

    /**
     * Picks the adapter from the asset's license status. IMPORT gets an adapter built with 0,
     * stored in importAdapter; any other status gets one built with 1, stored in defaultAdapter.
     * Only the chosen field is assigned, so the other keeps its earlier value. A null asset throws
     * at getStatus.
     */
    public void setAsset(Asset asset) {
        this.asset = asset;
        if (this.asset.getStatus() == LicenseStatus.IMPORT) {
            importAdapter = new SearchResultAdapter(0);
            importAdapter.highlightedPosition = -1;
            // The context is held weakly, so the adapter on its own does not keep it alive.
            importAdapter.contextRef = new WeakReference<>(this.context);
            importAdapter.inflater = LayoutInflater.from(this.context);
            resultList.setAdapter(importAdapter);
        } else {
            defaultAdapter = new SearchResultAdapter(1);
            defaultAdapter.highlightedPosition = -1;
            defaultAdapter.contextRef = new WeakReference<>(this.context);
            defaultAdapter.inflater = LayoutInflater.from(this.context);
            resultList.setAdapter(defaultAdapter);
        }
    }

    public void setHyFtd(FullTextDb hyFtd) {
        this.fullTextDb = hyFtd;
        // Fires the section's click only while no query is stored, so a non-null searchQuery
        // suppresses it.
        if (null == searchQuery) searchSection.performClick();
    }

    public void setHyftdGroupName(String hyftdGroupName) {
        this.dataKey = hyftdGroupName;
    }

    public void setIndexRootPath(String indexRootPath) {
        this.dataPath = indexRootPath;
    }

    /** The older reader (AssetReaderActivity) names itself as the one its result adapters report to. */
    public void setActivity(Context activity) {
        if (importAdapter != null) importAdapter.contextRef = new WeakReference<>(activity);
        if (defaultAdapter != null) defaultAdapter.contextRef = new WeakReference<>(activity);
    }
}
