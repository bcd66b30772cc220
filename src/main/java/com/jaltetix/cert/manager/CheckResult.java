/*
 * Answer of the certificate-pin server's check: whether the stored pins are current, and the
 * challenge to answer when they are not.
 */
package com.jaltetix.cert.manager;

public class CheckResult {
    private boolean result;
    private String challenge;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
