/*
 * Screen for setting or changing the user's payment password. Arguments from newInstance are read
 * in onCreate to pick the page type. onBindView then binds the views, wires the clicks, sets the
 * title and makes the submit button's look follow the three input fields. A code is requested with
 * getMsmCode. On submit, checkForm validates the fields and stores them, and setPayPass sends them
 * and closes the screen whatever the server answers.
 */
package com.evsato.driver.ec.main.my.myinfo;

import com.evsato.driver.ec.utils.editchange.IEditTextChangeListener;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.utils.TimeCount;
import com.evsato.driver.ec.utils.editchange.WorksSizeCheckUtil;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.Objects;

/**
 *   修改支付密码
 */

public class UpdatePayPassDelegate extends BaseDelegate {

    //修改支付密码
    public static final String PAGE_UPDATE_PAY_PASS = "updatePayPass";
    //新增支付密码
    public static final String PAGE_ADD_PAY_PASS = "addPayPass";

    /**
     * Bundle key that newInstance writes the page type under and onCreate reads it back from.
     */
    public static final String PARAMS_PAY_PASS_TYPE = "pageType";


    /**
     * Chooses the title in initView; it starts as the add-password page until onCreate reads the
     * arguments.
     */
    private static String PAGE_TYPE = PAGE_ADD_PAY_PASS;

    private AppCompatTextView tv_title = null;

    private XEditText edit_verification = null;
    private XEditText edit_sign_up_password = null;
    private XEditText edit_sign_up_re_password = null;
    private AppCompatTextView tv_get_code = null;
    private AppCompatTextView tv_register = null;

    /**
     * Filled by checkForm and read by setPayPass, so they hold the values from the last submit
     * that passed validation.
     */
    private String pass;
    private String rePass;
    private String verify;
    @Override
    public Object setLayout() {
        return R.layout.delegate_update_pay_pass;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if(bundle != null){
            // Overwrites the page type only when arguments exist; onBindView runs after this, so
            // initView sees the value.
            PAGE_TYPE = bundle.getString(PARAMS_PAY_PASS_TYPE);

        }
    }

    /**
     * Only entry that puts a page type in the arguments; pass PAGE_ADD_PAY_PASS or
     * PAGE_UPDATE_PAY_PASS, since initView leaves the default title for any other value.
     */
    public static UpdatePayPassDelegate newInstance(String pageType){
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_PAY_PASS_TYPE, pageType);
        UpdatePayPassDelegate delegate = new UpdatePayPassDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    private void initView() {
        switch (PAGE_TYPE) {
            case PAGE_ADD_PAY_PASS:
                initAddPayPass();
                break;
            case PAGE_UPDATE_PAY_PASS:
                initForgetView();
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        // Watches the code, password and repeat fields for tv_register, so all three must already
        // be bound by onBindView.
        new WorksSizeCheckUtil.textChangeListener(tv_register)
                .addAllEditText(edit_verification,edit_sign_up_password,edit_sign_up_re_password);

        // The listener is registered on WorksSizeCheckUtil itself, not on this instance, and
        // onDestroyView removes it.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean hasEmpty) {
                // Picks one of two drawables from the flag the helper reports; nothing here blocks
                // clicks, so checkForm still guards the submit.
                if (hasEmpty) {
                    tv_register.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.select_blue_button));
                } else {
                    tv_register.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_overall_blue_unable));
                }
            }

        });
    }

    private void onClickSignUp(){
        if (checkForm()) {
            setPayPass();
        }
    }


    private void onClickLink(){
        pop();
    }

    /**
     * Checks run in order: code, password, repeat, then exact case-sensitive equality. The first
     * failure shows its toast and returns false, so e.g. an empty code with mismatched passwords
     * only reports the code.
     */
    private boolean checkForm(){
        verify = edit_verification.getText().toString();
        pass = edit_sign_up_password.getText().toString();
        rePass = edit_sign_up_re_password.getText().toString();

        if (verify.isEmpty()) {
            ShowToast.showShortToast(getResources().getString(R.string.hint_verification));
            return false;
        }

        if (pass.isEmpty()) {
            ShowToast.showShortToast("请输入的支付密码");
            return false;
        }

        if (rePass.isEmpty()) {
            ShowToast.showShortToast("请再次输入的支付密码");
            return false;
        }

        if (!pass.equals(rePass)) {
            ShowToast.showShortToast(getString(R.string.hint_equals_pass_error));
            return false;
        }

        return true;
    }

    /**
     * Asks the server to send a payment-password code for the current user id; the request is
     * tagged with this screen.
     */
    private void getMsmCode(){
        OkGo.<String>post("https://api.paydriver.example/account/sendPayCode")
                .tag(this)
                .params("uid", getUserId())
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {

                    @Override
                    public void onSuccess(String tag, BaseEntity baseEntity) {
                        super.onSuccess(tag, baseEntity);
                        if (baseEntity.isSuccess()) {
                            ShowToast.showShortToast(UpdatePayPassDelegate.this.getString(R.string.text_register_code));
                            // Starts a TimeCount on the code button with 60000 and 1000 ms, only
                            // after the server reports success.
                            TimeCount timer = new TimeCount(tv_get_code, 60000, 1000);
                            timer.start();
                        }else{
                            ShowToast.showShortToast("验证码获取失败，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Sends the re-entered password, which checkForm has already proved equal to the first, with
     * the code and user id.
     */
    private void setPayPass(){
        OkGo.<String>post("https://api.paydriver.example/account/settPayPassword")
                .tag(this)
                .params("uid", getUserId())
                .params("password", rePass)
                .params("smsCode", verify)
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String tag, BaseEntity baseEntity) {
                        super.onSuccess(tag, baseEntity);
                        if (baseEntity.isSuccess()) {
                            ShowToast.showShortToast("支付密码设置成功");
                        }else{
                            ShowToast.showShortToast("密码设置失败，请稍后再试");
                        }
                        // Runs after both success and failure, so a failed attempt also leaves the
                        // screen and the user must reopen it to retry.
                        UpdatePayPassDelegate.this.pop();
                    }
                });
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // The fields must be bound before initView and initEvent run below, as both use them.
        tv_title = $(R.id.tv_title);
        edit_verification = $(R.id.edit_verification);
        edit_sign_up_password = $(R.id.edit_sign_up_password);
        edit_sign_up_re_password = $(R.id.edit_sign_up_re_password);
        tv_get_code = $(R.id.tv_get_code);
        tv_register = $(R.id.tv_register);

        AppCompatTextView edit_sign_up_phone = $(R.id.edit_sign_up_phone);
        // Shows the stored phone number read-only, so the user sees where the code goes.
        edit_sign_up_phone.setText(getUserPhone());

        $(R.id.tv_register).setOnClickListener(v -> {
            onClickSignUp();
        });

        // The link and the back arrow both just pop this screen.
        $(R.id.tv_back_login).setOnClickListener(v -> {
            onClickLink();
        });

        $(R.id.rl_back).setOnClickListener(v ->{
            pop();
        });

        $(R.id.tv_get_code).setOnClickListener(v -> getMsmCode());
        initView();
        initEvent();
    }

    private void initAddPayPass() {
        tv_title.setText(R.string.text_title_pay_pass);
    }

    private void initForgetView() {
        tv_title.setText(R.string.text_update_pay_pass);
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

    /**
     * Unregisters the class-level text listener set in initEvent so it no longer holds this
     * screen's button.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WorksSizeCheckUtil.removeTextChangeListener();
    }
}
