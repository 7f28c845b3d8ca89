/*
 * Shows one vehicle-sale record, with extra rows that depend on its audit state. newInstance packs
 * a Parcelable VehicleEntity and an int state into the fragment arguments. onCreate reads them
 * back into item and type, and onViewCreated passes them to bindData once the layout exists. The
 * state decides whether the order number, the rejection reason and the retry button are visible.
 */
package com.ralneno.driver.service.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralneno.driver.base.ui.fragment.BaseFragment
import com.ralneno.driver.service.R
import com.ralneno.driver.service.data.VehicleEntity
import com.ralneno.driver.service.ui.activity.VehicleSalesActivity
import kotlinx.android.synthetic.main.fragment_vechicle_sales.*

private const val ARG_ITEM = "ARG_ITEM"
/**
 * The value stored under this key is the newInstance position, which is read back as type.
 */
private const val ARG_PARAM_TYPE = "type"

/**
 * A simple [Fragment] subclass.
 * Use the [VehicleSalesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VehicleSalesFragment() : BaseFragment() {

    companion object {
        /**
         * The position argument becomes the audit state that bindData switches on.
         */
        @JvmStatic
        fun newInstance(item: VehicleEntity,position:Int) =
            VehicleSalesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ITEM, item)
                    putInt(ARG_PARAM_TYPE, position)
                }
            }
    }
     /**
      * Stays null when the fragment has no arguments, in which case onViewCreated binds nothing.
      */
     var item: VehicleEntity? = null
     var type: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            item = it.getParcelable(ARG_ITEM)
            // getInt returns 0 if the key is missing, so type is set whenever the arguments exist.
            type = it.getInt(ARG_PARAM_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vechicle_sales, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        item?.let {
            // type is assigned in the same block as item, so it is non-null whenever item is.
            bindData(it,type!!)

        }
    }

    private fun bindData(datas: VehicleEntity, type: Int) {
        // These views are looked up on this fragment's own view, so each page fills its own.
        tv_merchant_title.text = datas.fields.ybt.value
        tv_merchant_name.text = datas.fields.ybt.name
        // The two names are joined with no separator; for example "A" and "B" give "AB".
        val model = datas.fields.modelid.name + datas.fields.modeldesc.name
        tv_model.text = model
        tv_color.text = datas.fields.CarColor.name
        tv_engine.text = datas.fields.old
        tv_oilBox.text = datas.fields.pumpshaft
        tv_manufacturer.text = datas.fields.manufacturer
        tv_specification.text = datas.fields.guiqian.name
        tv_year.text = datas.fields.yearr.name
        tv_totalMileage.text = datas.fields.trip.name
        tv_contact.text = datas.fields.uname.name
        tv_contactNumber.text = datas.fields.phone.name



        // Pending audit shows the order number, failed audit shows the reason and the retry
        // button, and any other value hides all three.
        when (type) {
            VehicleSalesActivity.SaleCarType.SALE_PENDING_AUDIT -> {
                ll_order_number.visibility = View.VISIBLE
                ll_reason.visibility = View.GONE
                btn_retry.visibility = View.GONE
                tv_order_number.text = datas.fields.carAuditOrder.name
            }
            VehicleSalesActivity.SaleCarType.SALE_FAILED_AUDIT -> {
                ll_order_number.visibility = View.GONE
                ll_reason.visibility = View.VISIBLE
                btn_retry.visibility = View.VISIBLE
               // Unlike the other fields, the reason is read from checkValue directly, not from
               // fields.
               tv_reason.text = datas.checkValue
            }
            else -> {
                ll_order_number.visibility = View.GONE
                ll_reason.visibility = View.GONE
                btn_retry.visibility = View.GONE
            }
        }


    }
}
