/*
 * Collects a Kotlin sequence into a list by draining its iterator. An empty result returns
 * EmptyList.INSTANCE, one element returns an immutable singleton list, and two or more return the ArrayList
 * that was filled.
 */
package app.collect2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class IterablesKt extends IterableBase {
    public static List toList(kotlin.sequences.Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator it = sequence.iterator();

        while(it.hasNext()) {
            Object element = it.next();
            list.add(element);
        }

        // For example, a sequence yielding only "x" returns singletonList("x"), which cannot be
        // modified, while three elements return the mutable ArrayList itself.
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            } else {
                List single = Collections.singletonList(list.get(0));
                app.collect.ArgumentChecks.checkNotNull(single, "singletonList(element)");
                return single;
            }
        } else {
            return kotlin.collections.EmptyList.INSTANCE;
        }
    }

}
