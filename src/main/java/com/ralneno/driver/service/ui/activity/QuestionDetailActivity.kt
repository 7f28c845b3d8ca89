/*
 * Shows one question with its answers and lets the user page through the answers, switch between
 * two sort orders, like or unlike an answer, collect or uncollect the question, report it, or open
 * the answer editor. Every load goes through initData, which asks the presenter for the current
 * page index, page size and sort order. onQAInfoResult then replaces the list and fills the
 * question header on the first page, or appends on later pages, and always advances the page.
 * onResume, pull-to-refresh and both sort buttons reset paging before loading, so each of these
 * starts again from the first page. Like and collect results only change local state and single
 * views; they do not trigger a reload.
 */
package com.ralneno.driver.service.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.AnswerAdapter
import com.ralneno.driver.service.data.QAAnswerEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.QAndAPresenter
import com.ralneno.driver.service.presenter.view.QAndAView
import com.ralneno.driver.service.util.MyUtil
import kotlinx.android.synthetic.main.activity_question_detail.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class QuestionDetailActivity : BaseMvpActivity<QAndAPresenter>(), QAndAView, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var answerAdapter: AnswerAdapter
    /**
     * Set from the question's collected field on each first-page result and changed by the collect
     * callbacks; the collect button uses it to choose between removing and adding.
     */
    private var mIsCollected = false
    private val answerList: MutableList<QAAnswerEntity> = mutableListOf()
    private var mId = ""
    private var mTitle = ""
    private var mQuestionId = ""
    /**
     * Sort order sent with every load: 1 after tapping normal, 2 after tapping newest.
     */
    private var mSortOrder = 1

    /**
     * Holds the page index and size; replacePage resets it and addIndex advances it after each
     * result.
     */
    private var pagingBean = PagingBean()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_detail)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // onCreate never loads data, so this is also the first load, and coming back from the
        // editor or report screen reloads the header and the first page.
        pagingBean.replacePage()
        initData()
    }


    private fun initView() {
        mRefresh.setOnRefreshListener(this)
        // A missing "id" extra becomes the text "null" through toString, and that text is what
        // gets sent to the presenter.
        mId = intent.getStringExtra("id").toString()
        recycler.layoutManager = LinearLayoutManager(this)
        answerAdapter = AnswerAdapter(answerList)
        answerAdapter.setOnItemChildClickListener { _, view, position ->
            // The adapter position is captured when the tap happens and passed through the
            // presenter, so the like result updates that same row.
            if (answerAdapter.data[position].supported) {
                mPresenter.cancelGiveLike(answerAdapter.data[position].id.toString(), position)
            } else {
                mPresenter.giveLike(answerAdapter.data[position].id.toString(), position)
            }
        }
        answerAdapter.loadMoreModule.isEnableLoadMore = true
        answerAdapter.loadMoreModule.isAutoLoadMore = true
        // With this off, load-more does not fire while the answers do not fill the screen.
        answerAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        answerAdapter.loadMoreModule.enableLoadMoreEndClick = false
        // Uses the page index that onQAInfoResult already advanced, so this requests the next
        // page.
        answerAdapter.loadMoreModule.setOnLoadMoreListener { //上拉加载
            initData()
        }
        val itemDecoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"))
        recycler.addItemDecoration(itemDecoration)
        recycler.adapter = answerAdapter

        write.setOnClickListener {
            startActivity(
                intentFor<QuizActivity>(
                    "type" to 1
                ).putExtra("mTitle", mtitle.text).newTask().singleTop().clearTop()
            )
        }
        // Both sort buttons highlight themselves, clear the other one and restart from the first
        // page with the new order.
        normal.setOnClickListener {
            normal.setBackgroundResource(R.drawable.shape_qa_switch_checked)
            newest.setBackgroundResource(0)
            pagingBean.replacePage()
            mSortOrder = 1
            initData()
        }
        newest.setOnClickListener {
            newest.setBackgroundResource(R.drawable.shape_qa_switch_checked)
            normal.setBackgroundResource(0)
            pagingBean.replacePage()
            mSortOrder = 2
            initData()
        }

        // The title and question id are read at tap time; before the first page arrives they are
        // still empty strings.
        write.setOnClickListener {
            startActivity(
                intentFor<QuizActivity>(
                    "type" to 1,
                    "mTitle" to mTitle, "mQuestionId" to mQuestionId
                ).newTask().singleTop().clearTop()
            )
        }

        mCloseIv.setOnClickListener {
            mErrorAlertLl.visibility = View.GONE
        }

        // Which request is sent depends on mIsCollected, which only changes once a success
        // callback runs; "wywd" is passed as it stands.
        collect.setOnClickListener {
            if (mIsCollected) {
                mPresenter.removeCollect(mId, "wywd")
            } else {
                mPresenter.addCollect(mId, "wywd")
            }
        }
        report.setOnClickListener {
            // The report screen receives the question id together with the same "wywd" type that
            // collect uses.
            val intent = Intent(applicationContext, FeedBackReportActivity::class.java)
            intent.putExtra("FEED_TYPE", "wywd")
            intent.putExtra("INFO_ID", mId)
            startActivity(intent)
        }
    }

    private fun initData() {
        mPresenter.getQAInfoById(mId, pagingBean.pageIndex, pagingBean.pageSize, mSortOrder)
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder()
            .serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // Hands the presenter this view after injection, so the presenter's view is set before
        // onResume triggers the first load.
        mPresenter.mView = this
    }

    override fun onQAInfoResult(qaEntity: QAEntity) {
        // Every result stops the pull-to-refresh spinner, whichever action started the load.
        mRefresh.isRefreshing = false
        // An empty first page also gets the empty-state layout; a later empty page only ends
        // load-more.
        if (qaEntity.serviceAnswerList.size == 0 && pagingBean.firstPage()) {
            answerAdapter.setNewInstance(qaEntity.serviceAnswerList.toMutableList())
            answerAdapter.setEmptyView(R.layout.layout_state_empty)
        }

        // Only the first page rewrites the header and the stored title, question id and collected
        // flag.
        if (pagingBean.firstPage()) { // 第一页
            answerAdapter.setNewInstance(qaEntity.serviceAnswerList.toMutableList())
            Glide.with(BaseApplication.context)
                .load(qaEntity.logo)
                .error(R.mipmap.icon_default_head)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.mipmap.icon_default_head)
                .into(photo)
            // Name shown: nickname if present, else the masked mobile number, else blank.
            if (MyUtil.checkIsNullOrEmpty(qaEntity.nickName)) {
                if (MyUtil.checkIsNullOrEmpty(qaEntity.mobile)) {
                    name.text = ""
                } else {
                    name.text = HideDataUtil.hidePhoneNo(qaEntity.mobile)
                }
            } else {
                name.text = qaEntity.nickName
            }
            time.text = qaEntity.createTimeStr
            mtitle.text = qaEntity.title
            desc.text = qaEntity.content
            common.text = qaEntity.serviceAnswerCount.toString() + "\u6761\u56de\u7b54"
            mTitle = qaEntity.title
            mQuestionId = qaEntity.id.toString()
            // collected arrives as text, and only the exact value "true" counts as collected.
            mIsCollected = qaEntity.collected == "true"
            // The warning bar is only ever shown here; the close button is the only thing that
            // hides it.
            if (qaEntity.isWarning == 1) {
                mErrorAlertLl.visibility = View.VISIBLE
            }
            if (mIsCollected) {
                collect.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.ic_question_collection_ed),
                    null,
                    null
                )
            } else {
                collect.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.ic_question_collection),
                    null,
                    null
                )
            }
        } else { // 非第一页，添加数据
            answerAdapter.addData(qaEntity.serviceAnswerList)
        }
        // A short page means there is nothing more. For example, with pageSize 10, a page of 7
        // calls loadMoreEnd, while a page of 10 calls loadMoreComplete so another load can follow.
        if (qaEntity.serviceAnswerList.size < pagingBean.pageSize) {
            answerAdapter.loadMoreModule.loadMoreEnd()
        } else {
            answerAdapter.loadMoreModule.loadMoreComplete()
        }
        // Runs after the first page too, so the next load-more asks for the page after it.
        pagingBean.addIndex()
    }

    override fun onQAListResult(result: MutableList<QAEntity>) {

    }

    override fun onQuestionOrAnswerPublish() {

    }

    override fun onLikeSuccess(position: Int) {
        // Flips the flag and adds one to the count locally, then redraws only that row; the row is
        // found by the position captured at tap time.
        answerAdapter.data[position].supported = !answerAdapter.data[position].supported
        answerAdapter.data[position].totalSupportCount++
        answerAdapter.notifyItemChanged(position)
    }

    override fun onLikeCancel(position: Int) {
        // Mirrors onLikeSuccess but takes one away from the count.
        answerAdapter.data[position].supported = !answerAdapter.data[position].supported
        answerAdapter.data[position].totalSupportCount--
        answerAdapter.notifyItemChanged(position)
    }

    override fun onCollectSuccess() {
        ToastUtils.showLong("收藏成功！")
        // Updates the flag and the icon directly, so the next tap sends a remove instead of
        // another add.
        mIsCollected = true
        collect.setCompoundDrawablesWithIntrinsicBounds(
            null,
            getDrawable(R.mipmap.ic_collect_ed),
            null,
            null
        )
    }

    override fun onRemoveCollectSuccess() {
        ToastUtils.showLong("取消收藏成功！")
        // Clears the flag so the next tap sends an add again.
        mIsCollected = false
        collect.setCompoundDrawablesWithIntrinsicBounds(
            null,
            getDrawable(R.mipmap.ic_collect),
            null,
            null
        )
    }

    override fun onRefresh() {
        // A pull restarts from the first page, which also refreshes the header.
        pagingBean.replacePage()
        initData()
    }
}
