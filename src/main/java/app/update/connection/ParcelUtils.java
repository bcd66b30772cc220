/*
 * Checks that a Parcel has been read to its end and throws BadParcelableException when bytes
 * remain; it also holds a zero flag constant.
 */
package app.update.connection;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.play.core.appupdate.b_2;

public abstract class ParcelUtils {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        ParcelUtils.class.getClassLoader();
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int availableBytes = parcel.dataAvail();
        // Only a positive count fails. A parcel read exactly to its end passes, while reading 10
        // of 14 bytes leaves 4 for the message.
        if (availableBytes > 0) {
            StringBuilder builder = new StringBuilder();
            int seed = b_2.s();
            String message = androidx.fragment.app.m.j(133,
                    seed * 5 % seed == 0 ? "" : b_2.t(118, ""), builder, availableBytes);
            throw new BadParcelableException(message);
        }
    }
}
