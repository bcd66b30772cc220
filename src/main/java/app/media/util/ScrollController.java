package app.media.util;

/**
 * What a media loader does after a load fails: type (0 retry, 1 retry and reset the error count,
 * 2 do not retry, 3 do not retry and fail for good) and the delay before a retry in ms (unset:
 * the loader's own choice).
 */
public final class ScrollController {
    public final int type;
    public final long retryDelayMs;

    public ScrollController(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }
}
