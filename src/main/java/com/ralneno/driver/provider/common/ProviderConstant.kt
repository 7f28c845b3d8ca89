/*
 * Holds string keys shared across screens: extra keys for car, location, order and success pages,
 * plus shared-preference keys. saveCurrentUserInfo writes the user name, real name, email, sex,
 * sex text and role text under the sp keys. User ID and token, however, are read from plain
 * "userId" and "token", not from KEY_SP_USER_ID or KEY_SP_USER_TOKEN.
 */
package com.ralneno.driver.provider.common

/**
 * Describe:项目常量定义
 */
class ProviderConstant {
    companion object {
        //车辆实例
        const val CAR_INFO_ENTITY = "carInfoEntity"

        //位置参数键值
        const val KEY_LOCATION = "location"

        /*订单ID*/
        const val KEY_ORDER_ID = "order_id"
        //订单价格
        const val KEY_ORDER_PRICE = "order_price"
        //成功页键值
        const val KEY_SUCCESS_TITLE = "titleSuccess"
        const val KEY_SUCCESS_CONTENT = "contentSuccess"
        //是否是修改车辆
        const val KEY_CHANGE_STATUS = "isChange"

        //授权参数
        const val PARAMS_SCOPE = "scope"

        /**
         * Changing any sp value strands data already saved under the old key.
         */
        const val KEY_SP_USER_ID = "sp_user_id"
        const val KEY_SP_USER_NAME = "sp_user_name"
        const val KEY_SP_REAL_NAME = "sp_real_name"
        const val KEY_SP_USER_PASS = "sp_user_pass"
        const val KEY_SP_USER_MOBILE = "sp_user_mobile"
        const val KEY_SP_USER_GENDER = "sp_user_gender"
        const val KEY_SP_USER_ICON = "sp_user_icon"
        const val KEY_SP_USER_TYPE = "sp_user_type"
        const val KEY_SP_USER_TOKEN = "sp_user_token"
        const val KEY_SP_USER_AUTH_STATUS = "sp_user_auth_status"
        /**
         * This value starts with "key_sp_", unlike the other sp keys.
         */
        const val KEY_SP_USER_EMAIL = "key_sp_user_email"
        const val KEY_SP_USER_SEX = "sp_user_sex"
        const val KEY_SP_USER_SEX_TEXT = "sp_user_sex_text"
        const val KEY_SP_USER_ROLE_TEXT = "sp_user_role"
    }
}
