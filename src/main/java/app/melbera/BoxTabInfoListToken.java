/*
 * Subclass whose b value is passed to Gson.fromJson in BoxTabManager.loadTabs as the target type
 * for the saved tab list.
 */
package app.melbera;

import jaltetix.com.einkbox.menu.BoxTabInfo;

import java.util.List;

class BoxTabInfoListToken extends com.google.gson.reflect.TypeToken<List<BoxTabInfo>> {
    public BoxTabInfoListToken() {
    }
}
