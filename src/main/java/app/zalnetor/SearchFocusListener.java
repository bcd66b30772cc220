package app.zalnetor;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final int kind;

    public final Object target;

    public SearchFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                AiSearchController controller = (AiSearchController) this.target;
                if (hasFocus) {
                    if (controller.promptLayout.getVisibility() == 8) {
                        controller.selectedLibraries = null;
                        controller.currentAssets = null;
                        controller.selectedFormats = null;
                    }
                    controller.promptLayout.setVisibility(View.VISIBLE);
                    controller.searchBackButton.setVisibility(View.VISIBLE);
                    controller.searchBackEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                SearchView mSearchView = (SearchView) this.target;
                if (mSearchView.S != null) {
                    mSearchView.S.onFocusChange(mSearchView, hasFocus);
                    return;
                }
                return;
            case 2:
                com.google.android.material.textfield.e textField = (com.google.android.material.textfield.e) this.target;
                textField.d(!TextUtils.isEmpty(((EditText) view).getText()) && hasFocus);
                return;
            default:
                com.google.android.material.textfield.j_2 endIcon = (com.google.android.material.textfield.j_2) this.target;
                endIcon.a.setEndIconActivated(hasFocus);
                if (!hasFocus) {
                    endIcon.g(false);
                    endIcon.i = false;
                    return;
                }
                return;
        }
    }
}
