/*
 * One certificate pin: the domain, a hash used after "sha256/", and a subdomain flag.
 */
package app.http.request;

public final class PinEntry {
    public String domain;
    public String name;

    public String hash;

    public boolean includeSubdomains;
}
