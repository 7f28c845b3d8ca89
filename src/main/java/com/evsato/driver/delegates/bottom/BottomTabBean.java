/*
 * An immutable pair of an icon resource id and a tab title. It keeps Object identity equality, so
 * each instance is its own key in the tab map.
 */
package com.evsato.driver.delegates.bottom;

/**
 * A tab's icon and title.
 */
public final class BottomTabBean {

    private final int icon;
    private final CharSequence title;

    public BottomTabBean(int icon, CharSequence title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }
}
