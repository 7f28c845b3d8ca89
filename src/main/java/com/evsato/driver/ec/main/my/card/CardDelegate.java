/*
 * Shows the user's saved bank card, or an add-card row when there is none. After binding, it
 * registers on the activity-scoped EventBus and, 200 ms later, asks the server for the user's
 * bank. A successful reply fills the card view with a masked account number. The add row opens
 * InputCardNumDelegate. When a card is added further along that flow, the DataBean posted on the
 * same bus arrives in onTabSelectedEvent and fills the view directly, without a new request;
 * onDestroyView undoes the registration.
 */
package com.evsato.driver.ec.main.my.card;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * @function 银行卡
 */
public class CardDelegate extends BaseDelegate {

    /**
     * Last successful reply from selectUserBank; it stays null until that request succeeds.
     */
    private BankListEntity mBankListEntity;

    private XEditText et_num;

    @Override
    public Object setLayout() {
        return R.layout.delegate_card;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Registering first means events posted by later screens in this activity are delivered
        // here while this view exists.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        et_num = $(R.id.et_num);
        initView();
        initEvent();
        // The first load is posted on the app-wide handler with a 200 ms delay instead of running
        // during binding.
        Bao.getHandler().postDelayed(this::getUserBanks, 200);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("添加银行卡");
        $(R.id.rl_back).setOnClickListener(view -> pop());
    }

    private void initEvent() {
        $(R.id.rl_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the SINGLETASK launch mode of the fragment stack, so an instance already on
                // the stack is brought back instead of stacked twice.
                start(new InputCardNumDelegate(), SINGLETASK);
            }
        });
    }

    /**
     * 展示银行卡信息
     */
    private void initBankInfo() {
        // Any missing level, whether no reply, no data or no account number, is treated as having
        // no card.
        if (mBankListEntity == null || mBankListEntity.getData() == null || mBankListEntity.getData().getBankAccount() == null) {
            // 如果没有数据 就展示添加
            $(R.id.cv_my_card).setVisibility(View.GONE);
            $(R.id.rl_add_card).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) $(R.id.tv_bank_name)).setText(mBankListEntity.getData().getBankName());
            ((XEditText) $(R.id.et_num)).setTextEx(CommonUtils.bankCardReplaceWithStar(mBankListEntity.getData().getBankAccount()));
            // The card view and the add row are toggled as a pair, here and in showCardInfo.
            $(R.id.cv_my_card).setVisibility(View.VISIBLE);
            $(R.id.rl_add_card).setVisibility(View.GONE);

            // The unregister button only shows a toast; it sends no request.
            $(R.id.tv_unregister_card).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowToast.showShortToast("注销卡片");
                }
            });
        }
    }

    /**
     * Same display as the card branch of initBankInfo, but it uses the bean returned by the insert
     * and also switches the title to the my-card wording.
     */
    private void showCardInfo(InserUserBankEntity.DataBean data) {
        ((AppCompatTextView) $(R.id.tv_title)).setText("我的银行卡");
        ((AppCompatTextView) $(R.id.tv_bank_name)).setText(data.getBankName());
        ((XEditText) $(R.id.et_num)).setTextEx(CommonUtils.bankCardReplaceWithStar(data.getBankAccount()));
        $(R.id.cv_my_card).setVisibility(View.VISIBLE);
        $(R.id.rl_add_card).setVisibility(View.GONE);
        $(R.id.tv_unregister_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowToast.showShortToast("注销卡片");
            }
        });
    }

    /**
     * Posts the user id to selectUserBank, tagged with this delegate. The reply is used only when
     * isSuccess is true; otherwise the layout stays as inflated.
     */
    private void getUserBanks() {
        ((PostRequest) OkGo.post("https://api.cardservice.example/user/bank/selectUserBank").tag(this)
                .params("uid", AccountStatusManager.getUserID()))
                .execute(new StringDataCallBack<BankListEntity>(this, BankListEntity.class) {
                    @Override
                    public void onSuccess(String url, BankListEntity bean) {
                        super.onSuccess(url, bean);
                        if (bean.isSuccess()) {
                            mBankListEntity = bean;
                            initBankInfo();
                        }
                    }
                });
    }

    /**
     * Receives any InserUserBankEntity.DataBean posted on this activity's bus, such as the one
     * PublishCardDelegate posts after a successful insert. A null payload is ignored.
     */
    @Subscribe
    public void onTabSelectedEvent(InserUserBankEntity.DataBean data) {
        KLog.e(data);
        if (data == null) {
            return;
        }
        showCardInfo(data);
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onBindView, so events no longer reach this delegate once
        // its views are gone.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
