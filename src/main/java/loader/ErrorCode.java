package loader;

/** Failure codes a loader reports through ProgressListener; negative, so they never read as a percentage. */
public enum ErrorCode {
    NETWORK_ERROR(-1),
    OPF_ERROR(-2),
    DCF_INSTALL_ERROR(-3),
    DCF_CHECK_ERROR(-4),
    GEN_DOWNLOAD_ITEM_ERROR(-5);

    private final int statusCode;

    ErrorCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
