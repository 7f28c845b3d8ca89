/*
 * Declares a file-private constant holding the string "type", visible only here.
 */
package com.ralneno.driver.service.ui.fragment

private const val ARG_PARAM_TYPE = "type"
