/*
 * Final step of adding a card: takes the selected bank item with its card number, asks for a phone
 * number and a branch, and submits them. newInstance packs the DataBean into the fragment
 * arguments, and onCreate reads it back before the views are bound. initView then uses the bank
 * name to fill and lock the card-type field. Either submit button validates the inputs and calls
 * insertUserBank. On success, the returned data is posted on the activity-scoped EventBus, where
 * CardDelegate picks it up, and this screen pops.
 */
package com.evsato.driver.ec.main.my.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * @function 发布银行卡
 */
public class PublishCardDelegate extends BaseDelegate {

    /**
     * Key for the arguments bundle, shared by newInstance and onCreate.
     */
    private static final String PARAMS_BANK_CARD_INFO = "cardInfo";

    private AppCompatEditText et_card_type;
    private XEditText et_phone;
    private XEditText et_open_an_account;

    /**
     * Filled by checkInput and sent by insertUserBank.
     */
    private String phone;
    private String openAccount;

    /**
     * Item passed in by InputCardNumDelegate; it stays null if the fragment was created without
     * arguments.
     */
    private BankItemEntity.DataBean bankInfoEntity;

    @Override
    public Object setLayout() {
        return R.layout.delegate_publish_card;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        et_card_type = $(R.id.et_card_type);
        et_phone = $(R.id.et_phone);
        et_open_an_account = $(R.id.et_open_an_account);
        initView();
        initEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // onCreate runs before onBindView, so bankInfoEntity is ready when initView reads it.
            bankInfoEntity = (BankItemEntity.DataBean) bundle.getSerializable(PARAMS_BANK_CARD_INFO);
        }
    }

    /**
     * The item is serialized into the arguments, so it is restored along with the fragment rather
     * than held only in a field.
     */
    public static PublishCardDelegate newInstance(BankItemEntity.DataBean bankItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_BANK_CARD_INFO, bankItem);

        PublishCardDelegate fragment = new PublishCardDelegate();
        fragment.setArguments(bundle);

        return fragment;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("添加银行卡");
        $(R.id.rl_back).setOnClickListener(view -> {
            pop();
        });

        ((AppCompatTextView) $(R.id.tv_opera)).setText("提交");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);

        // A non-empty bank name is shown in the field, which then cannot be focused or clicked.
        // Otherwise the field stays editable, but the request never reads its text.
        if (bankInfoEntity != null) {
            if (!bankInfoEntity.getBankName().isEmpty()) {
                et_card_type.setFocusable(false);
                et_card_type.setClickable(false);
                et_card_type.setText(bankInfoEntity.getBankName());
            }
        }
    }

    private void initEvent() {
        $(R.id.tv_next).setOnClickListener(view -> publishAddCard());

        $(R.id.tv_opera).setOnClickListener(view -> publishAddCard());
    }

    private boolean checkInput() {
        phone = et_phone.getTextTrimmed();
        openAccount = et_open_an_account.getTextEx();
        // The phone must be at least 11 characters after trimming; a 10-character entry is
        // rejected before the branch is checked.
        if (phone.isEmpty() || phone.length() < 11) {
            ShowToast.showShortToast("请输入正确的电话号码");
            return false;
        }

        // This branch check has its own error message.
        if (openAccount.isEmpty() || openAccount.length() < 3) {
            ShowToast.showShortToast("请输入正确的开户支行");
            return false;
        }
        return true;
    }

    /**
     * Nothing is sent unless both checks pass. The request then combines the user id, the bank
     * name and card number from the passed item, and the branch and phone just read by checkInput.
     */
    private void publishAddCard() {
        if (checkInput()) {
            insertUserBank();
        }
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
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    /**
     * 网络请求
     */
    private void insertUserBank() {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.cardservice.example/user/bank/insertUsetBank").tag(this)
                .params("uid", AccountStatusManager.getUserID()))
                .params("bankName", bankInfoEntity.getBankName()))
                .params("branch", openAccount))
                .params("bankAccount", bankInfoEntity.getCardNum()))
                .params("mobile", phone))
                .execute(new StringDataCallBack<InserUserBankEntity>(this, InserUserBankEntity.class) {
                    @Override
                    public void onSuccess(String url, InserUserBankEntity bean) {
                        super.onSuccess(url, bean);
                        // The new card data goes to the activity-scoped bus before the pop, so
                        // CardDelegate, registered on that bus, shows it. A non-success reply
                        // keeps this screen open.
                        if (bean.isSuccess()) {
                            EventBusActivityScope.getDefault(_mActivity).post(bean.getData());
                            pop();
                        }
                    }
                });
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }
}
