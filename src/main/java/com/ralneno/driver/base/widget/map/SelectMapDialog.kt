/*
 * A popup anchored at the bottom offers three map buttons that open the location held in a
 * ServiceEntity through MapUtil. setLocationInfo must be called before any button is tapped,
 * because each handler reads the lateinit entity when clicked. onCreateContentView binds the views
 * and attaches the handlers. Every button requests the show-position mode and then dismisses the
 * dialog.
 */
package com.ralneno.driver.base.widget.map

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ext.onClick
import razerdp.basepopup.BasePopupWindow

class SelectMapDialog(context: Context) : BasePopupWindow(context)  {

    private lateinit var mAmapTv: AppCompatTextView
    private lateinit var mBaiDuTv: AppCompatTextView
    private lateinit var mQQTv: AppCompatTextView

    private lateinit var mServicesEntity: ServiceEntity

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.dialog_select_map)

        val mCloseTv = view.findViewById<View>(R.id.tv_close)
        mCloseTv.onClick {
            dismiss()
        }

        mAmapTv = view.findViewById(R.id.tv_amap)
        mBaiDuTv = view.findViewById(R.id.tv_baidu)
        mQQTv = view.findViewById(R.id.tv_qq)

        initEvent()
        return view
    }

    init {
        setPopupGravity(Gravity.BOTTOM)
    }

    private fun initEvent() {
        mAmapTv.onClick {
            // dimension is passed as the latitude and longitude as the longitude. address serves
            // as both the place name and the keyword argument, and selectType 1 ignores keywords.
            MapUtil.makeUpMap(context, mServicesEntity.dimension,
                mServicesEntity.longitude, mServicesEntity.address, 1, 1, mServicesEntity.address)
            dismiss()
        }
        mBaiDuTv.onClick {
            MapUtil.makeUpMap(context, mServicesEntity.dimension,
                mServicesEntity.longitude, mServicesEntity.address, 2, 1, mServicesEntity.address)
            dismiss()
        }
        mQQTv.onClick {
            MapUtil.makeUpMap(context, mServicesEntity.dimension,
                mServicesEntity.longitude, mServicesEntity.address, 3, 1, mServicesEntity.address)
            dismiss()
        }
    }

    /**
     * Returns this so callers can chain setLocationInfo(entity).show().
     */
    fun setLocationInfo(userLocationEntity: ServiceEntity):SelectMapDialog {
        mServicesEntity = userLocationEntity
        return this
    }

    fun show(){
        showPopupWindow()
    }
}
