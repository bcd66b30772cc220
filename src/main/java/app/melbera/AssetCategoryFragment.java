/*
 * Shows the values of one category field with per-value counts for the activity's unfiltered
 * assets, led by an all-books row and with a tick on the saved choice. newInstance stores the
 * focus type and category type as arguments; onCreateView reads them back, builds a mode 0
 * SelectionListAdapter, counts assets by the field the category type chooses, and hooks every row
 * to refreshListener. loadSavedCategory maps the focus type to its saved name in
 * ASSET_CATEGORY_SETTING, and onResume re-reads it so a choice saved while the fragment was away
 * is ticked on return. The host activity must be an ZalneTorBase.
 */
package app.melbera;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.NamedCount;

import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;

import app.listeners.ButtonClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.domain.Asset;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AssetCategoryFragment extends Fragment {
    public RecyclerView listView;
    public SelectionListAdapter adapter;
    public int categoryType;
    public String allLabel;
    public View rootView;
    public int focusType;
    /**
     * Shared by all rows as their click listener, created once per fragment.
     */
    public final ButtonClickListener refreshListener;

    public AssetCategoryFragment() {
        new ArrayList();
        this.categoryType = 1;
        this.refreshListener = new ButtonClickListener(this, 6);
    }


    /**
     * The focus and category types, as arguments, survive fragment recreation
     * and onCreateView reads them back.
     */
    public static AssetCategoryFragment newInstance(int focusType, int categoryType) {
        AssetCategoryFragment assetCategoryFragment = new AssetCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FOCUS_TYPE", focusType);
        bundle.putInt("CATEGORY_TYPE", categoryType);
        assetCategoryFragment.setArguments(bundle);
        return assetCategoryFragment;
    }

    /**
     * Focus types 1 to 5 map to the Buy, Lend, Subscription, Collect and Expire keys; the name is
     * returned only when the matching type key is stored, e.g. focus 2 with categoryLendType 0
     * returns categoryLendName, while focus 2 with no type stored, or any other focus, returns
     * empty.
     */
    public final String loadSavedCategory() {
        String categoryName;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ASSET_CATEGORY_SETTING", 0);
        // An empty result makes the adapter fall back to its defaultKey, the all-books label.
        categoryName = "";
        if (focusType != 1) {
            if (focusType != 2) {
                if (focusType != 3) {
                    if (focusType != 4) {
                        if (focusType == 5 && sharedPreferences.getInt("categoryExpireType", -1) != -1) {
                            categoryName = sharedPreferences.getString("categoryExpireName", "");
                        }
                    } else if (sharedPreferences.getInt("categoryCollectType", -1) != -1) {
                        categoryName = sharedPreferences.getString("categoryCollectName", "");
                    }
                } else if (sharedPreferences.getInt("categorySubscriptionType", -1) != -1) {
                    categoryName = sharedPreferences.getString("categorySubscriptionName", "");
                }
            } else if (sharedPreferences.getInt("categoryLendType", -1) != -1) {
                categoryName = sharedPreferences.getString("categoryLendName", "");
            }
        } else if (sharedPreferences.getInt("categoryBuyType", -1) != -1) {
            categoryName = sharedPreferences.getString("categoryBuyName", "");
        }
        return categoryName;
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.asset_box_category_default_fragment, viewGroup, false);
        this.rootView = inflate;
        // Relies on the arguments set by newInstance.
        this.focusType = getArguments().getInt("FOCUS_TYPE");
        this.categoryType = getArguments().getInt("CATEGORY_TYPE");
        this.listView = (RecyclerView) this.rootView.findViewById(R.id.box_default_category_recyclerview);
        int dimension = (int) getResources().getDimension(R.dimen.asset_box_category_custom_dialog_height) / (int) getResources().getDimension(R.dimen.category_dialog_list_item_height);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        this.listView.setLayoutManager(linearLayoutManager);
        ArrayList arrayList = ((ZalneTorBase) getActivity()).unfilteredList;
        Context context = getActivity();
        int type = this.categoryType;
        SelectionListAdapter selectionListAdapter = new SelectionListAdapter();
        selectionListAdapter.itemList = new ArrayList();
        selectionListAdapter.names = arrayList;
        // in category mode this field carries the category type
        selectionListAdapter.selectedIndex = type;
        selectionListAdapter.inflater = LayoutInflater.from(context);
        context.getSharedPreferences("ASSET_CATEGORY_SETTING", 0);
        // defaultKey is the all-books label, so the first row is ticked when no name is saved.
        selectionListAdapter.defaultKey = context.getString(R.string.asset_category_all_book);
        PlaybackTimeline playbackTimeline = PlaybackTimeline.getInstance();
        playbackTimeline.loadBooks();
        // Timeline entries serve field 3, mapping an asset's vendor to a display name.
        selectionListAdapter.files = playbackTimeline.entries;
        // count the assets per value of the chosen category field
        HashMap hashMap = new HashMap();
        for (AssetBase assetBase : (ArrayList<AssetBase>) arrayList) {
            // Fields 1 to 6 read category, series, vendor display name, author, publisher and
            // issue; any other type counts nothing, leaving only the all-books row.
            int field = selectionListAdapter.selectedIndex;
            String key = null;
            if (field == 1) {
                key = ((Asset) assetBase).getCategoryName();
            } else if (field == 2) {
                key = ((Asset) assetBase).getSeriesName();
            } else if (field == 3) {
                String vendor = assetBase.getVendor();
                if (!TextUtils.isEmpty(vendor)) {
                    ArrayList entries = (ArrayList) selectionListAdapter.files;
                    if (entries != null && entries.size() != 0) {
                        for (Object entry : entries) {
                            BookEntry bookEntry = (BookEntry) entry;
                            if (vendor.equals(bookEntry.bookKey)) {
                                // The first matching entry wins; an asset with an empty vendor or
                                // no match gets no key.
                                key = bookEntry.displayName;
                                break;
                            }
                        }
                    }
                }
            } else if (field == 4) {
                key = ((Asset) assetBase).getAuthor();
            } else if (field == 5) {
                key = ((Asset) assetBase).getPublisher();
            } else if (field == 6) {
                key = ((Asset) assetBase).getIssue();
            }
            // a found vendor name counts even when empty; the other fields only when non-empty
            if (key == null || (field != 3 && key.isEmpty())) {
                continue;
            }
            // e.g. three assets by author A and one by B give A mapped to 3 and B to 1.
            if (hashMap.containsKey(key)) {
                hashMap.put(key, ((Integer) hashMap.get(key)).intValue() + 1);
            } else {
                hashMap.put(key, 1);
            }
        }
        // The all-books row goes first with count -1 so it shows without a count; the rest follow
        // in HashMap order, which is unsorted.
        ArrayList items = (ArrayList) selectionListAdapter.itemList;
        items.clear();
        items.add(new NamedCount(selectionListAdapter.defaultKey, -1));
        for (String name : (Set<String>) hashMap.keySet()) {
            int count = (Integer) hashMap.get(name);
            items.add(new NamedCount(name, count));
        }
        this.adapter = selectionListAdapter;
        // Every row click goes to refreshListener, and the saved name decides which row is ticked.
        selectionListAdapter.callbackOrStore = this.refreshListener;
        selectionListAdapter.selectedValue = loadSavedCategory();
        this.allLabel = getActivity().getString(R.string.asset_category_all_book);
        this.listView.setAdapter(this.adapter);
        return this.rootView;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the saved choice and rebinds all rows without recounting assets.
        this.adapter.selectedValue = loadSavedCategory();
        this.adapter.notifyDataSetChanged();
    }
}
