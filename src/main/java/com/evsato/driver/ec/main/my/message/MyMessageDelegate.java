/*
 * Lists the user's messages in pages, with swipe-to-refresh, load-more, a detail popup and delete.
 * getMessage feeds MyMessageAdapter, and pagingBean tracks the next page index, the loaded count
 * and the server total. onRefresh restarts at page 1, and onLoadMore asks for another page only
 * while fewer rows than the total are loaded. A row tap stores the chosen message and its position
 * in fields that the later detail and delete callbacks read, and deletion goes through
 * operaMessage with its request type held in operaType.
 */
package com.evsato.driver.ec.main.my.message;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.WarningDialog;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.ui.listdelete.SlideRecyclerView;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class MyMessageDelegate extends BaseDelegate
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private SlideRecyclerView rv_list;
    private SwipeRefreshLayout sw_refresh;
    private MyMessageAdapter myMessageAdapter;
    private PagingBean pagingBean = new PagingBean();
    /**
     * Used by operaMessage to remove the tapped row after a delete succeeds.
     */
    private int selectPosition = -1;
    private String operaType = "2"; // 默认2为查看
    /**
     * Set from selMessage only when a delete is confirmed.
     */
    private int selId;
    /**
     * Read by showDetail and removeMessage after their asynchronous steps.
     */
    private MyMessageEntity.DataBean selMessage;
    private MessageDetailEntity.DataBean messageDetail;
    private static final String STATUS_READ = "2";
    private static final String STATUS_DELETE = "1";

    @Override
    public Object setLayout() {
        return R.layout.delegate_my_message;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        rv_list = $(R.id.rv_list);
        sw_refresh = $(R.id.sw_refresh);
        initView();
        initContentAdapter();
        // The first page is requested 300 ms after binding through the app's shared handler;
        // getMessage turns the refresh spinner on itself.
        Bao.getHandler().postDelayed(this::getMessage, 300);
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("我的消息");
        $(R.id.rl_back).setOnClickListener(v -> pop());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);
        // All four colours are the same, so the spinner shows a single colour.
        sw_refresh.setColorSchemeColors(
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        RecyclerViewDivider divider2 = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider2);
        myMessageAdapter = new MyMessageAdapter();
        myMessageAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(myMessageAdapter);
        // Reaching the load-more footer calls onLoadMore on this delegate.
        myMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        initAdapterEvent();
    }

    private void initAdapterEvent() {
        // Both child clicks record the message and position before branching; a second tap before
        // a response arrives replaces them, and the pending callback then acts on the newer
        // selection.
        myMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selMessage = myMessageAdapter.getData().get(position);
            selectPosition = position;
            if (view.getId() == R.id.rl_item) {
                getMessageDetail();
            } else if (view.getId() == R.id.tv_delete) {
                removeMessage();
            }
        });
    }

    private void getMessageDetail() {
        // Fetched by message id; tag(this) makes this screen the request's OkGo tag.
        OkGo.<String>post("https://api.server.example/message/getMessageById")
                .tag(this)
                .params("id", selMessage.getId())
                .execute(new StringDataCallBack<MessageDetailEntity>(this, MessageDetailEntity.class) {
                    @Override
                    public void onSuccess(String result, MessageDetailEntity bean) {
                        super.onSuccess(result, bean);
                        // A failed flag or missing data shows a toast and leaves the list as it
                        // was.
                        if (bean.isSuccess() && bean.getData() != null) {
                            messageDetail = bean.getData();
                            showDetail();
                        } else {
                            ShowToast.showShortToast("获取消息失败，请稍后再试");
                        }
                    }
                });
    }

    private void showDetail() {
        // Status 2 is set only on the local bean; because the adapter shows the unread mark only
        // for status 1, the mark disappears once the list is redrawn.
        selMessage.setStatus(2);
        myMessageAdapter.notifyDataSetChanged();
        new MessageDetailDialog(_mActivity)
                .setContent(messageDetail.getContent())
                .setTitle(messageDetail.getTitle())
                .setDateTime(CommonUtils.GTMToLocal(messageDetail.getCreateTime()))
                .setOnClickOkListener(new MessageDetailDialog.IOnClickOkListener() {
                    @Override
                    public void onClickOk() {

                    }
                })
                .showPopupWindow();
    }

    //标记已读和删除共用这个接口
    private void operaMessage() {
        // Sends operaType and selId; on success with type "1" the stored row is removed and, if it
        // was the last one, the empty view replaces the list.
        OkGo.<String>post("https://api.server.example/message/batchDoMessage")
                .tag(this)
                .params("type", operaType)
                .params("ids", selId)
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String result, BaseEntity bean) {
                        super.onSuccess(result, bean);
                        if (bean.isSuccess()) {
                            if (operaType.equals("1")) {
                                myMessageAdapter.remove(selectPosition);
                                if (myMessageAdapter.getData().size() == 0) {
                                    mVaryViewHelper.showEmptyView("暂无消息");
                                }
                            }
                            myMessageAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void removeMessage() {
        new WarningDialog(_mActivity)
                .setTitle("删除消息")
                .setContent("您确定要删除这条消息吗?")
                .setOkBtnText("删除")
                .setOnClickOkListener(() -> {
                    // Type and id are set only after confirmation, so cancelling the dialog sends
                    // nothing.
                    operaType = "1";
                    selId = selMessage.getId();
                    operaMessage();
                }).showPopupWindow();
    }

    private void getMessage() {
        // The spinner is turned on for load-more requests as well as refreshes; it is turned off
        // on an empty page, a filled page and in onError.
        sw_refresh.setRefreshing(true);
        OkGo.<String>post("https://api.server.example/message/getMessageList")
                .tag(this)
                .params("uid", getUserId())
                .params("page", pagingBean.getPageIndex())
                .execute(new StringDataCallBack<MyMessageEntity>(this, MyMessageEntity.class, false) {
                    @Override
                    public void onSuccess(String result, MyMessageEntity bean) {
                        super.onSuccess(result, bean);
                        if (bean.isSuccess()) {
                            // The total is taken from each first-page response, so a refresh picks
                            // up a changed total.
                            if (pagingBean.getPageIndex() == 1)
                                pagingBean.setTotal(bean.getTotal());
                            // An empty first page replaces the whole list with the empty view; an
                            // empty later page ends load-more and keeps the loaded rows.
                            if (bean.getData().size() == 0) {
                                sw_refresh.setRefreshing(false);
                                if (pagingBean.getPageIndex() == 1) {
                                    mVaryViewHelper.showEmptyView("暂无数据");
                                } else {
                                    myMessageAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                                return;
                            }
                            mVaryViewHelper.showDataView();
                            if (pagingBean.getPageIndex() == 1) {
                                // Page 1 replaces the list, so a refresh drops rows loaded
                                // earlier; later pages append.
                                myMessageAdapter.setNewData(bean.getData());
                            } else {
                                myMessageAdapter.addData(bean.getData());
                            }
                            // For example, after two pages of 10 rows the index is 3 and the
                            // current count is 20.
                            pagingBean.addIndex();
                            // currentCount against total decides in onLoadMore whether
                            // another page is requested.
                            pagingBean.setCurrentCount(myMessageAdapter.getData().size());
                            sw_refresh.setRefreshing(false);
                            myMessageAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the spinner is stopped; the page index stays, so the next attempt
                        // asks for the same page.
                        sw_refresh.setRefreshing(false);
                    }
                });

    }

    @Override
    public int getMainView() {
        return R.id.ll_main;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return mVaryViewHelper;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void netError() {
        // After the base handling, the loader is shown and the list reloads from page 1.
        super.netError();
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pagingBean.setPageIndex(1);
        getMessage();
    }

    @Override
    public void onLoadMore() {
        // With a total of 25 and pages of 10, counts of 10 and 20 request another page, while 25
        // ends load-more without a request.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getMessage();
        } else {
            myMessageAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
