package app.converter;

import java.util.HashMap;
import java.util.List;

/** Converter lists already built, by model class; cleared when a converter is registered. */
public final class HandlerCache {
    public final HashMap map = new HashMap();

    public void put(Class modelClass, List list) {
        map.put(modelClass, new HandlerList(list));
    }
}
