package ai.lightbox;

import android.view.View;
import android.widget.TextView;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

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
                int position = (Integer) v.getTag();
                RequestState requestState = (RequestState) this.dialog.types.get(position);
                requestState.done = !requestState.done;
                this.dialog.typeAdapter.notifyDataSetChanged();
                break;
            //選擇資料庫
            default:
                int position2 = (Integer) v.getTag();
                AiSearchLibrary library = (AiSearchLibrary) this.dialog.libraries.get(position2);
                library.setSelected(!library.isSelected());
                TextView textView = this.dialog.sourceNumber;
                String string = this.dialog.getActivity().getString(R.string.ai_count);
                Object[] objArr = {Integer.valueOf(this.dialog.libraries.size())};
                textView.setText(String.format(string, objArr));
                this.dialog.libraryAdapter.notifyDataSetChanged();
                break;
        }
    }
}
