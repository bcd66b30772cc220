package app.auth2;

import android.os.Bundle;

import com.brivolor.dxauth.common.DxAuthTzSession;

import app.extractor.CollectionFactory;
import callback.ResultCallback;

public final class RegisterContext {
    public RegisterState state = RegisterState.INITIAL;
    public DxAuthTzSession session = null;
    public final Bundle args;
    public final ResultCallback callback;
    public final CollectionFactory handler;

    public RegisterContext(Bundle args, ResultCallback callback, CollectionFactory handler) {
        this.args = args;
        this.callback = callback;
        this.handler = handler;
    }
}
