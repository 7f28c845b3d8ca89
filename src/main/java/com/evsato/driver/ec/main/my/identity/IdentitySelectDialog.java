/*
 * A popup offering two choices, tv_one and tv_team, built from the dialog_identity layout. The
 * constructor wires each option to the matching IOnSelectListener method, which runs before the
 * popup dismisses itself.
 */
package com.evsato.driver.ec.main.my.identity;

import android.content.Context;
import android.view.View;

import com.ralneno.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class IdentitySelectDialog extends BasePopupWindow {

    private IOnSelectListener mIOnSelectListener;

    public IdentitySelectDialog(Context context) {
        super(context);
        initEvent();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_identity);

    }

    private void initEvent(){
        findViewById(R.id.tv_one).setOnClickListener(view -> {
            // The handlers call the listener without a null check, so setOnSelectListener must run
            // before the user can tap an option.
            mIOnSelectListener.onSelectOne();
            dismiss();
        });
        findViewById(R.id.tv_team).setOnClickListener(view -> {
            mIOnSelectListener.onSelectTeam();
            dismiss();
        });
    }

    /**
     * Returns this so the listener can be set in the same expression that builds the popup.
     */
    public IdentitySelectDialog setOnSelectListener (IOnSelectListener listener){
        mIOnSelectListener = listener;
        return this;
    }

    public interface IOnSelectListener {
        void onSelectOne();
        void onSelectTeam();
    }

}
