package com.ralneno.driver.base.data.protocol

/**
 * 网络请求实体类
 */
class BaseResp<T>(val success: Boolean, val errorMsg: String, val data: T)
