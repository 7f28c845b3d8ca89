package com.evsato.driver.ec.main.my;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.cache.LoginUserCache;
import com.evsato.driver.ec.cache.dao.LoginUserEntity;
import com.evsato.driver.ec.main.BaseMainDelegate;
import com.evsato.driver.ec.main.my.about.AboutMeDelegate;
import com.evsato.driver.ec.main.my.account.AccountManagerDelegate;
import com.evsato.driver.ec.main.my.driver.DriverManagerDelegate;
import com.evsato.driver.ec.main.my.identity.NewAuthInfoDelegate;
import com.evsato.driver.ec.main.my.identity.personal.idebtuty.DriverIdentityDelegate;
import com.evsato.driver.ec.main.my.message.MyMessageDelegate;
import com.evsato.driver.ec.main.my.myinfo.MyInfoDelegate;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.sign.SignInDelegate;
import com.evsato.driver.ec.sign.SignInUserEntity;
import com.evsato.driver.ec.utils.BaseDateEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.WarningDialog;
import com.evsato.driver.ec.utils.head.GlideCircleBorderTransform;
import com.evsato.driver.ec.utils.keybord.PasswordInputView;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

/**
 * "My" tab: shows login or profile content, loads user, identity and unread-message data, and
 * shows or hides entries by user type and auth status.
 */
public class MyDelegate extends BaseMainDelegate {

    /**
     * User type codes compared with getUserType() in showUserView; only a company account ("1")
     * gets auth-dependent entries.
     */
    public static final String USER_TYPE_COMPANY_ACCOUNT = "1";
    public static final String USER_TYPE_CHILD_ACCOUNT = "2";
    public static final String CALLBACK_MY_INFO = "myInfo";
    private AppCompatTextView tv_user_status;
    private AppCompatTextView tv_account_balance;
    private AppCompatTextView tv_bond;
    private AppCompatTextView tv_frozen;
    private AppCompatTextView tv_account;
    private AppCompatTextView tv_nickname;
    private AppCompatImageView iv_head;
    private AppCompatImageView iv_sex;
    private AppCompatTextView tv_name;
    private AppCompatTextView tv_un_read;
    private RelativeLayout rl_account;
    private RelativeLayout rl_my_identity;
    private LinearLayoutCompat rl_my_driver;
    private View view_identity;
    private LoginUserEntity signInUserEntity;
    /**
     * Counts onSupportVisible calls; content loads only on the first, and a successful identity
     * load resets it to 0 so the next visibility loads again.
     */
    private int count = 0;

    /**
     * These values double as indexes into the userStatus array in showUserView, so their order
     * must match it.
     */
    public static final int AUTH_STATUS_UNVERIFIED = 0; // 未认证
    public static final int AUTH_STATUS_SUBMIT = 1;     //已提交申请
    public static final int AUTH_STATUS_SUCCESS = 2;    //审核成功
    public static final int AUTH_STATUS_FAIL = 3;       //审核失败
    private UserAccountEntity userAccountEntity;
    private PasswordInputView pwdInputView;
    private String money;
    private String getMoneyKey;
    private IdentityEntity identityEntity;
    public static boolean isSetPass;
    private String payPass;

    @Override
    public Object setLayout() {
        return R.layout.delegate_my;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setSwipeBackEnable(false);

        tv_user_status = $(R.id.tv_user_status);
        tv_account_balance = $(R.id.tv_account_balance);
        tv_bond = $(R.id.tv_bond);
        tv_frozen = $(R.id.tv_frozen);
        tv_account = $(R.id.tv_account);
        tv_nickname = $(R.id.tv_nickname);
        iv_head = $(R.id.iv_head);
        iv_sex = $(R.id.iv_sex);
        tv_name = $(R.id.tv_name);
        tv_un_read = $(R.id.tv_un_read);
        rl_account = $(R.id.rl_account);
        rl_my_driver = $(R.id.rl_my_driver);
        rl_my_identity = $(R.id.rl_my_identity);
        view_identity = $(R.id.view_identity);
        initView();
        initEvent();
        getWriteExternalPermission();
    }


    private void initView() {
        AppCompatTextView tv_title = $(R.id.tv_title);
        tv_title.setText("我的信息");
    }

