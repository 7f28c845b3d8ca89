/*
 * Sign-in screen. It checks the phone and password, posts them to the login endpoint, and passes a
 * successful response to SignHandler, which reports to the hosting activity if it implements
 * ISignListener. WorksSizeCheckUtil swaps the button background as the fields fill. A
 * KeyboardWatcher on the activity's content view slides the form up when the keyboard would cover
 * it and back down when it closes.
 */
package com.evsato.driver.ec.sign;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.editchange.WorksSizeCheckUtil;
import com.hm.user.utils.KeyboardWatcher;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.Objects;

public class SignInDelegate extends BaseDelegate implements View.OnClickListener, KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Holds the phone number; checkForm copies its text into phone.
     */
    private XEditText mEmail = null;
    private XEditText mPassword = null;
    private AppCompatTextView tv_sign_in;
    private ISignListener mISignListener = null;
    private ConstraintLayout cl_main;
    /**
     * phone and pass are filled by checkForm and read by signIn, so signIn must run only after
     * checkForm returns true.
     */
    private String phone;
    private String pass;

    // 获取屏幕高度
    private int screenHeight;

    private KeyboardWatcher keyboardWatcher;


    /**
     * If the activity does not implement ISignListener, the listener stays null and is still
     * passed on to SignHandler.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ISignListener) {
            mISignListener = (ISignListener) activity;
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_sign_in;
    }


    private void onClickSignIn() {

        if (checkForm()) {
            signIn();
        }
    }


    private void signIn() {


        // Tagged with this delegate so OkGo can look the request up by that tag.
        OkGo.<String>post("https://api.driver-app.example/user/loginAPP")
                .tag(this)
                .params("mobile", phone)
                .params("password", pass)
                .execute(new StringDataCallBack<SignInUserEntity>(this, SignInUserEntity.class) {
                    @Override
                    public void onSuccess(String s, SignInUserEntity signInUserEntity) {
                        super.onSuccess(s, signInUserEntity);
                        // A response whose isSuccess is false ends here, so nothing is cached and
                        // the sign-in flag is not set.
                        if (!signInUserEntity.isSuccess()) return;
                        KLog.e(s);
                        SignHandler.onSignIn(signInUserEntity, mISignListener);

                    }


                });
    }

    /**
     * The first failing check shows its toast and returns false. The phone must match
     * RegexUtils.isMobileExact, and the password needs at least 6 characters. For example, a valid
     * phone with password "abc" gets the password toast.
     */
    private boolean checkForm() {
        phone = mEmail.getText().toString();
        pass = mPassword.getText().toString();

        if (phone.isEmpty() || !RegexUtils.isMobileExact(phone)) {
            ShowToast.showShortToast("手机号码错误，请确认后输入");
            return false;
        } else if (pass.isEmpty() || pass.length() < 6) {
            ShowToast.showShortToast("请输入至少6位密码");
            return false;

        }
        return true;

    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        mEmail = $(R.id.edit_sign_in_phone);
        mPassword = $(R.id.edit_sign_in_password);
        tv_sign_in = $(R.id.tv_sign_in);
        cl_main = $(R.id.cl_main);

        $(R.id.tv_sign_in).setOnClickListener(this);
        $(R.id.tv_link_sign_up).setOnClickListener(this);
        $(R.id.tv_link_forget_pass).setOnClickListener(this);
        $(R.id.rl_back).setOnClickListener(this);

        setSwipeBackEnable(false);
        initEvent();

    }

    private void initEvent() {

        // Watches both fields; the listener below gets true or false to pick the button
        // background.
        new WorksSizeCheckUtil.textChangeListener(tv_sign_in)
                .addAllEditText(mEmail, mPassword);
        WorksSizeCheckUtil.setChangeListener(aBoolean -> {
            if (aBoolean) {

                // requireNonNull throws if the delegate is no longer attached to an activity when
                // the text changes.
                tv_sign_in.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.select_blue_button));
            } else {
                tv_sign_in.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_overall_blue_unable));
            }
        });

        // Screen height in pixels, used by onSoftKeyboardOpened to measure the room below the
        // form.
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        //创建并注册监听
        keyboardWatcher = new KeyboardWatcher(getActivity().findViewById(android.R.id.content));
        // Registers this delegate for the keyboard open and close callbacks below.
        keyboardWatcher.addSoftKeyboardStateListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sign_in) {

            onClickSignIn();

        } else if (id == R.id.tv_link_sign_up) {
            // The same SignUpDelegate serves both links; the string passed in picks sign-up or
            // forgot-password mode.
            getSupportDelegate().start(SignUpDelegate.newInstance("signUp"));

        } else if (id == R.id.tv_link_forget_pass) {
            getSupportDelegate().start(SignUpDelegate.newInstance("forgetPass"));
        } else if (id == R.id.rl_back) {
            pop();
        }
    }

    /**
     * Returns the hosting activity held by the base class.
     */
    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    /**
     * Example: screen 1920, form top 600 and height 1000, so the gap below is 1920 - 1600 = 320. A
     * keyboard of 800 exceeds that gap, so the form slides from 0 to -(800 - 320) = -480 over 300
     * ms. A keyboard no taller than the gap leaves the form where it is.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        int[] location = new int[2];
        cl_main.getLocationOnScreen(location);
        int y = location[1];

        float h = screenHeight - (y + cl_main.getHeight());//高度差值
        if (keyboardHeightInPx > h) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(cl_main, "translationY",
                    0, -(keyboardHeightInPx - h));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }

    }

    @Override
    public void onSoftKeyboardClosed() {
        // Starting from the current translation rather than from a fixed value keeps the slide
        // smooth even if the opening animation has not finished.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cl_main, "translationY",
                cl_main.getTranslationY(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the change listener set in initEvent once the views are gone.
        WorksSizeCheckUtil.removeTextChangeListener();//销毁工具类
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
