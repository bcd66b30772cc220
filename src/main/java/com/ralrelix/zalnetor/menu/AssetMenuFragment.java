/*
 * The older shelf's tag menu of a book: lists the tags of the book's library (SyncRecordDao4), marks
 * those the book carries (SyncRecordDao2) and toggles one on a tap; then the book menu it came from
 * shows the book's tags again and the shelf's listener refreshes the list. Written from its caller
 * (zalnetor.ZalneTorActivity.showAssetMenu): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.menu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetboxbasic.a.MoreActionsDialog;
import com.ralrelix.dao.SyncRecordDao2;
import com.ralrelix.dao.SyncRecordDao4;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.SyncShelf;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.SyncTag;
import com.ralrelix.zalnetor.R;

import java.util.ArrayList;
import java.util.List;

public final class AssetMenuFragment extends DialogFragment {
    public Asset asset;
    public MoreActionsDialog dialog;
    public View.OnClickListener listener;
    public int width;
    public int height;
    List<SyncTag> tags = new ArrayList<SyncTag>();
    List<String> selected = new ArrayList<String>();

    public static AssetMenuFragment newInstance() {
        return new AssetMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shelf2_tag_menu, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        loadTags();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.shelf2_tag_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new TagAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (width != 0) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    /** The tags of the book's library and the ids of those the book carries. */
    final void loadTags() {
        BookState library = BookList.getInstance().findByCid(asset.getVendor());
        tags = library == null ? new ArrayList<SyncTag>()
                : new SyncRecordDao4().queryList(library.vendor, library.accountKey.userId);
        selected = new SyncRecordDao2().findActiveIds(asset.getVendor(), asset.getUserId(), asset.getId());
    }

    /** Puts the tag on the book, or takes it off when the book carries it. */
    final void toggle(SyncTag tag) {
        String tagId = String.valueOf(tag.sortOrder);
        SyncRecordDao2 dao = new SyncRecordDao2();
        if (selected.contains(tagId)) {
            for (SyncShelf shelf : dao.findActive(asset.getUserId(), asset.getId())) {
                if (tagId.equals(shelf.label)) {
                    shelf.setSyncStatus(SyncStatus.DELETED);
                    shelf.refreshUpdateTime();
                    dao.update(shelf);
                }
            }
            selected.remove(tagId);
        } else {
            SyncShelf shelf = new SyncShelf();
            shelf.newSData();
            shelf.name = asset.getVendor();
            shelf.path = asset.getUserId();
            shelf.extra = asset.getId();
            shelf.label = tagId;
            dao.insert(shelf);
            selected.add(tagId);
        }
    }

    final class TagAdapter extends RecyclerView.Adapter<TagItemHolder> {
        @Override
        public TagItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shelf2_tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final TagItemHolder holder, int position) {
            final SyncTag tag = tags.get(position);
            holder.tagText.setText(tag.name);
            holder.tagSelectImage.setVisibility(selected.contains(String.valueOf(tag.sortOrder)) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tag);
                    notifyDataSetChanged();
                    if (dialog != null && dialog.isVisible()) {
                        dialog.refreshTags();
                    }
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }
}
