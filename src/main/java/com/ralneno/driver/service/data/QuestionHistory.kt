package com.ralneno.driver.service.data

/**
 * 问答搜索历史：表 t_q_history 的一行（id, mdesc）
 */
data class QuestionHistory(var id: Int, var desc: String)
