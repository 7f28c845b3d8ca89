/*
 * Shows a company's authentication details as a screen with an optional submit step. newInstance
 * stores an IdentityEntity in the arguments and onCreate reads it back. onBindView then sets up
 * the title bar, binds the input fields, loads the certificate image list, and locks editing
 * unless the status is not-submitted. Tapping a certificate image opens a full-screen preview.
 * Either submit button posts the commit request and pops the screen once the server reports
 * success. isAuth and isIdentityUser both return false here, so the title bar always takes the
 * submission branch and the back key always shows the exit warning.
 */
package com.evsato.driver.ec.main.my.identity;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.IdentityEntity;
import com.evsato.driver.ec.main.my.identity.personal.base.ExitAuthWarningDialog;
import com.evsato.driver.ec.main.my.identity.personal.certificates.CertificatesTypeEntity;
import com.evsato.driver.ec.main.my.identity.personal.idebtuty.IdentityImageAdapter;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import cc.shinichi.library.ImagePreview;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class AuthInfoDelegate extends BaseDelegate {
    /**
     * 未提交
     */
    public static final int AUTH_STATUS_NO_SUB = 0;
    /**
     * 已提交待审核
     */
    public static final int AUTH_STATUS_SUB = 1;
    public static final int AUTH_STATUS_SUCCESS = 2;
    public static final int AUTH_STATUS_FAIL = 2;
    private XEditText et_company_num;
    //邮箱
    private XEditText et_driver_email;
    //姓名
    private XEditText et_driver_name;
    //手机
    private XEditText et_driver_phone;
    //证件类型
    private AppCompatTextView tv_num_type;
    private AppCompatTextView tv_right_address;
    //公司地址
    private AppCompatEditText et_address;
    //纳税人识别号
    private XEditText et_taxpayer_num;
    /**
     * Bundle key written by newInstance and read by onCreate; both must use this same constant or
     * the entity is lost.
     */
    private static final String PARAMS_USER_AUTH_INFO = "userAuthInfo";
    private IdentityImageAdapter identityImageAdapter;
    private IdentityEntity identityEntity;
    private RecyclerView rv_auth_list;
    private RecyclerView rv_list;


    @Override
    public Object setLayout() {
        return R.layout.delegate_auth_info;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Runs first and looks up its own views by id, so it does not depend on the fields
        // assigned below.
        initView4Status();
        rv_auth_list = $(R.id.rv_auth_list);
        et_driver_name = $(R.id.et_driver_name);
        et_driver_phone = $(R.id.et_driver_phone);
        et_address = $(R.id.et_address);
        tv_right_address = $(R.id.tv_right_address);
        tv_num_type = $(R.id.tv_num_type);
        et_company_num = $(R.id.et_company_num);
        et_taxpayer_num = $(R.id.et_taxpayer_num);
        $(R.id.iv_address_right).setVisibility(View.INVISIBLE);
        // Order matters: initAdapter needs rv_auth_list bound above, and initEvent registers its
        // listener on identityImageAdapter, which stays null until initAdapter creates it.
        initAdapter();
        initViewData();
        initEvent();
    }

    private void initEvent() {
        //图片资源
        identityImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the iv_id_card child open a preview. The preview URL is the certificate
            // file endpoint with the item's licence file id appended as the id query parameter.
            CertificatesTypeEntity.DataBean item = (CertificatesTypeEntity.DataBean) adapter.getItem(position);
            if (view.getId() == R.id.iv_id_card) {
                if (item != null) {
                    ImagePreview.getInstance()
                            .setContext(_mActivity)
                            .setImage("https://api.example/file/getCertificateById?id=" + item.getLicenceFile())
                            .start();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent if the delegate was built without newInstance. identityEntity then
        // stays null, and the later null checks skip loading data and locking fields.
        Bundle bundle = getArguments();
        if (bundle != null) {
            identityEntity = (IdentityEntity) bundle.getSerializable(PARAMS_USER_AUTH_INFO);
        }
    }

    /**
     * 创建实例传递参数
     */
    public static AuthInfoDelegate newInstance(IdentityEntity identityEntity) {
        // The entity is stored as Serializable in the fragment arguments, so onCreate can read it
        // back even after the fragment is recreated.
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_USER_AUTH_INFO, identityEntity);
        AuthInfoDelegate delegate = new AuthInfoDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {
        // The outer test also requires a non-null address. When the address is null, neither the
        // toast nor the lock happens and every field stays editable.
        if (identityEntity != null && identityEntity.getData() != null && identityEntity.getData().getUserInfo() != null && identityEntity.getData().getUserInfo().getAddress() != null) {
            if (identityEntity != null && identityEntity.getData() != null && identityEntity.getData().getUserInfo() != null) {
                // Status 0 (not submitted) only shows a toast asking the user to complete the
                // company info. Any other status, such as 1 or 2, disables the fields.
                if (identityEntity.getData().getUserInfo().getAuthStatus() == AUTH_STATUS_NO_SUB) {
                    ShowToast.showLongCenterToast("请补全您的公司信息后提交审核");
                } else {
                    closeEdit();
                }
            }
        }
    }

    /**
     * 实名认证已通过或者已经提交 禁止编辑
     */
    private void closeEdit() {
        // Only et_driver_name is also made non-focusable; the other fields are just disabled.
        et_driver_name.setEnabled(false);
        et_driver_name.setFocusable(false);
        et_driver_phone.setEnabled(false);
        et_address.setEnabled(false);
        et_company_num.setEnabled(false);
        et_taxpayer_num.setEnabled(false);
        tv_right_address.setEnabled(false);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        identityImageAdapter = new IdentityImageAdapter();
        // The divider is 10dp between certificate rows, converted to pixels for the current screen
        // density.
        RecyclerViewDivider build = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(10))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_auth_list.addItemDecoration(build);
        rv_auth_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Turning off nested scrolling lets the list move with its surrounding layout instead of
        // scrolling on its own.
        rv_auth_list.setNestedScrollingEnabled(false);
        identityImageAdapter.setAnimationFirstOnly(true);
        rv_auth_list.setAdapter(identityImageAdapter);
        // Certificates load only when the entity and its data exist; otherwise the list stays
        // empty.
        if (identityEntity != null && identityEntity.getData() != null) {
            identityImageAdapter.setNewData(identityEntity.getData().getCertificates());
        }
    }

    /**
     * 审核流程
     */
    private void next() {
        // Sends the user id with type "logistics". tag(this) groups the request under this
        // delegate in OkGo. On a success flag the screen shows a confirmation toast and pops; any
        // other outcome is left to StringDataCallBack.
        OkGo.<BaseEntity>post("https://api.example/user_auth/commitAuth")
                .tag(this)
                .params("uid", getUserId())
                .params("type", "logistics")
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String s, BaseEntity requestEntity) {
                        super.onSuccess(s, requestEntity);
                        if (requestEntity.isSuccess()) {
                            ShowToast.showLongCenterToast("认证已提交，请耐心等待");
                            pop();
                        }
                    }
                });
    }

    //初始化标题和返回键
    private void initView4Status() {
        // Both predicates are constant false in this class, so execution always reaches the final
        // branch.
        if (isIdentityUser()) {
            AppCompatTextView tv_title = $(R.id.tv_title);
            tv_title.setText("我的认证");
            $(R.id.tv_opera).setVisibility(View.GONE);
            $(R.id.tv_next).setVisibility(View.GONE);
            $(R.id.rl_back).setOnClickListener(v -> {
                pop();
            });
        } else if (isAuth()) {
            AppCompatTextView tv_title = $(R.id.tv_title);
            tv_title.setText("我的认证-审核中");
            $(R.id.tv_opera).setVisibility(View.GONE);
            $(R.id.tv_next).setVisibility(View.GONE);
            $(R.id.rl_back).setOnClickListener(v -> {
                pop();
            });
        } else {
            //设置滑动返回不可用
            setSwipeBackEnable(false);
            AppCompatTextView tv_title = $(R.id.tv_title);
            tv_title.setText("(第2/2步)提交验证");
            $(R.id.tv_opera).setVisibility(View.VISIBLE);
            // Hides the back arrow icon so the submit step shows no visible way back.
            $(R.id.rl_back_icon).setVisibility(View.GONE);
            ((AppCompatTextView) $(R.id.tv_opera)).setText("提交验证");
            ((AppCompatTextView) $(R.id.tv_next)).setText("提交验证");
            $(R.id.tv_opera).setOnClickListener(v -> {
                next();
            });
            $(R.id.tv_next).setOnClickListener(v -> {
                next();
            });
        }
    }


    /**
     * Constant false; the "under review" branch of initView4Status is never taken here.
     */
    private boolean isAuth() {
        return false;
    }


    private boolean isIdentityUser() {
        return false;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false passes the back press to default handling; returning true consumes it
        // after showing the exit warning dialog.
        if (isIdentityUser()) {
            return false;
        } else {
            ExitAuthWarningDialog.show(this);
            return true;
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

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

}
