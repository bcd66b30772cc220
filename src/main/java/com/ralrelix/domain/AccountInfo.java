/*
 * One signed-in account (a library or vendor session): who the user is, the vendor and book key
 * it belongs to, its credentials and tokens, and the last check-user answer from the server.
 */
package com.ralrelix.domain;

public class AccountInfo {
    public String id;
    public String account;
    public String userId;
    public String userName;
    public String displayName;
    public String password;
    public String vendor;
    public String vendorKey;
    public String serialId;
    public String email;
    public String extra;
    public String domainId;
    public String domainKey;
    public String token;
    public String bookKey;
    public String bookPath;
    public String pinCode;
    public String cardNumber;
    public String loginUrl;
    public int loginType;
    /** AuthMode value the account signs in with (NORMAL or FIDO). */
    public int authMode;
    public String deviceId;
    public boolean remembered;
    public boolean registered;
    public String identifier;
    public String checkUserValue;
    public String accountId;
    public String accountName;
    public String key;
    public String libraryId;
    public String credential;
    public String alternateId;
    public String authToken;
    public String authCode;
    public String tokenId;
    public String sessionKey;
    public String serverHost;
    public String extraInfo;
    public boolean enabled = true;
    public String nonce;
    public String clientId;
    public String refresh;
    public String sessionId;
    public String secret;
    public String deviceKey;
}
