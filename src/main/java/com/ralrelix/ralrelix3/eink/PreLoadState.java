/*
 * Bundles preload data: an AllEntrancesData with the full area, entrance and library type lists, a
 * list of favourite entrances, a list of LoginResultObj authorizations and a localization string.
 * Every field is stored and returned as given, with no copying.
 */
package com.ralrelix.ralrelix3.eink;

import java.util.List;
import java.util.Map;

public class PreLoadState {
    private AllEntrancesData allEntrances;

    /**
     * Uses the same string-to-object map shape as the entrance lists in AllEntrancesData.
     */
    private List<Map<String, Object>> favoriteEntrances;

    /**
     * Typed LoginResultObj entries, unlike the string maps used for authorizations in
     * BookshopPreLoadState.
     */
    private List<LoginResultObj> authorizations;

    private String localization;

    public AllEntrancesData getAllEntrances() {
        return allEntrances;
    }

    public List<LoginResultObj> getAuthorizations() {
        return authorizations;
    }

    public List<Map<String, Object>> getFavoriteEntrances() {
        return favoriteEntrances;
    }

    public String getLocalization() {
        return localization;
    }

    public void setAllEntrances(AllEntrancesData allEntrances) {
        this.allEntrances = allEntrances;
    }

    public void setAuthorizations(List<LoginResultObj> authorizations) {
        this.authorizations = authorizations;
    }

    public void setFavoriteEntrances(List<Map<String, Object>> favoriteEntrances) {
        this.favoriteEntrances = favoriteEntrances;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }
}
