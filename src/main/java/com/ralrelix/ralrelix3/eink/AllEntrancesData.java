/*
 * Groups three lists of string-keyed maps with untyped values: areas, entrances and library types.
 * Each list is stored and returned exactly as given, with no copying, validation or null handling,
 * so callers share the list objects.
 */
package com.ralrelix.ralrelix3.eink;

import java.util.List;
import java.util.Map;

public class AllEntrancesData {
    private List<Map<String, Object>> areas;

    private List<Map<String, Object>> entrances;

    private List<Map<String, Object>> libTypes;

    /**
     * Unlike the other getters this one has no get prefix, so code that finds accessors by that
     * prefix will not match the entrances property.
     */
    public List<Map<String, Object>> entrances() {
        return entrances;
    }

    public List<Map<String, Object>> getAreas() {
        return areas;
    }

    public List<Map<String, Object>> getLibTypes() {
        return libTypes;
    }

    public void setAreas(List<Map<String, Object>> areas) {
        this.areas = areas;
    }

    public void setEntrances(List<Map<String, Object>> entrances) {
        this.entrances = entrances;
    }

    public void setLibTypes(List<Map<String, Object>> libTypes) {
        this.libTypes = libTypes;
    }
}
