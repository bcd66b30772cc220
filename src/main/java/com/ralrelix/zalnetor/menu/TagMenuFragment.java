/*
 * The older shelf's menu of a favourite (Collect) on its collection page: the favourite's title, then
 * its author, publisher and description once the book's details arrive (LoadMetaCallback), and a close
 * row. Written from its callers (zalnetor.ZalneTorActivity.showTagMenu, LoadMetaCallback): the class was
 * missing from the tree.
 */
package com.ralrelix.zalnetor.menu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralrelix.Collect;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.zalnetor.R;
import com.ralrelix.zalnetor.ZalneTorActivity;

public final class TagMenuFragment extends DialogFragment {
    private static final String KEY_INDEX = "collectIndex";
    public int width;
    public int height;
    private View rootView;

    public static TagMenuFragment newInstance(int collectIndex) {
        TagMenuFragment fragment = new TagMenuFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, collectIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shelf2_collect_menu, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Collect collect = ((ZalneTorActivity) getActivity()).getCollect(getArguments().getInt(KEY_INDEX));
        if (collect != null) {
            ((TextView) rootView.findViewById(R.id.shelf2_collect_title)).setText(collect.getTitle());
        }
        rootView.findViewById(R.id.shelf2_collect_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (width != 0) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    /** Shows the book's details; nothing while the view is not made. */
    public void showMeta(AssetMeta meta) {
        if (rootView == null || meta == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.shelf2_collect_info)).setText(meta.getAuthor() + "\n" + meta.getPublisher()
                + "\n" + meta.getDescription());
    }
}
