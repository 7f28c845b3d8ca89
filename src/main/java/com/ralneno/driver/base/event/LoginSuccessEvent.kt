package com.ralneno.driver.base.event

/**
 * 登录状态变化（登录、退出、资料更新）后发送，监听方重新读取用户信息
 */
class LoginSuccessEvent
