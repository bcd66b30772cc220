package fido;

/**
 * State of one FIDO log-in started from the personal page (PersonalJsInterface.openFidoLogin):
 * the vendor code and the account being signed in. reset() clears it before a new attempt.
 */
public final class FidoManager {
    public String vendorId;
    public String account;

    public void reset() {
        this.vendorId = null;
        this.account = null;
    }
}
