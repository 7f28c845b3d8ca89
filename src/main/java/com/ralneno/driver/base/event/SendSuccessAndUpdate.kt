package com.ralneno.driver.base.event

/**
 * 发布或修改成功后发送，监听方刷新列表
 */
class SendSuccessAndUpdate
