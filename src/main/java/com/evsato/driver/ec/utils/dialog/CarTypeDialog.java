/*
 * Wraps a SinglePicker for choosing a car type. setCarTypes builds a new picker from the given
 * list, starting at the middle entry with wrap-around off, and passes the pick to
 * IOnSelCarTypeListener. show opens the picker only after setCarTypes has built it and only while
 * it is not already showing, so calling show first does nothing.
 */
package com.evsato.driver.ec.utils.dialog;

import android.app.Activity;

import cn.qqtheme.framework.picker.SinglePicker;

import com.evsato.driver.ec.main.index.staticdata.CarTypeEntity;

import java.util.List;

public class CarTypeDialog {
    private SinglePicker<CarTypeEntity.DataBean> CAR_PICKER;

    private Activity mContext;
    private List<CarTypeEntity.DataBean> carTypeEntity;

    public CarTypeDialog(Activity context) {
        this.mContext = context;
    }

    public CarTypeDialog setOnSelCarTypeListener(IOnSelCarTypeListener onSelCarTypeListener) {
        this.mIOnSelCarTypeListener = onSelCarTypeListener;
        return this;
    }

    private IOnSelCarTypeListener mIOnSelCarTypeListener;

    public interface IOnSelCarTypeListener {
        void selCarType(int index, CarTypeEntity.DataBean item);
    }

    public CarTypeDialog setCarTypes(List<CarTypeEntity.DataBean> dataBeans) {
        this.carTypeEntity = dataBeans;

        CAR_PICKER = new SinglePicker<>(mContext, this.carTypeEntity);
        // Middle index by integer division: 5 items give 2 and 4 items also give 2. An empty list
        // gives 0.
        CAR_PICKER.setSelectedIndex(carTypeEntity.size() / 2);
        CAR_PICKER.setCycleDisable(true);
        CAR_PICKER.setTextSize(16);
        CAR_PICKER.setOnItemPickListener(new SinglePicker.OnItemPickListener<CarTypeEntity.DataBean>() {
            @Override
            public void onItemPicked(int index, CarTypeEntity.DataBean item) {
                // The listener field is read when an item is picked, so it may be set after
                // setCarTypes but must be set before a choice is made.
                mIOnSelCarTypeListener.selCarType(index, item);
            }
        });
        return this;
    }


    public CarTypeDialog show() {

        if (CAR_PICKER != null && !CAR_PICKER.isShowing()) {
            CAR_PICKER.show();
        }
        // Returns this whether or not the picker was opened.
        return this;
    }

}
