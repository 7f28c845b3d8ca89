/*
 * Collects a driver's personal details as step 1 of 4 of identity verification and submits them
 * before moving to DriverScopeDelegate. The screen receives an IdentityEntity through its
 * arguments, binds its views, and wires two buttons to next(). next() runs checkInput, which
 * copies every input into member strings and checks them in order, including the pattern of the ID
 * number. Only when every check passes does nextAuth post those strings. A successful response
 * replaces this screen with the scope step, and a back press shows ExitAuthWarningDialog instead
 * of leaving.
 */
package com.evsato.driver.ec.main.my.identity.personal.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.goods.filtrate.ReturnLocationEntity;
import com.evsato.driver.ec.main.my.IdentityEntity;
import com.evsato.driver.ec.main.my.identity.personal.scope.DriverScopeDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.location.SelAddressDialog;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

@SuppressWarnings("ALL")

public class DriverBaseInfoDelegate extends BaseDelegate {

    /**
     * Must match between newInstance and onCreate or the entity does not reach this fragment.
     */
    private static final String PARAMS_USER_AUTH_INFO = "userAuthInfo";


    private XEditText et_driver_name;
    private XEditText et_driver_phone;
    private XEditText et_driver_email;
    private AppCompatEditText et_address;
    private AppCompatTextView tv_right_address;
    private XEditText et_valid_id;

    /**
     * Null when no arguments were supplied; it is forwarded unchanged to DriverScopeDelegate after
     * a successful submit.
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
     * Stores the entity in the arguments Bundle, which onCreate reads back.
     */
    public static DriverBaseInfoDelegate newInstance(IdentityEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_USER_AUTH_INFO, entity);
        DriverBaseInfoDelegate delegate = new DriverBaseInfoDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_driver_base_info;
    }


    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, @NonNull View rootView) {
        // Disabling swipe-back keeps a gesture from closing the step around the warning in
        // onBackPressedSupport.
        setSwipeBackEnable(false);
        et_driver_name = $(R.id.et_driver_name);
        et_driver_phone = $(R.id.et_driver_phone);
        et_driver_email = $(R.id.et_driver_email);
        et_address = $(R.id.et_address);
        tv_right_address = $(R.id.tv_right_address);
        et_valid_id = $(R.id.et_valid_id);

        // Runs after the views are bound, because the address listener writes tv_right_address.
        initView();
        initEvent();
        initViewData();
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("(第1/4步) 基本信息");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        // With the toolbar back icon hidden, the system back press and its warning dialog are the
        // way out.
        $(R.id.rl_back_icon).setVisibility(View.GONE);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("下一步");
        // The toolbar action and the bottom button share next(), so both apply the same checks.
        $(R.id.tv_opera).setOnClickListener(v -> {
            next();
        });
        $(R.id.tv_next).setOnClickListener(v -> {
            next();
        });


    }

    private void initViewData() {
        if (identityEntity != null && identityEntity.getData().getUserInfo() != null && identityEntity.getData().getUserInfo().getAddress() != null) {
            IdentityEntity.DataBean.UserInfoBean userInfo = identityEntity.getData().getUserInfo();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initEvent() {
        // A new picker opens on each tap; its result fills only tv_right_address, which is the
        // field checkInput reads as the address.
        $(R.id.rl_address).setOnClickListener(v -> new SelAddressDialog(_mActivity).setOnSubmitListener(new SelAddressDialog.IOnInputResultListener() {

            @Override
            public void inputResult(ReturnLocationEntity entity) {
                tv_right_address.setText(entity.getAddress());
            }
        }).showPopupWindow());
    }

    private String driverName;
    private String driverPhone;
    private String driverEmail;
    private String driverAddress;
    private String idNum;
    private String addressDetail;

    /**
     * Fills the member strings used by nextAuth, then checks them in a fixed order and stops at
     * the first failure with one toast; true means all of them are present and the ID number is
     * well formed.
     */
    private boolean checkInput() {

        driverName = et_driver_name.getTextEx();
        driverPhone = et_driver_phone.getTextEx();
        driverAddress = tv_right_address.getText().toString().trim();
        // The typed detail address is required in addition to the picked address and is sent
        // separately.
        addressDetail = et_address.getText().toString().trim();
        driverEmail = et_driver_email.getTextEx();
        idNum = et_valid_id.getTextEx();

        if (TextUtils.isEmpty(driverName)) {
            ShowToast.showShortToast("请输入您的真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(driverPhone)) {
            ShowToast.showShortToast("请输入您的联系方式");
            return false;
        }
        if (TextUtils.isEmpty(driverEmail)) {
            ShowToast.showShortToast("请输入您的邮箱地址");
            return false;
        }
        if (TextUtils.isEmpty(idNum)) {
            ShowToast.showShortToast("请输入您的身份证号码");
            return false;
        }
        // ID numbers are either 15 or 18 characters long
        if (idNum.length() != 15 && idNum.length() != 18) {
            ShowToast.showShortToast("请输入正确的身份证号码");
            return false;
        }
        // A length of 15 alone is not enough; the number must also match RegexUtils' 15-digit ID
        // pattern.
        if (idNum.length() == 15 && !RegexUtils.isIDCard15(idNum)) {
            ShowToast.showShortToast("请输入正确的身份证号码");
            return false;
        }
        // Likewise an 18-character number must match the 18-digit ID pattern, so a 17-character
        // entry was already rejected by the length check above.
        if (idNum.length() == 18 && !RegexUtils.isIDCard18(idNum)) {
            ShowToast.showShortToast("请输入正确的身份证号码");
            return false;
        }
        if (TextUtils.isEmpty(driverAddress)) {
            ShowToast.showShortToast("请选择您的联系地址");
            return false;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            ShowToast.showShortToast("请填写您的详细地址");
            return false;
        }

        return true;
    }

    private void nextAuth() {
        // The picked address is sent as address, the detail address as contacts and the phone as
        // contactsTel, with userType fixed to 2.
        OkGo.<BaseEntity>post("https://api.freight.example/user_auth/commitAuthBaseInfo")
                .tag(this)
                .params("userName", driverName)
                .params("address", driverAddress)
                .params("contacts", addressDetail)
                .params("contactsTel", driverPhone)
                .params("email", driverEmail)
                .params("idcard", idNum)
                .params("userType", "2")
                .params("uid", getUserId())
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {

                    @Override
                    public void onSuccess(String s, BaseEntity data) {
                        super.onSuccess(s, data);
                        // startWithPop opens the scope step with the same entity and removes this
                        // one, so back from there skips this form; an unsuccessful response leaves
                        // the user here.
                        if (data.isSuccess()) {
                            startWithPop(DriverScopeDelegate.newInstance(identityEntity));
                            ShowToast.showShortToast("提交成功");
                        }
                    }
                });

    }

    /**
     * Nothing is posted unless checkInput returns true.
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
