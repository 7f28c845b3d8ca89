/*
 * Finishes a successful sign-in or sign-up. It stores the returned user in LoginUserCache, sets
 * AccountManager's signed-in flag and notifies the listener. It then records the sign-in with
 * Umeng analytics under the mobile number and adds the token as a common parameter for later OkGo
 * requests. Only sign-in also saves an auth entry to UserAuthCache.
 */
package com.evsato.driver.ec.sign;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.umeng.analytics.MobclickAgent;
import com.evsato.driver.app.AccountManager;
import com.evsato.driver.ec.cache.LoginUserCache;
import com.evsato.driver.ec.cache.UserAuthCache;

public class SignHandler {


    public static void onSignIn(SignInUserEntity signInUserEntity, ISignListener signListener) {

        // Only the first auth entry is saved; a null or empty list saves nothing.
        if (signInUserEntity.getData().getUserAuthList() != null && signInUserEntity.getData().getUserAuthList().size() > 0) {
            /*
               保存用户身份认证信息
             */
            UserAuthCache.getInstance().addUserAuth(signInUserEntity.getData().getUserAuthList().get(0));

        }
        /*
          保存用户登录信息
        */
        LoginUserCache.getInstance().addLoginUserCache(signInUserEntity.getData());


        // 标志用户已经登录
        AccountManager.setSignState(true);

        // The listener is called after the cache and flag are set, so it can already read the user
        // through AccountStatusManager.
        signListener.onSignInSuccess();


        //友盟埋点
        MobclickAgent.onProfileSignIn(signInUserEntity.getData().getMobile());

        //将token注册到每一个网络请求中
        final HttpParams params = new HttpParams();
        params.put("token", signInUserEntity.getData().getToken());
        // Common params on the OkGo singleton are attached to each later request, so the token
        // travels with them without being added by hand.
        OkGo.getInstance().addCommonParams(params);


    }
  /**
   * Same steps as onSignIn, minus the auth-list save.
   */
  public static void onSignUp(SignInUserEntity signInUserEntity, ISignListener signListener) {

      /**
       * 保存用户登录信息
       */
        LoginUserCache.getInstance().addLoginUserCache(signInUserEntity.getData());


        // 标志用户已经登录
        AccountManager.setSignState(true);

        signListener.onSignUpSuccess();


        //友盟事件统计
       MobclickAgent.onProfileSignIn(signInUserEntity.getData().getMobile());

       //将token注册到每一个网络请求中
        final HttpParams params = new HttpParams();
        params.put("token", signInUserEntity.getData().getToken());
        OkGo.getInstance().addCommonParams(params);



    }


}
