/*
 * Opens one of three external map apps at a coordinate, either to show a marked place or to search
 * nearby for keywords. makeUpMap picks the app by type and asks ClientUtils whether that package
 * is installed. If it is not, it shows a toast, sends the user to the store page for the package
 * and returns. Otherwise it builds an app-specific URI by joining strings, puts it in an Intent
 * and starts it from the given context.
 */
package com.ralneno.driver.base.widget.map

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ralneno.driver.base.utils.ClientUtils
import kotlin.jvm.JvmStatic

object MapUtil {
    const val AUTONAVI_PACKAGENAME = "com.autonavi.minimap"//高德地图包名
    const val BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap"//百度地图包名
    const val QQMAP_PACKAGENAME = "com.tencent.map"//腾讯地图包名

    /**
     * type 1高德地图   2百度地图   3腾讯地图
     *
     * selectType 1显示位置    2搜索周边
     */
    @JvmStatic
    fun makeUpMap(mContext: Context, lat: String, lon: String, poiname: String, type: Int, selectType: Int, keyWords: String) {
        // The Intent has no action or package, so only the URI scheme or http link decides which
        // activity handles it. Data is set only when type is 1 to 3 and selectType is 1 or 2.
        val intent = Intent()
        if (type == 1) {
            if (!ClientUtils.isAvilible(mContext, AUTONAVI_PACKAGENAME)) {
                Toast.makeText(mContext, "您没有安装高德地图", Toast.LENGTH_SHORT).show()//没有安装这个app
                goToMarket(mContext, AUTONAVI_PACKAGENAME)
                return
            }
            if (selectType == 1) {
                // Values are joined into the URI without encoding, so callers must pass text free
                // of & and #. For example, lat "39.9" and lon "116.4" end the URI with
                // &lat=39.9&lon=116.4&dev=0.
                intent.data = Uri.parse("androidamap://viewMap?sourceApplication=appname" + "&poiname=" + poiname + "&lat=" + lat + "&lon=" + lon + "&dev=0")
            } else if (selectType == 2) {
                intent.data = Uri.parse("androidamap://arroundpoi?sourceApplication=softname&keywords=" + keyWords + "&lat=" + lat +
                        "&lon=" + lon + "&dev=0")
            }
        }
        if (type == 2) {
            if (!ClientUtils.isAvilible(mContext, BAIDUMAP_PACKAGENAME)) {
                Toast.makeText(mContext, "您没有安装百度地图", Toast.LENGTH_SHORT).show()
                goToMarket(mContext, BAIDUMAP_PACKAGENAME)
                return
            }
            if (selectType == 1) {
                // The location is lat then lon, joined by a comma. For example, lat "39.9" and lon
                // "116.4" give location=39.9,116.4.
                intent.data = Uri.parse("baidumap://map/marker?location=" + lat + "," + lon + "&title=" + poiname + "&content=&traffic=on")
            } else if (selectType == 2) {
                intent.data = Uri.parse("baidumap://map/place/nearby?query=" + keyWords + "&center=" + lat + "," + lon)
            }
        }
        if (type == 3) {
            if (!ClientUtils.isAvilible(mContext, QQMAP_PACKAGENAME)) {
                Toast.makeText(mContext, "您没有安装腾讯地图", Toast.LENGTH_SHORT).show()//没有安装这个app
                goToMarket(mContext, QQMAP_PACKAGENAME)
                return
            }
            if (selectType == 1) {
                // This app uses an http link instead of a custom scheme, and the search form below
                // fixes the radius at 5000.
                intent.data = Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:" + lat + "," + lon + ";title:" + poiname +
                        ";addr: &referer=myapp")
            } else if (selectType == 2) {
                intent.data = Uri.parse("http://apis.map.qq.com/uri/v1/search?keyword=" + keyWords + "&center=" + lat +
                        "," + lon + "&radius=5000&referer=myapp")
            }
        }
        mContext.startActivity(intent)
    }

    /**
     * Opens the store listing for packageName through the market: scheme. If no app can handle it,
     * the ActivityNotFoundException is swallowed, so the user sees only the earlier toast.
     */
    private fun goToMarket(context: Context, packageName: String) {
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {

        }
    }
}
