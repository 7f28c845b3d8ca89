/*
 * Holds the app's WeChat id and secret. It makes one IWXAPI for the process lazily and registers
 * it with that id on first use.
 */
package com.evsato.driver.wechat;

import com.evsato.driver.app.Bao;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat registration: its app id and secret (placeholders until the app has its own), and the API.
 */
public final class LatteWeChat {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static IWXAPI api;

    private LatteWeChat() {
    }

    /**
     * synchronized, so two first calls cannot create and register two instances.
     */
    public static synchronized IWXAPI getWXAPI() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(Bao.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }
}
