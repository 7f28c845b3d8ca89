/*
 * Picks a date, and optionally a time, with the platform date and time dialogs, keeping the result
 * between a begin and an end timestamp. mSelectedTime is shared state: the constructor and
 * setSelectedTime seed it, show reads it to preset the date dialog, and the date callback writes
 * the chosen day into it. showTime then reads and writes the hour and minute before the callback
 * fires. The setters must be called before show to affect the dialogs it builds.
 */
package com.ralneno.driver.base.widget.datepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 日期（及时分）选择：系统日期对话框，需要时接着选时分，范围限制在起止时间内
 */
public class CustomDatePicker {
    /**
     * 选中时间的回调，时间戳为毫秒
     */
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private final Callback mCallback;
    private final long mBeginTime;
    private final long mEndTime;
    private final Calendar mSelectedTime = Calendar.getInstance();
    private boolean mCanShowPreciseTime;
    private boolean mCancelable = true;
    private String mTitle;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBeginTime = beginTimestamp;
        mEndTime = endTimestamp;
        // Seeded with the current time clamped into range, so when begin lies after now, begin
        // becomes the initial selection.
        mSelectedTime.setTimeInMillis(clamp(System.currentTimeMillis()));
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    /**
     * 系统日期对话框不循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
    }

    /**
     * 系统日期对话框没有弹出动画可设
     */
    public void setCanShowAnim(boolean canShowAnim) {
    }

    /**
     * 设置选中时间（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd），无法解析时保持原选中时间；返回是否设置成功
     */
    public boolean setSelectedTime(String dateStr, boolean showAnim) {
        // Tries yyyy-MM-dd HH:mm:ss first, then yyyy-MM-dd; a 0 from str2Long marks a failed
        // parse.
        long time = DateFormatUtils.str2Long(dateStr, true);
        if (time == 0) time = DateFormatUtils.str2Long(dateStr, false);
        if (time == 0) return false;
        mSelectedTime.setTimeInMillis(clamp(time));
        return true;
    }

    public void show() {
        // Setting only the date keeps the hour and minute already held until showTime or the
        // zeroing below replaces them.
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, day) -> {
            mSelectedTime.set(year, month, day);
            if (mCanShowPreciseTime) {
                showTime();
            } else {
                // Date-only mode reports midnight at the hour and minute level.
                mSelectedTime.set(Calendar.HOUR_OF_DAY, 0);
                mSelectedTime.set(Calendar.MINUTE, 0);
                // Clamped again because a boundary day at midnight can fall outside the range; for
                // example, picking the begin day when begin is at noon gives midnight, which is
                // raised to noon.
                mCallback.onTimeSelected(clamp(mSelectedTime.getTimeInMillis()));
            }
        }, mSelectedTime.get(Calendar.YEAR), mSelectedTime.get(Calendar.MONTH), mSelectedTime.get(Calendar.DAY_OF_MONTH));
        // The picker's min and max stop out-of-range days from being chosen at all; clamp covers
        // the time of day within the boundary days.
        dialog.getDatePicker().setMinDate(mBeginTime);
        dialog.getDatePicker().setMaxDate(mEndTime);
        if (mTitle != null) dialog.setTitle(mTitle);
        dialog.setCancelable(mCancelable);
        dialog.show();
    }

    /**
     * 以给定时间为选中时间显示
     */
    public void show(String dateStr) {
        // The return value is ignored, so an unparseable string just shows the current selection.
        setSelectedTime(dateStr, false);
        show();
    }

    private void showTime() {
        // The time dialog has no bounds, so clamp pulls 08:00 on the begin day up to a 09:00
        // begin; the final true selects the 24-hour view.
        TimePickerDialog dialog = new TimePickerDialog(mContext, (view, hour, minute) -> {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, hour);
            mSelectedTime.set(Calendar.MINUTE, minute);
            mCallback.onTimeSelected(clamp(mSelectedTime.getTimeInMillis()));
        }, mSelectedTime.get(Calendar.HOUR_OF_DAY), mSelectedTime.get(Calendar.MINUTE), true);
        if (mTitle != null) dialog.setTitle(mTitle);
        dialog.setCancelable(mCancelable);
        dialog.show();
    }

    private long clamp(long time) {
        // Any time below begin becomes begin and any time above end becomes end; when begin is
        // greater than end, the result is always begin.
        return Math.max(mBeginTime, Math.min(mEndTime, time));
    }
}
