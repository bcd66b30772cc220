package app.auth2;

/**
 * Contract for one step over an ActivityAuthContext; proceed returns a boolean outcome.
 */
public interface ActivityAuthStep {
    boolean proceed(ActivityAuthContext ctx);
}
