/*
 * An ApiException whose Status carries the given code and a message built from it. formatMessage
 * looks the code up in the two CodeTable maps. Only when both maps contain the code does it join
 * their two texts with a separator; otherwise the extra text is empty. It then formats a pattern
 * in the default locale with the code and that text. Code 0 is rejected.
 */
package common.error;

import androidx.fragment.app.m;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.appupdate.b_2;

import java.util.HashMap;
import java.util.Locale;

import app.errorcodes.CodeTable;
import strings.StringDecoder;

public final class StatusException extends ApiException {
    public StatusException(final int n) {
        super(new Status(n, formatMessage(n)));
        // Java requires the super call to run first, so for code 0 the message has already been
        // built when the exception is thrown.
        if (n == 0) {
            final int key = b_2.s();
            throw new IllegalArgumentException(b_2.t(31, key * 2 % key != 0 ? StringDecoder.decode(112, "") : ""));
        }
    }

    private static String formatMessage(final int i) {
        final Locale default1 = Locale.getDefault();
        final Integer value = i;
        final HashMap messages = CodeTable.messagesByCode;
        final Integer code = i;
        HashMap altMessages;
        String s;
        // The code must be present in both maps; if only one has it, no extra text is added.
        if (messages.containsKey(code) && (altMessages = CodeTable.altMessagesByCode).containsKey(code)) {
            final String message = (String) messages.get(code);
            final String altMessage = (String) altMessages.get(code);
            final StringBuilder builder = m.r(message);
            final int key = StringDecoder.key();
            s = builder.append(StringDecoder.decode(5, key * 2 % key == 0 ? "" : b_2.t(17, ""))).append(altMessage).append("").toString();
        }
        else {
            s = "";
        }
        final int key = b_2.s();
        // The code and the joined text, which may be empty, fill the format pattern.
        return String.format(default1, b_2.t(80, key * 3 % key != 0 ? b_2.t(106, "") : ""), value, s);
    }
}
