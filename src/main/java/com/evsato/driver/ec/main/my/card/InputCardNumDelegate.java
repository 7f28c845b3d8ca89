/*
 * Collects a bank card number and a chosen bank, checks that they agree, and then moves to
 * PublishCardDelegate. On bind it fetches the bank list. The click handlers are attached only
 * after that request succeeds, so the next buttons and the bank picker do nothing until then.
 * Pressing next checks the number's length, requires a selected bank, and compares the bank name
 * derived from the number with the selected name. The name comes first from
 * BankInfoEntity.getBankInfo, then from a getNameByCard request when that name is empty. A match
 * replaces this screen with PublishCardDelegate, carrying the selected DataBean with the card
 * number stored on it.
 */
package com.evsato.driver.ec.main.my.card;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

/**
 * @function 输入银行卡号
 */
public class InputCardNumDelegate extends BaseDelegate {

    private XEditText et_num;
    private AppCompatTextView et_bank_name;
    private View view_bank_content;
    /**
     * Name of the bank picked in BankListDialog; it is set together with mSelBankItem.
     */
    private String selBankName;
    /**
     * Trimmed card number that checkInput captures and that nextOpera and getBank4Num read.
     */
    private String cardNum;

    /**
     * Bank name derived from the card number, either from the local lookup or from the server.
     */
    private String bankName;

    // 返回的银行列表
    private BankItemEntity mBankItemEntity;
    // 选择的银行
    private BankItemEntity.DataBean mSelBankItem;

    @Override
    public Object setLayout() {
        return R.layout.delegate_input_card_num;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        et_num = $(R.id.et_num);
        et_bank_name = $(R.id.et_bank_name);
        view_bank_content = $(R.id.view_bank_content);
        initView();
        getBankList();
    }

    /**
     * Called from the success callback of getBankList, not from onBindView, so the handlers are
     * attached each time a list load succeeds.
     */
    private void initEvent() {
        $(R.id.tv_next).setOnClickListener(view -> {
            nextOpera();
        });

        // The title-bar action, labelled next in initView, runs the same step as tv_next.
        $(R.id.tv_opera).setOnClickListener(view -> {
            nextOpera();
        });

        // Each tap builds a new popup filled with the loaded list, anchored to view_bank_content;
        // a pick updates both the name field and mSelBankItem.
        et_bank_name.setOnClickListener(view -> {
            new BankListDialog(_mActivity).setBankItem(mBankItemEntity)
                    .setOnSelBankInfoListener(new BankListDialog.IOnSelBankInfoListener() {
                        @Override
                        public void onSelectBank(BankItemEntity.DataBean bankItem) {
                            selBankName = bankItem.getBankName();
                            mSelBankItem = bankItem;
                            et_bank_name.setText(selBankName);
                        }
                    }).setBackground(0)
                    .showPopupWindow(view_bank_content);
        });
    }

    /**
     * checkInput must run first because it also stores cardNum, which every step below reads.
     */
    private void nextOpera() {
        if (checkInput()) {
            if (mSelBankItem == null) {
                ShowToast.showShortToast("请选择银行");
                return;
            }
            // The number is stored on the selected item before the bank check, so
            // PublishCardDelegate can read it from the same bean through getCardNum.
            BankInfoEntity bankInfo = BankInfoEntity.getBankInfo(cardNum);
            mSelBankItem.setCardNum(cardNum);
            // When the local lookup gives an empty name, nextOpera hands over to getBank4Num,
            // which decides asynchronously whether to continue.
            if (TextUtils.isEmpty(bankInfo.getBankName())) {
                // 网络获取银行
                getBank4Num();
            } else {
                bankName = bankInfo.getBankName();
                // The match is by substring, so the selected bank's name must contain the derived
                // name; a short derived name inside a longer selected name passes, but not the
                // reverse.
                if (!selBankName.contains(bankName)) {
                    ShowToast.showShortToast("您输入的银行卡号有误");
                } else {
                    // startWithPop replaces this delegate, so going back from the publish screen
                    // skips this number-entry screen.
                    startWithPop(PublishCardDelegate.newInstance(mSelBankItem));
                }
            }
        }
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("输入银行卡号");
        $(R.id.rl_back).setOnClickListener(view -> {
            pop();
        });

        ((AppCompatTextView) $(R.id.tv_opera)).setText("下一步");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
    }

    private boolean checkInput() {
        cardNum = et_num.getTextTrimmed();
        // Anything shorter than 15 characters is rejected; for example, a 16-digit number passes
        // and a 14-digit one shows the error.
        if (cardNum.isEmpty() || cardNum.length() < 15) {
            ShowToast.showShortToast("您输入的银行卡有误");
            return false;
        }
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
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    /**
     * Loads the banks for this user; on success the list is kept for the picker and the handlers
     * are attached.
     */
    private void getBankList() {
        ((PostRequest) OkGo.post("https://api.cardservice.example/user/bank/bankList").tag(this)
                .params("uid", AccountStatusManager.getUserID()))
                .execute(new StringDataCallBack<BankItemEntity>(this, BankItemEntity.class) {
                    @Override
                    public void onSuccess(String url, BankItemEntity bean) {
                        super.onSuccess(url, bean);
                        if (bean.isSuccess()) {
                            mBankItemEntity = bean;
                            initEvent();
                        }
                    }
                });
    }

    /**
     * 网络获取银行卡所属银行
     */
    private void getBank4Num() {
        ((PostRequest) OkGo.post("https://api.cardservice.example/user/bank/getNameByCard").tag(this)
                .params("bankcard", cardNum))
                .execute(new StringDataCallBack<BankNameEntity>(this, BankNameEntity.class) {
                    @Override
                    public void onSuccess(String url, BankNameEntity bean) {
                        super.onSuccess(url, bean);
                        // Applies the same substring rule as nextOpera. A non-success reply makes
                        // this callback do nothing further, leaving the screen as it is.
                        if (bean.isSuccess()) {
                            bankName = bean.getData();
                            KLog.e(selBankName + "/" + bankName + selBankName.contains(bankName));

                            if (!selBankName.contains(bankName)) {
                                ShowToast.showShortToast("银行卡号与银行不符，请确认后再试");
                            } else {
                                startWithPop(PublishCardDelegate.newInstance(mSelBankItem));
                            }
                        }
                    }
                });
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }
}
