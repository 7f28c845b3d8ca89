/*
 * Requests a location fix from the Baidu client and hands a UserLocationEntity or an error text to
 * an IOnLocatingListener. All state lives in static fields, so every DFECLocation from getInstance
 * shares one client, one callback and one Context, and each construction replaces the shared
 * client. Callers chain setIOnLocatingListener and setContext before startLocation, because the
 * listener reads both when a result arrives.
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
public class DFECLocation {

    //定位监听
    private static final LocationListener LOCATION_LISTENER = new LocationListener();
    //定位客户端
    private static LocationClient LOCATION_CLIENT;
    //定位客户端option
    private static final LocationClientOption LOCATION_CLIENT_OPTION = new LocationClientOption();
    //定位成功或失败的回调
    private static IOnLocatingListener mIOnLocatingListener = null;
    //上下文
    private static Context mContext = null;

    //每次创建 Holder 都会生成新的实例
    private static class Holder {
        private DFECLocation INSTANCE = new DFECLocation();
    }

    private DFECLocation() {
        LOCATION_CLIENT = new LocationClient(Bao.getApplicationContext());
        LOCATION_CLIENT.registerLocationListener(LOCATION_LISTENER);
        // Address lookup is requested so the listener's getAddrStr, province, city, district and
        // street values can be filled.
        LOCATION_CLIENT_OPTION.setIsNeedAddress(true);
        LOCATION_CLIENT_OPTION.setScanSpan(0);
        LOCATION_CLIENT.setLocOption(LOCATION_CLIENT_OPTION);
    }

    public static DFECLocation getInstance() {
        // Each call builds a fresh DFECLocation, so the constructor runs again and also restores a
        // client that stopLocation had set to null.
        return new Holder().INSTANCE;
    }

    /**
     * The callback is kept in a static field, so setting it here also replaces the callback seen
     * by every other DFECLocation; returns this for chaining.
     */
    public DFECLocation setIOnLocatingListener(IOnLocatingListener iOnLocatingListener) {
        mIOnLocatingListener = iOnLocatingListener;
        return this;
    }

    public DFECLocation setContext(Context context) {
        mContext = context;
        return this;
    }

    public void startLocation() {
        if (LOCATION_CLIENT != null) {
            // The loader is shown before start and is hidden only on a successful fix.
            BaoLoader.showLoading(mContext);
            LOCATION_CLIENT.start();
        }
    }

    public void stopLocation() {
        if (LOCATION_CLIENT != null) {
            LOCATION_CLIENT.stop();
            LOCATION_CLIENT.unRegisterLocationListener(LOCATION_LISTENER);
            // With the client null, later startLocation calls do nothing until getInstance builds
            // a new one.
            LOCATION_CLIENT = null;
        }
    }

    private static class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Both failure branches read mIOnLocatingListener and mContext, so both must be set
            // before startLocation.
            if (bdLocation == null) {
                mIOnLocatingListener.onLocatingFail(mContext.getString(R.string.alert_locating_error));
                return;
            }
            final int locType = bdLocation.getLocType();
            // Only GPS, network and offline results count as a fix; any other type code is
            // reported as a failure.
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
            BaoLoader.stopLoading();
            //内容实体类
            final UserLocationEntity entity = new UserLocationEntity(address, country, province, city, district, street, latitude, longitude, detailAddress);
            // detailAddress is plain concatenation with no separators, and a null part becomes the
            // text "null": province "A", city "B", district null, street "C" give "ABnullC", while
            // latitude 31.2 becomes "31.2".
            mIOnLocatingListener.locatingFinish(entity, bdLocation);
        }
    }
}
