// Stands in for AndroidPicker 4.x's DateWheelLayout: the settings of a DatePicker's wheels.
package com.github.gzuliyujiang.wheelpicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DateWheelLayout {
    DateEntity startValue;
    DateEntity endValue;
    DateEntity defaultValue;
    boolean resetWhenLinkage = true;

    /** Whether turning the year (or month) wheel puts the wheels after it back to their first value. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /** The first and last dates that can be picked, and the one shown first. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.defaultValue = defaultValue;
    }
}
