package app.auth2;

/**
 * Contract for one step over an AuthContext; proceed returns a boolean.
 */
public interface AuthStep {
    boolean proceed(AuthContext ctx);
}
