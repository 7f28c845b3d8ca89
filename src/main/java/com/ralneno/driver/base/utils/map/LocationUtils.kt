/*
 * Runs a one-shot device location fix through the AMap location client and broadcasts the result
 * on the RxBus. startLocalService acts only once the preference flag alreadyChecked is true. It
 * then marks the privacy prompt as shown and agreed, builds the client with the option from
 * getDefaultOption, registers a listener and starts locating. On success, the listener stores a
 * JSON string of latitude, longitude and province under the preference key location and sends a
 * LocationEvent and a LocationNewEvent. On failure, it sends an empty LocationNewEvent flagged
 * false. stopLocalService tears down the shared client under the same flag.
 */
package com.ralneno.driver.base.utils.map

import android.util.Log
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.ServiceSettings
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.data.protocol.LocationEntity
import com.ralneno.driver.base.data.protocol.LocationNewEntity
import com.ralneno.driver.base.event.LocationEvent
import com.ralneno.driver.base.event.LocationNewEvent
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils

class LocationUtils {
    fun startLocalService() {
        if (SPUtils.getInstance().getBoolean("alreadyChecked")) {
            // The privacy compliance calls come before the client is constructed, which the AMap
            // SDK requires before a client can locate.
            ServiceSettings.updatePrivacyShow(BaseApplication.context, true, true)
            ServiceSettings.updatePrivacyAgree(BaseApplication.context, true)
            mLocationClient = AMapLocationClient(BaseApplication.context)
            mLocationOption = getDefaultOption()
            /*
              设置定位参数
             */
            mLocationClient!!.setLocationOption(mLocationOption)
            // 设置定位监听
            mLocationClient!!.setLocationListener { location ->
                if (location != null) {
                    // An errorCode of 0 means the fix succeeded, and any other code goes to the
                    // failure branch below.
                    if (location.errorCode == 0) {
                        // The older entity carries only the coordinates and the province, with
                        // each Double coordinate turned into its decimal string.
                        val locationEntity = LocationEntity(
                            location.latitude.toString(),
                            location.longitude.toString(),
                            location.province
                        )
                        // The newer entity adds city and district for subscribers of
                        // LocationNewEvent.
                        val locationNewEntity = LocationNewEntity(
                            location.latitude.toString(),
                            location.longitude.toString(),
                            location.province,
                            location.city,
                            location.district
                        )
                        // 序列化失败时保存默认省份
                        val locationToJSON = ConvertObjUtils.obj2Str(locationEntity)
                            ?: ConvertObjUtils.obj2Str(LocationEntity("", "", "甘肃省"));

                        // An empty string is stored only when both serializations return null.
                        AppPrefsUtils.putString(
                            "location",
                            locationToJSON ?: ""
                        )
                        //初始化获取的经纬度
                        Bus.send(LocationEvent(locationEntity))
                        // true marks a successful fix. Both failure branches send false with an
                        // empty entity instead.
                        Bus.send(
                            LocationNewEvent(
                                locationNewEntity, true
                            )
                        )
                        println("startLocalService():" + locationEntity)
                    } else {
                        // Only the new event is sent on failure, so LocationEvent subscribers hear
                        // nothing and the stored location preference keeps its previous value.
                        Bus.send(LocationNewEvent(LocationNewEntity(), false))
                        val errText = """
                         定位失败
                         错误码：${location.errorCode}
                         错误信息:${location.errorInfo}
                         错误描述:${location.locationDetail}
                         """.trimIndent()
                        Log.i("location<<<failed", errText)
                    }
                } else {
                    // A null location also shows a long toast, in addition to sending the false
                    // event.
                    Bus.send(LocationNewEvent(LocationNewEntity(), false))
                    ToastUtils.showLong("定位失败，loc is null")
                }
            }
            // 启动定位
            mLocationClient!!.startLocation()
            mLocationClient!!.setLocationListener { aMapLocation -> }
        }
    }

    fun stopLocalService() {
        if (SPUtils.getInstance().getBoolean("alreadyChecked")
            && mLocationClient != null
        ) {
            // The flag and null check mean a second call does nothing, because the first call
            // leaves mLocationClient null.
            mLocationClient!!.onDestroy()
            mLocationClient!!.stopLocation()
            // Clearing both references lets the next startLocalService build a fresh client and
            // option.
            mLocationClient = null
            mLocationOption = null
        }
    }

    companion object {
        /**
         * Kept in the companion object, so the client is shared by every LocationUtils instance
         * and stopLocalService on any instance can reach it.
         */
        private var mLocationClient: AMapLocationClient? = null
    }
    /**
     * 获取默认的定位参数
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        // Builds a single-shot, high-accuracy option with address lookup, Wi-Fi scanning, cached
        // fixes and a 30000 ms network timeout.
        val mOption = AMapLocationClientOption()
        // 定位模式
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        // 是否GPS优先
        mOption.isGpsFirst = false
        // 设置网络请求超时时间
        mOption.httpTimeOut = 30000
        // 是否返回地址信息
        mOption.isNeedAddress = true
        // 是否单次定位
        mOption.isOnceLocation = true
        // 是否等待wifi刷新
        mOption.isOnceLocationLatest = false
        // 设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        // 设置是否使用传感器
        mOption.isSensorEnable = false
        // 设置是否开启wifi扫描
        mOption.isWifiScan = true
        // 设置是否使用缓存定位
        mOption.isLocationCacheEnable = true
        // 设置定位语言为默认语言
        mOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        return mOption
    }
    /**
     * Unlike the client, the option is an instance field. startLocalService sets it, and
     * stopLocalService clears it.
     */
    private var mLocationOption: AMapLocationClientOption? = null
}
