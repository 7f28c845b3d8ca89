/*
 * Collects a new account's details from the add-account layout and submits them to the server,
 * popping the screen once the response reports success. onBindView sets labels and click handlers
 * first and binds the input fields afterwards. This order works because the handlers read the
 * fields only when tapped. Both action buttons run addAccount, which validates through checkInput
 * and then sends the values that checkInput stored in the string fields.
 */
package com.evsato.driver.ec.main.my.account;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class AddAccountManagerDelegate extends BaseDelegate {

    private XEditText et_account, et_name, et_id_card, et_phone, et_pass, et_repass;

    /**
     * checkInput fills these from the inputs and submitAccount reads them; they hold nothing
     * before the first tap.
     */
    private String account, name, idCard, phone, pass, repass;

    @Override
    public Object setLayout() {
        return R.layout.delegate_add_account;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // initView and initEvent only look up views by id, so they can run before the fields below
        // are assigned.
        initView();
        initEvent();

        et_account = $(R.id.et_account);
        et_name = $(R.id.et_name);
        et_id_card = $(R.id.et_id_card);
        et_phone = $(R.id.et_phone);
        et_pass = $(R.id.et_pass);
        et_repass = $(R.id.et_repass);
    }

    private void initView() {
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.rl_back).setOnClickListener((v) -> {
            pop();
        });
        ((AppCompatTextView) $(R.id.tv_title)).setText("添加账号");
    }

    /**
     * The top action and the bottom button trigger the same add flow.
     */
    private void initEvent() {
        $(R.id.tv_bottom_rob).setOnClickListener((v) -> {
            addAccount();
        });
        $(R.id.tv_opera).setOnClickListener((v) -> {
            addAccount();
        });
    }

    private void addAccount() {
        if (checkInput()) {
            //添加
            submitAccount();
        }
    }

    private void submitAccount() {
        // Sends repass as the password, which equals pass once checkInput passes. Unlike the
        // detail delegate's add, a success posts no event and only pops the screen. The tag lets
        // OkGo cancel the request by this delegate.
        OkGo.<BaseEntity>post("https://api.freight.example/user/vehicle/insertUserVehicle")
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
                            pop();
                        }
                    }
                });
    }

    /**
     * Stops at the first failed check with a toast and returns true only when every check passes.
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
        // Accepts a value that matches either the 15-digit or the 18-digit identity-card pattern,
        // with no separate length check before it.
        if (!RegexUtils.isIDCard15(idCard) && !RegexUtils.isIDCard18(idCard)) {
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
        // Both password fields have to be non-empty and the two values have to match.
        if (TextUtils.isEmpty(pass)) {
            ShowToast.showShortCenterToast("密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(repass)) {
            ShowToast.showShortCenterToast("repass");
            return false;
        }
        if (!pass.equals(repass)) {
            ShowToast.showShortCenterToast("两次输入的密码不一致");
            return false;
        }
        return true;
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
