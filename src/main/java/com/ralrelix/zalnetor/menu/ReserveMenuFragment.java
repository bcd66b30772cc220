/*
 * The older shelf's reservation menu: the reserved book's title, author, reserve date and e-mail, a
 * cancel row (the listener the shelf set: cancel the reservation) and a close row. Written from its
 * caller (zalnetor.ZalneTorActivity.createReserveMenu): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralrelix.assetboxbasic.a.ReserveDialogFragment;
import com.ralrelix.zalnetor.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ReserveMenuFragment extends ReserveDialogFragment {

    public static ReserveMenuFragment newInstance() {
        return new ReserveMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_reserve_menu, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.reserve_title)).setText(reserveAsset.getTitle());
        ((TextView) view.findViewById(R.id.reserve_author)).setText(reserveAsset.getAuthor());
        ((TextView) view.findViewById(R.id.reserve_time)).setText(
                new SimpleDateFormat("yyyy/MM/dd").format(new Date(reserveAsset.getReserveDate() * 1000L)));
        ((TextView) view.findViewById(R.id.reserve_email)).setText(reserveAsset.getEmail());
        view.findViewById(R.id.reserve_cancel_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.reserveMenuCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
