/*
 * A full-screen image preview. onCreate parses the JSON list passed in "filelist" and the start
 * index "mpos". initView hands both to a ViewPager2 through PreImageAdapter, and the back area
 * finishes the activity.
 */
package com.ralneno.driver.service.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.PreImageAdapter
import com.ralneno.driver.service.data.LocalOrNetImageEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.PreImagePresenter
import kotlinx.android.synthetic.main.activity_pre_image.*

/**
 *@name PreImageActivity
 *@description 预览图片
 */
class PreImageActivity : BaseMvpActivity<PreImagePresenter>() {

    // Stays an empty list when "filelist" is missing, so the pager then has no pages.
    private var mImageList: MutableList<LocalOrNetImageEntity> = arrayListOf()
    // Overwritten in onCreate. getInt returns 0 when "mpos" is absent from the extras.
    private var mPosition: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_image)
        intent.extras?.apply {
            getString("filelist")?.let {
                // TypeToken captures the generic List type so Gson builds LocalOrNetImageEntity
                // items rather than untyped maps.
                val type = object : TypeToken<List<LocalOrNetImageEntity>?>() {}.type
                mImageList =
                    GsonUtils.fromJson(it, type)
            }
        }
        mPosition = intent.extras?.getInt("mpos")!!
        initView()
    }

    private fun initView() {
        view_top.layoutParams.height = getStateBar()
        mLeftLl.setOnClickListener {
            finish()
        }
        viewpager2.adapter = PreImageAdapter(this, mImageList)
        // Set after the adapter so the index refers to the loaded list. ViewPager2 clamps an index
        // past the end to the last page; for example, "mpos" 5 with three images opens page 2.
        viewpager2.currentItem = mPosition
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
