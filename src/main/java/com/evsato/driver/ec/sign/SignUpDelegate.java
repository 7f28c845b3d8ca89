/*
 * A single fragment page that handles the sign-up, forgotten-password and password-update forms,
 * picking its mode from the argument set by newInstance. onCreate reads the mode, and onBindView
 * binds the views and wires the clicks before initView fills in the mode's titles, hints and, for
 * sign-up and forgotten-password, the request URLs. The get-code button checks only the phone,
 * posts it to codeUrl and starts a countdown on success. The submit button runs the full form
 * check, posts to postUrl and on success passes the reply and the listener captured in onAttach to
 * SignHandler.
 */
package com.evsato.driver.ec.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.CommonApi;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.utils.TimeCount;
import com.evsato.driver.ec.utils.editchange.WorksSizeCheckUtil;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.Objects;

public class SignUpDelegate extends BaseDelegate {

    /**
     * Bundle key for the page mode; newInstance writes it and onCreate reads it back.
     */
    public static final String PARAMS_PAGE_TYPE = "pageType";

    /**
     * Mode values; initView and register compare PAGE_TYPE against these with switch and equals.
     */
    public static final String PAGE_SIGN_UP = "signUp";
    public static final String PAGE_FORGET_PASS = "forgetPass";
    public static final String PAGE_UPDATE_PASS = "updatePass";
    public static final String PAGE_PAY_PASS = "payPass";

    /**
     * Held per instance, so each page keeps its own mode. Defaults to sign-up when no arguments
     * are set.
     */
    private String PAGE_TYPE = PAGE_SIGN_UP;


    /**
     * Bound in onBindView; the init methods and listeners write to them, so they must not run
     * before binding.
     */
    private AppCompatTextView tv_title = null;
    private AppCompatEditText edit_sign_up_phone = null;
    private AppCompatEditText edit_verification = null;
    private AppCompatEditText edit_sign_up_password = null;
    private AppCompatEditText edit_sign_up_re_password = null;
    private AppCompatTextView tv_get_code = null;
    private AppCompatTextView tv_register = null;

    /**
     * Mode-specific hint texts for the two password fields, also reused by checkForm as toast
     * messages when a field is empty, so an init method must set them before submit.
     */
    private String inputPass;
    private String reInputPass;

    /**
     * Form values captured by checkPhone and checkForm and read later by getRegisterCode and
     * register, so a request always sends what the last validation saw.
     */
    private String phone;
    private String verify;
    private String pass;
    private String rePass;
    /**
     * postUrl, successMsg and codeUrl are assigned only in initSignUpView and initForgetView.
     */
    private String postUrl;
    private String successMsg;
    private String codeUrl;
    /**
     * Stays null unless the host activity implements ISignListener; register passes it to
     * SignHandler as is.
     */
    private ISignListener mISignListener = null;


    @Override
    public Object setLayout() {
        return R.layout.delegate_sign_up;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ISignListener) {
            mISignListener = (ISignListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Replaces the sign-up default only when arguments exist; the mode should be non-null,
            // since initView switches on it and a switch on a null String throws
            // NullPointerException.
            PAGE_TYPE = args.getString(PARAMS_PAGE_TYPE);
        }
    }


    /**
     * Creates the page with its mode stored in the arguments, so onCreate can read it back when
     * the fragment is recreated.
     */
    public static SignUpDelegate newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(PARAMS_PAGE_TYPE, type);
        SignUpDelegate delegate = new SignUpDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    private void initView() {
        // The pay-password mode reuses the update layout; a mode matching no case leaves titles,
        // hints and URLs unset.
        switch (PAGE_TYPE) {
            case PAGE_SIGN_UP:
                initSignUpView();
                break;
            case PAGE_FORGET_PASS:
                initForgetView();
                break;
            case PAGE_UPDATE_PASS:
                initUpdateView();
                break;
            case PAGE_PAY_PASS:
                initUpdateView();
                break;
        }
    }


