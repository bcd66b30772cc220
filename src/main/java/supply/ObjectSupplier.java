package supply;

/** Supplies a new object each time create is called. */
public interface ObjectSupplier {
    Object create();
}
