/*
 * Shows a popup listing banks in a vertical RecyclerView and reports the bank the user taps. The
 * caller builds it, fills it with setBankItem, sets a listener, then shows it. Tapping a row's
 * rl_item view passes that row's DataBean to the listener and dismisses the popup. Showing and
 * dismissing use alpha animations from CommonUtils.
 */
package com.evsato.driver.ec.main.my.card;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import android.app.Activity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.card.spinner.BankListAdapter;
import com.evsato.driver.ec.utils.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * @function 银行列表
 */
public class BankListDialog extends BasePopupWindow {

    private RecyclerView rv_list;

    private BankListAdapter mBankListAdapter;
    private Activity mContext;
    private View popupView;

    /**
     * Holds the last tapped row; it is overwritten on every child click, even for child views
     * other than rl_item.
     */
    private BankItemEntity.DataBean mBankItemEntity;
    private IOnSelBankInfoListener mIOnSelBankInfoListener;

    public BankListDialog(Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * The setup order matters: initView must find rv_list before initAdapter attaches to it, and
     * initAdapter must create the adapter before initEvent registers its click listener.
     */
    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.popup_bank_list);
        initView();
        initAdapter();
        initEvent();
        return popupView;
    }

    /**
     * Replaces the adapter's rows with the entity's data list, so it relies on the adapter that
     * onCreateContentView created; it returns this for chaining.
     */
    public BankListDialog setBankItem(BankItemEntity bankItem) {
        mBankListAdapter.setNewData(bankItem.getData());
        return this;
    }

    private void initView() {
        rv_list = popupView.findViewById(R.id.rv_list);
    }

    private void initEvent() {
        mBankListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mBankItemEntity = (BankItemEntity.DataBean) adapter.getData().get(position);
                // Only the rl_item child triggers selection and dismissal; other child clicks just
                // record the row.
                int i = view.getId();
                if (i == R.id.rl_item) {
                    mIOnSelBankInfoListener.onSelectBank(mBankItemEntity);
                    dismiss();
                }
            }
        });
    }

    private void initAdapter() {
        // Draws 5 dp gaps in the app background colour between rows, leaving none after the last
        // row.
        RecyclerViewDivider divider = RecyclerViewDivider
                .with(getContext())
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(getContext(), R.color.app_main_background))
                .hideLastDivider()
                .build();
        rv_list.addItemDecoration(divider);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mBankListAdapter = new BankListAdapter();
        // Any item animation runs only the first time a row appears, not when it scrolls back into
        // view.
        mBankListAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(mBankListAdapter);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return CommonUtils.getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return CommonUtils.getDefaultAlphaAnimation(false);
    }

    /**
     * Returns this so it can be chained between setBankItem and showing the popup.
     */
    public BankListDialog setOnSelBankInfoListener(IOnSelBankInfoListener IOnSelBankInfoListener) {
        this.mIOnSelBankInfoListener = IOnSelBankInfoListener;
        return this;
    }


    public interface IOnSelBankInfoListener {
        /**
         * 选中银行后回调
         */
        void onSelectBank(BankItemEntity.DataBean bankItem);
    }
}
