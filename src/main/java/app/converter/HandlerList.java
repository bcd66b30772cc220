package app.converter;

import java.util.List;

/** Cached converter list of one model class. */
public final class HandlerList {
    public final List list;

    public HandlerList(List list) {
        this.list = list;
    }
}
