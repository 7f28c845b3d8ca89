/*
 * Static helpers that read the signed-in user's fields and role. Each string getter checks
 * AccountManager's sign-in flag first and returns an empty string when signed out. When signed in,
 * it reloads loginUserEntity from LoginUserCache, so the value reflects the cache at that moment.
 * getUserIdentity maps the cached role list onto the identity constants.
 */
package com.evsato.driver.ec.sign;

import com.evsato.driver.app.AccountManager;
import com.evsato.driver.ec.cache.LoginUserCache;
import com.evsato.driver.ec.cache.dao.LoginUserEntity;

import java.util.List;

public class AccountStatusManager {


    public static final int USER_IDENTITY_UNVERIFIED = -1;                          //未实名认证
    public static final int USER_IDENTITY_DRIVER = 0;                               //司机用户
    public static final int USER_IDENTITY_MERCHANT = 1;                             //货主用户
    public static final int USER_IDENTITY_DOUBLE = 2;                               //同时是司机和货主


    /**
     * Shared by every getter and overwritten by each getUser call; read it only right after
     * calling getUser.
     */
    private static LoginUserEntity loginUserEntity;

    public static void getUser() {
        loginUserEntity = LoginUserCache.getInstance().searchLoginUser();
    }

    public static boolean isLogin() {
        return AccountManager.isSignIn();
    }

    public static String getUserToken() {
        if (isLogin()) {
            getUser();
            return loginUserEntity.getToken();
        } else return "";

    }

    public static String getUserID() {
        if (isLogin()) {
            getUser();
            return loginUserEntity.getUid();
        } else return "";
    }

    public static String getUserName() {
        if (isLogin()) {
            getUser();
            return loginUserEntity.getNickName();
        } else return "";
    }

    public static String getUserHead() {
        if (isLogin()) {
            getUser();
            return loginUserEntity.getLogo();
        } else return "";
    }

    /**
     * Reads the cache without checking the sign-in flag, so a signed-out user with a null cache
     * gets -1. Examples: ["driver"] gives 0, ["carrier"] gives 1, and any two roles give 2
     * whatever they are. A null or empty list, three or more roles, or a single unknown role all
     * leave -1.
     */
    public static int getUserIdentity() {

        getUser();
        int identity = -1;//默认值：未实名认证
        if (loginUserEntity != null) {
            List<String> roles = loginUserEntity.getLogisticsRole();
            if (roles != null && roles.size() > 0) {
                int size = roles.size();
                for (int i = 0; i < size; i++) {
                    String thisRole = roles.get(i);
                    if (size == 1) {
                        if (thisRole.equals("carrier")) {
                            identity = USER_IDENTITY_MERCHANT;
                        } else if (thisRole.equals("driver")) {
                            identity = USER_IDENTITY_DRIVER;
                        }
                    }
                    if (size == 2) {
                        //同时满足司机、货主
                        identity = USER_IDENTITY_DOUBLE;
                    }
                }
            }
        }
        return identity;
    }

}
