/*
 * Gson fills this user from JSON names that match the private fields, and LoginUserCache saves it
 * back as JSON. Only token and userAuthList have setters, so only those two can be changed, and
 * the changes last only if the object is saved again.
 */
package com.evsato.driver.ec.cache.dao;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the sign-in answer gives it.
 */
public class LoginUserEntity implements Serializable {

    private String uid;
    /**
     * Fields absent from the JSON stay null.
     */
    private String token;
    private String mobile;
    private String nickName;
    private String logo;
    private String userType;
    /**
     * Null, not empty, when the JSON lacks it.
     */
    private List<String> logisticsRole;
    /**
     * Each element is a full UserAuth, which must stay Serializable for this class to serialize.
     */
    private List<UserAuth> userAuthList;
    private String sex;
    private String imageHead;
    private String email;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserType() {
        return userType;
    }

    public List<String> getLogisticsRole() {
        return logisticsRole;
    }

    public List<UserAuth> getUserAuthList() {
        return userAuthList;
    }

    public void setUserAuthList(List<UserAuth> userAuthList) {
        this.userAuthList = userAuthList;
    }

    public String getSex() {
        return sex;
    }

    public String getImageHead() {
        return imageHead;
    }

    public String getEmail() {
        return email;
    }
}
