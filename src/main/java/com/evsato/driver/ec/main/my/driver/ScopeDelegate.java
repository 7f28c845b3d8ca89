/*
 * Lets the user pick operation-scope categories and returns the choice through the activity-scoped
 * event bus. It is created through newInstance with an IdentityEntity argument that onCreate reads
 * back. 200 ms after binding, it fetches the categories; only on success does it build the
 * adapter, attach the click listeners and load the rows. Row taps toggle a DataBean's checked
 * flag, and the adapter's select callback stores the latest SelectScopeEntity. Either confirm
 * button posts that selection and pops the screen, while back press is caught to show an exit
 * warning.
 */
package com.evsato.driver.ec.main.my.driver;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.my.IdentityEntity;
import com.evsato.driver.ec.main.my.driver.detail.SelectScopeEntity;
import com.evsato.driver.ec.main.my.identity.personal.base.ExitAuthWarningDialog;
import com.evsato.driver.ec.main.my.identity.personal.scope.ScopeAdapter;
import com.evsato.driver.ec.main.my.identity.personal.scope.ScopeEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.evsato.driver.ui.smoothcheckbox.SmoothCheckBox;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * 描述:营运范围
 */
public class ScopeDelegate extends BaseDelegate {
    private RecyclerView rv_list;
    private ScopeAdapter scopeAdapter;
    private String itemIds;
    /**
     * The same key is used for writing in newInstance and for reading in onCreate.
     */
    private static final String PARAMS_USER_AUTH_INFO = "userAuthInfo";
    private IdentityEntity identityEntity;
    /**
     * Holds the latest selection reported by the adapter; it stays null until the adapter first
     * reports one.
     */
    private SelectScopeEntity selectScopeEntity;
    private List<ScopeEntity.DataBean> mCheckSubItem = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            identityEntity = (IdentityEntity) args.getSerializable(PARAMS_USER_AUTH_INFO);
        }
    }

    public static ScopeDelegate newInstance(IdentityEntity userAuthInfo) {
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_USER_AUTH_INFO, userAuthInfo);
        ScopeDelegate fragment = new ScopeDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_scopre;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        rv_list = $(R.id.rv_list);
        initView();
        // The request starts 200 ms after binding, posted through Bao's handler.
        Bao.getHandler().postDelayed(() -> getBusinessScope(), 200);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("营运范围");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.rl_back).setOnClickListener(view -> pop());
        ((AppCompatTextView) $(R.id.tv_opera)).setText("确定");
        ((AppCompatTextView) $(R.id.tv_next)).setText("确定");
        $(R.id.tv_opera).setOnClickListener(view -> submitData());
        $(R.id.tv_next).setOnClickListener(view -> submitData());
    }

    private void initEvent() {
        scopeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Both the whole row and its checkbox toggle the item.
            if(view.getId()==R.id.ll_item||view.getId()==R.id.scb_select){
                ScopeEntity.DataBean dataBean = (ScopeEntity.DataBean) adapter.getData().get(position);
                // The model is flipped first, so the checkbox below is given the new state.
                dataBean.setChecked(!dataBean.isChecked());
                // If the clicked view is scb_select itself, findViewById returns that same view;
                // if it is ll_item, it finds the checkbox inside the row.
                SmoothCheckBox item_scb = ((SmoothCheckBox) view.findViewById(R.id.scb_select));
                item_scb.setChecked(dataBean.isChecked(),true);
                scopeAdapter.selAll(position);
            }
        });
        // Each callback replaces the earlier selection, so only the last one reported is posted on
        // confirm.
        scopeAdapter.setOnSelectItemListener((name,selectItem)->selectScopeEntity=new SelectScopeEntity(name,selectItem));
    }

    private void initAdapter() {
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity).
                size(ConvertUtils.dp2px(5)).
                color(ContextCompat.getColor(_mActivity, R.color.text_color_tran)).build();
        rv_list.addItemDecoration(divider);
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        scopeAdapter = new ScopeAdapter();
        scopeAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(scopeAdapter);
    }

    /**
     * 获取营运范围信息
     */
    private void getBusinessScope() {
        OkGo.<String>post("https://api.fleet-service.example/logistics/dic/getOperationCategory")
                .tag(this)
                .execute(new StringDataCallBack<ScopeEntity>(this, ScopeEntity.class) {
                    @Override
                    public void onSuccess(String response, ScopeEntity scopeEntity) {
                        super.onSuccess(response, scopeEntity);
                        if (scopeEntity.isSuccess()) {
                            // Only a successful reply sets up the adapter, so scopeAdapter stays
                            // null until then. initEvent needs that adapter and therefore runs
                            // after initAdapter.
                            initAdapter();
                            initEvent();
                            scopeAdapter.setNewData(scopeEntity.getData());
                        }
                    }
                });
    }

    /**
     * Both the title-bar button and the bottom button lead here, and the screen is popped whether
     * or not anything was posted.
     */
    private void submitData() {
        // If no item was ever selected, nothing is posted.
        if (selectScopeEntity != null) {
            EventBusActivityScope.getDefault(_mActivity).post(selectScopeEntity);
        }
        pop();
    }

    @Override
    public int getMainView() {
        return R.id.ll_main;
    }

    @Override
    public void netError() {
        super.netError();
        BaoLoader.showLoading(_mActivity);
        // A network error shows a loader and repeats the category request; on success, the adapter
        // setup runs again.
        getBusinessScope();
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
    public boolean onBackPressedSupport() {
        ExitAuthWarningDialog.show(this);
        // Returning true consumes the back press, so the default pop does not happen here.
        return true;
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
