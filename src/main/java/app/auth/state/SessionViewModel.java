package app.auth.state;

import util.StringUtils;

import androidx.lifecycle.ViewModel;

import app.extractor.CollectionFactory;

import collection.KeyedArray;

public final class SessionViewModel extends ViewModel {

    public static final CollectionFactory FACTORY = new CollectionFactory(21);
    public final KeyedArray entries = new KeyedArray();

    @Override
    public final void onCleared() {

        KeyedArray entries = this.entries;
        int size = entries.size;
        if (size > 0) {
            StringUtils.check(entries.values[0]);
            throw null;
        }
        Object[] values = entries.values;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        entries.size = 0;
    }
}
