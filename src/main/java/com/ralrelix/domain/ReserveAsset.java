/*
 * A book the user has put on hold: the asset data plus the reservation date (seconds) and the
 * e-mail address the library notifies.
 */
package com.ralrelix.domain;

public class ReserveAsset extends Asset {
    private long reserveDate;
    private String email;

    public long getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(long reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
