/*
 * Holds a user's name, ids and tokens; setters exist only for Token and UID.
 */
package com.wb.entity;

public class UserInfo {
    public String UserName;
    public String UID;
    public String Token;
    public String ChannelToken;

    public void setToken(String token) {
        Token = token;
    }

    public void setUID(String uid) {
        UID = uid;
    }
}
