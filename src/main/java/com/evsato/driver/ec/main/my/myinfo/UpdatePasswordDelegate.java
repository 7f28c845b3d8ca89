/*
 * Lets a signed-in user change the login password. Three inputs are watched so that the submit
 * button's background shows whether all of them are filled. On a tap, checkForm reads and
 * validates the inputs into instance state, and updatePass posts them and pops back on a
 * successful reply. The text-change listener is registered in initEvent through WorksSizeCheckUtil
 * and removed in onDestroyView.
 */
package com.evsato.driver.ec.main.my.myinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.sign.ISignListener;
import com.evsato.driver.ec.sign.SignInUserEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.editchange.WorksSizeCheckUtil;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.Objects;

public class UpdatePasswordDelegate extends BaseDelegate {
    private AppCompatTextView tv_update, tv_title;
    private XEditText et_old_pass, et_new_pass, et_re_new_pass;
    /**
     * These are snapshots of the inputs taken by checkForm. updatePass reads them, so checkForm
     * must run right before it.
     */
    private String oldPass, newPass, reinputPass;

    private ISignListener mISignListener = null;

    @Override
    public Object setLayout() {
        return R.layout.delegate_update_pass;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept only when the host activity implements ISignListener; otherwise it stays null.
        if (activity instanceof ISignListener) {
            mISignListener = (ISignListener) activity;
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        tv_title = $(R.id.tv_title);
        et_old_pass = $(R.id.et_old_pass);
        et_new_pass = $(R.id.et_new_pass);
        et_re_new_pass = $(R.id.et_re_new_pass);
        tv_update = $(R.id.tv_update);
        $(R.id.tv_update).setOnClickListener(v -> onClickUpdate());
        $(R.id.tv_back_login).setOnClickListener(v -> onClickLink());
        $(R.id.rl_back).setOnClickListener(v -> pop());//后退
        initView();
        initEvent();
    }

    private void initView() {
        tv_title.setText(R.string.text_update_pass);
    }

    private void initEvent() {
        // The helper watches all three inputs and reports a boolean: true gives the active blue
        // background and false the disabled one. This only changes the look, since the click
        // listener is always set, so checkForm still guards submission.
        new WorksSizeCheckUtil.textChangeListener(tv_update).addAllEditText(et_old_pass, et_new_pass, et_re_new_pass);
        WorksSizeCheckUtil.setChangeListener(statrus -> {
            if (statrus) {
                tv_update.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.select_blue_button));
            } else {
                tv_update.setBackgroundDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.btn_overall_blue_unable));
            }
        });
    }

    private void onClickUpdate() {
        KLog.e();
        if (checkForm())
            updatePass();
    }

    private void onClickLink() {
        pop();
    }

    /**
     * 验证表格
     */
    private boolean checkForm() {
        KLog.e();
        oldPass = et_old_pass.getText().toString();
        newPass = et_new_pass.getText().toString();
        reinputPass = et_re_new_pass.getText().toString();
        // Checks run in order and stop at the first failure with a toast: empty current password,
        // empty new password, empty re-entry, then new and re-entry differing. For example, "abc"
        // and "abd" pass every empty check and fail at the equality check.
        if (oldPass.isEmpty()) {
            ShowToast.showShortToast("请输入当前密码");
            return false;
        }
        if (newPass.isEmpty()) {
            ShowToast.showShortToast("请输入新密码");
            return false;
        }
        if (reinputPass.isEmpty()) {
            ShowToast.showShortToast("请再次输入新密码");
            return false;
        }
        if (!newPass.equals(reinputPass)) {
            ShowToast.showShortToast(getString(R.string.hint_equals_pass_error));
            return false;
        }
        return true;
    }

    private void updatePass() {
        KLog.e(getUserId());
        PostRequest request = OkGo.post("https://api.driver-app.example/user/updatePwd");
        request.tag(this);
        request.params("uid",getUserId());
        request.params("password",oldPass);
        // reinputPass is sent as the new password; after checkForm it always equals newPass.
        request.params("newPassword",reinputPass);
        request.execute(new StringDataCallBack<SignInUserEntity>(this, SignInUserEntity.class) {
            @Override
            public void onSuccess(String data, SignInUserEntity entity) {
                super.onSuccess(data, entity);
                // An unsuccessful entity keeps the screen open so the user can try again.
                if (entity.isSuccess()){
                    ShowToast.showShortToast("密码修改成功");
                    pop();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Beyond the base callback's handling, the error body is only logged.
                KLog.e(response.body());
            }
        });
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener was registered through static calls on WorksSizeCheckUtil, so it is removed
        // here together with this view.
        WorksSizeCheckUtil.removeTextChangeListener();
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
     * No main view id and no VaryViewHelper are supplied to BaseDelegate.
     */
    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }
}
