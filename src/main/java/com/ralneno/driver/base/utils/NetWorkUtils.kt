/*
 * Reports whether the device has an active network of a recognised transport type. It uses
 * NetworkCapabilities on API 23 and above, and the older NetworkInfo API below that.
 */
package com.ralneno.driver.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetWorkUtils {

    fun isInternetAvailable(context: Context): Boolean {

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        // at least on Marshmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null service or a null capabilities result goes to the run branch and returns
            // false.
            val activeNetwork = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            activeNetwork?.let {
                // Only Wi-Fi, cellular and Ethernet count. Capabilities with any other transport
                // fall through to the final false.
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            } ?: run {
                return false
            }
            //under android M
        } else {
            val activeNetwork = connectivityManager?.getActiveNetworkInfo()
            activeNetwork?.let {
                // On this older path only Wi-Fi and mobile types count, and Ethernet is not
                // checked.
                if (it.type == ConnectivityManager.TYPE_WIFI || it.type == ConnectivityManager.TYPE_MOBILE) {
                    return true
                }
            } ?: run {
                return false
            }
        }
        return false
    }

}
