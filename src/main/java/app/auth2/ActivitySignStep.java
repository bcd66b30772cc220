package app.auth2;

/**
 * Contract for one step over an ActivitySignContext; proceed returns a boolean outcome.
 */
public interface ActivitySignStep {
    boolean proceed(ActivitySignContext ctx);
}
