/*
 * Holds eight boolean filter choices read from the private "FILTER_TYPE" preferences, and tests
 * assets for PHEJ, LPF and EPUB formats. The constructor loads the choices once. Call loadFilters
 * again after the preferences change, because nothing else refreshes the fields. The PHEJ and LPF
 * checks look at the asset first, then fall back to the first entry in assets with the same uuid,
 * so assets should be filled before they run.
 */
package app.zalnetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrelix.domain.Asset;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 若 NonEpubFormatString 找不到 lpf, phej 字樣，則從 assets 中找第一個相同 uuid 的項目，再來檢查
 */
public final class AssetFilter {

    public final Context context;

    public boolean filterOption1;
    public boolean filterOption2;
    public boolean filterOption3;
    public boolean filterOption4;
    public boolean filterOption5;
    public boolean filterOption6;
    public boolean filterOption7;
    public boolean filterOption8;

    public final SharedPreferences preferences;

    /**
     * Fallback list for the format checks. Entries are cast to Asset, so any other object in it
     * throws ClassCastException when searched.
     */
    public List assets = new ArrayList<>();
    public ArrayList filteredAssets;

    public AssetFilter(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("FILTER_TYPE", Context.MODE_PRIVATE);
        loadFilters();
    }

    /**
     * Each option is keyed by the string at the same index of R.array.filter_type_id and defaults
     * to false when unset. The array needs at least eight entries, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void loadFilters() {
        //有選篩選選項
        filterOption1 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[0], false);
        filterOption2 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[1], false);
        filterOption3 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[2], false);
        filterOption4 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[3], false);
        filterOption5 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[4], false);
        filterOption6 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[5], false);
        filterOption7 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[6], false);
        filterOption8 = preferences.getBoolean(context.getResources().getStringArray(R.array.filter_type_id)[7], false);
    }

    public final boolean isAnyFilterSelected() {
        return (filterOption1 || filterOption2 || filterOption3 || filterOption4
                || filterOption5 || filterOption6 || filterOption7 || filterOption8);
    }

    /**
     * Example: an asset with an empty format string returns true when a same-uuid entry's string
     * contains "phej". If the first same-uuid entry lacks it, the search stops there and later
     * entries are never checked. The match is case-sensitive.
     */
    public final boolean hasPhejFormat(Asset asset) {
        boolean filtered = false;
        if (!TextUtils.isEmpty(asset.getNonepubFormatString()) && asset.getNonepubFormatString().contains("phej")) {
            filtered = true;
        }

        if (!filtered) {
            for (Object value : assets) {
                Asset asset1 = (Asset) value;
                if (asset1.getUuid().equals(asset.getUuid())) {
                    if (asset1.getNonepubFormatString() != null && asset1.getNonepubFormatString().contains("phej")) {
                        filtered = true;
                    }
                    break;
                }
            }
        }

        return filtered;
    }

    /**
     * Same two-step test as hasPhejFormat, but for the case-sensitive substring "lpf".
     */
    public final boolean hasLpfFormat(Asset asset) {
        boolean filtered = false;
        if (!TextUtils.isEmpty(asset.getNonepubFormatString()) && asset.getNonepubFormatString().contains("lpf")) {
            filtered = true;
        }

        if (!filtered) {
            for (Object value : assets) {
                Asset asset1 = (Asset) value;
                if (asset1.getUuid().equals(asset.getUuid())) {
                    if (asset1.getNonepubFormatString() != null && asset1.getNonepubFormatString().contains("lpf")) {
                        filtered = true;
                    }
                    break;
                }
            }
        }

        return filtered;
    }

    /**
     * The string is lowercased before matching, so "EPUB3" counts as EPUB. A null or empty string
     * returns false.
     */
    public static boolean isEpub(Asset asset) {
        return !TextUtils.isEmpty(asset.getEpubFormatString()) && asset.getEpubFormatString().toLowerCase().contains("epub");
    }
}
