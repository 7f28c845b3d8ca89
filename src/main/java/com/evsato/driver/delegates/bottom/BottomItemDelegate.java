package com.evsato.driver.delegates.bottom;

import com.evsato.driver.delegates.BaoDelegate;

/**
 * A tab of a BaseBottomDelegate.
 */
public abstract class BottomItemDelegate extends BaoDelegate {
}
