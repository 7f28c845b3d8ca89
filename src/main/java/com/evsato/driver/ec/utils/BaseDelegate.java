/*
 * A shared base for pages that loads the logged-in user from LoginUserCache and attaches the
 * cached UserAuth to it as a one-element list. When no user is cached it opens the sign-in page.
 * The token, id and phone getters load the user only on their first call, or while it is still
 * null, and return null when there is no user. The class also fetches vehicle-type and
 * GPS-platform lists and stores success replies through SPUtil. checkUserLogin asks the user to
 * log in through a dialog.
 */
package com.evsato.driver.ec.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.evsato.driver.delegates.BaoDelegate;
import com.evsato.driver.ec.cache.LoginUserCache;
import com.evsato.driver.ec.cache.UserAuthCache;
import com.evsato.driver.ec.cache.dao.LoginUserEntity;
import com.evsato.driver.ec.cache.dao.UserAuth;
import com.evsato.driver.ec.main.index.staticdata.CarTypeEntity;
import com.evsato.driver.ec.main.index.staticdata.GpsPlatformEntity;
import com.evsato.driver.ec.sign.SignInDelegate;
import com.evsato.driver.ec.utils.dialog.BaseDialog;
import com.evsato.driver.ec.utils.storage.SPUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDelegate extends BaoDelegate {


    /**
     * Set by every getUserEntity call; the getters reload it only while it is null.
     */
    private LoginUserEntity loginUserEntity;

    /**
     * 获取登录用户信息
     */
    public LoginUserEntity getUserEntity() {

        // Re-reads the cache on every call, so a cached value is not trusted across calls.
        loginUserEntity = LoginUserCache.getInstance().searchLoginUser();

        if (null == loginUserEntity) {
            // With no cached user, opens SignInDelegate through startWithPop and returns null.
            startWithPop(new SignInDelegate());
            return null;
        } else {
            // The list always holds exactly one entry: whatever the auth cache returns.
            UserAuth auth = UserAuthCache.getInstance().searchLoginUser();
            List<UserAuth> userAuthList = new ArrayList<>();
            userAuthList.add(auth);
            loginUserEntity.setUserAuthList(userAuthList);
            return loginUserEntity;
        }
    }

    /**
     * 获取token
     */
    public String getToken() {
        // A first call can trigger the sign-in redirect in getUserEntity when no user is cached;
        // the same holds for getUserId and getUserPhone.
        if (null == loginUserEntity) {
            getUserEntity();
        }
        return null == loginUserEntity ? null : loginUserEntity.getToken();
    }

    public String getUserId() {
        if (null == loginUserEntity) {
            getUserEntity();
        }
        return null == loginUserEntity ? null : loginUserEntity.getUid();
    }


    public String getUserPhone() {
        if (null == loginUserEntity) {
            getUserEntity();
        }
        return null == loginUserEntity ? null : loginUserEntity.getMobile();
    }


    /**
     * 存储车辆类型。
     */
    public void getCarType() {
        PostRequest request = OkGo.post(CommonApi.URL_GET_CAR_TYPE)
                .tag(this);
        request.execute(new StringDataCallBack<CarTypeEntity>(this, CarTypeEntity.class, false) {
            @Override
            public void onSuccess(String response, CarTypeEntity entity) {
                super.onSuccess(response, entity);
                if (entity.isSuccess()) {
                    KLog.e(entity.toString());
                    // Stored only when the reply reports success; other replies leave the stored
                    // data unchanged.
                    SPUtil.putCarType(entity);
                }
            }
        });
    }

    public void getGpsInfo() {
        PostRequest request = OkGo.post(CommonApi.URL_GET_GPS_PLAYFORM)
                .tag(this);
        request.execute(new StringDataCallBack<GpsPlatformEntity>(this, GpsPlatformEntity.class, false) {
            @Override
            public void onSuccess(String response, GpsPlatformEntity entity) {
                super.onSuccess(response, entity);
                if (entity.isSuccess()) {
                    // As with car types, only a success reply is stored.
                    SPUtil.putGpsPlatform(entity);
                }
            }
        });
    }


    public boolean checkUserLogin() {
        // With no user, the && stops after the first getUserEntity call, which has already started
        // SignInDelegate before the dialog below is shown; with a user, the cache is read twice.
        if (null != getUserEntity() && null != getUserEntity().getToken()) {
            return true;
        } else {
            new BaseDialog(_mActivity)
                    .setContent("请登录后再进行操作，是否登录？")
                    .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                        @Override
                        public void onClickOk() {
                            // Confirming starts sign-in from the parent delegate; cancelling does
                            // nothing.
                            getParentDelegate().start(new SignInDelegate());
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    }).showPopupWindow();
            return false;
        }
    }
}
