/*
 * Wraps a SinglePicker for choosing a GPS platform, following the same pattern as the car type
 * picker but with GpsPlatformEntity items. setGpsPlatform builds the picker, starting at the
 * middle entry with wrap-around off, and routes the pick to the listener. show then opens it once.
 */
package com.evsato.driver.ec.utils.dialog;

import android.app.Activity;

import cn.qqtheme.framework.picker.SinglePicker;

import com.evsato.driver.ec.main.index.staticdata.GpsPlatformEntity;

import java.util.List;

public class GpsPlatformDialog {

    /**
     * Rebuilt on every setGpsPlatform call, so a later list replaces the earlier picker.
     */
    private SinglePicker<GpsPlatformEntity.DataBean> CAR_PICKER;

    private Activity mContext;

    public GpsPlatformDialog(Activity context) {
        this.mContext = context;
    }

    public GpsPlatformDialog setOnSelCarTypeListener(IOnSelCarTypeListener onSelCarTypeListener) {
        this.mIOnSelCarTypeListener = onSelCarTypeListener;
        return this;
    }

    private IOnSelCarTypeListener mIOnSelCarTypeListener;

    public interface IOnSelCarTypeListener {
        void selCarType(int index, GpsPlatformEntity.DataBean item);
    }

    public GpsPlatformDialog setGpsPlatform(List<GpsPlatformEntity.DataBean> dataBeans) {

        CAR_PICKER = new SinglePicker<>(mContext, dataBeans);
        // For example, 3 platforms start the picker at index 1, and 2 platforms also start at
        // index 1.
        CAR_PICKER.setSelectedIndex(dataBeans.size() / 2);
        CAR_PICKER.setCycleDisable(true);
        CAR_PICKER.setTextSize(16);
        CAR_PICKER.setOnItemPickListener((index, item) -> {

            // The listener is read at pick time, with no null test, so it must be set before the
            // user picks.
            mIOnSelCarTypeListener.selCarType(index, item);

        });
        return this;
    }


    public GpsPlatformDialog show() {

        // Skipped when setGpsPlatform was never called or when the picker is already open.
        if (CAR_PICKER != null && !CAR_PICKER.isShowing()) {
            CAR_PICKER.show();
        }
        return this;
    }
}
