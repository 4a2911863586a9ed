package com.ralmerix.tipstergame.common.pojo;

/**
 * The signed-in identity as the auth service reports it (not the Usuario profile); uid is null
 * when nobody is signed in.
 */
public class User {

    private String uid;
    /**
     * Can be null even when uid is set, since an account need not have an e-mail.
     */
    private String email;

    public User() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
