package app.auth2;

/**
 * Steps of the activity-hosted FIDO transaction-signing flow; ActivitySignContext.state holds the current one.
 * INITIAL needs the native DxAuthTz authenticator session (absent here): it ends the run and marks it finished.
 */
public enum ActivitySignState implements ActivitySignStep {
    INITIAL {
        @Override
        public boolean proceed(ActivitySignContext ctx) {
            ctx.finished = true;
            return false;
        }
    }
}
