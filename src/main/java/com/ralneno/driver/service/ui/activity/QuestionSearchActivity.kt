/*
 * Shows either a locally stored list of past search keywords or paged question-and-answer results
 * for one keyword, and switches between them by toggling the visibility of history_recycler and
 * mRefresh. A search can start from the search button, a history tap, pull-to-refresh, or onResume
 * while a keyword is held. Each of these goes through searchResult, which asks the presenter for
 * one page and hides the keyboard. The presenter answers through onQAListResult, which replaces or
 * appends the rows and only then advances pagingBean. Like taps send the row position to the
 * presenter, and the like callbacks update that same row.
 */
package com.ralneno.driver.service.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.HistoryAdapter
import com.ralneno.driver.service.adapter.QuestionAnswerAdapter
import com.ralneno.driver.service.dao.QuestionHistoryDao
import com.ralneno.driver.service.data.HistoryEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.QuestionHistory
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.QAndAPresenter
import com.ralneno.driver.service.presenter.view.QAndAView
import kotlinx.android.synthetic.main.activity_question_search.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

/**
 *Notice 问答搜索界面
 */
class QuestionSearchActivity : BaseMvpActivity<QAndAPresenter>(),QAndAView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onCreate before initView, so it already exists when onResume calls initData.
     */
    lateinit var questionDao: QuestionHistoryDao//数据库

    /* 搜索结果 */
    private val mResultList : MutableList<QAEntity> = arrayListOf()//搜索结果
    private lateinit var resultAdapter: QuestionAnswerAdapter
    /* 搜索历史 */
    private val mHistoryList : MutableList<HistoryEntity> = arrayListOf()//历史
    private lateinit var historyAdapter: HistoryAdapter
    /**
     * searchResult(true) calls replacePage before a request, and onQAListResult calls addIndex
     * after each page. firstPage decides whether results replace or extend the list.
     */
    private var pagingBean = PagingBean()
    /**
     * Holds the last submitted keyword. While it is empty, onResume does not search again; the
     * close button clears it.
     */
    private var mSearchValue:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_search)
        questionDao = QuestionHistoryDao(this)
        initView()
    }

    /**
     * Runs on first show and on every return, for example from the detail or quiz screens. It
     * reloads the history and, if a keyword is held, fetches the results again from the first
     * page.
     */
    override fun onResume() {
        super.onResume()
        initData()
        if(mSearchValue.isNotEmpty()){
            searchResult(true)
        }
    }
    /**
     * Clears the list first, so repeated resumes do not stack duplicate entries. Each stored
     * question maps to an entry built from its desc and id.
     */
    private fun initData(){
        mHistoryList.clear()
         questionDao.allQuestions.forEach {
             mHistoryList.add(HistoryEntity(it.desc,it.id))
         }
        historyAdapter.notifyDataSetChanged()
    }

    /**
     * Writes the keyword back into the box, so a search started from a history tap also shows the
     * term. isResetPage false keeps the page that onQAListResult last advanced to, which is how
     * load-more fetches the next page.
     */
    private fun searchResult(isResetPage : Boolean){
        if (isResetPage) pagingBean.replacePage()
        search_tv.setText(mSearchValue)
        mPresenter.getQAList(mSearchValue,false,pagingBean.pageIndex,pagingBean.pageSize)
        hintKeyBoard()
    }
    /**
     * Does nothing unless the input method is active and some focused view has a window token.
     */
    fun hintKeyBoard() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //拿到InputMethodManager
        if (imm.isActive) {
            //如果开启
            this.currentFocus?.also {
                if (it.windowToken != null) {
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }
    private fun initView() {
        //下拉刷新
       mRefresh.setOnRefreshListener(this)

        view_top.layoutParams.height = getStateBar()

        mLeftLl.setOnClickListener {
            finish()
        }

        //输入框监听
        search_tv.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the box holds text.
                if (s!!.isNotEmpty()){
                    close.visibility = View.VISIBLE
                }else{
                    close.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Clearing the keyword stops onResume from searching again; the screen then goes back to a
        // freshly reloaded history list.
        close.setOnClickListener {
            mSearchValue = ""
            search_tv.setText(mSearchValue)
            mRefresh.visibility = View.GONE
            history_recycler.visibility = View.VISIBLE
            initData()
        }

        //搜索
        bt_search.setOnClickListener {
            // Input is trimmed, so "  " counts as empty and only shows the toast.
            val keyValue = search_tv.text.toString().trim()
            if(keyValue.isEmpty()){
                ToastUtils.showShort("请输入搜索关键字~")
            }else{
                history_recycler.visibility = View.GONE
                mRefresh.visibility = View.VISIBLE
                mSearchValue = keyValue
                //数据库插入不存在的数据
                if(!questionDao.checkExist(keyValue)){
                    questionDao.insert(QuestionHistory(0, keyValue))
                }
                searchResult(true)
            }
        }

        /* 搜索结果 */
        result_recycler.layoutManager = LinearLayoutManager(this)
        resultAdapter = QuestionAnswerAdapter(mResultList)
        result_recycler.adapter = resultAdapter
        // Load-more fires automatically near the end of the list but not when the first page does
        // not fill the screen. Reaching the end cannot be clicked to retry.
        resultAdapter.loadMoreModule.isEnableLoadMore = true
        resultAdapter.loadMoreModule.isAutoLoadMore = true
        resultAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        resultAdapter.loadMoreModule.enableLoadMoreEndClick = false
        resultAdapter.loadMoreModule.setOnLoadMoreListener {
            searchResult(false)
        }
        //点击条目
        resultAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(intentFor<QuestionDetailActivity>("id" to (adapter.data[position] as QAEntity).id.toString()).newTask().singleTop().clearTop())
        }
        //list子项点击事件
        resultAdapter.setOnItemChildClickListener { adapter, view, position ->
            //问答
            if (view.id==R.id.now_answer){
                // Opens the quiz screen with type 1, the question title and its id as a string.
                startActivity(intentFor<QuizActivity>("type" to 1,"mTitle" to (adapter.data[position] as QAEntity).title,"mQuestionId" to (adapter.data[position] as QAEntity).id.toString()).newTask().singleTop().clearTop())
            }
            //点赞
            else if(view.id==R.id.num_zan || view.id==R.id.img_zan){
                // Only the first answer of the row is used: if it is already supported the like is
                // cancelled, otherwise it is given. The position is passed on so the callback can
                // update that row.
                if((adapter.data[position] as QAEntity).serviceAnswerList[0].supported){  //取消点赞
                    mPresenter.cancelGiveLike((adapter.data[position] as QAEntity).serviceAnswerList[0].id.toString(),position)
                }
                else mPresenter.giveLike((adapter.data[position] as QAEntity).serviceAnswerList[0].id.toString(),position) //点赞
            }
        }

        /* 搜索历史 */
        history_recycler.layoutManager = LinearLayoutManager(this)
        historyAdapter= HistoryAdapter(mHistoryList)
        history_recycler.adapter = historyAdapter
        //分割线
        val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
        history_recycler.addItemDecoration(decoration)
        //item点击监听器
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            val historyId = (adapter.data[position] as HistoryEntity).title
            mSearchValue = historyId
            history_recycler.visibility = View.GONE
            mRefresh.visibility = View.VISIBLE
            searchResult(true)
        }
        //条目子view监听器
        historyAdapter.setOnItemChildClickListener { adapter, _, position ->
            val historyId = (adapter.data[position] as HistoryEntity).id
            questionDao.delete(historyId)
            mHistoryList.removeAt(position)
            historyAdapter.notifyDataSetChanged()

        }
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // Must follow injection, because mPresenter is supplied by the component; without it, the
        // presenter's callbacks would not reach this screen.
        mPresenter.mView = this


    }



    /**
     * Example with pageSize 10: a first page of 10 rows replaces the list, marks loading complete
     * and advances the page. A next page of 4 rows is appended and ends load-more, because 4 is
     * less than 10.
     */
    override fun onQAListResult(result: MutableList<QAEntity>) {
        mRefresh.isRefreshing = false
        //为空
        if(result.isEmpty() && pagingBean.firstPage()){
            resultAdapter.setNewInstance(result)
            resultAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        if(pagingBean.firstPage()) resultAdapter.setNewInstance(result)
        //加载更多：addData
        else resultAdapter.addData(result)
        //判断是否加载完毕
        if (result.size < pagingBean.pageSize){
            resultAdapter.loadMoreModule.loadMoreEnd(false)
        }else{
            resultAdapter.loadMoreModule.loadMoreComplete()
        }
        pagingBean.addIndex()
    }

    /**
     * Flips supported on the row's first answer, adds one to its count and redraws only that row.
     */
    override fun onLikeSuccess(position: Int) {
        val entity = (resultAdapter.data[position] as QAEntity).serviceAnswerList[0]
        entity.supported = !(resultAdapter.data[position] as QAEntity).serviceAnswerList[0].supported //点赞状态
        entity.totalSupportCount = (resultAdapter.data[position] as QAEntity).serviceAnswerList[0].totalSupportCount + 1 //总数量+1
        resultAdapter.notifyItemChanged(position)
    }

    /**
     * Mirror of onLikeSuccess, but the count goes down by one.
     */
    override fun onLikeCancel(position: Int) {
        val entity = (resultAdapter.data[position] as QAEntity).serviceAnswerList[0]
        entity.supported = !(resultAdapter.data[position] as QAEntity).serviceAnswerList[0].supported //点赞状态
        entity.totalSupportCount = (resultAdapter.data[position] as QAEntity).serviceAnswerList[0].totalSupportCount - 1 //总数量-1
        resultAdapter.notifyItemChanged(position)
    }

    /**
     * Pull-to-refresh restarts the current keyword from the first page.
     */
    override fun onRefresh() {
        pagingBean.replacePage()
        searchResult(true)
    }

    /**
     * Required by QAndAView; this screen does nothing with these callbacks.
     */
    override fun onQuestionOrAnswerPublish() {

    }

    override fun onQAInfoResult(qaEntity: QAEntity) {

    }

    override fun onCollectSuccess() {
    }

    override fun onRemoveCollectSuccess() {

    }

}
