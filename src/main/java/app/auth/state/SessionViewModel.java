/*
 * Stores the integer-keyed entries that SessionStateDumper prints, inside a ViewModel so one
 * instance is shared per ViewModelStore. FACTORY is what the dumper's provider uses to create it.
 */
package app.auth.state;

import util.StringUtils;

import androidx.lifecycle.ViewModel;

import app.extractor.CollectionFactory;

import androidx.collection.SparseArrayCompat;

public final class SessionViewModel extends ViewModel {

    public static final CollectionFactory FACTORY = new CollectionFactory(21);
    public final SparseArrayCompat entries = new SparseArrayCompat();

    @Override
    public final void onCleared() {

        SparseArrayCompat entries = this.entries;
        int size = entries.size();
        if (size > 0) {
            StringUtils.check(entries.valueAt(0));
            throw null;
        }
        entries.clear();
    }
}
