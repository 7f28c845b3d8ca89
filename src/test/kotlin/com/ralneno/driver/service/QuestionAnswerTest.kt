/*
 * Covers the question-and-answer screens: asking, answering from the detail, liking an answer,
 * collecting a question, search history and the empty-title check. Questions are kept in StandIn's
 * "wywd" table, and answers, likes and collections in tables of their own. Each test reads those
 * tables through standIn, only after the screen has finished or shown its result.
 */
package com.ralneno.driver.service

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.service.adapter.HistoryAdapter
import com.ralneno.driver.service.adapter.QuestionAnswerAdapter
import com.ralneno.driver.service.ui.activity.QAndAActivity
import com.ralneno.driver.service.ui.activity.QuestionDetailActivity
import com.ralneno.driver.service.ui.activity.QuestionSearchActivity
import com.ralneno.driver.service.ui.activity.QuizActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandIn

/** H10: questions and answers, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class QuestionAnswerTest : ServiceJobTest() {

    /**
     * Seeds a question posted by uid 0 with a fixed body. Only the title varies between tests.
     */
    private fun question(title: String) = post("wywd", 0, "title" to title, "content" to "请教各位师傅")

    @Test
    fun askThenAnswerFromTheDetail() {
        val user = login()
        val qa = open<QAndAActivity>()
        qa.findViewById<View>(R.id.question).performClick()
        val ask = next<QuizActivity>(qa)
        ask.findViewById<EditText>(R.id.mtitle).setText("罐车能拉柴油吗")
        ask.findViewById<EditText>(R.id.desc).setText("刚洗过的罐")
        ask.findViewById<View>(R.id.publish).performClick()
        waitFor { ask.isFinishing }

        val list = open<QAndAActivity>().findViewById<RecyclerView>(R.id.recyclerview)
        // The list reloads from the server, and the only question in it must be the one just
        // asked.
        waitFor { (list.adapter as QuestionAnswerAdapter).data.single().title == "罐车能拉柴油吗" }
        tapRow(list, "罐车能拉柴油吗")
        // The detail is started by the list's host activity, reached through the RecyclerView's
        // context.
        val detail = next<QuestionDetailActivity>(list.context as QAndAActivity)
        // A new question has no answers. Waiting for that count also shows that the detail has
        // loaded.
        waitFor { detail.findViewById<TextView>(R.id.common).text == "0条回答" }
        detail.findViewById<View>(R.id.write).performClick()
        val answer = next<QuizActivity>(detail)
        // Answering reuses QuizActivity, prefilled with the question's title.
        assertEquals("罐车能拉柴油吗", answer.findViewById<EditText>(R.id.mtitle).text.toString())
        answer.findViewById<EditText>(R.id.desc).setText("洗净检测合格即可")
        answer.findViewById<View>(R.id.publish).performClick()
        waitFor { answer.isFinishing }
        val stored = standIn { StandIn.db.t("answer").single() }
        // The answer must be stored under the signed-in user's id, not the question's poster.
        assertEquals(listOf("洗净检测合格即可", user["id"]), listOf(stored["answer"], stored["uid"]))
    }

    @Test
    fun likeAnAnswerAndCollectTheQuestion() {
        val user = login()
        val q = question("危化品押运证怎么考")
        post("answer", 0, "questionId" to q["id"], "answer" to "交通运输局报名")
        // QuestionDetailActivity takes the question id as a String extra.
        val detail = open<QuestionDetailActivity>(android.content.Intent().putExtra("id", q["id"].toString()))
        val answers = detail.findViewById<RecyclerView>(R.id.recycler)
        waitFor { row(answers, "交通运输局报名").isShown }
        row(answers, "交通运输局报名").findViewById<View>(R.id.number_img).performClick()
        // The answer's count shows "1" once the like has been sent.
        waitFor { row(answers, "交通运输局报名").findViewById<TextView>(R.id.number).text == "1" }
        detail.findViewById<View>(R.id.collect).performClick()
        // Collecting is confirmed by a toast, which is waited for before the tables are read.
        waitFor { toast() == "收藏成功！" }
        standIn {
            assertEquals(user["id"], StandIn.db.t("like").single()["uid"])
            assertEquals("wywd", StandIn.db.t("collect").single()["kind"])
        }
    }

    @Test
    fun searchKeepsTheFiveLatestKeys() {
        login()
        question("柴油罐车清洗")
        val search = open<QuestionSearchActivity>()
        val results = search.findViewById<RecyclerView>(R.id.result_recycler)
        // There are six searches in a row. Only the last key, which matches the seeded title,
        // decides the results.
        for (key in listOf("甲醇", "液碱", "硫酸", "盐酸", "液氨", "柴油")) {
            search.findViewById<EditText>(R.id.search_tv).setText(key)
            search.findViewById<View>(R.id.bt_search).performClick()
        }
        waitFor { (results.adapter as QuestionAnswerAdapter).data.single().title == "柴油罐车清洗" }

        val again = open<QuestionSearchActivity>()
        val history = (again.findViewById<RecyclerView>(R.id.history_recycler).adapter as HistoryAdapter).data.map { it.title }
        // A reopened screen lists keys newest first and keeps five. Of six keys, the first, "甲醇",
        // has dropped out.
        assertEquals(listOf("柴油", "液氨", "盐酸", "硫酸", "液碱"), history)
    }

    @Test
    fun askingWithoutATitleIsRefused() {
        login()
        val ask = open<QuizActivity>(android.content.Intent().putExtra("type", 0))
        ask.findViewById<EditText>(R.id.desc).setText("没有标题的问题")
        ask.findViewById<View>(R.id.publish).performClick()
        // Nothing is sent, so idling the looper is enough to show the refusal toast.
        idle()
        assertEquals("提问标题不能为空！", toast())
        // The refused question never reaches the table.
        assertEquals(0, standIn { StandIn.db.t("wywd").size })
    }
}
