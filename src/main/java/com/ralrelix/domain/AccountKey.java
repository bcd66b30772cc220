/*
 * The account a shelf book is opened under (written from its callers): the signed-in account
 * (AccountInfo fields: user id, vendor, account, serial id, token, device id, secret, account id,
 * enabled) plus the book it belongs to, the app key the DRM session opens with, the host it signed
 * in at, the push id and the unique key (account + user id). EntryDao stores these.
 */
package com.ralrelix.domain;

public class AccountKey extends AccountInfo {
    public String bookId;
    public String appKey;
    public String host;
    public String pushId;
    public String uniqueId;
    /** Set when the second shelf put the entry back into the book list; saved with the entry. */
    public boolean dirty;

    /** Whether the account is in the synced library list (its secret is AccountInfo's). */
    public boolean synced;
}
