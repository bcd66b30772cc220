/*
 * Prints and describes the integer-keyed entries held in a SessionViewModel. The constructor
 * fetches that view model from the given ViewModelStore through SessionViewModel.FACTORY, so every
 * dumper built on the same store reads the same entries. dump writes those entries one per line
 * under a caller-supplied prefix. toString names this dumper and its lifecycle owner by class name
 * and identity hash.
 */
package app.auth.state;

import util.StringUtils;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import com.google.android.play.core.appupdate.b_2;

import java.io.PrintWriter;

import decoder.StringDecoder;

import text.ColorNames;

import androidx.collection.SparseArrayCompat;

public final class SessionStateDumper extends StateDumper {

    /**
     * Fetched once in the constructor, but its entries are read afresh on each dump call, so
     * entries added later still appear.
     */
    public final SessionViewModel viewModel;
    public final LifecycleOwner owner;

    public SessionStateDumper(LifecycleOwner owner, ViewModelStore store) {

        this.owner = owner;
        // ViewModelProvider.get returns the instance already held in the store for this class, and
        // uses FACTORY to create one only when none exists yet.
        this.viewModel = (SessionViewModel) new ViewModelProvider(store, SessionViewModel.FACTORY)
                .get(SessionViewModel.class);
    }

    public final void dump(String prefix, PrintWriter writer) {
        SparseArrayCompat entries = viewModel.entries;
        // With no entries nothing is written, not even the header line.
        if (entries.size() > 0) {
            writer.print(prefix);
            int seed = StringDecoder.seed();
            writer.println(StringDecoder.decode(289,
                    seed * 5 % seed == 0 ? "" :
                            StringDecoder.decode(63, "")));
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(184,
                    seed2 * 5 % seed2 != 0 ?
                            b_2.t(24, "") : "89:;");
            // Each entry gets one line: the prefix, text from StringDecoder.decode, the integer
            // key, a second decoded text, and then the value.
            for (int i = 0; i < entries.size(); i++) {
                StringUtils.check(entries.valueAt(i));

                writer.print(prefix);
                int seed3 = StringDecoder.seed();
                writer.print(StringDecoder.decode(51,
                        seed3 * 3 % seed3 != 0 ?
                                b_2.t(3, "") : ""));
                writer.print(entries.keyAt(i));
                int seed4 = StringDecoder.seed();
                writer.print(StringDecoder.decode(145,
                        seed4 * 2 % seed4 == 0 ? "" :
                                StringDecoder.decode(32, "")));
                // println uses String.valueOf on the value, so a null value prints as null instead
                // of throwing.
                writer.println(entries.valueAt(i));
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        int seed = b_2.s();
        sb.append(b_2.t(-72,
                seed * 5 % seed == 0 ? "" :
                        StringDecoder.decode(95, "")));
        // For an identity hash of 305419896 this appends 12345678, which tells apart two dumpers
        // that would otherwise print alike.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        int seed2 = b_2.s();
        sb.append(b_2.t(51,
                seed2 * 5 % seed2 == 0 ? "" :
                        StringDecoder.decode(10, "")));
        LifecycleOwner lifecycleOwner = this.owner;
        // A null owner gets a fixed decoded text in place of a class name and hash.
        if (lifecycleOwner == null) {
            int ownerSeed = StringDecoder.seed();
            sb.append(StringDecoder.decode(819,
                    ownerSeed * 4 % ownerSeed == 0 ? "" :
                            StringDecoder.decode(32, "")));
        } else {

            String simpleName = lifecycleOwner.getClass().getSimpleName();
            // getSimpleName is empty for anonymous classes, so the part of getName after the last
            // '.' (char 46) is used instead. For example, a.b.Outer$1 gives Outer$1, and a name
            // with no dot is kept whole because lastIndexOf returns -1.
            if (simpleName.length() <= 0) {
                String name = lifecycleOwner.getClass().getName();
                int lastIndexOf = name.lastIndexOf(46);
                simpleName = lastIndexOf > 0 ? name.substring(lastIndexOf + 1) : name;
            }
            sb.append(simpleName);
            sb.append('{');
            // The owner's own identity hash follows the brace, in the same hex form as this
            // dumper's.
            sb.append(Integer.toHexString(System.identityHashCode(lifecycleOwner)));
        }
        int seed3 = b_2.s();
        // The returned text is whatever ColorNames.finish produces from the built-up builder.
        return ColorNames.finish(79, seed3 * 5 % seed3 != 0 ?
                StringDecoder.decode(88, "") : "", sb);
    }
}
