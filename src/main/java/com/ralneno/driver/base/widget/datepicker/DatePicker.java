/*
 * Configures and opens a CustomDatePicker dialog through a fluent builder: each setter stores one
 * value on the instance and returns it, and showDatePick reads them all at once. With no start
 * time set, showDatePick fills both bounds from the current clock, one hour ahead to ten years
 * ahead. Otherwise it converts the stored start and end strings to longs. The end time is cleared
 * after each show, so a later show on the same instance does not reuse it.
 */
package com.ralneno.driver.base.widget.datepicker;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePicker {
    private Context mContext;
    private String mTitle = "";
    private CustomDatePicker.Callback mDateCallback;

    /**
     * These defaults apply when the matching setter is never called; startTime stays null until
     * set, which selects the clock-based range.
     */
    private String mSelectTime = "2018-01-01 00:00:00";
    private String myEndTime = "2099-1-1 00:00:00";
    private String startTime;
    private Boolean isShow = true;

    /**
     * Each call builds a new Holder, whose field is initialised per object, so every call returns
     * a distinct DatePicker with default settings.
     */
    public static DatePicker getInstance() {
        return new Holder().INSTANCE;
    }

    private static class Holder {
        private DatePicker INSTANCE = new DatePicker();
    }

    /**
     * 设置弹出时间选择控件所用的Context
     *
     * @param context
     */
    public DatePicker setContext(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * 设置日期选择的监听事件
     *
     * @param dateCallbackListener
     */
    public DatePicker setDatePickCallbackListener(CustomDatePicker.Callback dateCallbackListener) {
        this.mDateCallback = dateCallbackListener;
        return this;
    }

    /**
     * description:设置选择起始日期
     *
     * @param st String 形如：1970-01-01 00:00:00 datestr
     */
    public DatePicker setStartTime(String st) {
        this.startTime = st;
        return this;

    }

    /**
     * description:设置选择结束日期
     *
     * @param et String 形如：1970-01-01 00:00:00 datestr
     */
    public DatePicker setEndTime(String et) {
        this.myEndTime = et;
        return this;

    }

    /**
     * 设置默认的起止时间（毫秒字符串）：开始为一小时后，结束为十年后
     */
    private void formatOneMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar rightNow = Calendar.getInstance();
        // 设置结束时间
        rightNow.add(Calendar.YEAR, 10);
        Date dt = rightNow.getTime();
        // Each Calendar value is formatted to text and then converted with
        // DateFormatUtils.str2Long. The long is stored back as its decimal string for showDatePick
        // to read with Long.parseLong.
        String reStr1 = sdf.format(dt);
        myEndTime = reStr1;
        long l1 = DateFormatUtils.str2Long(myEndTime, true);
        myEndTime = l1 + "";

        // 设置开始时间
        Calendar rightNow2 = Calendar.getInstance();
        rightNow2.add(Calendar.HOUR_OF_DAY, 1);

        Date dt2 = rightNow2.getTime();
        String reStr2 = sdf.format(dt2);
        startTime = reStr2;
        long l2 = DateFormatUtils.str2Long(startTime, true);
        startTime = l2 + "";
    }

    /**
     * description:设置默认选中的时间
     *
     * @param st String 形如：1990-01-01 00:00:00
     */
    public DatePicker setSelectTime(String st) {
        this.mSelectTime = st;
        return this;
    }

    /**
     * description:显示时间
     *
     * @param isShow Boolean 默认显示时间
     */
    public DatePicker showTime(Boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    /**
     * description:设置title
     *
     * @param title String 头部标题
     */
    public DatePicker setTitle(String title) {
        this.mTitle = title;
        return this;
    }


    public DatePicker showDatePick() {
        String nowTime = DateFormatUtils.getFormatNowDate();

        long startLong;
        long limtLong;
        // TextUtils.isEmpty treats null and "" alike. The nowTime assignment is overwritten by
        // formatOneMonth, which also replaces any end time given through setEndTime.
        if (TextUtils.isEmpty(startTime)) {
            startTime = nowTime;
            formatOneMonth();
            startLong = Long.parseLong(startTime);
            limtLong = Long.parseLong(myEndTime);
        } else {
            startLong = DateFormatUtils.str2Long(startTime);
            limtLong = DateFormatUtils.str2Long(myEndTime);
        }

        CustomDatePicker customDatePicker = new CustomDatePicker(mContext, mDateCallback, startLong, limtLong);
        customDatePicker.setCanShowPreciseTime(true);// 显示时和分
        if (!TextUtils.isEmpty(mTitle)) {
            customDatePicker.setTitle(mTitle);
        }
        customDatePicker.setSelectedTime(mSelectTime, false);
        customDatePicker.setCancelable(true);
        customDatePicker.setScrollLoop(false);
        customDatePicker.setCanShowAnim(false);
        // isShow is a boxed Boolean, so showTime(null) makes this unboxing throw
        // NullPointerException. False shows a date-only pattern and turns precise time off only
        // after show.
        if (isShow) {
            customDatePicker.show();
        } else {
            customDatePicker.show("yyyy-MM-dd");
            customDatePicker.setCanShowPreciseTime(false);
        }
        // 重置结束时间
        myEndTime = "";
        return this;
    }
}
