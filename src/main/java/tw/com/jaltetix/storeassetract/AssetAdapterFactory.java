/*
 * Chooses the list adapter for a store screen from AssetStore.categoryId. One string key selects
 * StoreAssetAdapter, a second selects MagazineAdapter, and any other value falls back to
 * StoreAssetAdapter2.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

public final class AssetAdapterFactory {
    public static AssetListAdapter create(Context context, com.bumptech.glide.RequestManager requestManager) {
        AssetListAdapter adapter = null;
        int seed = c_2.a();
        // Keys are tried in order, so the first match wins. Only the two adapters whose
        // constructors take the Glide RequestManager receive it.
        if (c_2.a(seed * 4 % seed != 0 ? c_2.a("", 16) : "", 79).equals(AssetStore.categoryId)) {
            adapter = new StoreAssetAdapter(context);
        } else {
            seed = c_2.a();
            if (c_2.a(seed * 5 % seed != 0
                    ? FirebaseInstanceId$1.subSequence(19, "") : "", 6)
                    .equals(AssetStore.categoryId)) {
                adapter = new MagazineAdapter(context, requestManager);
            } else {
                adapter = new StoreAssetAdapter2(context, requestManager);
            }
        }
        return adapter;
    }
}
