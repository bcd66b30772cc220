package app.assettags;

import android.view.View;

/**
 * Click on one of the two tag-name radio buttons of a TagEditDialog page: kind 0 keeps the
 * existing (primary) tag name, kind 1 takes the incoming (secondary) one; the two buttons are
 * set to match.
 */
public final class TagSelectionListener implements View.OnClickListener {
    public final TagEditDialog dialog;
    public final SessionData page;
    public final int kind;

    public TagSelectionListener(TagEditDialog dialog, SessionData page, int kind) {
        this.dialog = dialog;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        page.enabled = kind == 0;
        dialog.primaryRadio.setChecked(page.enabled);
        dialog.secondaryRadio.setChecked(!page.enabled);
    }
}
