/*
 * Builds the three bottom tabs of the main screen and, each time the tab set is built, sends two
 * POST requests for the vehicle-type and GPS-platform dictionaries. Successful responses are
 * stored through SPUtil. The signed-in user is loaded lazily from LoginUserCache on the first
 * getter call, and the cached UserAuth record is attached to it. When no user is cached, the page
 * is replaced by sign-in and the getters return null.
 */
package com.evsato.driver.ec.main;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.delegates.bottom.BaseBottomDelegate;
import com.evsato.driver.delegates.bottom.BottomItemDelegate;
import com.evsato.driver.delegates.bottom.BottomTabBean;
import com.evsato.driver.delegates.bottom.ItemBuilder;
import com.evsato.driver.ec.cache.LoginUserCache;
import com.evsato.driver.ec.cache.UserAuthCache;
import com.evsato.driver.ec.cache.dao.LoginUserEntity;
import com.evsato.driver.ec.cache.dao.UserAuth;
import com.evsato.driver.ec.main.goods.GoodsDelegate;
import com.evsato.driver.ec.main.index.staticdata.CarTypeEntity;
import com.evsato.driver.ec.main.index.staticdata.GpsPlatformEntity;
import com.evsato.driver.ec.main.my.MyDelegate;
import com.evsato.driver.ec.main.orders.NewOrdersDelegate;
import com.evsato.driver.ec.sign.SignInDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.storage.SPUtil;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述：底部导航主界面
 **/
public class EcBottomDelegate extends BaseBottomDelegate {
    /**
     * Loaded lazily by getUserEntity; once it is set, the getters reuse it without reading the
     * cache again.
     */
    private LoginUserEntity loginUserEntity;

    @Override
    public LinkedHashMap<BottomTabBean, BottomItemDelegate> setItems(ItemBuilder builder) {
        // Both requests run asynchronously and only write shared preferences, so building the tabs
        // does not wait for them.
        getCarType();
        getGpsInfo();
        // LinkedHashMap keeps insertion order, which fixes the tab order: goods at 0, orders at 1
        // and my at 2.
        final LinkedHashMap<BottomTabBean, BottomItemDelegate> items = new LinkedHashMap<>();
        items.put(new BottomTabBean(R.mipmap.menu_goods_sel, "货源"), new GoodsDelegate());
        items.put(new BottomTabBean(R.mipmap.menu_orders, "订单"), new NewOrdersDelegate());
        items.put(new BottomTabBean(R.mipmap.menu_my, " 我的"), new MyDelegate());
        return builder.addItems(items).build();
    }

    @Override
    public int setIndexDelegate() {
        // Index 0 opens the goods tab first.
        return 0;
    }

    @Override
    public int setClickedColor() {
        return 0;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public Context getBaseContext() {
        return null;
    }


    public void getUserEntity() {
        loginUserEntity = LoginUserCache.getInstance().searchLoginUser();
        // The auth record comes from a separate cache. It is wrapped in a one-element list even
        // when the lookup returned null, so the list can hold a null entry.
        UserAuth auth = UserAuthCache.getInstance().searchLoginUser();
        List<UserAuth> userAuthList = new ArrayList<>();
        userAuthList.add(auth);
        if (loginUserEntity == null) {
            // Without a cached user this page is replaced by sign-in and the field stays null, so
            // the getters below then return null.
            startWithPop(new SignInDelegate());
        } else {
            // The one-element auth list is attached to the user entity that was just read from the
            // cache.
            loginUserEntity.setUserAuthList(userAuthList);
        }
    }

    /**
     * 获取token
     */
    public String getToken() {
        // The cache is queried only while the field is null. While no user is cached, each call
        // repeats the sign-in redirect and returns null.
        if (loginUserEntity == null) {
            getUserEntity();
        }
        return loginUserEntity == null ? null : loginUserEntity.getToken();
    }

    /**
     * 获取uid
     */
    public String getUserId() {
        if (loginUserEntity == null) {
            getUserEntity();
        }
        return loginUserEntity == null ? null : loginUserEntity.getUid();
    }

    /**
     * 获取当前用户类型
     */
    public String getUserType() {
        // Uses the same lazy load as getToken and returns the stored user type as it is.
        if (loginUserEntity == null) {
            getUserEntity();
        }
        return loginUserEntity == null ? null : loginUserEntity.getUserType();

    }

    public void getCarType() {
        // Tagging the request with this page lets OkGo cancel it by tag along with the page's
        // other requests.
        PostRequest<String> request = OkGo.post("https://api.freight.example/logistics/dic/getVehicleType");
        request.tag(this);
        // The response arrives already parsed into CarTypeEntity. Only a result whose isSuccess is
        // true is logged and saved, so a failed response leaves the stored dictionary unchanged.
        request.execute(new StringDataCallBack<CarTypeEntity>(this, CarTypeEntity.class, false) {
            @Override
            public void onSuccess(String json, CarTypeEntity carTypeEntity) {
                super.onSuccess(json, carTypeEntity);
                if (carTypeEntity.isSuccess()) {
                    KLog.e(carTypeEntity.toString());
                    SPUtil.putCarType(carTypeEntity);
                }
            }

        });
    }

    public void getGpsInfo() {
        // Runs on every setItems call, together with getCarType.
        PostRequest<String> request = OkGo.post("https://api.freight.example/logistics/dic/getGpsPlatforms");
        request.tag(this);
        // Works like getCarType: a GpsPlatformEntity is stored only when its isSuccess flag is
        // true, and nothing is logged.
        request.execute(new StringDataCallBack<GpsPlatformEntity>(this, GpsPlatformEntity.class, false) {
            @Override
            public void onSuccess(String json, GpsPlatformEntity gpsPlatformEntity) {
                super.onSuccess(json, gpsPlatformEntity);
                if (gpsPlatformEntity.isSuccess()) {
                    SPUtil.putGpsPlatform(gpsPlatformEntity);
                }
            }

        });
    }
}
