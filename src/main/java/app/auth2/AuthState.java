package app.auth2;

/**
 * Steps of the FIDO authentication flow; AuthContext.state holds the current one.
 * INITIAL needs the native DxAuthTz authenticator session (absent here): it ends the run.
 */
public enum AuthState implements AuthStep {
    INITIAL {
        @Override
        public boolean proceed(AuthContext ctx) {
            return false;
        }
    }
}
