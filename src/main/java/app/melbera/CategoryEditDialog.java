/*
 * Builds a full-screen dialog for picking categories. onCreate runs first and finds the provider
 * key and name among the loaded book entries. It then loads the active categories and the ids
 * already linked to the "brn" argument. onCreateView lists the categories in a RecyclerView in
 * select mode, with the linked ids preselected. Taps on the backdrop, the add button and the list
 * rows each go to a TagDialogClickListener built with this fragment and its own action number: 0,
 * 1 or 2.
 */
package app.melbera;

import app.zalnetor.CategoryAdapter;
import app.zalnetor.ClickActionListener;
import app.storage.AssetDao;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryEditDialog extends DialogFragment {

    public String brand;
    public AssetDao categoryRepository;
    public AssetDao bookCategoryRepository;

    public List categories;
    public List bookCategories;
    public List itemList;
    public RecyclerView categoryRecyclerView;
    public CategoryAdapter categoryAdapter;
    /**
     * One listener instance is shared by every row. It is built with the fragment, so it exists
     * before onCreateView hands it to the adapter.
     */
    public final TagDialogClickListener itemClickListener = new TagDialogClickListener(this, 2);

    /**
     * The list shows this many rows before it scrolls. For example, a 48 px row height gives a 240
     * px tall list.
     */
    public final int itemHeightFactor = 5;

    public View rootView;
    public EditText categoryEditText;

    public AssetMenuDialog callbackHolder;

    public String providerKey;
    public String providerName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Arguments must be set before the dialog is created. Otherwise getArguments() returns
        // null and this line throws.
        this.brand = getArguments().getString("brn");
        this.categoryRepository = new AssetDao(9);

        // 從書籍清單找出 ralrelix 的 key 與名稱
        PlaybackTimeline timeline = PlaybackTimeline.getInstance();
        timeline.loadBooks();
        ArrayList<BookEntry> bookEntries = timeline.entries;

        if (bookEntries != null && bookEntries.size() != 0) {
            // The loop has no break, so if several entries match, the last one sets the key and
            // name. With no match, both fields stay null and are passed on as null.
            for (BookEntry b : bookEntries) {
                if ("ralrelix".equals(b.bookKey)) {
                    providerKey = b.bookKey;
                    providerName = b.bookSession.userId;
                }
            }
        }

        // Both queries depend on providerKey and providerName, so they must run after the loop
        // above.
        this.categories = categoryRepository.findActive(providerKey, providerName);

        this.bookCategoryRepository = new AssetDao(2);
        this.bookCategories = bookCategoryRepository.listActiveDistinctIds(providerKey, providerName, brand);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This is requested before any content view exists, as Window requires. With the
        // transparent background, the inflated layout draws the whole visible frame itself.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.asset_box_edit_category_dialog, container, false);

        final LinearLayout background = rootView.findViewById(R.id.linear_edit_category_background);
        background.setOnClickListener(new TagDialogClickListener(this, 0));

        final LinearLayout modalZone = rootView.findViewById(R.id.linear_edit_category_zone);
        // The zone has its own listener, so taps inside it are handled there and do not reach the
        // backdrop's listener.
        modalZone.setOnClickListener(new ClickActionListener(7));

        categoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.category_recyclerview);

        final int itemHeight = getResources().getDimensionPixelSize(R.dimen.category_dialog_list_item_height);
        // Fixes the list height at itemHeightFactor rows, however many categories there are.
        categoryRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * itemHeightFactor
        ));

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        categoryRecyclerView.setLayoutManager(layoutManager);

        // 利用 CategoryAdapter 來填入資料到 RecyclerView
        categoryAdapter = new CategoryAdapter(getActivity(), (ArrayList) categories);

        // bookCategories becomes the selection, so categories already linked to the brand appear
        // chosen when the list opens.
        categoryAdapter.inSelectMode = true;
        categoryAdapter.selectedIds = bookCategories;
        categoryAdapter.itemClickListener = this.itemClickListener;

        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryEditText = (EditText) rootView.findViewById(R.id.edit_category);

        // 「增加」按鈕
        final TextView addCategoryBtn = rootView.findViewById(R.id.btn_add_category);
        addCategoryBtn.setOnClickListener(new TagDialogClickListener(this, 1));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog window exists and is shown by onResume, so its size is set here. MATCH_PARENT
        // lets the backdrop cover the screen, and ADJUST_NOTHING stops the keyboard from resizing
        // the layout when categoryEditText takes focus.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getDialog().getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        );
    }
}
