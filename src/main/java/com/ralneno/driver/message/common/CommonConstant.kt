/*
 * Keeps the menuId key in one place for the message module.
 */
package com.ralneno.driver.message.common

class CommonConstant {
    companion object {
        const val PARAMS_MENU_ID = "menuId"
    }
}
