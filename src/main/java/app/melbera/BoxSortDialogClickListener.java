/*
 * Handles clicks in the sort dialog. Type 0 closes the dialog. Any other type reads the row
 * position from the clicked view's tag and stores that row's key as the chosen sort value. It then
 * triggers a sync and redraws the option list.
 */
package app.melbera;

import app.zalnetor.OptionAdapter;
import app.zalnetor.ZalneTorBase;

import android.view.View;

public final class BoxSortDialogClickListener implements View.OnClickListener {

    public final int type;
    public final BoxSortDialogFragment dialog;

    public BoxSortDialogClickListener(BoxSortDialogFragment dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // The tag must be an Integer row index; a null or non-integer tag makes this cast
                // fail.
                int position = (int) v.getTag();
                OptionAdapter optionAdapter = dialog.adapter;
                String newItemKey = optionAdapter.keys[position];
                optionAdapter.sortPrefs.edit().putString((String) optionAdapter.valueKey, newItemKey).apply();

                ((ZalneTorBase) dialog.getActivity()).performSync();
                // 呼叫 adapter notifyDataChanged 來更新 item 畫面
                dialog.adapter.notifyDataSetChanged();
                break;
        }
    }
}
