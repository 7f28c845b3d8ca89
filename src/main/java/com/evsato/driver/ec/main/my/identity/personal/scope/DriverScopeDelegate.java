/*
 * A business-scope selection screen: it fetches operation categories a short delay after binding,
 * sets up the list and its click handling when they arrive, and submits the selected ids.
 * Selection state flows from row taps through the adapter's select listener into itemIds, which
 * the submit request reads. A successful submit replaces this screen with the certificate upload
 * screen, handing on the same IdentityEntity. Network errors retry the fetch behind a loading
 * indicator.
 */
package com.evsato.driver.ec.main.my.identity.personal.scope;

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
import com.evsato.driver.ec.main.my.identity.personal.base.ExitAuthWarningDialog;
import com.evsato.driver.ec.main.my.identity.personal.idebtuty.DriverIdentityDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.evsato.driver.ui.smoothcheckbox.SmoothCheckBox;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.ArrayList;
import java.util.List;

public class DriverScopeDelegate extends BaseDelegate {

    private RecyclerView rv_list;
    private ScopeAdapter scopeAdapter;

    private static final String PARAMS_USER_AUTH_INFO = "userAuthInfo";
    private IdentityEntity identityEntity;
    /**
     * Comma-free or otherwise, the selected id string comes only from the adapter listener;
     * itemIds stays null until that listener first fires.
     */
    private List<ScopeEntity.DataBean> mCheckSubItem = new ArrayList<>();
    private String itemIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            identityEntity = (IdentityEntity) args.getSerializable(PARAMS_USER_AUTH_INFO);
        }
    }

    public static DriverScopeDelegate newInstance(IdentityEntity identityEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_USER_AUTH_INFO, identityEntity);
        DriverScopeDelegate delegate = new DriverScopeDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_scopre;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setSwipeBackEnable(false);
        rv_list = $(R.id.rv_list);
        initView();
        // The category request starts 200 ms after binding through the shared handler, not inline.
        Bao.getHandler()
                .postDelayed(this::getBusinessScope, 200L);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("(第2/4步) 经营范围");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.rl_back_icon).setVisibility(View.GONE);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("下一步");
        // Both the toolbar action and the bottom button run the same submit; the back icon is
        // hidden because back is consumed by onBackPressedSupport.
        $(R.id.tv_opera).setOnClickListener(v -> submitData());
        $(R.id.tv_next).setOnClickListener(v -> submitData());
    }

    private void initViewData(ScopeEntity data) {
    }

    /**
     * Must run after initAdapter, since it attaches to the adapter created there.
     */
    private void initEvent() {
        scopeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_item || view.getId() == R.id.scb_select) {
                ScopeEntity.DataBean menu = (ScopeEntity.DataBean) adapter.getData().get(position);
                // The row model is flipped first and the checkbox is then set to match, animated.
                // If the tap was on scb_select itself, findViewById returns that same view; if it
                // was on ll_item, it finds the checkbox inside the row.
                menu.setChecked(!menu.isChecked());
                SmoothCheckBox sc = view.findViewById(R.id.scb_select);
                sc.setChecked(menu.isChecked(), true);
                scopeAdapter.selAll(position);
            }
        });
    }

    private void initAdapter() {
        RecyclerViewDivider divider = RecyclerViewDivider
                .with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        scopeAdapter = new ScopeAdapter();
        scopeAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(scopeAdapter);
        // Each selection change overwrites itemIds with the adapter's latest selected-id string.
        scopeAdapter.setOnSelectItemListener(new ScopeAdapter.IOnSelectItemListener() {
            @Override
            public void onSelectedItem(String selectedIds, List<ScopeEntity.DataBean> dataBeans) {
                itemIds = selectedIds;
            }
        });
    }

    private void getBusinessScope() {
        OkGo.<String>post("https://api.freight-app.example/logistics/dic/getOperationCategory")
                .tag(this)
                .execute(new StringDataCallBack<ScopeEntity>(this, ScopeEntity.class) {
                    @Override
                    public void onSuccess(String data, ScopeEntity entity) {
                        super.onSuccess(data, entity);
                        // The adapter and its listener are created only after a successful
                        // response, so before that the next buttons submit without any selection.
                        if (entity.isSuccess()) {
                            initAdapter();
                            initEvent();
                            initViewData(entity);
                        }
                    }
                });
    }

    private void submitBusinessScope() {
        OkGo.<String>post("https://api.freight-app.example/user_auth/commitAuthPriducts")
                .tag(this)
                .params("productIds", itemIds == null ? "" : itemIds)
                .params("type", "logistics")
                .params("uid", getUserId())
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String data, BaseEntity entity) {
                        super.onSuccess(data, entity);
                        // Only a successful commit shows the toast and moves on; a failure leaves
                        // the user on this screen.
                        if (entity.isSuccess()) {
                            ShowToast.showShortToast("提交成功");
                            startWithPop(DriverIdentityDelegate.newInstance(identityEntity));
                        }
                    }
                });
    }

    private void submitData() {
        submitBusinessScope();
    }

    @Override
    public int getMainView() {
        // The ll_main container is the view the base class uses for its vary-view states, together
        // with the inherited helper returned below.
        return R.id.ll_main;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void netError() {
        // Shows the loader and repeats the category request after the base class handles the
        // error.
        super.netError();
        BaoLoader.showLoading(_mActivity);
        getBusinessScope();
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return mVaryViewHelper;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes back and shows the exit warning dialog instead of leaving the flow.
        ExitAuthWarningDialog.show(this);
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
