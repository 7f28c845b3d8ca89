/*
 * Shows a paged list of question entries, each with its first answer, and lets the user search,
 * like answers, open details, answer or ask. Every load goes through initData, which asks the
 * presenter for one page using the current search term and pagingBean; the result comes back in
 * onQAListResult, which replaces or appends adapter data and advances the page. A search term
 * arrives as a SearchEvent on RxBus, pull-to-refresh clears it, and onResume reloads only while
 * isSearch is false. Like taps go to the presenter with the row position, and the callbacks update
 * that row locally.
 */
package com.ralneno.driver.service.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.QuestionAnswerAdapter
import com.ralneno.driver.service.data.QAAnswerEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.event.SearchEvent
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.QAndAPresenter
import com.ralneno.driver.service.presenter.view.QAndAView
import com.ralneno.driver.service.rxbus.RxBus
import kotlinx.android.synthetic.main.activity_dangerous_qu_an.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop
import rx.functions.Action1

/**
 * 说明：安全问答
 */
class QAndAActivity : BaseMvpActivity<QAndAPresenter>(), QAndAView, SwipeRefreshLayout.OnRefreshListener {
     /**
      * Set by the first SearchEvent; nothing in this class clears it, so from then on onResume no
      * longer reloads the list.
      */
     private var isSearch: Boolean = false
     lateinit var mAdapter: QuestionAnswerAdapter
     private val mList = mutableListOf<QAEntity>()
     private var pagingBean = PagingBean()
     /**
      * Sent with every list request; a SearchEvent sets it and pull-to-refresh clears it.
      */
     private var mSearchValue: String = ""
     override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          setContentView(R.layout.activity_dangerous_qu_an)
          initView()
          // A search restarts paging from the first page with the new term; the subscription is
          // kept in rxBusList.
          val subscription = RxBus.getDefault().toObservable(SearchEvent::class.java).subscribe(object :
               Action1<SearchEvent> {
               override fun call(t: SearchEvent?) {
                    question_area.visibility=View.GONE
                    // A null event would throw here.
                    mSearchValue = t!!.value
                    search_tv.text = mSearchValue
                    isSearch = true
                    pagingBean.replacePage()
                    initData()
               }
          })

