/*
 * Collects a logistics company's basic details as step 1 of 3 of identity verification and submits
 * them before moving to the next step. newInstance stores an IdentityEntity in the arguments, and
 * onCreate reads it back. onBindView binds the views, wires the buttons and the address picker,
 * then prefills from that entity. Both buttons call next(), which runs checkInput to copy the
 * inputs into member strings. Only if every check passes does nextAuth post those strings with
 * OkGo and, on a successful response, replace this screen with DriverIdentityDelegate. A back
 * press shows ExitAuthWarningDialog instead of leaving.
 */
package com.evsato.driver.ec.main.my.identity.company;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.goods.filtrate.ReturnLocationEntity;
import com.evsato.driver.ec.main.my.IdentityEntity;
import com.evsato.driver.ec.main.my.identity.personal.base.ExitAuthWarningDialog;
import com.evsato.driver.ec.main.my.identity.personal.idebtuty.DriverIdentityDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.location.SelAddressDialog;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

@SuppressWarnings("ALL")

public class BusinessIdentityDelegate extends BaseDelegate {
    /**
     * Bundle key written by newInstance and read by onCreate; both must use the same string or the
     * entity is lost between them.
     */
    private static final String PARAMS_USER_AUTH_INFO = "userAuthInfo";

    private XEditText et_driver_name;
    private XEditText et_driver_phone;
    private AppCompatEditText et_address;
    private AppCompatTextView tv_right_address;
    private XEditText et_company_num;
    private XEditText et_taxpayer_num;
    /**
     * Stays null when the fragment has no arguments; then nothing is prefilled and null is handed
     * on to the next step.
     */
    private IdentityEntity identityEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            identityEntity = (IdentityEntity) arguments.getSerializable(PARAMS_USER_AUTH_INFO);
        }
    }

    /**
     * Passes the entity through the arguments Bundle, which onCreate reads back into
     * identityEntity.
     */
    public static BusinessIdentityDelegate newInstance(IdentityEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_USER_AUTH_INFO, entity);
        BusinessIdentityDelegate delegate = new BusinessIdentityDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_business_identity;
    }


    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, @NonNull View rootView) {
        // With swipe-back off, a swipe gesture cannot close this step without going through
        // onBackPressedSupport and its warning.
        setSwipeBackEnable(false);

        et_driver_name = $(R.id.et_driver_name);
        et_driver_phone = $(R.id.et_driver_phone);
        et_address = $(R.id.et_address);
        tv_right_address = $(R.id.tv_right_address);
        et_company_num = $(R.id.et_company_num);
        et_taxpayer_num = $(R.id.et_taxpayer_num);

        // The views must be bound before these calls, because initViewData writes into them and
        // the address listener set by initEvent reads tv_right_address.
        initView();
        initEvent();
        initViewData();
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("(第1/3步) 基本信息");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        // The toolbar back icon is hidden, so leaving goes through the system back press handled
        // below.
        $(R.id.rl_back_icon).setVisibility(View.GONE);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("下一步");
        // The toolbar action and the bottom button both run next(), so validation and submission
        // behave the same from either.
        $(R.id.tv_opera).setOnClickListener(v -> {
            next();
        });
        $(R.id.tv_next).setOnClickListener(v -> {
            next();
        });


    }

    private void initViewData() {
        // Prefill runs only when the entity, its user info and its address are all non-null; a
        // record without an address leaves every field blank, even if it has other values.
        if (identityEntity != null && identityEntity.getData().getUserInfo() != null && identityEntity.getData().getUserInfo().getAddress() != null) {
            IdentityEntity.DataBean.UserInfoBean userInfo = identityEntity.getData().getUserInfo();
            et_driver_name.setTextEx(userInfo.getCompanyName());
            et_taxpayer_num.setTextEx(userInfo.getIdentificationNumber());
            et_driver_phone.setTextEx(userInfo.getCompanyTel());
            // The address goes into both views, and checkInput reads tv_right_address, so a
            // prefilled address passes validation without reopening the picker.
            tv_right_address.setText(userInfo.getAddress());
            et_address.setText(userInfo.getAddress());
            et_company_num.setTextEx(userInfo.getIdCard());
            et_taxpayer_num.setTextEx(userInfo.getIdentificationNumber());
        }
    }

    private void initEvent() {
        // Each tap builds a new SelAddressDialog; the chosen address replaces only
        // tv_right_address and leaves et_address as it was.
        $(R.id.rl_address).setOnClickListener(v -> new SelAddressDialog(_mActivity).setOnSubmitListener(new SelAddressDialog.IOnInputResultListener() {

            @Override
            public void inputResult(ReturnLocationEntity entity) {
                tv_right_address.setText(entity.getAddress());
            }
        }).showPopupWindow());
    }

    /**
     * Copies the inputs into the member strings that nextAuth sends, then stops at the first
     * failing rule with one toast, so the user sees one problem at a time; returns true only when
     * all rules pass.
     */
    private boolean checkInput() {

        driverName = et_driver_name.getTextEx();
        driverPhone = et_driver_phone.getTextEx();
        driverAddress = tv_right_address.getText().toString().trim();
        companyNum = et_company_num.getTextEx();
        taxpayer = et_taxpayer_num.getTextEx();
        if (TextUtils.isEmpty(driverName)) {
            ShowToast.showShortToast("请输入您的公司名称");
            return false;
        }
        if (TextUtils.isEmpty(driverPhone)) {
            ShowToast.showShortToast("请输入您的联系方式");
            return false;
        }
        if (TextUtils.isEmpty(companyNum)) {
            ShowToast.showShortToast("请输入您统一社会信用代码");
            return false;
        }
        // Only the length is checked: an 18-character code passes, while a 16- or 17-character one
        // shows the error toast.
        if (companyNum.length() != 15 && companyNum.length() != 18) {
            ShowToast.showShortToast("请输入正确的统一社会信用代码");
            return false;
        }
        if (TextUtils.isEmpty(taxpayer)) {
            ShowToast.showShortToast("请输入纳税人识别号");
            return false;
        }
        if (TextUtils.isEmpty(companyNum)) {
            ShowToast.showShortToast("请输入您统一社会信用代码");
            return false;
        }

        if (TextUtils.isEmpty(driverAddress)) {
            ShowToast.showShortToast("请选择您的联系地址");
            return false;
        }
        return true;
    }

    /**
     * Written by checkInput and read by nextAuth, so nextAuth depends on checkInput having just
     * succeeded.
     */
    private String driverName;
    private String driverPhone;
    private String driverEmail;
    private String driverAddress;
    private String companyNum;
    private String taxpayer;
    private String addressDetail;

    private void nextAuth() {
        // Sends the values captured by checkInput; companyNum goes out under the idcard key and
        // type is fixed to logistics.
        OkGo.<BaseEntity>post("https://api.freight.example/user_auth/commitAuthBaseInfo")
                .tag(this)
                .params("uid", getUserId())
                .params("companyName", driverName)
                .params("idcard", companyNum)
                .params("identificationNumber", taxpayer)
                .params("address", driverAddress)
                .params("companyTel", driverPhone)
                .params("type", "logistics")
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {

                    @Override
                    public void onSuccess(String s, BaseEntity data) {
                        super.onSuccess(s, data);
                        // Only a successful response moves on: startWithPop opens
                        // DriverIdentityDelegate with the same entity and removes this step from
                        // the stack, so back from there does not return here. Otherwise the form
                        // stays on screen.
                        if (data.isSuccess()) {
                            startWithPop(DriverIdentityDelegate.newInstance(identityEntity));
                            ShowToast.showShortToast("提交成功");
                        }
                    }
                });

    }


    /**
     * Nothing is posted unless every rule in checkInput holds.
     */
    private void next() {
        if (checkInput()) {
            nextAuth();
        }
    }



    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public boolean onBackPressedSupport() {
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

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }


}
