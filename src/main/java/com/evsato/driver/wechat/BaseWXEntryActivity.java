/*
 * Completes WeChat sign-in in two chained OkGo GET requests: the auth code from a successful
 * SendAuth response is exchanged for an access token and openid, and these then fetch the user's
 * profile. The raw profile JSON goes to the subclass through onSignInSuccess.
 */
package com.evsato.driver.wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

abstract public class BaseWXEntryActivity extends BaseWXActivity  {

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth.Resp carries an auth code; anything else ends here and
        // onSignInSuccess is never reached.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        final String authUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + LatteWeChat.APP_ID +
                "&secret=" + LatteWeChat.APP_SECRET +
                "&code=" + code +
                "&grant_type=authorization_code";
        getAuth(authUrl);
    }

    private void getAuth(String code) {
        // The parameter is the whole token URL, not just the code; no error callback is set, so a
        // failed request ends the chain silently.
        OkGo.<String>get(code).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject auth = JSON.parseObject(response.body());
                String access_token = auth.getString("access_token");
                String openid = auth.getString("openid");
                String loginUrl = "https://api.weixin.qq.com/sns/userinfo?" +
                        "access_token=" + access_token +
                        "&openid=" + openid +
                        "&lang=zh_CN";
                getUserInfo(loginUrl);
            }
        });
    }


    private void getUserInfo(String LoginUrl) {
        OkGo.<String>get(LoginUrl).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                onSignInSuccess(response.body());
            }
        });
    }

    /**
     * Gets the raw userinfo response body, only after both requests succeed.
     */
    protected abstract void onSignInSuccess(String data);
}
