package app.auth2;

/**
 * Steps of the FIDO assertion (sign-in) flow; AssertionContext.state holds the current one and
 * DialogChoiceListener runs proceed() until a step returns false. INITIAL is the step the flow
 * restarts from after a key was chosen: the authenticator session it works with comes from the
 * native DxAuthTz library (absent here), so it ends the run and marks the flow finished.
 */
public enum AssertionState implements AssertionStep {
    INITIAL {
        @Override
        public boolean proceed(AssertionContext ctx) {
            ctx.finished = true;
            return false;
        }
    }
}
