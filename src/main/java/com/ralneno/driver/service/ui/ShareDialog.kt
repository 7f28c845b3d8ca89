/*
 * Bottom-anchored, full-width dialog that shares one fixed web link to a WeChat chat or the
 * moments feed, copies that link, or cancels. onCreate sets up the window, creates the WeChat API
 * handle and then wires the four buttons. Both share buttons call wechatShareWeb with a different
 * scene, and it dismisses the dialog through the listener it is given. The copy and cancel buttons
 * dismiss the dialog directly.
 */
package com.ralneno.driver.service.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.service.R

/**
 *   desc:微信分享对话框
 */
class ShareDialog : Dialog {

    /**
     * Assigned in onCreate; calling wechatShareWeb before then reads an uninitialized lateinit and
     * throws.
     */
    private lateinit var api: IWXAPI

    companion object {
        /**
         * These values go straight into req.scene to pick where WeChat delivers the message.
         */
        const val SHARE_SESSION = 0//0表示微信好友,1表示微信朋友圈,2表示微信收藏
        const val SHARE_TIMELINE = 1
        const val SHARE_FAVORITE = 2
    }


    constructor(context: Context) : super(context, R.style.ShareDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        // The attributes are edited after setContentView and written back, so the dialog sits at
        // the screen bottom at full width; a null window leaves the layout unchanged.
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        //注册到微信
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        initView()
    }

    private fun initView() {
        //分享到微信朋友圈
        findViewById<TextView>(R.id.shareWechatCircle).onClick {
            // Sends the link with an empty title and description and no thumbnail; the listener
            // closes the dialog once the request has been handed to WeChat.
            wechatShareWeb("https://www.share-site.example/", "", "", null,
                SHARE_TIMELINE, object : OnShareFinishListener {
                    override fun onFinish() {
                        dismiss()
                    }
                })
        }

        //分享到微信
        findViewById<TextView>(R.id.shareWechat).onClick {
            wechatShareWeb("https://www.share-site.example/", "", "", null,
                SHARE_SESSION, object : OnShareFinishListener {
                    override fun onFinish() {
                        dismiss()
                    }
                })
        }

        //复制链接
        findViewById<TextView>(R.id.copyUrl).onClick {
            // Copies the same link the share buttons send, then confirms with a toast before
            // closing.
            ClientUtils.copyText("https://www.share-site.example/")
            ToastUtils.showShort("链接复制成功")
            dismiss()
        }

        //取消
        findViewById<TextView>(R.id.cancel).onClick {
            dismiss()
        }
    }

    /**
     * 微信分享网页
     */
    fun wechatShareWeb(
        webUrl: String,
        title: String,
        content: String,
        bitmapThumb: Bitmap?,    //缩略图
        scene: Int,
        callback: OnShareFinishListener
    ) {
        // Returns with a toast before building anything, so the listener never runs and the dialog
        // stays open.
        if (!api.isWXAppInstalled) {
            ToastUtils.showLong("您还没有安装微信!")
            return
        }
        //初始化一个WXWebPageObject对象
        val webPageObject = WXWebpageObject()
        //填写网页的Url
        webPageObject.webpageUrl = webUrl
        //用WXWebPageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webPageObject)
        //填写网页标题、描述
        msg.title = title
        msg.description = content
        //设置缩略图
        if (bitmapThumb != null) {
            // The thumbnail is optional; null leaves the message without one.
            msg.setThumbImage(bitmapThumb)
        }
        //构造一个Req
        val req = SendMessageToWX.Req()
        //transaction字段
        req.transaction = "webpage"
        req.message = msg
        // scene is passed through unchecked; the callers here use SHARE_SESSION or SHARE_TIMELINE.
        req.scene = scene
        //调用Api接口，发送数据到微信
        api.sendReq(req)
        // Runs as soon as sendReq returns, whatever boolean it returned.
        callback.onFinish()
    }
}
