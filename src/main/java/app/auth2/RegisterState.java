package app.auth2;

/**
 * Steps of the FIDO registration flow; RegisterContext.state holds the current one.
 * INITIAL needs the native DxAuthTz authenticator session (absent here): it ends the run.
 */
public enum RegisterState implements RegisterStep {
    INITIAL {
        @Override
        public boolean proceed(RegisterContext ctx) {
            return false;
        }
    }
}