          rxBusList.add(subscription)

     }

     override fun onResume() {
          super.onResume()
          // Reloads from the first page on every resume, including the first resume after
          // onCreate, unless a search term is active.
          if(!isSearch){
               pagingBean.replacePage()
               initData()
          }

     }


     private fun initView() {
          //刷新监听
          mRefresh.setOnRefreshListener(this)
          //沉浸式状态栏
          view_top.layoutParams.height = getStateBar()
          mLeftLl.setOnClickListener {
               finish()
          }
          recyclerview.layoutManager = LinearLayoutManager(this)
          mAdapter = QuestionAnswerAdapter(mList)
          recyclerview.adapter = mAdapter
          // The detail screen receives the entry id as a string under the key "id".
          mAdapter.setOnItemClickListener { adapter, view, position ->
               startActivity(intentFor<QuestionDetailActivity>("id" to (mAdapter.data[position] as QAEntity).id.toString())
                    .newTask().singleTop().clearTop())
          }
          mAdapter.setOnItemChildClickListener { adapter, view, position ->
               when (view.id) {
                    R.id.now_answer -> {
                         // Type 1 opens the quiz screen to answer this question, with its title
                         // and id; type 0 (asking) is used below.
                         startActivity(intentFor<QuizActivity>().putExtra("type", 1).putExtra("mTitle", mAdapter.data[position].title)
                              .putExtra("mQuestionId", mAdapter.data[position].id.toString())
                              .newTask().singleTop().clearTop())
                    }
                    R.id.num_zan, R.id.img_zan -> {
                         // Likes act only on the first answer, so this requires serviceAnswerList
                         // to be non-empty; the current supported flag chooses between cancel and
                         // like.
                         if ((mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).supported) {
                              // The position is passed through so onLikeCancel/onLikeSuccess can
                              // update that row.
                              mPresenter.cancelGiveLike(
                                   (mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).id.toString(),
                                   position
                              )
                         } else {
                              mPresenter.giveLike(
                                   (mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).id.toString(),
                                   position
                              )
                         }
                    }
               }
          }
          //上拉加载
          mAdapter.loadMoreModule.isEnableLoadMore = true
          mAdapter.loadMoreModule.isAutoLoadMore = true
          // If the first page does not fill the screen, no further page is requested
          // automatically.
          mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
          mAdapter.loadMoreModule.enableLoadMoreEndClick = false
          // This uses pageIndex as already advanced by addIndex in onQAListResult, so it fetches
          // the next page.
          mAdapter.loadMoreModule.setOnLoadMoreListener {
               initData()
          }

          //前往搜索页面
          search_view.setOnClickListener {
               startActivity(intentFor<QuestionSearchActivity>().newTask().singleTop().clearTop())
          }

          //去提问
          question.setOnClickListener {
               startActivity(intentFor<QuizActivity>().putExtra("type", 0).newTask().singleTop().clearTop())

          }


     }

     private fun initData() {
          mPresenter.getQAList(mSearchValue ,false ,pagingBean.pageIndex, pagingBean.pageSize)
     }

     override fun injectComponent() {
          DaggerServiceComponent.builder().serviceModule(ServiceModule()).activityComponent(activityComponent).build()
               .inject(this)
          // The presenter delivers its results through mView, so it must be set here.
          mPresenter.mView = this
     }


     override fun onQuestionOrAnswerPublish() {

     }

     /**
      * The count is updated locally without re-fetching: for example, supported false and count 3
      * become true and 4, then only that row is rebound.
      */
     override fun onLikeSuccess(position: Int) {
          (mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).supported =
               !(mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).supported
          (mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).totalSupportCount++

          mAdapter.notifyItemChanged(position)
     }

     /**
      * Mirror of onLikeSuccess: for example, true and 4 become false and 3.
      */
     override fun onLikeCancel(position: Int) {
          (mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).supported =
               !(mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).supported
          (mAdapter.data[position].serviceAnswerList[0] as QAAnswerEntity).totalSupportCount--

          mAdapter.notifyItemChanged(position)
     }

     override fun onCollectSuccess() {

     }

     override fun onRemoveCollectSuccess() {
     }

     override fun onQAListResult(result: MutableList<QAEntity>) {
          // For example, with pageSize 10, a first page of 10 replaces the data and allows more
          // loading. A next page of 4 is appended and ends loading. An empty first page shows the
          // empty view and returns before addIndex, so the index stays on the first page.
          mRefresh.isRefreshing = false
          //判断是否是第一页
          if (result.size == 0 && pagingBean.firstPage()) {
               mAdapter.setNewInstance(result)
               //显示空界面
               mAdapter.setEmptyView(R.layout.layout_state_empty)
               return
          }
          if (pagingBean.firstPage()) {
               //第一页如果不够一页就不显示没有更多数据布局
               mAdapter.setNewInstance(result)
          } else {
               mAdapter.addData(result)
          }
          if (result.size < pagingBean.pageSize) {
               //如果不够一页,显示没有更多数据布局
               mAdapter.loadMoreModule.loadMoreEnd(false)
          } else {
               mAdapter.loadMoreModule.loadMoreComplete()
          }

          // This runs after both replace and append, so the next initData requests the following
          // page.
          pagingBean.addIndex()
     }

     override fun onRefresh() {
          pagingBean.replacePage()
          // Clears the term and its label, but isSearch stays true and question_area stays hidden
          // after an earlier search.
          mSearchValue=""
          search_tv.text=mSearchValue
          initData()
     }

     override fun onQAInfoResult(qaEntity: QAEntity) {

     }


}
