/*
 * Gives the banner library a new LauncherHolder each time it requests one.
 */
package com.ralneno.driver.entrance.scroll

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator

class LauncherHolderCreator : CBViewHolderCreator<LauncherHolder> {

    override fun createHolder(): LauncherHolder {
        return LauncherHolder()
    }
}
