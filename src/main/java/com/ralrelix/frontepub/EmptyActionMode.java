/*
 * Supplies an ActionMode that does nothing. Each overridden getter returns null, and finish,
 * invalidate and every setter return without effect. The switch on kind takes the same path for 0
 * as for any other value. The private methods have empty bodies and no override calls them.
 * Callers must therefore handle null from getMenu, getTitle, getSubtitle, getCustomView and
 * getMenuInflater.
 */
package com.ralrelix.frontepub;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** 将 ActionMode 以静名类承载，持有构造期所需实参。 */
public final class EmptyActionMode extends ActionMode {
    /**
     * Every override switches on this field, but case 0 and default act alike, so any int gives
     * the same behavior.
     */
    public final int kind;
    public EmptyActionMode(int kind) { this.kind = kind; }

    private final void onFinishPrimary() {}

    private final void onFinishSecondary() {}

    private final void onInvalidatePrimary() {}

    private final void onInvalidateSecondary() {}

    private final void attachView(View content) {}

    private final void detachView(View content) {}

    private final void setLabelRes(int resId) {}

    private final void setLabel(CharSequence title) {}

    private final void setDescriptionRes(int resId) {}

    private final void setDescription(CharSequence subtitle) {}

    private final void setAltLabelRes(int resId) {}

    private final void setAltLabel(CharSequence title) {}

    private final void setAltDescriptionRes(int resId) {}

    private final void setAltDescription(CharSequence subtitle) {}

    /**
     * No state is held, so calling finish any number of times has no effect.
     */
    @Override public final void finish() { switch (kind) {
        case 0:
            break;
        default:
            break;
    } }

    /**
     * Returns null for every kind, so code that reads or fills this menu must check for null
     * first.
     */
    @Override public final Menu getMenu() { switch (kind) {
        case 0: return null;
        default: return null;
    } }

    @Override public final CharSequence getTitle() { switch (kind) {
        case 0: return null;
        default: return null;
    } }

    @Override public final CharSequence getSubtitle() { switch (kind) {
        case 0: return null;
        default: return null;
    } }

    @Override public final View getCustomView() { switch (kind) {
        case 0: return null;
        default: return null;
    } }

    @Override public final MenuInflater getMenuInflater() { switch (kind) {
        case 0: return null;
        default: return null;
    } }

    @Override public final void invalidate() { switch (kind) {
        case 0:
            break;
        default:
            break;
    } }

    /**
     * Titles and subtitles are not stored, so getTitle and getSubtitle still return null after any
     * setter call.
     */
    @Override public final void setTitle(CharSequence title) { switch (kind) {
        case 0: break;
        default: break;
    } }

    @Override public final void setSubtitle(int resId) { switch (kind) {
        case 0: break;
        default: break;
    } }

    @Override public final void setTitle(int resId) { switch (kind) {
        case 0: break;
        default: break;
    } }

    @Override public final void setSubtitle(CharSequence subtitle) { switch (kind) {
        case 0: break;
        default: break;
    } }

    /**
     * The view is not kept, and getCustomView keeps returning null.
     */
    @Override public final void setCustomView(View view) { switch (kind) {
        case 0:
            break;
        default:
            break;
    } }
}
