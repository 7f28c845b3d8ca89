/*
 * Requests a location fix from the Baidu client and passes a UserLocationEntity or an error text
 * to an IOnLocatingListener, optionally showing a loader while it waits. Client, callback, Context
 * and the loader flag are all static, so every instance from getInstance shares them and each new
 * instance replaces the client. Callers chain setIOnLocatingListener, setContext and showLoading,
 * then call startLocation.
 */
package com.evsato.driver.ec.utils.location;

import com.ralneno.driver.base.utils.location.UserLocationEntity;
import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.ralneno.driver.base.widget.loader.BaoLoader;

@SuppressLint("StaticFieldLeak")
public class DFECLocationCreator {

    //定位客户端
    private static LocationClient LOCATION_CLIENT;
    //定位客户端option
    private static final LocationClientOption LOCATION_CLIENT_OPTION = new LocationClientOption();
    //定位成功或失败的回调
    private static IOnLocatingListener mIOnLocatingListener = null;
    //上下文
    private static Context mContext = null;
    //定位监听
    private static final LocationListener LOCATION_LISTENER = new LocationListener();
    //是否显示加载图
    private static boolean mShowLoading = true;

    private static class Holder {
        private static final DFECLocationCreator INSTANCE = new DFECLocationCreator();
    }

    private DFECLocationCreator() {
        LOCATION_CLIENT = new LocationClient(Bao.getApplicationContext());
        LOCATION_CLIENT.registerLocationListener(LOCATION_LISTENER);
        LOCATION_CLIENT_OPTION.setIsNeedAddress(true);
        LOCATION_CLIENT_OPTION.setScanSpan(0);
        LOCATION_CLIENT.setLocOption(LOCATION_CLIENT_OPTION);
    }

    /**
     * Calls the constructor directly, so each call rebuilds the shared client and registers the
     * shared listener on it again.
     */
    public static DFECLocationCreator getInstance() {
        return new DFECLocationCreator();
    }

    public DFECLocationCreator setIOnLocatingListener(IOnLocatingListener iOnLocatingListener) {
        mIOnLocatingListener = iOnLocatingListener;
        return this;
    }

    public DFECLocationCreator setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * The flag is static, starts true and stays as set for instances created later.
     */
    public DFECLocationCreator showLoading(boolean showLoading) {
        mShowLoading = showLoading;
        return this;
    }

    public void startLocation() {
        if (LOCATION_CLIENT != null) {
            // With the flag false no loader is shown, and the listener then skips stopLoading as
            // well.
            if (mShowLoading)
                BaoLoader.showLoading(mContext);
            LOCATION_CLIENT.start();
        }
    }

    public void stopLocation() {
        if (LOCATION_CLIENT != null) {
            LOCATION_CLIENT.stop();
            LOCATION_CLIENT.unRegisterLocationListener(LOCATION_LISTENER);
            // With the client null, startLocation does nothing until getInstance runs again.
            LOCATION_CLIENT = null;
        }
    }

    private static class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result and an unrecognised type both report the alert_locating_error text
            // through mContext, so setContext must come first; the loader is not hidden on these
            // paths.
            if (bdLocation == null) {
                mIOnLocatingListener.onLocatingFail(mContext.getString(R.string.alert_locating_error));
                return;
            }
            final int locType = bdLocation.getLocType();
            // GPS, network and offline results are the only types accepted as fixes.
            if (locType != BDLocation.TypeGpsLocation
                    && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                mIOnLocatingListener.onLocatingFail(mContext.getString(R.string.alert_locating_error));
                return;
            }
            //地址
            String address = bdLocation.getAddrStr();
            //国家
            String country = bdLocation.getCountry();
            //省份
            String province = bdLocation.getProvince();
            //城市
            String city = bdLocation.getCity();
            //区
            String district = bdLocation.getDistrict();
            //街
            String street = bdLocation.getStreet();
            //组合
            String detailAddress = province + city + district + street;
            //纬度
            String latitude = String.valueOf(bdLocation.getLatitude());
            //经度
            String longitude = String.valueOf(bdLocation.getLongitude());
            // The static flag is read when the fix arrives, so whether the loader is hidden here
            // depends on its value at this moment, not at startLocation.
            if (mShowLoading)
                BaoLoader.stopLoading();
            //内容实体类
            final UserLocationEntity entity = new UserLocationEntity(address, country, province, city, district, street, latitude, longitude, detailAddress);
            // detailAddress joins the parts with no separators, and a null part becomes the text
            // "null": province "A", city "B", district null, street "C" give "ABnullC".
            mIOnLocatingListener.locatingFinish(entity, bdLocation);
        }
    }
}
