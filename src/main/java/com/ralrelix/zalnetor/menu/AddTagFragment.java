/*
 * Adds a tag from the older shelf's book menu: the name typed in is stored as the next tag of the
 * library that has tags (SyncRecordDao4), numbered after its last one. Written from its caller
 * (zalnetor.callback.ShowTagCallback): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.menu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.ralrelix.dao.SyncRecordDao4;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.SyncTag;
import com.ralrelix.zalnetor.R;

import java.util.List;

public final class AddTagFragment extends DialogFragment {
    /** Serial id of the book the tag was asked for. */
    public String assetId;

    public static AddTagFragment newInstance() {
        return new AddTagFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shelf2_add_tag, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final TagEditHolder holder = new TagEditHolder(view);
        view.findViewById(R.id.shelf2_add_tag_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTag(holder.tagEdit) != null) {
                    dismiss();
                }
            }
        });
        return view;
    }

    /** Stores the typed name as the library's next tag; null when nothing was typed or the book has no library. */
    final SyncTag addTag(EditText edit) {
        String name = edit.getText().toString().trim();
        if (name.length() == 0) {
            return null;
        }
        // tags belong to the library the shelf made default tags for: the one that has tags
        SyncRecordDao4 dao = new SyncRecordDao4();
        BookState library = null;
        List<SyncTag> tags = null;
        for (BookState book : BookList.getInstance().getAll()) {
            tags = dao.queryList(book.vendor, book.accountKey.userId);
            if (tags.size() > 0) {
                library = book;
                break;
            }
        }
        if (library == null) {
            return null;
        }
        SyncTag tag = new SyncTag();
        tag.newSData();
        tag.name = name;
        tag.parentId = library.cid;
        tag.color = library.accountKey.userId;
        tag.sortOrder = tags.isEmpty() ? 1 : tags.get(tags.size() - 1).sortOrder + 1;
        dao.insert(tag);
        return tag;
    }
}
