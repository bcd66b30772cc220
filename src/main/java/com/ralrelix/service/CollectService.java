/*
 * Sends collect requests through RemoteApiClient against the inherited baseUrl. addCollect and
 * removeCollect each put two caller values into an insertion-ordered map under helper-produced
 * keys. They serialize the map with a configured Gson builder and pass the JSON body on.
 * listCollects instead appends a product id to a helper-produced path prefix, and every call
 * creates a new RemoteApiClient.
 */
package com.ralrelix.service;

import com.google.gson.GsonBuilder;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.Collect;
import com.ralrelix.domain.BookState;
import com.ralrelix.vo.CollectVO;
import com.radaee.util.c_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CollectService extends BaseService {

    public CollectService(BookState assetState) {
        super(assetState);
    }

    public final CollectVO addCollect(String item, String keyword) {
        // LinkedHashMap keeps the item ahead of the keyword in the JSON output.
        Map<String, String> map = new LinkedHashMap<String, String>();
        int n = c_2.a();
        map.put(c_2.a(n * 5 % n != 0 ?
                FirebaseInstanceId$1.subSequence(33, "") : "",
                45), item);
        int n2 = c_2.a();
        map.put(c_2.a(n2 * 2 % n2 != 0 ?
                FirebaseInstanceId$1.subSequence(107, "") : "",
                495), keyword);
        GsonBuilder gson = new GsonBuilder();
        // With serializeNulls, a null item or keyword is written as JSON null instead of being
        // dropped.
        gson.serializeNulls();
        // gson: complex map keys stay off (the builder's default)
        int n3 = c_2.a();
        gson.setDateFormat(c_2.a(n3 * 4 % n3 == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(106, ""),
                5));
        // The map holds only strings, so this setting and the date format leave the output
        // unchanged.
        gson.serializeSpecialFloatingPointValues();
        String body = gson.create().toJson(map);
        return new RemoteApiClient().fetchCollect(baseUrl, body);
    }

    public final CollectVO removeCollect(String item, String keyword) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        int n = FirebaseInstanceId$1.subSequence();
        map.put(FirebaseInstanceId$1.subSequence(24, n * 5 % n == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(38, "")),
                item);
        int n2 = FirebaseInstanceId$1.subSequence();
        map.put(FirebaseInstanceId$1.subSequence(1075,
                n2 * 5 % n2 != 0 ?
                        c_2.a("", 94) :
                        ""),
                keyword);
        GsonBuilder gson = new GsonBuilder();
        gson.serializeNulls();
        // gson: complex map keys stay off (the builder's default)
        int n3 = FirebaseInstanceId$1.subSequence();
        gson.setDateFormat(FirebaseInstanceId$1.subSequence(427,
                n3 * 3 % n3 == 0 ? "" : FirebaseInstanceId$1.subSequence(61, "")));
        gson.serializeSpecialFloatingPointValues();
        String body = gson.create().toJson(map);
        // Unlike addCollect, removal goes through fetchCollectDetail, and its map keys come from a
        // different helper.
        return new RemoteApiClient().fetchCollectDetail(baseUrl, body);
    }

    public final Collect[] listCollects(String productId) {
        StringBuilder sb = new StringBuilder();
        int n = c_2.a();
        // The product id is appended as is, so a null id adds the text null to the path.
        sb.append(c_2.a(n * 3 % n != 0 ?
                c_2.a("", 67) :
                "",
                140)).append(productId);
        String path = sb.toString();
        return new RemoteApiClient().listCollects(baseUrl, path);
    }
}