    private void initEvent() {
        // Attaches one watcher to all four inputs and to tv_register; its state is reported
        // through the static listener set below.
        new WorksSizeCheckUtil.textChangeListener(tv_register)
                .addAllEditText(edit_sign_up_phone, edit_verification, edit_sign_up_password, edit_sign_up_re_password);
        // The listener is held statically by WorksSizeCheckUtil, which is why onDestroyView
        // removes it.
        WorksSizeCheckUtil.setChangeListener(isFinish -> {
            if (isFinish) {
                // requireNonNull throws if the callback fires while the fragment has no activity.
                tv_register.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.select_blue_button));
            } else {
                tv_register.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_overall_blue_unable));
            }
        });
    }

    /**
     * A request is sent only after every form check has passed.
     */
    private void onClickSignUp() {
        if (checkForm()) {
            register();
        }
    }

    private void onClickLink() {
        pop();
    }

    /**
     * Checks stop at the first failure and show a single toast, in the order phone, code,
     * password, repeated password, equality. For example, code "1234" with passwords "abc" and
     * "abd" passes the empty checks and fails at the equality check, so the mismatch toast shows
     * and false is returned.
     */
    private boolean checkForm() {
        boolean checkPhone = checkPhone();
        if (!checkPhone) {
            return false;
        }
        verify = edit_verification.getText().toString();
        pass = edit_sign_up_password.getText().toString();
        rePass = edit_sign_up_re_password.getText().toString();
        if (verify.isEmpty()) {
            ShowToast.showShortToast(getResources().getString(R.string.hint_verification));
            return false;
        }
        if (pass.isEmpty()) {

            // Shows the hint chosen by the current mode as the error text.
            ShowToast.showShortToast(inputPass);
            return false;
        }
        if (rePass.isEmpty()) {
            ShowToast.showShortToast(reInputPass);
            return false;
        }
        // Exact, case-sensitive comparison of the two entries.
        if (!pass.equals(rePass)) {
            ShowToast.showShortToast(getString(R.string.hint_equals_pass_error));
            return false;
        }

        return true;
    }

    private boolean checkPhone() {
        // Stored in the field even when the checks below fail; later requests use it only after a
        // passing check.
        phone = edit_sign_up_phone.getText().toString();
        if (phone.isEmpty()) {
            ShowToast.showShortToast(getResources().getString(R.string.hint_input_phone_num));
            return false;
        }
        // Non-empty input that RegexUtils.isMobileExact rejects gets a separate format toast.
        if (!RegexUtils.isMobileExact(phone)) {
            ShowToast.showShortToast(getResources().getString(R.string.hint_input_phone_error));
            return false;
        }
        return true;
    }


    private void getRegisterCode() {
        // Tagged with this page so the request is tied to it; only the phone is sent.
        PostRequest request = OkGo.post(codeUrl).tag(this);
        request.params("mobile", phone);
        request.execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
            @Override
            public void onSuccess(String response, BaseEntity entity) {
                super.onSuccess(response, entity);
                KLog.e(response);
                if (entity.isSuccess()) {
                    ShowToast.showShortToast(SignUpDelegate.this.getString(R.string.text_register_code));
                    // Runs the countdown on the get-code button with a 30000 ms total and a 1000
                    // ms tick, that is 30 ticks.
                    new TimeCount(tv_get_code, 30000, 1000).start();
                } else {
                    ShowToast.showShortToast("验证码获取失败，请稍后再试");
                }
            }
        });
    }

    private void register() {
        PostRequest request = OkGo.post(postUrl).tag(this);
        request.params("mobile", phone);
        request.params("code", verify);
        // The password key depends on mode: "password" for sign-up, "newPassword" for forgotten
        // password; any other mode sends only mobile and code.
        if (PAGE_TYPE.equals(PAGE_SIGN_UP)) {
            request.params("password", pass);
        } else if (PAGE_TYPE.equals(PAGE_FORGET_PASS)) {
            request.params("newPassword", pass);
        }
        request.execute(new StringDataCallBack<SignInUserEntity>(this, SignInUserEntity.class) {
            @Override
            public void onSuccess(String response, SignInUserEntity entity) {
                super.onSuccess(response, entity);
                // Only a success reply gets handling here; other replies get only what
                // StringDataCallBack does.
                if (entity.isSuccess()) {
                    ShowToast.showShortToast(successMsg);
                    SignHandler.onSignUp(entity, mISignListener);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Error handling is left entirely to StringDataCallBack.
                super.onError(response);
            }

        });
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Views are bound first, because initView and initEvent write to them.
        tv_title = $(R.id.tv_title);
        edit_sign_up_phone = $(R.id.edit_sign_up_phone);
        edit_verification = $(R.id.edit_verification);
        edit_sign_up_password = $(R.id.edit_sign_up_password);
        edit_sign_up_re_password = $(R.id.edit_sign_up_re_password);
        tv_get_code = $(R.id.tv_get_code);
        tv_register = $(R.id.tv_register);
        $(R.id.tv_register).setOnClickListener(view -> onClickSignUp());
        $(R.id.tv_back_login).setOnClickListener(view -> onClickLink());
        $(R.id.rl_back).setOnClickListener(view -> pop());
        // The code request needs only a valid phone, not the full form.
        $(R.id.tv_get_code).setOnClickListener(view -> {
            if (checkPhone()) {
                getRegisterCode();
            }
        });
        // initView runs before initEvent, so the mode's texts are in place before the watcher is
        // attached.
        initView();
        initEvent();
    }

    private void initSignUpView() {
        // Sign-up mode uses the register code and register endpoints.
        codeUrl = CommonApi.URL_REGISTER_CODE;
        postUrl = CommonApi.URL_REGISTER;
        successMsg = "注册成功";
        tv_title.setText(R.string.text_register);
        tv_register.setText(R.string.text_register_btn);
        inputPass = getResources().getString(R.string.hint_input_pass);
        reInputPass = getResources().getString(R.string.hint_re_password);
        edit_sign_up_password.setHint(inputPass);
        edit_sign_up_re_password.setHint(reInputPass);
    }

    private void initForgetView() {
        // Forgotten-password mode uses the find-password code and submit endpoints.
        codeUrl = CommonApi.URL_FORGET_CODE;
        postUrl = CommonApi.URL_FORGET;
        successMsg = "密码找回成功";
        tv_title.setText(R.string.text_forget);
        tv_register.setText(R.string.text_btn_submit);
        inputPass = getResources().getString(R.string.hint_input_pass_forget);
        reInputPass = getResources().getString(R.string.hint_re_input_pass_forget);
        edit_sign_up_password.setHint(inputPass);
        edit_sign_up_re_password.setHint(reInputPass);
    }

    /**
     * Sets only texts and hints; the request URLs and success message are not assigned in this
     * mode.
     */
    private void initUpdateView() {
        tv_title.setText(R.string.text_update_pass);
        tv_register.setText(R.string.text_update_pass_btn);
        inputPass = getResources().getString(R.string.hint_input_pass_forget);
        reInputPass = getResources().getString(R.string.hint_re_input_pass_forget);
        edit_sign_up_password.setHint(inputPass);
        edit_sign_up_re_password.setHint(reInputPass);
    }


    /**
     * Sets the same title, button text and hints as initUpdateView.
     */
    private void initPayPassView() {
        tv_title.setText(R.string.text_update_pass);
        tv_register.setText(R.string.text_update_pass_btn);
        inputPass = getResources().getString(R.string.hint_input_pass_forget);
        reInputPass = getResources().getString(R.string.hint_re_input_pass_forget);
        edit_sign_up_password.setHint(inputPass);
        edit_sign_up_re_password.setHint(reInputPass);
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void onDestroyView() {
        // Drops the static change listener so it no longer refers to this page's views.
        super.onDestroyView();
        WorksSizeCheckUtil.removeTextChangeListener();
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
    }


}
