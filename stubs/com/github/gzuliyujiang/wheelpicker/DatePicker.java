// Stands in for AndroidPicker 4.x's DatePicker: the system DatePickerDialog with spinners, kept within the range.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DatePicker {
    private final Activity mActivity;
    private final DateWheelLayout mWheelLayout = new DateWheelLayout();
    private OnDatePickedListener mOnDatePickedListener;

    public DatePicker(Activity activity) {
        mActivity = activity;
    }

    public DateWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mOnDatePickedListener = listener;
    }

    public void show() {
        DateEntity shown = mWheelLayout.defaultValue != null ? mWheelLayout.defaultValue : DateEntity.today();
        DatePickerDialog dialog = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (view, year, month, day) -> {
                    if (mOnDatePickedListener != null) mOnDatePickedListener.onDatePicked(year, month + 1, day);
                }, shown.getYear(), shown.getMonth() - 1, shown.getDay()) {
            private int mShownYear = shown.getYear();
            private int mShownMonth = shown.getMonth() - 1;

            @Override
            public void onDateChanged(android.widget.DatePicker view, int year, int month, int day) {
                boolean yearTurned = year != mShownYear;
                boolean monthTurned = month != mShownMonth;
                mShownYear = year;
                mShownMonth = month;
                if (mWheelLayout.resetWhenLinkage && (yearTurned || monthTurned)
                        && (day != 1 || (yearTurned && month != 0))) {
                    view.updateDate(year, yearTurned ? 0 : month, 1);
                    return;
                }
                super.onDateChanged(view, year, month, day);
            }
        };
        dialog.getDatePicker().setCalendarViewShown(false);
        if (mWheelLayout.startValue != null) {
            dialog.getDatePicker().setMinDate(mWheelLayout.startValue.toTimeInMillis());
        }
        if (mWheelLayout.endValue != null) {
            dialog.getDatePicker().setMaxDate(mWheelLayout.endValue.toTimeInMillis());
        }
        dialog.show();
    }
}
