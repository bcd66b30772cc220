package c3;

/**
 * Base of an object that stands for another (getListenable): it describes itself as that other
 * object. kind says which of the app's proxies it is (2: a scheduled listenable future).
 */
public abstract class AbstractProxyFuture {
    public final int kind;

    public AbstractProxyFuture(int kind) {
        this.kind = kind;
    }

    /** The object this one stands for. */
    public abstract Object getListenable();

    @Override
    public String toString() {
        return getListenable().toString();
    }
}
