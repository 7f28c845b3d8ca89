/*
 * Holds stateless helpers for the driver app. Two methods build agreement sentences whose
 * bracketed titles become blue, non-underlined links that open CommonWebView with a URL and a
 * title. The rest check installed packages, dial numbers, substitute placeholders for null or
 * empty text, detect emoji, copy to the clipboard, and format durations, distances and numbers,
 * each using only its arguments or system services.
 */
package com.ralneno.driver.base.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils
import com.ralneno.driver.base.R
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.widget.web.CommonWebView
import java.math.BigDecimal
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.math.roundToInt
import org.jetbrains.anko.startActivity

/**
 * 通用工具类
 */
object ClientUtils {


    /**
     * Each span is found with indexOf or lastIndexOf on the literal and given a hard-coded length:
     * 《用户协议》 starts at 7 and spans 6 characters, so editing the sentence means updating both
     * lengths.
     */
    fun bindPrivateText(activity: Activity, textView: AppCompatTextView) {
        val msp = SpannableStringBuilder()

        val string: String = "我已阅读并同意《用户协议》和《隐私政策》"
        msp.append(string)
        val start = string.indexOf("《")
        msp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity<CommonWebView>("webUrl" to BaseConstant.H5_USER, "webTitle" to "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = activity.resources.getColor(R.color.common_blue)
                ds.isUnderlineText = false
            }
        }, start, start + 6, 0)
        val start2 = string.lastIndexOf("《")
        msp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity<CommonWebView>("webUrl" to BaseConstant.H5_PRIVATE_INFORMATION, "webTitle" to "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = activity.resources.getColor(R.color.common_blue)
                ds.isUnderlineText = false
            }
        }, start2, start2 + 6, 0)
        // LinkMovementMethod routes touches to the ClickableSpans; without it the spans are drawn
        // but never receive clicks.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(msp, TextView.BufferType.SPANNABLE)


    }

    /**
     * Four spans are placed by searching the literal: the first 《 at 11 with length 7, the next 《
     * searched from start + 1 with length 6, "法律" with length 4 for 法律协议, and the last 《 with
     * length 9 for 《示例站服务协议》; every length must match the text if it changes.
     */
    fun bindRegisterPrivateText(activity: Activity, textView: AppCompatTextView) {
        val msp = SpannableStringBuilder()

        val string: String = "已阅读并同意以下政策：《示例站协议》，《隐私政策》，法律协议，《示例站服务协议》。"
        msp.append(string)
        val start = string.indexOf("《")
        msp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity<CommonWebView>("webUrl" to BaseConstant.H5_USER, "webTitle" to "示例站协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = activity.resources.getColor(R.color.common_blue)
                ds.isUnderlineText = false
            }
        }, start, start + 7, 0)
        val start1 = string.indexOf("《", start + 1)
        msp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity<CommonWebView>("webUrl" to BaseConstant.H5_PRIVATE_INFORMATION, "webTitle" to "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = activity.resources.getColor(R.color.common_blue)
                ds.isUnderlineText = false
            }
        }, start1, start1 + 6, 0)
        val start2 = string.indexOf("法律")
        msp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity<CommonWebView>("webUrl" to BaseConstant.H5_PRIVATE_INFORMATION, "webTitle" to "法律协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = activity.resources.getColor(R.color.common_blue)
                ds.isUnderlineText = false
            }
        }, start2, start2 + 4, 0)
        val start3 = string.lastIndexOf("《")
        msp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity<CommonWebView>("webUrl" to BaseConstant.H5_PRIVATE_INFORMATION, "webTitle" to "示例站服务协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = activity.resources.getColor(R.color.common_blue)
                ds.isUnderlineText = false
            }
        }, start3, start3 + 9, 0)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(msp, TextView.BufferType.SPANNABLE)


    }

    /**
     * 检测软件是否安装
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        //获取packagemanager
        val packageManager = context.packageManager
        //获取所有已安装程序的包信息
        val pinfos = packageManager.getInstalledPackages(0)
        //用于存储所有已安装程序的包名
        val pName = ArrayList<String>()
        // Collects every installed package name into pName, and the result is a linear contains
        // check on that list.
        for (i in pinfos.indices) { //从pinfo中将包名字逐一取出，压入pName list中
            val pN = pinfos[i].packageName
            pName.add(pN)
        }
        return pName.contains(packageName)//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    fun callPhone(phoneNum: String) {
        // A null or empty number is ignored, and any exception from dialing is printed and
        // swallowed, so callers get no failure signal.
        if (!TextUtils.isEmpty(phoneNum))
            try {
                PhoneUtils.dial(phoneNum)
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Returns "电议" in place of a null or empty value and otherwise the text unchanged; checkEmpty
     * below does the same with "无".
     */
    fun checkFace(text: String?): String? {
        if (text == null || text.isEmpty()) {
            return "电议"
        }
        return text
    }

    fun checkEmpty(text: String?): String? {
        if (text == null || text.isEmpty()) {
            return "无"
        }
        return text
    }

    /**
     * Null counts as no emoji; find() is true when any character falls in one of the three ranges,
     * two of them written as surrogate pairs, and the pattern is recompiled on every call.
     */
    fun isEmoji(string: String?): Boolean {
        if (string == null) return false
        val matcher = Pattern
            .compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
            .matcher(string)
        return matcher.find()
    }

    /**
     * Empty names give "未知", names of one or two characters come back whole, and longer names keep
     * only their last two characters, so "ABCD" gives "CD".
     */
    fun getImageHead(name: String): String {
        if (TextUtils.isEmpty(name)) {
            return "未知"
        } else {
            if (name.length < 3) {
                return name
            } else {
                if (name.length > 2) {
                    return name.substring(name.length - 2)
                } else return "未知"
            }

        }
    }

    fun copyText(text: CharSequence) {
        // Uses the application context from Utils.getApp(), so no Activity is needed; the clip is
        // labelled "text" and replaces the current primary clip.
        val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        val mClipData = ClipData.newPlainText("text", text)
        cm.setPrimaryClip(mClipData)
    }

    /**
     * Treats time as seconds and drops leftover seconds: 3725 gives hours 1 and minutes (3725 %
     * 3600) / 60 = 2, so "01小时02分"; under an hour, 125 gives "00小时02分"; values below 10 get a
     * leading zero.
     */
    fun timeConversion(time: Int): String {
        var temp = 0
        var i = 0
        val second = time % 3600

        if (time >= 3600) {
            temp = time / 3600
            if (second != 0) {
                // >=60
                if (second >= 60) {
                    i = second / 60

                    //秒
                    val s = second % 60
                }
            }
        } else {
            i = time / 60
            //秒
            val s = time % 60
        }
        return (if (temp < 10) "0$temp" else temp).toString() + "小时" + (if (i < 10) "0$i" else i).toString() + "分"
    }

    fun toKilometer(params: Float): String {

        // Divides by 100, rounds, then divides by 10, giving params / 1000 to one decimal: 1234f
        // becomes 12.34, then 12, then "1.2"; a NaN input makes roundToInt throw.
        return (((params / 100f).roundToInt() / 10f).toString())
    }

    fun doubleFormatInt(value: Double): String {

        // BigDecimal(value) keeps the double's exact binary value before rounding half up to zero
        // decimals, so 2.5 gives "3" and 2.4 gives "2"; NaN or infinity throws
        // NumberFormatException.
        val bigDecimal = BigDecimal(value)
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString()
    }

    fun isOnlyPointNumber(number: String): Boolean {
        // Accepts digits optionally followed by a point and up to two more digits: "12", "12." and
        // "12.34" match, while ".5", "12.345" and an empty string do not.
        val regex = Pattern.compile("^\\d+\\.?\\d{0,2}$")
        val matcher = regex.matcher(number)
        return matcher.matches()
    }
}
