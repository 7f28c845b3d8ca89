/*
 * Dialog that collects a licence plate through a popup plate keyboard and hands it to a listener
 * when tv_ok is tapped. carNumber holds the last completed plate and goes back to empty on any
 * incomplete edit, so OK may report an empty string. tv_ok calls the listener directly, so
 * setOnInputCarNumCompletedListener must be called before the user can tap OK. The setter returns
 * this so that setting the listener and calling show can be chained.
 */
package com.evsato.driver.ec.main.my.driver.edit;

import com.parkingwang.keyboard.PopupKeyboard;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.view.InputView;
import com.ralneno.latte.ec.R;

import java.util.Objects;

public class VehicleDialog extends DialogFragment {
    private IOnInputCarNumCompletedListener mIOnInputCarNumCompletedListener;
    private String carNumber = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vehicle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            mIOnInputCarNumCompletedListener.inputCompleted(carNumber);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());

        InputView inputView = (InputView) view.findViewById(R.id.input_view);

        // getDialog is only non-null once the DialogFragment has created its dialog, which is why
        // this runs in onViewCreated rather than earlier.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawableResource(R.color.text_color_tran);

        final PopupKeyboard mPopupKeyboard = new PopupKeyboard(getContext());
        // The keyboard is attached to both the input view and the dialog. Its own OK key is
        // hidden, which leaves tv_ok as the only confirm action.
        mPopupKeyboard.attach(inputView, getDialog());
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(true);
        mPopupKeyboard.getController().setDebugEnabled(true);
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                // A full plate closes the keyboard, but carNumber is only set in onCompleted; an
                // incomplete change clears it.
                if (isCompleted) {
                    mPopupKeyboard.dismiss(getDialog().getWindow());
                } else {
                    carNumber = "";
                }
            }

            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                mPopupKeyboard.dismiss(getDialog().getWindow());
                // Example: typing a full plate stores it here. Deleting one character then fires
                // onChanged with isCompleted false, which clears carNumber, so OK reports empty
                // until the plate is completed again.
                carNumber = number;
            }
        });
    }

    public void show(FragmentManager manager) {
        // Uses getTag() as the fragment tag, which is null on the first show, so the dialog is
        // added without a tag.
        super.show(manager, getTag());
    }

    public VehicleDialog setOnInputCarNumCompletedListener(IOnInputCarNumCompletedListener mIOnInputCarNumCompletedListener) {
        this.mIOnInputCarNumCompletedListener = mIOnInputCarNumCompletedListener;
        return this;
    }

    public interface IOnInputCarNumCompletedListener {
        void inputCompleted(String carNum);
    }
}