    //初始化用户头像，昵称账号等信息
    private void initUserInfo() {
        // Requires signInUserEntity to be set, which happens only in updateUserInfo before this
        // call.
        String head = signInUserEntity.getLogo();
        String nickName = signInUserEntity.getNickName();
        String mobile = signInUserEntity.getMobile();
        String account = String.format(getString(R.string.text_user_account), mobile);
        // Defaults to male when sex is missing; any value other than "1" shows the female icon.
        String sexFlag = "1";
        if (signInUserEntity.getSex() != null && !TextUtils.isEmpty(signInUserEntity.getSex())) {
            sexFlag = signInUserEntity.getSex(); //1为男2为女
        }
        if (TextUtils.isEmpty(head)) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(signInUserEntity.getImageHead());
        } else {
            RequestOptions options = RequestOptions.bitmapTransform(
                    new GlideCircleBorderTransform(4, R.color.app_main_color));
            Glide.with(_mActivity).load(head).apply(options).into(iv_head);
        }
        tv_nickname.setText(nickName);
        tv_account.setText(account);
        iv_sex.setImageResource(sexFlag.equals("1") ? R.mipmap.icon_male : R.mipmap.icon_female);

    }

    /**
     * 点击事件
     */
    private void initEvent() {
        $(R.id.item_my_info).setOnClickListener(view -> {
            // Guards only the profile entry; other entries open without a login check.
            if (getUserEntity() == null || getUserEntity().getToken() == null) {
                ShowToast.showShortCenterToast("系统异常，请稍后再试");
                return;
            }
            getParentDelegate().start(new MyInfoDelegate(), SINGLETASK);
        });
        $(R.id.rl_message).setOnClickListener(view -> {
            getParentDelegate().start(new MyMessageDelegate(), SINGLETASK);
        });
        $(R.id.tv_login).setOnClickListener(view -> {
            getParentDelegate().start(new SignInDelegate(), SINGLETASK);
        });

        $(R.id.rl_my_identity).setOnClickListener(view -> {
            userAuth();
        });
        $(R.id.rl_my_driver).setOnClickListener(view -> {
            getParentDelegate().start(new DriverManagerDelegate(), SINGLETASK);
        });
        $(R.id.tv_login_out).setOnClickListener(view -> {
            new WarningDialog(_mActivity)
                    .setOnClickOkListener(() -> {
                        MobclickAgent.onProfileSignOff();
                        LoginUserCache.getInstance().clearAllCache();
                        getParentDelegate().startWithPop(new SignInDelegate());
                    })
                    .setBlurBackgroundEnable(true)
                    .showPopupWindow();
        });
        $(R.id.rl_account).setOnClickListener(view ->
                getParentDelegate().start(new AccountManagerDelegate(), SINGLETASK));
        $(R.id.ll_about_us).setOnClickListener(view ->
                getParentDelegate().start(new AboutMeDelegate(), SINGLETASK));
    }

    /**
     * 获取当前用户的认证信息
     */
    private void getIdentityInfo() {
        // Uses this delegate as the request tag, so requests can be cancelled by that tag.
        OkGo.<IdentityEntity>post("https://api.freight.example/user_auth/getAuthData")
                .tag(this)
                .params("uid", AccountStatusManager.getUserID())
                .params("type", "logistics")
                .execute(new StringDataCallBack<IdentityEntity>(this, IdentityEntity.class, false) {

                    @Override
                    public void onSuccess(String toastMessage, IdentityEntity bean) {
                        super.onSuccess(toastMessage, bean);
                        if (bean.isSuccess()) {
                            identityEntity = bean;
                            // showUserView needs both identityEntity and signInUserEntity; it runs
                            // only here, after updateUserInfo has stored the user.
                            showUserView();//得到认证数据后 动态隐藏view
                            count = 0;
                        }
                    }
                });
    }

    private void getUnReadMessage() {
        OkGo.<BaseDateEntity>post("https://api.freight.example/message/getMessageCount")
                .params("uid", AccountStatusManager.getUserID())
                .tag(this)
                .execute(new StringDataCallBack<BaseDateEntity>(this, BaseDateEntity.class, false) {

                    @Override
                    public void onSuccess(String toastMessage, BaseDateEntity bean) {
                        super.onSuccess(toastMessage, bean);
                        // Integer.parseInt throws on non-numeric data; zero or negative counts
                        // hide the badge.
                        if (bean.isSuccess() && !TextUtils.isEmpty(bean.getData())) {
                            if (Integer.parseInt(bean.getData()) > 0) {
                                tv_un_read.setVisibility(View.VISIBLE);
                                tv_un_read.setText(bean.getData());
                            } else {
                                tv_un_read.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    // 请求用户信息，缓存后刷新界面
    private void updateUserInfo() {
        OkGo.<SignInUserEntity>post("https://api.freight.example/user/getUserInfoByUid")
                .tag(this)
                .params("uid", AccountStatusManager.getUserID())
                .execute(new StringDataCallBack<SignInUserEntity>(this, SignInUserEntity.class, false) {

                    @Override
                    public void onSuccess(String toastMessage, SignInUserEntity bean) {
                        super.onSuccess(toastMessage, bean);
                        if (bean.isSuccess()) {
                            // The identity request starts before signInUserEntity is assigned, but
                            // its callback cannot run until this callback returns on the same
                            // thread, so the user is set first.
                            getIdentityInfo();
                            signInUserEntity = bean.getData();
                            // The token is copied from the current login because the profile
                            // response is stored in the cache in its place.
                            signInUserEntity.setToken(getToken());
                            LoginUserCache.getInstance().addLoginUserCache(signInUserEntity);
                            initUserInfo();
                        }
                    }
                });
    }

    /**
     * 根据用户类型和认证状态动态显示或隐藏view
     * 1如果是司机 显示司机管理，隐藏实名认证
     * 2如果是公司用户 显示认证状态，认证成功后才显示司机管理和账号管理
     */
    private void showUserView() {
        // getUserType() is dereferenced without a null check, so a null type throws here.
        if (signInUserEntity.getUserType().equals(USER_TYPE_CHILD_ACCOUNT)) {
            tv_user_status.setText("承运人员");
            rl_my_driver.setVisibility(View.VISIBLE);
            rl_my_identity.setVisibility(View.GONE);
            view_identity.setVisibility(View.GONE);
        }
        if (signInUserEntity.getUserType().equals(USER_TYPE_COMPANY_ACCOUNT)) {  // 0 未认证   2认证成功   审核中 , 认证失败
            IdentityEntity.DataBean.UserInfoBean userInfo = identityEntity.getData().getUserInfo();
            // Indexed directly by getAuthStatus(); a status outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            String[] userStatus = {"未认证", "审核中", "已认证", "审核未通过"};
            // Without user info, only the status text changes; the visibility of other entries
            // stays unchanged.
            if (userInfo == null) {
                tv_user_status.setText(userStatus[0]);
            } else {
                tv_user_status.setText(userStatus[userInfo.getAuthStatus()]);
                view_identity.setVisibility(View.VISIBLE);
                if (signInUserEntity.getUserType() != null && userInfo.getAuthStatus() == AUTH_STATUS_SUCCESS) {  //只有公司用户并且通过认证才能拥有司机管理和账户管理

                        rl_account.setVisibility(View.VISIBLE);

                } else {
                    rl_account.setVisibility(View.GONE);
                }
                if (userInfo.getAuthStatus() == AUTH_STATUS_SUCCESS) { //只有公司用户并且通过认证才能拥有司机管理和账户管理
                    rl_my_driver.setVisibility(View.VISIBLE);
                } else {
                    rl_my_driver.setVisibility(View.GONE);
                }
            }
        }

    }


    private void showContentView() {

        // Only a cached user with a token triggers network loads; otherwise the login prompt
        // replaces the content.
        if (getUserEntity() != null && getUserEntity().getToken() != null) {
//            登录成功重新请求登录之后的信息
            updateUserInfo();
            getUnReadMessage();
            $(R.id.view_login).setVisibility(View.GONE);
            $(R.id.ll_my_content).setVisibility(View.VISIBLE);

        } else {
            $(R.id.view_login).setVisibility(View.VISIBLE);
            $(R.id.ll_my_content).setVisibility(View.GONE);
        }
    }

    private int checkUserAuth() {
        return 0;
    }

    /**
     * Submitted or approved users see their existing auth data; all others, including when no
     * identity data has loaded, go to the identity form, which receives identityEntity even when
     * it is null.
     */
    public void userAuth() {
        if (identityEntity != null && identityEntity.getData() != null && identityEntity.getData().getUserInfo() != null
                && (identityEntity.getData().getUserInfo().getAuthStatus() == AUTH_STATUS_SUBMIT
                || identityEntity.getData().getUserInfo().getAuthStatus() == AUTH_STATUS_SUCCESS)) {
            getParentDelegate().start(NewAuthInfoDelegate.newInstance(identityEntity));
        } else {
            getParentDelegate().start(DriverIdentityDelegate.newInstance(identityEntity), SINGLETASK);
        }
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        count = count + 1;
        // Guarded so repeat visibility does not refetch until count is reset by a successful
        // identity load.
        if (count == 1) {
            showContentView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("我的页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("我的页面");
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
