package com.ralneno.driver.service.data

import java.io.Serializable

/**
 * 问答的回答
 *
 */
data class QAAnswerEntity(
    //回答id
    var id: Int,
    //用户id
    var uid: Int,
    //问题id
    var questionId: String,
    //回答内容
    var answer: String,
    //回答时间
    var createTime: String,
    //回答时间显示
    var createTimeStr: String,
    //0=待审核  1=审核通过   2=审核不通过   3=已删除
    var status: Int,
    //点赞数
    var totalSupportCount: Int,
    //回答人 昵称
    var nickName: String,
    //回答人 头像
    var logo: String,
	//回答人 手机号
	var mobile: String,
    //是否已点赞
    var supported: Boolean,
) : Serializable
