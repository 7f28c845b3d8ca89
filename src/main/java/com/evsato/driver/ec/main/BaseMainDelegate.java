/*
 * Gives main-screen pages shared access to the signed-in user. Each getter re-reads the user from
 * LoginUserCache into a field and then takes the token or uid from it. Both login checks treat a
 * missing user or a null token as signed out. isLogin replaces this page with sign-in at once,
 * while checkUserLogin asks first in a dialog.
 */
package com.evsato.driver.ec.main;

import com.evsato.driver.delegates.bottom.BottomItemDelegate;
import com.evsato.driver.ec.cache.LoginUserCache;
import com.evsato.driver.ec.cache.dao.LoginUserEntity;
import com.evsato.driver.ec.sign.SignInDelegate;
import com.evsato.driver.ec.utils.dialog.BaseDialog;

/**
 * Description：主界面代表基类
 */
public abstract class BaseMainDelegate extends BottomItemDelegate {
    /**
     * Holds the last result of getUserEntity; every getter in this class refreshes it before
     * reading it.
     */
    private LoginUserEntity loginUserEntity;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * @description 获取当前登录的用户信息
     */
    public LoginUserEntity getUserEntity() {
        loginUserEntity =
                LoginUserCache.getInstance().searchLoginUser();
        return loginUserEntity;
    }

    /**
     * 判断是否登录，未登录则跳转登陆页面
     */
    public boolean isLogin() {
        // getUserEntity runs twice here, so each check queries the cache afresh. startWithPop
        // swaps this page for the sign-in page.
        if (getUserEntity() == null || getUserEntity().getToken() == null) {
            startWithPop(new SignInDelegate());
            return false;
        }
        return true;
    }

    /**
     * 获取token
     */
    public String getToken() {
        // Re-reads the cache each time; returns null if no user is signed in.
        getUserEntity();
        return loginUserEntity == null ? null : loginUserEntity.getToken();
    }

    /**
     * 获取uid
     */
    public String getUserId() {
        getUserEntity();
        return loginUserEntity == null ? null : loginUserEntity.getUid();
    }

    public boolean checkUserLogin() {
        if (getUserEntity() == null || getUserEntity().getToken() == null) {
            // Nothing is navigated until the user confirms, and cancel does nothing. False is
            // returned at once in either case.
            new BaseDialog(_mActivity)
                    .setContent("请登录后再进行操作，是否登录？")
                    .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                        @Override
                        public void onClickOk() {
                            // Started from the parent delegate rather than from this page.
                            getParentDelegate().start(new SignInDelegate());
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    }).showPopupWindow();
            return false;
        }
        return true;
    }

}
