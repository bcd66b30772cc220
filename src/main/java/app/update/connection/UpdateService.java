package app.update.connection;

import android.os.IInterface;

/** The remote update service as the client holds it: a local object or a BinderProxy over its binder. */
public interface UpdateService extends IInterface {
}
