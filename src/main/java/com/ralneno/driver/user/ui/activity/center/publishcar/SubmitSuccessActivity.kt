/*
 * Shows the screen after a truck listing is submitted and lets the driver share it to WeChat chats
 * or Moments. onCreate registers the activity with ActivityManager and wires the header back
 * button, the share buttons and the bottom button. The header back button and the bottom button
 * end in ActivityManager's finishAllActivity, as does the system back key. share() builds one
 * UMWeb link from the PublishResultEntity passed in the intent, and both share buttons reuse it.
 * Each share shows a BaoLoader spinner, which onPause stops once the share UI takes over.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.PublishResultEntity

/**
 *
 * 发布货车提交成功界面
 */
class SubmitSuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_success)
        ActivityManager.getInstance().addActivity(this)
        initEvent()
    }

    private fun initEvent() {
        findViewById<HeaderBar>(R.id.mHeaderBar).findViewById<LinearLayoutCompat>(R.id.mLeftLl).onClick {
            //关闭所有Activity
            ActivityManager.getInstance().finishAllActivity()
        }

        share()

        findViewById<AppCompatTextView>(R.id.mBtnTv).onClick {
            ActivityManager.getInstance().finishAllActivity()
        }
    }

    private fun share() {
        // The intent must carry a PublishResultEntity under "publishInfo"; the as-cast throws if
        // the extra is missing or of another type.
        val publishParams = intent.getSerializableExtra("publishInfo") as PublishResultEntity
        val image = UMImage(this, R.mipmap.icon_car_shared)

        // The link is the H5 base address with the listing id appended, so each share opens the
        // page for that listing.
        val web = UMWeb(BaseConstant.H5_PUBLISH_CAR_SOURCE + publishParams.id)
        // The title reads the start location, an arrow, then the end location, each formatted by
        // LocationUtil from province, city and county.
        web.title = "${
            LocationUtil.formatSecondLocation(
                publishParams.startProvince,
                publishParams.startCity,
                publishParams.startCounty
            )
        } -> ${
            LocationUtil.formatSecondLocation(
                publishParams.endProvince,
                publishParams.endCity,
                publishParams.endCounty
            )
        }  有车找货，点击查看"//标题
        web.thumb = image  //缩略图
        web.description = "一手危险品货车信息每日海量更新"//描述


        findViewById<LinearLayoutCompat>(R.id.mShareWxLl).onClick {
            //微信分享
            BaoLoader.showLoading(this@SubmitSuccessActivity)
            ShareAction(this@SubmitSuccessActivity)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share()
        }

        findViewById<LinearLayoutCompat>(R.id.mFriendLl).onClick {
            BaoLoader.showLoading(this@SubmitSuccessActivity)
            //朋友圈
            ShareAction(this@SubmitSuccessActivity)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share()
        }
    }

    override fun onBackPressed() {
        // Besides the default back handling, this also calls finishAllActivity, matching the
        // header and bottom buttons.
        super.onBackPressed()
        ActivityManager.getInstance().finishAllActivity()
    }

    override fun onPause() {
        super.onPause()
        // 界面消失或者分享完成的时候一定记得关闭loading哦
        BaoLoader.stopLoading()
    }
}
