/*
 * Handles the three kinds of click in AiFilterDialogFragment, picked by the action given at
 * construction: close, toggle a search type, or toggle a library. A toggle changes the shared list
 * held by the fragment and then refreshes its adapter. Because of this, the fragment's adapters
 * and count label must already exist when an item click arrives.
 */
package ai.lightbox;

import android.view.View;
import android.widget.TextView;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.List;

public final class FilterClickListener implements View.OnClickListener {
    public final int action;
    public final AiFilterDialogFragment dialog;

    public FilterClickListener(AiFilterDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            //關閉
            case 0:
                this.dialog.dismiss();
                break;
            //選擇類型
            case 1:
                // The row's tag must be an Integer holding its position in types; any other tag
                // makes this cast throw.
                int position = (Integer) v.getTag();
                RequestState requestState = (RequestState) this.dialog.types.get(position);
                requestState.done = !requestState.done;
                this.dialog.typeAdapter.notifyDataSetChanged();
                break;
            //選擇資料庫
            default:
                // Every action other than 0 and 1 lands here; the fragment uses 2 for its library
                // rows.
                int position2 = (Integer) v.getTag();
                AiSearchLibrary library = (AiSearchLibrary) this.dialog.libraries.get(position2);
                library.setSelected(!library.isSelected());
                // Recounting after the toggle keeps the label equal to the number of selected
                // libraries. For example, with two of five selected, selecting one more shows 3.
                int count = 0;
                for (AiSearchLibrary searchLibrary : (List<AiSearchLibrary>) this.dialog.libraries) {
                    if (searchLibrary.isSelected()) {
                        count++;
                    }
                }
                TextView textView = this.dialog.sourceNumber;
                String string = this.dialog.getActivity().getString(R.string.ai_count);
                Object[] objArr = {Integer.valueOf(count)};
                textView.setText(String.format(string, objArr));
                this.dialog.libraryAdapter.notifyDataSetChanged();
                break;
        }
    }
}
