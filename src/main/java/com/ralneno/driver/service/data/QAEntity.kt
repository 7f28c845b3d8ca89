package com.ralneno.driver.service.data

import java.io.Serializable

/**
 * 我的问答
 *
 */
data class QAEntity(
    //问题id
    var id: Int,
    //用户id
    var uid: Int,
	//问题标题
	var title: String = "",
    //问题内容
    var content: String,
    //发布时间
    var createTime: String,
    //发布时间显示
    var createTimeStr: String,
    //0=待审核  1=审核通过   2=审核不通过   3=已删除
    var status: Int,
    //提问人 回答列表
    var serviceAnswerList: List<QAAnswerEntity>,
    //是否有未看的消息  number  0=否  1=是
    var isWarning: Int,
    //提问人 昵称
    var nickName: String,
    //提问人 头像
    var logo: String,
	//提问人 手机号
	var mobile: String,
    //回答数
    var serviceAnswerCount: String,
    //收藏数
    var collected: String
) : Serializable
