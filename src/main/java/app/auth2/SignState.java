package app.auth2;

/**
 * Steps of the FIDO transaction-signing flow; SignContext.signState holds the current one.
 * INITIAL needs the native DxAuthTz authenticator session (absent here): it ends the run.
 */
public enum SignState implements SignStep {
    INITIAL {
        @Override
        public boolean proceed(SignContext ctx) {
            return false;
        }
    }
}
