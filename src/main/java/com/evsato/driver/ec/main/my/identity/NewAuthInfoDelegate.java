/*
 * Shows enterprise authentication data fetched from the server, with the same submit step and exit
 * warning as the older info screen. onCreate reads an IdentityEntity from the arguments, and
 * onBindView sets the title bar from it and binds the fields. getIdentityInfo then posts the user
 * id and replaces identityEntity with the response. Only a successful response fills the
 * certificate list, loads the field text, applies the edit lock and wires the preview tap. Auth
 * status drives both the title and the back key: 1 means under review, 2 means authenticated, and
 * 0 or missing data keeps the submit step.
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
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import cc.shinichi.library.ImagePreview;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class NewAuthInfoDelegate extends BaseDelegate {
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
    //企业名称
    private XEditText et_driver_name;

    //信用代码
    private XEditText et_credit_code;
    //公司地址
    private AppCompatEditText et_address;
    //企业类型
    private XEditText et_company_type;
    //法定代表人
    private XEditText et_legal_person;
    //经营范围
    private XEditText et_scope;
    //注册地址
    private XEditText et_register_address;
    private static final String PARAMS_USER_AUTH_INFO = "userAuthInfo";
    private IdentityImageAdapter identityImageAdapter;
    private IdentityEntity identityEntity;
    private RecyclerView rv_auth_list;
    private RecyclerView rv_list;


    @Override
    public Object setLayout() {
        return R.layout.delegate_new_auth_info;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Runs before the fetch, so the title and buttons reflect the entity passed in the
        // arguments. The later response does not run this again.
        initView4Status();
        rv_auth_list = $(R.id.rv_auth_list);
        et_driver_name = $(R.id.et_driver_name);
        et_credit_code = $(R.id.et_credit_code);
        et_company_type = $(R.id.et_company_type);
        et_legal_person = $(R.id.et_legal_person);
        et_scope = $(R.id.et_scope);
        et_register_address = $(R.id.et_register_address);
        et_address = $(R.id.et_address);
        // initAdapter, initViewData and initEvent are called only from the success callback. Until
        // a response arrives, or if it fails, identityImageAdapter is null and the list stays
        // empty.
        getIdentityInfo();
    }

    private void initEvent() {
        //图片资源
        identityImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CertificatesTypeEntity.DataBean item = (CertificatesTypeEntity.DataBean) adapter.getItem(position);
            // Only the iv_id_card child opens a preview; its URL is the certificate file endpoint
            // plus the item's licence file id.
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            identityEntity = (IdentityEntity) bundle.getSerializable(PARAMS_USER_AUTH_INFO);
        }
    }

    /**
     * 创建实例传递参数
     */
    public static NewAuthInfoDelegate newInstance(IdentityEntity identityEntity) {
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_USER_AUTH_INFO, identityEntity);
        NewAuthInfoDelegate delegate = new NewAuthInfoDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {
        // A null entity or missing user info shows a toast asking the user to log in again, and
        // leaves the fields empty and editable.
        if (identityEntity != null && identityEntity.getData().getUserInfo() != null) {
            // Status 0 only shows a toast asking the user to check the company info; any other
            // status disables the fields.
            if (identityEntity.getData().getUserInfo().getAuthStatus() == AUTH_STATUS_NO_SUB) {
                ShowToast.showShortToast("请检查您的公司信息后提交审核");
            } else {
                closeEdit();
            }
            // Text is filled whatever the status. The credit code field takes getIdCard, the
            // registered address field takes getAddress, and et_address is left unfilled.
            IdentityEntity.DataBean.UserInfoBean userInfo = identityEntity.getData().getUserInfo();
            et_driver_name.setTextEx(userInfo.getCompanyName());
            et_credit_code.setTextEx(userInfo.getIdCard());
            et_company_type.setTextEx(userInfo.getType());
            et_legal_person.setTextEx(userInfo.getLegalPerson());
            et_scope.setTextEx(userInfo.getBusinessScope());
            et_register_address.setTextEx(userInfo.getAddress());
        } else {
            ShowToast.showShortToast("数据错误,请重新登录");
        }
    }

    /**
     * 获取认证信息
     */
    private void getIdentityInfo() {
        // The uid comes from AccountStatusManager; the request type "logistics" matches the commit
        // call in next.
        OkGo.<IdentityEntity>post("https://api.example/user_auth/getAuthData")
                .tag(this)
                .params("uid", AccountStatusManager.getUserID())
                .params("type", "logistics")
                .execute(new StringDataCallBack<IdentityEntity>(this, IdentityEntity.class, false) {
                    @Override
                    public void onSuccess(String s, IdentityEntity requestEntity) {
                        super.onSuccess(s, requestEntity);
                        if (requestEntity.isSuccess()) {
                            // The response replaces the entity from the arguments, so later isAuth
                            // and isIdentityUser calls, such as on the back key, use the server's
                            // status.
                            identityEntity = requestEntity;
                            // initAdapter must run before initEvent, which sets its listener on
                            // the adapter created there.
                            initAdapter();
                            initViewData();
                            initEvent();
                        }
                    }
                });
    }

    /**
     * Called for any status other than 0. It disables every bound input, including the address
     * field that initViewData leaves empty.
     */
    private void closeEdit() {
        et_driver_name.setEnabled(false);
        et_address.setEnabled(false);
        et_credit_code.setEnabled(false);
        et_company_type.setEnabled(false);
        et_legal_person.setEnabled(false);
        et_scope.setEnabled(false);
        et_register_address.setEnabled(false);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        identityImageAdapter = new IdentityImageAdapter();
        RecyclerViewDivider build = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(10))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_auth_list.addItemDecoration(build);
        rv_auth_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv_auth_list.setNestedScrollingEnabled(false);
        identityImageAdapter.setAnimationFirstOnly(true);
        rv_auth_list.setAdapter(identityImageAdapter);
        // Runs only from the success callback, so identityEntity is the fresh response; getData()
        // is dereferenced here without a null check.
        identityImageAdapter.setNewData(identityEntity.getData().getCertificates());
    }

    /**
     * 审核流程
     */
    private void next() {
        // Posts the same uid and type as the fetch. On a success flag it shows a confirmation
        // toast and pops the screen.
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
        // Example: status 2 hides both submit buttons under the plain title; status 1 does the
        // same with the under-review title; status 0 or no entity shows the "step 2/2" submit
        // layout.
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


    private boolean isAuth() {
        if (identityEntity != null && identityEntity.getData() != null && identityEntity.getData().getUserInfo() != null) {
            // 1 matches AUTH_STATUS_SUB, submitted and awaiting review.
            if (identityEntity.getData().getUserInfo().getAuthStatus() == 1) {
                return true;
            }
        }
        return false;
    }


    private boolean isIdentityUser() {
        if (identityEntity != null && identityEntity.getData() != null && identityEntity.getData().getUserInfo() != null) {
            // 2 is the value shared by AUTH_STATUS_SUCCESS and AUTH_STATUS_FAIL; here it selects
            // the authenticated title.
            if (identityEntity.getData().getUserInfo().getAuthStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Status 2 returns false so the default back handling runs. Every other case shows
        // ExitAuthWarningDialog and consumes the press.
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
