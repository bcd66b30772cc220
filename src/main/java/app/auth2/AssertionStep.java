package app.auth2;

/**
 * Contract for one assertion step; see DialogChoiceListener for its use.
 */
public interface AssertionStep {
    boolean proceed(AssertionContext ctx);
}
