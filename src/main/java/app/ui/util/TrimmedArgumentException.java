/*
 * An IllegalArgumentException thrown by the ReaderUtils checks whose stack trace leaves out
 * ReaderUtils frames, so the first frame shown is the code that passed the bad argument.
 */
package app.ui.util;

import java.util.ArrayList;
import java.util.List;

public final class TrimmedArgumentException extends IllegalArgumentException {

    /**
     * The field is static, so it is already set when the Throwable constructor calls
     * fillInStackTrace during super(message). Only exact class-name matches are removed.
     */
    public static final String utilsClassName = ReaderUtils.class.getName();

    public TrimmedArgumentException(String message) {
        super(message);
    }

    // drops the utility class's own frames from the stack trace
    @Override
    public final synchronized Throwable fillInStackTrace() {
        // The trace is captured first, so getStackTrace has frames to filter.
        super.fillInStackTrace();
        final StackTraceElement[] stackTrace = getStackTrace();
        final List<StackTraceElement> trimmedStackTrace = new ArrayList<>();

        for (StackTraceElement stackTraceElement : stackTrace) {
            final String className = stackTraceElement.getClassName();
            if (!className.equals(utilsClassName)) {
                trimmedStackTrace.add(stackTraceElement);
            }
        }
        setStackTrace(trimmedStackTrace.toArray(new StackTraceElement[0]));
        return this;
    }
}
