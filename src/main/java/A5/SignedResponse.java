/*
 * A rights server reply with the headers that sign it: the body, the message digest and the
 * message timestamp.
 */
package A5;

public final class SignedResponse {
    public String body;
    public String digest;
    public String timestamp;
}
