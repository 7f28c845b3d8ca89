/*
 * Stores the signed-in user as one Gson JSON string under a single key in the "bao_login_user"
 * preferences file, and parses it back on request. clearAllCache also empties the UserAuthCache
 * table, so both stores are cleared together.
 */
package com.evsato.driver.ec.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.cache.dao.LoginUserEntity;
import com.google.gson.Gson;

/**
 * The signed-in user, kept across starts.
 */
public final class LoginUserCache {

    /**
     * Created when the class loads, but preferences are looked up on each call, so Bao's context
     * only has to be ready by the first use.
     */
    private static final LoginUserCache INSTANCE = new LoginUserCache();
    private static final String KEY = "login_user";
    private final Gson mGson = new Gson();

    public static LoginUserCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return Bao.getApplicationContext().getSharedPreferences("bao_login_user", Context.MODE_PRIVATE);
    }

    public void addLoginUserCache(LoginUserEntity user) {
        preferences().edit().putString(KEY, mGson.toJson(user)).apply();
    }

    public LoginUserEntity searchLoginUser() {
        String json = preferences().getString(KEY, null);
        // Returns null when nothing has been saved. A malformed stored string makes Gson throw
        // JsonSyntaxException.
        return json == null ? null : mGson.fromJson(json, LoginUserEntity.class);
    }

    /** Signs the user out of this device: the user and the audit are forgotten. */
    public void clearAllCache() {
        // clear() removes every key in this file, not only KEY.
        preferences().edit().clear().apply();
        // This opens the audit database if it is not open yet.
        UserAuthCache.getInstance().addUserAuth(null);
    }
}
