/*
 * All of this class's work runs once, in a static initializer at class load. Strings from the two
 * helpers are gathered into two pairs, and each pair is turned into a HashSet. The shared
 * enabledCallers map is then created. Last, a text is assembled from this process's uid and pid,
 * placed between further pieces and followed by a suffix.
 */
package app.update.connection;

import com.google.android.play.core.appupdate.b_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import strings.StringDecoder;
import strutil.StringUtils;

public abstract class CallerVerifier {
    public static final HashMap enabledCallers;

    // The computed sets and key are not retained; the map stays empty
    static {
        int seed = b_2.s();
        String firstUsualCaller = b_2.t(6,
                seed * 5 % seed != 0 ? StringDecoder.decode(90, "") : "");
        seed = b_2.s();
        List<String> usualCallers = Arrays.asList(firstUsualCaller,
                b_2.t(621, seed * 2 % seed == 0 ? "" : StringDecoder.decode(57, "")));
        new HashSet<>(usualCallers);
        seed = b_2.s();
        String firstStrictCaller = b_2.t(100,
                seed * 3 % seed == 0 ? "" : b_2.t(94, ""));
        seed = b_2.s();
        List<String> strictCallers = Arrays.asList(firstStrictCaller,
                b_2.t(64, seed * 3 % seed != 0 ? StringDecoder.decode(123, "") : ""));
        new HashSet<>(strictCallers);
        enabledCallers = new HashMap<>();
        seed = b_2.s();
        String suffix = b_2.t(45,
                seed * 3 % seed != 0 ? b_2.t(10, "") : "");
        // myUid and myPid describe the current process, so the assembled text can differ from one
        // process to another.
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        StringBuilder builder = new StringBuilder();
        seed = StringDecoder.nextSeed();
        // Each appendDecoded call returns the int used as the seed for the next piece, so the
        // appends must stay in this order.
        seed = StringUtils.appendDecoded(seed * 2 % seed != 0 ? b_2.t(65, "") : "", 1457, builder, myUid);
        seed = StringUtils.appendDecoded(seed * 4 % seed != 0 ? b_2.t(77, "") : "", 4, builder, myPid);
        builder.append(StringDecoder.decode(94,
                seed * 5 % seed != 0 ? b_2.t(57, "") : ""))
                .toString().concat(suffix);
    }
}
