/*
 * A profile hub screen. initView sizes the top spacer to getStateBar(), makes the back area finish
 * the activity, and wires four rows that each open another activity. It then fills the avatar,
 * phone, name and authentication badge from stored preferences. All of this is read once in
 * onCreate, so values changed elsewhere appear only when the activity is created again.
 */
package com.ralneno.driver.service.ui.activity

import android.graphics.Color
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.provider.common.getAuthName
import com.ralneno.driver.provider.common.checkUserAuth
import com.ralneno.driver.service.R
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.PersonCenterPublishPresenter
import com.ralneno.driver.user.utils.UserPrefsUtils
import kotlinx.android.synthetic.main.frag_person_center.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

/**
 *@name PersonCenterActivity
 */
class PersonCenterActivity : BaseMvpActivity<PersonCenterPublishPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_person_center)
        initView()
    }

    private fun initView() {

        view_top.layoutParams.height = getStateBar()
        mLeftLl.setOnClickListener {
            finish()
        }
        // Anko's singleTop, newTask and clearTop add the matching intent flags. With clearTop and
        // singleTop together, a target instance already in the task is brought forward and the
        // activities above it are closed, instead of a new copy being stacked. The other three
        // rows use the same flags.
        mine_publish.setOnClickListener {
            startActivity(
                    intentFor<MinePublishActivity>().
                            singleTop().newTask().clearTop())
        }
        mine_contact.setOnClickListener {
            startActivity(
                    intentFor<MineContactActivity>().
                            singleTop().newTask().clearTop())
        }
        mine_collect.setOnClickListener {
            startActivity(
                    intentFor<MineCollectActivity>().
                            singleTop().newTask().clearTop())
        }

        mine_setting.setOnClickListener {
            startActivity(
                    intentFor<MineSettingActivity>().
                            singleTop().newTask().clearTop())
        }
        // The avatar URL comes from the "sp_user_icon" preference, or an empty string when nothing
        // is stored. The default head image stands in while loading and on failure, and CircleCrop
        // makes the result round.
        Glide.with(this).load(
                AppPrefsUtils.getString("sp_user_icon") ?: "").error(
                R.mipmap.icon_default_head).apply(RequestOptions.bitmapTransform(CircleCrop())
        ).placeholder(R.mipmap.icon_default_head).fallback(
                R.mipmap.icon_default_head).into(photo)
        // Phone and name are taken as UserPrefsUtils returns them, with no formatting here.
        phone.text = UserPrefsUtils.getUserMobile()
        name.text = UserPrefsUtils.getUserName()


        // The label text comes from getAuthName(), while checkUserAuth() picks the left icon:
        // ic_auth_ed when true, otherwise icon_unaudit plus a fixed text colour. Only the
        // unauthenticated branch changes the colour, so the authenticated branch keeps the
        // layout's colour.
        auth_status.text =getAuthName()
        if (checkUserAuth()){
                auth_status.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(
                        R.mipmap.ic_auth_ed),
                        null,null,null
                )
        }else{
            auth_status.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(
                    R.mipmap.icon_unaudit),
                    null,null,null
            )
            auth_status.setTextColor(Color.parseColor("#333333"))
        }
    }

    override fun injectComponent() {
        DaggerServiceComponent
                .builder()
                .serviceModule(ServiceModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
    }

}
