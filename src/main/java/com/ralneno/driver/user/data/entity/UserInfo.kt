/*
 * Holds one user's profile, account fields and authentication entries in a mutable data class;
 * because every property has a default, it can be built with no arguments.
 */
package com.ralneno.driver.user.data.entity

import com.ralneno.driver.provider.data.protocol.entity.UserAuth

/**
 * Generated equals and copy() cover every field, including password and token; copy() is shallow,
 * so the copy shares the same userAuthList instance.
 */
data class UserInfo(
    var uid: String = "",//用户Id
    var nickName: String = "",//昵称
    var trueName: String = "",//真实姓名
    var password: String = "",
    var userType: String = "",//用户类型
    var logo: String = "",//头像
    var status: String = "",
    var email: String = "",
    var sex: String = "",//性别
    var sexText: String = "",
    var token: String = "",//身份标记
    var mobile: String = "",//联系方式
    var userTypeText: String = "",
    var newUser: Boolean = false,
    var userAuthList: ArrayList<UserAuth> = arrayListOf()//用户认证
)
