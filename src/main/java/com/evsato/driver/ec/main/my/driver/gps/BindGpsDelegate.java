/*
 * Screen where the user picks a GPS platform from a dialog and enters a platform account and
 * password. On confirm it checks the three inputs, posts a GpsPlatformAccountEntity on the
 * activity-scoped EventBus and closes itself. The bottom tv_bind_gps button and the title-bar
 * tv_opera action both run the same bindGps path. The platform fields are filled only in the
 * dialog callback, so checkInput fails until a platform has been chosen.
 */
package com.evsato.driver.ec.main.my.driver.gps;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.dialog.GpsPlatformDialog;
import com.evsato.driver.ec.utils.storage.SPUtil;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class BindGpsDelegate extends BaseDelegate {
    private RelativeLayout rl_nick_name;
    private AppCompatTextView tv_right_name, tv_bind_gps;
    private XEditText et_gps_account, et_gps_pass;

    private String gpsPlatform; // gps 平台名称
    private String account;     // 账号
    private String pass;        // 密码
    /**
     * Set in the platform dialog callback to the same getGpsCode value as gpsCode, and passed to
     * the entity as its gpsId.
     */
    private String id_2;
    private String gpsCode;

    /**
     * Rebuilt by each successful checkInput and posted by bindGps; after a failed check it still
     * holds the last valid inputs.
     */
    private GpsPlatformAccountEntity gpsPlatformEntity;


    @Override
    public Object setLayout() {
        return R.layout.delegate_bind_gps;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        rl_nick_name = $(R.id.rl_nick_name);
        tv_right_name = $(R.id.tv_right_name);
        tv_bind_gps = $(R.id.tv_bind_gps);
        et_gps_account = $(R.id.et_gps_account);
        et_gps_pass = $(R.id.et_gps_pass);
        initEvent();
        initView();
    }

    private void initView() {
        // set title name
        ((AppCompatTextView) $(R.id.tv_title)).setText("绑定 GPS");
        // 关闭 当前页面
        $(R.id.rl_back).setOnClickListener(view -> pop());
        // 设置操作的文案
        ((AppCompatTextView) $(R.id.tv_opera)).setText("绑定");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        rl_nick_name.setOnClickListener(view -> {
            // The next statement reads SPUtil.getGpsPlatform().getData() at once, so the platform
            // list must be available by the time getGpsInfo returns.
            if (SPUtil.getGpsPlatform() == null) getGpsInfo();
            new GpsPlatformDialog(_mActivity)
                    .setGpsPlatform(SPUtil.getGpsPlatform().getData())
                    .setOnSelCarTypeListener((i, bean) -> {
                        gpsPlatform = bean.getGpsName();
                        id_2 = bean.getGpsCode();
                        gpsCode = bean.getGpsCode();
                        tv_right_name.setText(gpsPlatform);
                    }).show();
        });

        $(R.id.tv_bind_gps).setOnClickListener(view -> bindGps());
        $(R.id.tv_opera).setOnClickListener(view -> bindGps());
    }

    /**
     * 绑定 gps
     */
    private void bindGps() {
        if (checkInput()) {
            // Only reached after checkInput returned true, so the posted entity holds the values
            // read during this same call.
            EventBusActivityScope.getDefault(_mActivity).post(gpsPlatformEntity);
            pop();
        }
    }

    /**
     * 检查输入合法性
     *
     * @return false 非法输入
     */
    private boolean checkInput() {
        // The fields are read again on every attempt. The checks run in the order platform,
        // account, password, and the first empty one shows its toast and returns false. Example:
        // with a platform chosen but both fields blank, only the account prompt appears.
        account = et_gps_account.getTextEx();
        pass = et_gps_pass.getTextEx();
        if (TextUtils.isEmpty(gpsPlatform)) {
            ShowToast.showShortToast("请点击选择 GPS 平台");
            return false;
        }
        if (TextUtils.isEmpty(account)) {
            ShowToast.showShortToast("请输入平台登录账号");
            return false;
        }
        if (TextUtils.isEmpty(pass)) {
            ShowToast.showShortToast("请输入平台登录密码");
            return false;
        }

        gpsPlatformEntity = new GpsPlatformAccountEntity(
                account,
                pass,
                gpsPlatform,
                id_2,
                gpsCode);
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
    public Context getBaseContext() {
        return null;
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
