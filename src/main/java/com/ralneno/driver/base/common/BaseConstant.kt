/*
 * Holds web addresses and local-storage keys in one companion object. It also exposes the
 * signed-in user's id, token and driver flag by reading stored preferences on each access. The
 * page addresses are plain mutable strings, and several are built from BASE_H5_URL once, when the
 * companion is first initialised.
 */
package com.ralneno.driver.base.common

import com.ralneno.driver.base.utils.AppPrefsUtils

class BaseConstant {

    companion object {

        var BASE_H5_URL = "https://m.shipper.example/"

        var SHARED_PRODUCT_URL =  "https://wl.shipper.example/#/"

        var URL_SHOW_IMAGE = "https://wlapi.shipper.example/svc/file/getCertificateById?id="
        /**
         * 隐私政策
         */
        var H5_PRIVATE_INFORMATION = BASE_H5_URL + "logistics/privacy"
        /**
         * 用户协议
         */
        var H5_USER = BASE_H5_URL + "logistics/agreement"
        /**
         * 关于我们
         */
        var H5_ABOUT_ME = BASE_H5_URL + "aboutUs"

        /**
         * Like the three addresses above it, this is joined once at initialisation, so reassigning
         * BASE_H5_URL later leaves it unchanged.
         */
        var H5_LOGOUT =  BASE_H5_URL + "logistics/cancel"
        /**
         * 找车
         */
        var H5_CAR_SOURCE = "https://freight.example/app_page/app_where_car"
        /**
         * 发布车源
         */
        var H5_PUBLISH_CAR_SOURCE = "https://freight.example/app_page/car_share/"
        /**
         * 询价页面
         */
        var H5_GOODS_DETAIL = "https://freight.example/app_page/goods_share/"

        var URL_UPDATE_APP = "https://wlapi.shipper.example/svc/app/getRmsAppVersionInfo"

        var URL_KEFU = "https://TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID&hideKeyboard=true"

        /**
         * Appends the id as is, without encoding, to URL_SHOW_IMAGE as read at call time, so an id
         * of 42 yields an address ending in id=42.
         */
        fun getImageUrl(imageUrl: String): String {
            return URL_SHOW_IMAGE + imageUrl
        }

        //*****************本地存储基本常量************************************************************
        /**
         * 本地存储文件名称
         */
        const val TABLE_PREFS = "HM_CRM_DATA"

        const val KEY_SP_ID = "userId"
        const val KEY_SP_TOKEN = "token"
        const val KEY_TRUE_NAME = "trueName"
        const val KEY_COMPANY_NAME = "companyName"
        const val KEY_PHONE = "phone"
        const val KEY_LOCATION = "location"
        const val KET_IS_FIRST = "isFirst"
        const val KEY_AUTH_TYPE = "authType"
        const val KEY_AUTH_STATUS = "authStatus"
        const val KEY_AUTH_IS_CARD_PIC = "authCardPic"
        const val KEY_AUTH_CHANGE = "authChange"

        /**
         * Reads the stored value on every access and falls back to an empty string when nothing is
         * stored under KEY_SP_ID.
         */
        val userId: String
            get() = AppPrefsUtils.getString(KEY_SP_ID) ?: ""

        val token: String
            get() = AppPrefsUtils.getString(KEY_SP_TOKEN) ?: ""

        /**
         * True only when the stored auth type is exactly driver, matched case-sensitively; a
         * missing value counts as not a driver.
         */
        val authTypeIsDriver: Boolean
            get() = (AppPrefsUtils.getString(KEY_AUTH_TYPE) ?: "") == "driver"

        //*****************网络接口基本地址************************************************************
        /**
         * 服务器地址
         */
        const val SERVER_ADDRESS = "https://wlapi.shipper.example/svc/"

    }

}
