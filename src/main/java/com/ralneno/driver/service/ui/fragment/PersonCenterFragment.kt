/*
 * Sizes a top spacer view to the status bar height and makes the left area post a ChangeEvent when
 * tapped. The height is read by reflection from a platform-internal dimen resource, and 25 dp is
 * used as the fallback.
 */
package com.ralneno.driver.service.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.service.R
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.ServicePresenter

import kotlinx.android.synthetic.main.frag_person_center.*

import org.jetbrains.anko.dip

class PersonCenterFragment: BaseMVPFragment<ServicePresenter>(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_person_center,container,false)
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder()
            .activityComponent(activityComponent)
            .serviceModule(ServiceModule()).build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    private fun getStateBar():Int{
        return try {
            // Reads the static status_bar_height field of the internal R$dimen class. Its value is
            // a resource id, which getDimensionPixelSize then turns into pixels.
            val c=Class.forName("com.android.internal.R\$dimen")
            val obj=c.newInstance()
            val field=c.getField("status_bar_height")
            val x=field.get(obj)
            val statusBarHeight=x!!.toString().toInt()
            resources.getDimensionPixelSize(statusBarHeight)
        } catch (e:Exception) {
            e.printStackTrace();
            requireActivity().dip(25)
        }
    }

    private fun initView() {
        view_top.layoutParams.height=getStateBar()
        mLeftLl.setOnClickListener(LeftClickListener)
    }
}
