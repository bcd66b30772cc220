/*
 * Builds the custom category page: a selection list headed by a synthetic all-books entry, an edit
 * list of the account's active custom categories, a name field, and sync, edit and add buttons.
 * All of these are wired to CategoryClickListener with codes 0 to 5. onCreate must run before
 * onCreateView, because it opens the repository and loads the customCategories that
 * rebuildCategoryList and the edit adapter read. The listener changes the public fields here
 * directly, switching zones through editMode and reassigning adapter lists after repository
 * changes. onResume shows the last category sync time when one is stored.
 */
package app.melbera;

import app.zalnetor.CategoryAdapter;
import app.zalnetor.ClickActionListener;
import app.storage.AssetDao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;

import jaltetix.com.einkbox.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryDialogFragment extends Fragment {
    public View rootView;
    public LinearLayout selectCategoryZone;
    public LinearLayout editCategoryZone;
    public EditText categoryNameInput;
    public RelativeLayout syncZone;
    public TextView syncTimeText;
    public RecyclerView selectCategoryList;
    public RecyclerView editCategoryList;
    public CategoryAdapter selectAdapter;
    public CategoryAdapter editAdapter;
    public AssetDao repository;
    public TextView editButton;
    public String accountId;
    public String appId;
    /**
     * False shows the sync and selection zones, and true shows the edit zone; only
     * CategoryClickListener code 1 toggles it.
     */
    public boolean editMode = false;
    /**
     * Final and reused: the select adapter holds this instance, so rebuildCategoryList refills it
     * in place instead of replacing it.
     */
    public final ArrayList allCategories = new ArrayList();
    /**
     * Replaced on each reload from the repository, so the edit adapter's items must be reassigned
     * after every reload; it stays an empty list when no book entry is found.
     */
    public List customCategories = new ArrayList();
    /**
     * Handed to the adapters in onCreateView, where codes 3, 4 and 5 select, delete and edit the
     * tagged row.
     */
    public final CategoryClickListener selectListener = new CategoryClickListener(this,3);
    public final CategoryClickListener deleteListener = new CategoryClickListener(this,4);
    public final CategoryClickListener editListener = new CategoryClickListener(this,5);


    /**
     * Refills allCategories with the all-books entry first, titled "-1" and scoped to the current
     * app and account, followed by every custom category. For example, two custom categories give
     * three entries, with the all-books entry at position 0.
     */
    public final void rebuildCategoryList() {
        allCategories.clear();
        AssetInfo allBooks = new AssetInfo();
        allBooks.isbn = getString(R.string.asset_category_all_book);
        allBooks.title = "-1";
        allBooks.publisher = appId;
        allBooks.author = accountId;
        allBooks.newSData();
        allCategories.add(allBooks);
        allCategories.addAll(this.customCategories);
    }

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The repository and the fixed app id are set here. accountId comes from that app's
            // book entry and stays null when none exists, which later blocks adding categories.
            repository = new AssetDao(9);
            appId = "ralrelix";
            BookEntry entry = PlaybackTimeline.getInstance().findBook(appId);
            if (entry != null) {
                accountId = entry.bookSession.accountId;
                customCategories = repository.findActive(appId, accountId);
            }
        }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.asset_box_category_dialog, viewGroup, false);
        this.rootView.findViewById(R.id.linear_category_zone).setOnClickListener(
                (new ClickActionListener(4)));
        this.syncZone = this.rootView.findViewById(R.id.category_sync_zone);
        this.syncTimeText = this.rootView.findViewById(R.id.custom_category_sync_time);
        this.selectCategoryZone = this.rootView.findViewById(R.id.linear_select_category_list_zone);
        this.editCategoryZone = this.rootView.findViewById(R.id.linear_edit_category_list_zone);
        this.categoryNameInput = this.rootView.findViewById(R.id.edit_category);

        this.selectCategoryList = this.rootView.findViewById(R.id.box_select_category_recyclerview);
        int selectHeight = (int) getResources().getDimension(R.dimen.box_select_category_recyclerview_height)
                / (int) getResources().getDimension(R.dimen.category_dialog_list_item_height);
        this.selectCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        // The list must be rebuilt before the select adapter is created, since the adapter is
        // given allCategories directly.
        this.rebuildCategoryList();
        this.selectAdapter = new CategoryAdapter(this.getActivity(), this.allCategories);
        this.selectAdapter.itemClickListener = this.selectListener;
        this.selectAdapter.mode = 0;
        this.selectAdapter.inSelectMode = false;
        this.selectCategoryList.setAdapter(this.selectAdapter);

        this.editCategoryList = this.rootView.findViewById(R.id.box_edit_category_recyclerview);
        int editHeight = (int) getResources().getDimension(R.dimen.box_edit_category_recyclerview_height)
                / (int) getResources().getDimension(R.dimen.category_dialog_list_item_height);
        this.editCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        // The edit adapter shares the current customCategories list, so that list must be an
        // ArrayList.
        this.editAdapter = new CategoryAdapter(this.getActivity(), (ArrayList) this.customCategories);
        this.editAdapter.mode = 2;
        this.editAdapter.confirmDeleteListener = this.deleteListener;
        this.editAdapter.addCategoryListener = this.editListener;
        this.editCategoryList.setAdapter(this.editAdapter);

        this.rootView.findViewById(R.id.btn_sync_category).
                setOnClickListener(new CategoryClickListener(this,0));
        this.editButton = this.rootView.findViewById(R.id.btn_edit_category);
        this.rootView.findViewById(R.id.btn_edit_category_layout)
                .setOnClickListener(new CategoryClickListener(this,1));
        this.rootView.findViewById(R.id.btn_add_category)
                .setOnClickListener(new CategoryClickListener(this, 2));
        return this.rootView;
    }

        @Override
        public final void onResume() {
            super.onResume();
            // The selection list is refreshed on every resume, which relies on onCreateView having
            // created the adapter.
            this.selectAdapter.notifyDataSetChanged();
            long time = this.getActivity().getSharedPreferences("ASSET_CATEGORY_SETTING",Context.MODE_PRIVATE).getLong("categorySyncTime", 0);
            // A stored time of 0 means no sync has happened, and the text then keeps whatever
            // visibility it already had.
            if (time != 0) {
                String a2 = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time));
                this.syncTimeText.setVisibility(View.VISIBLE);
                this.syncTimeText.setText(a2);
            }
        }
}
