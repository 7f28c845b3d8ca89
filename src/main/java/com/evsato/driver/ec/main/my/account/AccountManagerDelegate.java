/*
 * Lists the current user's sub-accounts in a paged, swipe-to-refresh list and lets the user add,
 * open, call or delete one. A PagingBean holds the page index, the server total and the loaded
 * count, which getMessage, onRefresh and onLoadMore share. getMessage fetches one page, replaces
 * the list on page 1 or appends later pages, and then advances the index. onRefresh resets paging
 * and refetches, and it runs on pull-down, on network error, and when an "accountDetail" string
 * arrives on the activity-scoped event bus. A tap on an item child records the row and its
 * position, which the call action and the confirmed delete then use.
 */
package com.evsato.driver.ec.main.my.account;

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
import com.evsato.driver.ec.main.my.account.detail.AccountPageType;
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

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class AccountManagerDelegate extends BaseDelegate implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener{

    private SlideRecyclerView rv_list;
    private SwipeRefreshLayout sw_refresh;
    /**
     * Shared paging state: onRefresh resets it, getMessage advances it, and onLoadMore reads it to
     * decide whether to fetch again.
     */
    private PagingBean pagingBean = new PagingBean();
    private AccountManagerAdapter accountManagerAdapter;
    /**
     * Set on every child click and read later by deleteAccount and the call action; selectPosition
     * stays -1 until the first tap.
     */
    private AccountManagerEntity.DataBean selMessage;
    private static final String STATUS_DELETE = "1";
    private static final String STATUS_READ = "2";
    private int selectPosition = -1;

    @Override
    public Object setLayout() {
        return R.layout.delegate_account;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        rv_list = (SlideRecyclerView) $(R.id.rv_list);
        sw_refresh = (SwipeRefreshLayout) $(R.id.sw_refresh);
        // This registration is paired with the unregister in onDestroy; String events on this bus
        // reach onTabSelectedEvent.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        initView();
        initEvent();
        initContentAdapter();
        // The first page is posted to the shared handler to run 300 ms later, so it is not fetched
        // inline during view binding.
        Bao.getHandler().postDelayed(this::getMessage, 300);
    }

    private void initEvent() {
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("添加账号");
        $(R.id.tv_opera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with type "2" and a blank entity, whereas an item tap
                // passes type "1" with the selected entity.
                start(AccountManagerDetailDelegate.newInstance(new AccountPageType("2",new AccountManagerEntity.DataBean())));
            }
        });
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("账号维护");
        $(R.id.rl_back).setOnClickListener(view -> pop());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);
        // The same color is passed four times, so the refresh spinner never cycles through colors.
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 5 dp gap between rows.
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        accountManagerAdapter = new AccountManagerAdapter();
        // With setAnimationFirstOnly set, each item's animation plays only the first time it appears.
        accountManagerAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(accountManagerAdapter);
        // When the list nears its end, onLoadMore runs, and it either fetches the next page or
        // marks loading as finished.
        accountManagerAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        initAdapterEvent();
    }

    private void initAdapterEvent() {
        accountManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row and its index are stored before branching, because the delete dialog's
            // callback runs later and removes the row by this index.
            selMessage = accountManagerAdapter.getData().get(position);
            selectPosition = position;
            if (view.getId() == R.id.rl_item){
                start(AccountManagerDetailDelegate.newInstance(new AccountPageType("1",selMessage)));
            }else if (view.getId() == R.id.tv_delete){//删除
                removeMessage();
            }else if (view.getId() == R.id.ll_call){
                CommonUtils.callPhone(selMessage.getContactsTel(), _mActivity);
            }
        });
    }



    /**
     * 删除账号
     */
    private void deleteAccount() {
        // Sends the current user id and the selected sub-account uid; tag(this) ties the request
        // to this screen.
        OkGo.<String>post("https://api.shop.example/userAccountManage/delUserInfoCarrier")
                .tag(this)
                .params("uid", getUserId())
                .params("subUid", selMessage.getUid())
                .execute(new StringDataCallBack<BaseEntity>(this,BaseEntity.class) {
                    @Override
                    public void onSuccess(String response, BaseEntity baseEntity) {
                        super.onSuccess(response, baseEntity);
                        if (baseEntity.isSuccess()) {
                            ShowToast.showShortCenterToast("删除成功");
                            // Removes the row at the stored index; for example, confirming delete
                            // on row 2 removes data index 2.
                            accountManagerAdapter.remove(selectPosition);
                            if (accountManagerAdapter.getData().size() == 0) {
                                // Shows the empty view when the last row has been removed.
                                mVaryViewHelper.showEmptyView("暂无消息");
                            }
                            accountManagerAdapter.notifyDataSetChanged();
                        }

                    }

                });
    }



    private void removeMessage() {
        // deleteAccount runs only if the user confirms with the OK button.
        new WarningDialog(_mActivity).setTitle("删除消息")
                .setContent("您确定要删除吗?")
                .setOkBtnText("删除")
                .setOnClickOkListener(this::deleteAccount)
                .showPopupWindow();
    }

    private void getMessage() {
        // The spinner shows for every fetch, load-more included; the success and error callbacks
        // both hide it.
        sw_refresh.setRefreshing(true);
        OkGo.<String>post("https://api.shop.example/userAccountManage/getUserInfoCarrier")
                .tag(this)
                .params("uid", getUserId())
                .params("page", pagingBean.getPageIndex())
                .params("rows", 10)
                .execute(new StringDataCallBack<AccountManagerEntity>(this,AccountManagerEntity.class) {
                    @Override
                    public void onSuccess(String response, AccountManagerEntity accountManagerEntity) {
                        super.onSuccess(response, accountManagerEntity);
                        sw_refresh.setRefreshing(false);
                        if (accountManagerEntity.isSuccess()) {
                            // The total is read only when the stored total is still 0. A refresh
                            // resets it, so the server total is read again after each refresh.
                            if (pagingBean.getTotal() == 0) {
                                pagingBean.setTotal(accountManagerEntity.getTotal());
                            }
                            // An empty first page shows the empty view; an empty later page ends
                            // load-more and keeps the rows already shown.
                            if (accountManagerEntity.getData() == null || accountManagerEntity.getData().size() == 0) {
                                if (pagingBean.getPageIndex() == 1) {
                                    mVaryViewHelper.showEmptyView("暂无数据");
                                } else {
                                    accountManagerAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                mVaryViewHelper.showDataView();
                                if (pagingBean.getPageIndex() == 1) {
                                    accountManagerAdapter.setNewData(accountManagerEntity.getData());
                                } else {
                                    accountManagerAdapter.addData(accountManagerEntity.getData());
                                }
                                // Advances the page index so that the next call fetches the
                                // following page.
                                pagingBean.addIndex();
                                // currentCount holds the number of loaded rows.
                                // onLoadMore compares it with the total to decide whether
                                // to stop.
                                pagingBean.setCurrentCount(accountManagerAdapter.getData().size());
                                sw_refresh.setRefreshing(false);
                                accountManagerAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the spinner is cleared on error; the rows shown and the paging
                        // state are left as they were.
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
        super.netError();
        // Shows the loader and then reloads from the first page.
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both values are reset so that getMessage replaces the list rather than appending, and
        // reads the server total again.
        pagingBean.setPageIndex(1);
        pagingBean.setTotal(0);
        getMessage();
    }

    @Subscribe
    public void onTabSelectedEvent(String tag) {
        // A null tag is ignored, and any string other than "accountDetail" falls through the
        // switch without effect.
        if (tag == null) return;
        switch (tag) {
            case "accountDetail":
                onRefresh();
                break;
        }
    }
    @Override
    public void onLoadMore() {
        // Example: with a total of 23, pages add 10, 20 and then 23 loaded rows; after that the
        // count equals the total, so loading ends without another request.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getMessage();
        } else {
            accountManagerAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus registration made in onBindView, so events stop reaching this
        // destroyed screen.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
