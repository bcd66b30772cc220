/*
 * Holds two ConfigStore instances, a ServiceProvider and a Connector as one process-wide
 * component. init builds a ComponentHolder once through ComponentBuilder, and get unwraps the
 * component from it, so init must run before get. buildRequest writes a request line and an
 * optional encoded body into the current AppContext, then wraps the built ScrollController in an
 * AppInfoHost.
 */
package app.component;

import android.content.Context;

import app.builder.ComponentBuilder;
import app.config.ConfigStore;
import app.connect.Connector;
import app.connect.TaskExecutor;
import app.dispatch2.ActionRunnable;
import app.label.LabelKey;
import app.request.RequestData;
import app.service.ServiceProvider;
import app.strings.StringDecoder;
import com.google.android.play.core.appupdate.b_2;
import crypto.AppContext;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class AppComponent {
    /**
     * Volatile so that the unlocked check in init and the read in get see a fully built holder.
     */
    public static volatile ComponentHolder instance;
    public final ConfigStore primaryStore;
    public final ConfigStore secondaryStore;
    public final ServiceProvider provider;
    public final Connector connector;

    public AppComponent(final ConfigStore primaryStore, final ConfigStore secondaryStore, final ServiceProvider provider,
                        final Connector connector, final TaskExecutor taskExecutor) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.provider = provider;
        this.connector = connector;
        // Construction also queues an ActionRunnable with argument 20 on the executor, so
        // background work starts without being awaited.
        taskExecutor.executor.execute(new ActionRunnable(taskExecutor, 20));
    }

    /**
     * Double-checked locking means only the first call that finds no holder builds one, and the
     * context passed to any later call is ignored.
     */
    public static void init(final Context context) {
        if (instance == null) {
            synchronized (AppComponent.class) {
                if (instance == null) {
                    final ComponentBuilder builder = new ComponentBuilder();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public static AppComponent get() {
        final ComponentHolder localInstance = instance;
        if (localInstance == null) {
            throw new IllegalStateException("");
        }
        return (AppComponent) localInstance.component.get();
    }

    public AppInfoHost buildRequest(final Request request) {
        final Set<LabelKey> keys;
        // A Request gets an unmodifiable view of the static RequestData.payload set, so later
        // changes to that set show through the keys.
        if (request instanceof Request) {
            keys = Collections.unmodifiableSet(RequestData.payload);
        } else {
            keys = Collections.singleton(new LabelKey(""));
        }
        final AppContext contextual = ScrollController.current();
        // The cast requires the request to also be a RequestData.
        final RequestData requestData = (RequestData) request;
        final int lineSeed = b_2.s();
        contextual.setRequestLine(b_2.t(3, lineSeed * 2 % lineSeed == 0 ? "" : StringDecoder.decode(71, "")));
        final String queryValue = requestData.value;
        final String queryKey = requestData.key;
        // With neither key nor value there is no body. A missing value alone becomes an empty
        // string in the formatted query, which is then encoded with the decoded charset.
        if (queryValue == null && queryKey == null) {
            contextual.body = null;
        } else {
            final int formatSeed = StringDecoder.key();
            final String format = StringDecoder.decode(525,
                    formatSeed * 4 % formatSeed != 0 ? StringDecoder.decode(26, "") : "");
            final int prefixSeed = StringDecoder.key();
            final String query = String.format(format,
                    StringDecoder.decode(28, prefixSeed * 5 % prefixSeed == 0 ? "" : b_2.t(99, "")),
                    queryKey, "", queryValue == null ? "" : queryValue);
            final int charsetSeed = StringDecoder.key();
            contextual.body = query.getBytes(Charset.forName(StringDecoder.decode(35,
                    charsetSeed * 2 % charsetSeed == 0 ? "" : b_2.t(90, ""))));
        }
        final ScrollController controller = contextual.build();
        return new AppInfoHost(keys, controller, this);
    }
}
