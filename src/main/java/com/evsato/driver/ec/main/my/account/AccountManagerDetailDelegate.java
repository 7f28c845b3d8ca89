/*
 * Shows one sub-account screen in one of two modes chosen by the AccountPageType passed to
 * newInstance: a read-only detail view that can switch into editing, or an empty add form.
 * onCreate unpacks the argument and its DataBean, and onBindView binds the inputs before
 * typeShowView picks the mode, relabels the title and both action buttons, and wires them to the
 * matching action. Each action runs checkInput, which copies the inputs into the string fields
 * that the OkGo request then reads. On success the delegate posts an event on the activity-scoped
 * EventBus and then either pops or returns to detail mode.
 */
package com.evsato.driver.ec.main.my.account;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.account.detail.AccountPageType;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class AccountManagerDetailDelegate extends BaseDelegate {

    /**
     * Bundle key under which newInstance stores the AccountPageType and onCreate reads it back;
     * the same string is posted as the event after a successful add.
     */
    public final static String PARAMS_ACCOUNT_DETAIL = "accountDetail";
    /**
     * Holds the same string value as PARAMS_ACCOUNT_DETAIL, so a subscriber receives an identical
     * event after an add and after an edit.
     */
    public final static String EVENT_UPDATE = "accountDetail";

    private XEditText et_account, et_name, et_id_card, et_phone, et_pass, et_repass;
    private LinearLayoutCompat ll_pass;

    private AccountPageType accountPageType;

    /**
     * Record of the existing sub-account, null unless the page type carried a DataBean; detail and
     * edit mode read it, and checkInput writes edited values back into it.
     */
    private AccountManagerEntity.DataBean accountManagerEntity;

    /**
     * Working copies of the form values: getUserInfo fills them from the record for display, and
     * checkInput overwrites them from the inputs just before each request.
     */
    private String account;
    private String name;
    private String idCard;
    private String phone;
    private String pass;
    private String repass;

    @Override
    public Object setLayout() {
        return R.layout.delegate_add_account;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // The inputs must be bound before initView, because detail mode immediately writes into
        // them and disables them.
        et_account = $(R.id.et_account);
        et_name = $(R.id.et_name);
        et_id_card = $(R.id.et_id_card);
        et_phone = $(R.id.et_phone);
        et_pass = $(R.id.et_pass);
        et_repass = $(R.id.et_repass);
        ll_pass = $(R.id.ll_pass);

        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or a null page type, accountPageType stays null and typeShowView sets
        // no labels or action handlers, so only the back button works.
        Bundle bundle = getArguments();
        if (bundle != null) {
            accountPageType = (AccountPageType) bundle.getSerializable(PARAMS_ACCOUNT_DETAIL);
            if (accountPageType != null) {
                accountManagerEntity = accountPageType.getDataBean();
            }
        }


    }

    /**
     * Stores the page type as a Serializable argument so onCreate can read it, including after the
     * fragment is recreated.
     */
    public static AccountManagerDetailDelegate newInstance(AccountPageType accountPageType) {
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_ACCOUNT_DETAIL, accountPageType);
        AccountManagerDetailDelegate fragment = new AccountManagerDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    private void typeShowView() {
        if (accountPageType != null) {
            String typeId = accountPageType.getTypeId();
            // getTypeId must not be null here; "1" selects detail mode, "2" selects add mode, and
            // any other value configures neither.
            if (typeId.equals("1")) {
                //账号详情
                initAccountDetail();
            } else if (typeId.equals("2")) {
                //添加账号
                initAddAccount();
            }
        }
    }

    /**
     * Requires accountManagerEntity to be non-null, since getUserInfo reads from it. It also
     * returns the screen to read-only after a successful edit, replacing both buttons' listeners
     * so they switch to edit mode again.
     */
    private void initAccountDetail() {
        getUserInfo();
        // setUserInfo also hides the password row, which stays hidden in edit mode, and the update
        // request sends no password.
        setUserInfo();
        closeEdit();
        ((AppCompatTextView) $(R.id.tv_title)).setText("账号详情");
        ((AppCompatTextView) $(R.id.tv_opera)).setText("修改信息");
        ((AppCompatTextView) $(R.id.tv_bottom_rob)).setText("修改信息");
        $(R.id.tv_opera).setOnClickListener((v) -> {
            initEditAccount();
        });
        $(R.id.tv_bottom_rob).setOnClickListener((v) -> {
            initEditAccount();
        });
    }

    private void initAddAccount() {
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.rl_back).setOnClickListener((v) -> {
            pop();
        });
        ((AppCompatTextView) $(R.id.tv_title)).setText("添加账号");
        ((AppCompatTextView) $(R.id.tv_bottom_rob)).setText("添加");
        ((AppCompatTextView) $(R.id.tv_opera)).setText("添加");
        $(R.id.tv_bottom_rob).setOnClickListener((v) -> {
            addAccount();
        });
        $(R.id.tv_opera).setOnClickListener((v) -> {
            addAccount();
        });
    }

    /**
     * Replaces the listeners set by initAccountDetail with editAccount; the inputs already show
     * the record's values, so only enabling them is needed.
     */
    private void initEditAccount() {
        getUserInfo();
        openEdit();
        ((AppCompatTextView) $(R.id.tv_title)).setText("修改账号信息");
        ((AppCompatTextView) $(R.id.tv_opera)).setText("提交修改");
        ((AppCompatTextView) $(R.id.tv_bottom_rob)).setText("提交修改");
        $(R.id.tv_bottom_rob).setOnClickListener((v) -> {
            editAccount();
        });
        $(R.id.tv_opera).setOnClickListener((v) -> {
            editAccount();
        });
    }

    private void initView() {
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.rl_back).setOnClickListener((v) -> {
            pop();
        });
        typeShowView();
    }

    private void getUserInfo() {
        account = accountManagerEntity.getMobile();
        name = accountManagerEntity.getContacts();
        idCard = accountManagerEntity.getIdCard();
        phone = accountManagerEntity.getContactsTel();
    }

    private void setUserInfo() {
        et_account.setTextEx(account);
        et_name.setTextEx(name);
        et_id_card.setTextEx(idCard);
        et_phone.setTextEx(phone);
        ll_pass.setVisibility(View.GONE);
    }

    private void addAccount() {
        if (checkInput()) {
            //添加
            submitAccount();
        }
    }

    /**
     * Here checkInput takes its non-"2" branch, so the record is updated in memory before the
     * request is sent.
     */
    private void editAccount() {
        if (checkInput()) {
            //修改
            updateAccount();
        }
    }

    private void submitAccount() {
        // Sends repass as the password, which checkInput has confirmed equals pass. Tagging the
        // request with this delegate lets OkGo cancel it by that tag.
        OkGo.<BaseEntity>post("https://api.freight.example/userAccountManage/subUserInfoCarrier")
                .tag(this)
                .params("uid", getUserId())
                .params("mobile", account)
                .params("password", repass)
                .params("contacts", name)
                .params("contactsTel", phone)
                .params("idCard", idCard)
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String s, BaseEntity baseEntity) {
                        super.onSuccess(s, baseEntity);
                        if (baseEntity.isSuccess()) {
                            EventBusActivityScope.getDefault(_mActivity).post(PARAMS_ACCOUNT_DETAIL);
                            pop();
                        }
                    }
                });
    }

    private void updateAccount() {
        // subUid identifies the edited sub-account from the stored record, while uid is the
        // logged-in user from getUserId.
        OkGo.<BaseEntity>post("https://api.freight.example/userAccountManage/repUserInfoCarrier")
                .tag(this)
                .params("uid", getUserId())
                .params("subUid", accountManagerEntity.getUid())
                .params("mobile", account)
                .params("contacts", name)
                .params("contactsTel", phone)
                .params("idCard", idCard)
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String s, BaseEntity baseEntity) {
                        super.onSuccess(s, baseEntity);
                        if (baseEntity.isSuccess()) {
                            ShowToast.showShortCenterToast("修改成功");
                            EventBusActivityScope.getDefault(_mActivity).post(EVENT_UPDATE);
                            // Switches back to read-only; getUserInfo there reads the record that
                            // checkInput already updated, so the form shows the submitted values.
                            initAccountDetail();
                        }
                    }
                });
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast, so one message appears
     * per tap. It returns true only when every check passes, leaving the string fields holding the
     * current inputs.
     */
    private boolean checkInput() {
        account = et_account.getTextEx();
        name = et_name.getTextEx();
        idCard = et_id_card.getTextEx();
        phone = et_phone.getTextEx();
        pass = et_pass.getTextEx();
        repass = et_repass.getTextEx();
        if (TextUtils.isEmpty(account)) {
            ShowToast.showShortCenterToast("用户账号不能为空");
            return false;
        }
        if (!RegexUtils.isMobileExact(account)) {
            ShowToast.showShortCenterToast("账号手机格式不正确，请重试");
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            ShowToast.showShortCenterToast("请输入用户真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            ShowToast.showShortCenterToast("用户身份证号码不能为空");
            return false;
        }
        // For example, a 17-character value fails the length check, while a 15-character value
        // must then match the 15-digit pattern and an 18-character value the 18-digit pattern.
        int idCardLength = idCard.length();
        if (idCardLength != 15 && idCardLength != 18) {
            ShowToast.showShortCenterToast("用户身份证号码错误，请重试");
            return false;
        }
        if (idCardLength == 15 && !RegexUtils.isIDCard15(idCard)) {
            ShowToast.showShortCenterToast("用户身份证号码错误，请重试");
            return false;
        }
        if (idCardLength == 18 && !RegexUtils.isIDCard18(idCard)) {
            ShowToast.showShortCenterToast("用户身份证号码错误，请重试");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ShowToast.showShortCenterToast("用户联系方式不能为空");
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ShowToast.showShortCenterToast("联系方式错误，请确认后再试");
            return false;
        }
        // Only add mode checks the passwords, because the password row is hidden in detail and
        // edit mode.
        if (accountPageType.getTypeId().equals("2")) {
            if (TextUtils.isEmpty(pass)) {
                ShowToast.showShortCenterToast("密码不能为空");
                return false;
            }
            if (TextUtils.isEmpty(repass)) {
                ShowToast.showShortCenterToast("请再次输入密码");
                return false;
            }
            if (!repass.equals(pass)) {
                ShowToast.showShortCenterToast("两次密码输入不一致");
                return false;
            }
        } else {
            // This runs before the request, so the shared record holds the edited values whether
            // or not the server accepts them.
            accountManagerEntity.setMobile(account);
            accountManagerEntity.setContacts(name);
            accountManagerEntity.setIdCard(idCard);
            accountManagerEntity.setContactsTel(phone);
        }
        return true;
    }

    /**
     * Only the four profile inputs are toggled; the password inputs sit in the row that is hidden
     * outside add mode.
     */
    private void closeEdit() {
        et_account.setEnabled(false);
        et_name.setEnabled(false);
        et_id_card.setEnabled(false);
        et_phone.setEnabled(false);
    }

    private void openEdit() {
        KeyboardUtils.showSoftInput(et_account);
        et_account.setEnabled(true);
        et_name.setEnabled(true);
        et_id_card.setEnabled(true);
        et_phone.setEnabled(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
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
