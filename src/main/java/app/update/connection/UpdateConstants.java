/*
 * Holds one shared Logger2, created at class load from a StringDecoder string and the integer 1.
 */
package app.update.connection;

import com.google.android.play.core.appupdate.b_2;

import logging.Logger2;
import strings.StringDecoder;

public abstract class UpdateConstants {
    public static final Logger2 log;

    static {
        int seed;
        log = new Logger2(StringDecoder.decode(6,
                (seed = StringDecoder.nextSeed()) * 5 % seed == 0 ? ""
                : b_2.t(78, "")),
                1);
    }
}
