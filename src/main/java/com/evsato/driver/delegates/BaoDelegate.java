/*
 * Base of the app's screens; it adds a typed lookup of the enclosing fragment.
 */
package com.evsato.driver.delegates;

/**
 * The app's screens; a tab's parent is the screen that holds the tabs.
 */
public abstract class BaoDelegate extends PermissionCheckerDelegate {

    /**
     * The cast is unchecked, so a parent of another type fails only where the caller uses the
     * result. The result is null when there is no parent fragment.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaoDelegate> T getParentDelegate() {
        return (T) getParentFragment();
    }
}
