package app.auth2;

/**
 * Steps of the activity-hosted FIDO authentication flow; ActivityAuthContext.state holds the current one.
 * INITIAL needs the native DxAuthTz authenticator session (absent here): it ends the run and marks it finished.
 */
public enum ActivityAuthState implements ActivityAuthStep {
    INITIAL {
        @Override
        public boolean proceed(ActivityAuthContext ctx) {
            ctx.finished = true;
            return false;
        }
    }
}
