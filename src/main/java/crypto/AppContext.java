package crypto;

/**
 * Request context. The Application keeps one with the cloud endpoint, access key and client code; signed
 * requests carry one with the server public key, the request time and the message digest.
 */
public final class AppContext {
    public String endpoint;
    public String accessKey;
    public String clientCode;

    public Object publicKey;
    public Object timestamp;
    public Object digest;

    public AppContext() {
    }

    public AppContext(Object publicKey, Object timestamp, Object digest) {
        this.publicKey = publicKey;
        this.timestamp = timestamp;
        this.digest = digest;
    }
}
