/*
 * Shows a titled warning popup over a fragment's activity; confirming it pops that fragment, and
 * cancelling leaves it in place.
 */
package com.evsato.driver.ec.main.my.identity.personal.base;

import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.dialog.BaseDialog;

import me.yokeyword.fragmentation.SupportFragment;

@SuppressWarnings("ALL")

public class ExitAuthWarningDialog {
    public static void show(SupportFragment supportFragment) {
        new BaseDialog(supportFragment.getActivity()).setTitle("注意")
                .setHtmlContent(R.string.text_auth_warning, "")
                .setOkButtonRes(R.drawable.select_warning_button)
                .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                    @Override
                    public void onClickOk() {
                        // This is the actual exit from a step whose back press was consumed.
                        supportFragment.pop();
                    }

                    // The empty handler keeps the user on the current step.
                    @Override
                    public void onClickCancel() {
                    }
                })
                .showPopupWindow();
    }
}
