package auth;

/** Holds the host token handed to the FIDO relying-party flow (set by Fido2RPImpl). */
public final class CachedTokenLoader {
    public static String cachedToken;

    private CachedTokenLoader() {
    }
}
