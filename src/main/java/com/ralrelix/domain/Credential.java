/*
 * Serializable login credential; the constructor takes account before name, leaves userId null,
 * and remember starts true.
 */
package com.ralrelix.domain;

import java.io.Serializable;

/**
 * 用户登陆凭证
 */
public final class Credential implements Serializable {

    /** name 昵称 */
    public String name;

    /** account 用户 */
    private String account;

    /** remember */
    private boolean remember = true;

    /** token */
    private String token;

    /** userId */
    public String userId;

    public Credential(String account, String name, String token) {
        this.name = name;
        this.account = account;
        this.token = token;
    }

}
