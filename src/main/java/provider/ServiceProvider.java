package provider;

/** Process-wide service provider registered once in TaggedHolder by the Application; kind tells which provider it is. */
public final class ServiceProvider {
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }
}
