/*
 * Pinning data for one host group as the certificate-pin server sends it: the host, the domains it
 * covers, the pin type and the pins (public keys or certificate hashes).
 */
package com.jaltetix.cert.manager;

public class HostData {
    private String host;
    private String type;
    private String[] domain;
    private String[] data;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getDomain() {
        return domain;
    }

    public void setDomain(String[] domain) {
        this.domain = domain;
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }
}
