/*
 * Reacts to focus changes on the AI search box: gaining focus shows the prompt panel and back
 * controls, while losing focus changes nothing.
 */
package app.zalnetor;

import android.view.View;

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
                    // 8 is View.GONE. Selections and current results are reset only when the
                    // prompt was fully hidden, so refocusing an open prompt keeps them.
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
            default:
                // kinds 1+ were copies of appcompat SearchView / material end-icon internals; no caller builds them
                throw new UnsupportedOperationException("SearchFocusListener kind " + this.kind);
        }
    }
}
