package com.ralrelix.ralrelix3.eink.personal.data;

/** Request of the personal page for a vendor's lending rules (fetchRulesStart), filled by Gson:
 * the vendor and the page's callback token. */
public class LendRuleDataObj {
    private String vendor;
    private String accessToken;

    public String getVendor() {
        return vendor;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
