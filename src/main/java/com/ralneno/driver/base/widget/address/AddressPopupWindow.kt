/*
 * Shows a popup for picking a province, then a city, then a district from a nested AddressEntity
 * tree, and passes the picks to a listener. Builder collects the province list and the listener,
 * builds the window, loads the provinces into the adapter and shows it. The three tabs share one
 * RecyclerView and adapter. Selecting a tab swaps in the list one level below the current pick,
 * and clicking a row stores that entity and its index, resets the lower levels and advances to the
 * next tab. Submit wraps the picks in a SelectAddressEntity and reports a ResultAddressEntity
 * before dismissing.
 */
package com.ralneno.driver.base.widget.address

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.google.android.material.tabs.TabLayout
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.header.PopupAddressTitleBar
import razerdp.basepopup.BasePopupWindow

/**
 * The window is built on the application context from BaseApplication, not on an activity context.
 */
@SuppressLint("StaticFieldLeak")
class AddressPopupWindow(builder: Builder) :
    BasePopupWindow(BaseApplication.context) {

    /**
     * Index of the picked row at each level, or -1 while nothing is picked there. A pick at a
     * higher level resets the lower indices to -1. The adapter compares these indices to decide
     * which row to highlight.
     */
    private var mSelectProvincePosition = -1
    private var mSelectCityPosition = -1
    private var mSelectDistrictPosition = -1

    /**
     * Until a row is clicked on its tab, city and district stay as fresh AddressEntity objects,
     * and submit sends them as they are.
     */
    private var selectCityEntity = AddressEntity()
    private var selectDistrictEntity = AddressEntity()

    private lateinit var mRecyclerView : RecyclerView
    private lateinit var mTableLayout : TabLayout
    private lateinit var mTitleView: PopupAddressTitleBar
    private lateinit var submitBtn : AppCompatTextView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var selAddressAdapter : SelAddressAdapter

    private lateinit var selectCityList: MutableList<AddressEntity>
    private lateinit var selectDistrictList: MutableList<AddressEntity>

    /**
     * This is the same list object the Builder received. If isShow was true, it already has the
     * extra entry at its head.
     */
    private var allProvinceList  = builder.addresses

    /**
     * Stays null until a province row is clicked. Tabs 1 and 2 and the submit button all check it.
     */
    private var selectProvinceEntity : AddressEntity? = null

    private var mIOnSelectResultListener = builder.mIOnSelectResultListener

    private var defaultProvince = "省份"
    private var defaultCity = "城市"
    private var defaultDistrict = "区县"

    /**
     * Written by the adapter's convert from the TabLayout's selected tab and read by the row click
     * listener. Clicks are therefore handled for the tab that was selected when rows were last
     * bound.
     */
    var tabSelectPosition = 0

    class Builder{

        lateinit var addresses : MutableList<AddressEntity>

        lateinit var mIOnSelectResultListener : IOnSelectResultListener

        /**
         * When isShow is true, a default AddressEntity is inserted at index 0 of the caller's own
         * list, so real provinces shift down by one. For example, [A, B] becomes [default, A, B],
         * and A is then at position 1.
         */
        fun addresses(addresses: MutableList<AddressEntity>, isShow : Boolean) : Builder{
            if (isShow){
                val emptyAddress = AddressEntity()
                addresses.add(0, emptyAddress)
            }

            this.addresses = addresses
            return this
        }

        @MainThread
        private fun build(): AddressPopupWindow {
            return AddressPopupWindow(this)
        }

        @MainThread
        fun setOnSelectResultListener(mOnSelectResultListener: IOnSelectResultListener): Builder {
            this.mIOnSelectResultListener = mOnSelectResultListener
            return this
        }

        @JvmOverloads
        @MainThread
        fun show() {
            // Building first lets the adapter get the province list before the popup appears. Tab
            // 0 is the first tab added, so the province list matches the selected tab.
            val addressWindow = build()
            // The adapter is filled with the province list before showing.
            addressWindow.selAddressAdapter.setList(addresses)
            addressWindow
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow()
        }

        @JvmOverloads
        @MainThread
        fun show(parentView: View) {
            val addressWindow = build()
            addressWindow.selAddressAdapter.setList(addresses)
            // Same as show(), but the popup is placed relative to parentView instead of at the
            // bottom gravity.
            addressWindow.showPopupWindow(parentView)
        }

    }

    interface IOnSelectResultListener {
        fun onResult(resultAddress: ResultAddressEntity)
    }


    /**
     * Order matters here. initView binds the views that initAdapter and initTabView use. initEvent
     * sets the click listener on the adapter that initAdapter creates.
     */
    init {
        val contentView = contentView
        initView(contentView)
        initAdapter()
        initTabView()
        initEvent()
    }

    private fun initTabView() {
        mTableLayout.addTab(mTableLayout.newTab().setText(defaultProvince))
        mTableLayout.addTab(mTableLayout.newTab().setText(defaultCity))
        mTableLayout.addTab(mTableLayout.newTab().setText(defaultDistrict))
        // The listener is attached after the three tabs are added, so adding them does not trigger
        // a list swap.
        mTableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
               when(tab!!.position){
                   0 -> {
                        selAddressAdapter.setList(allProvinceList)
                        // scrollToPositionWithOffset with offset 0 puts the previously picked row
                        // at the top of the list.
                        mRecyclerView.scrollToPosition(mSelectProvincePosition)
                        mLayoutManager
                            .scrollToPositionWithOffset(mSelectProvincePosition, 0)
                   }
                   1 -> {
                       // When no usable province is picked, the city tab bounces back to tab 0.
                       // select() fires this listener again, which reloads the province list.
                       if (selectProvinceEntity?.areaName == "不限" || selectProvinceEntity == null){
                           Toast.makeText(context, "请选择省份",0).show()
                           mTableLayout.getTabAt(0)!!.select()
                       }else{
                           if (selectProvinceEntity!!.areaName == "不限"){
                               mTableLayout.getTabAt(0)!!.select()
                           }else{
                               // The city list belongs to the picked province entity, so a head
                               // entry added here stays for later visits. The areaName check on
                               // index 0 decides whether another entry is prepended.
                               selectCityList = allProvinceList[mSelectProvincePosition].list
                               if (selectCityList.size == 0) {
                                   selectCityList.add(0, AddressEntity())
                               } else{
                                   if (selectCityList[0].areaName != "不限"){
                                       selectCityList.add(0, AddressEntity())
                                   }
                               }

                               selAddressAdapter.setList(selectCityList)
                               mRecyclerView.scrollToPosition(mSelectCityPosition)
                               mLayoutManager
                                   .scrollToPositionWithOffset(mSelectCityPosition, 0)
                           }
                       }

                   }
                   2 -> {
                       // The district tab needs both levels above. It falls back to tab 0 without
                       // a province, or to tab 1 when the city's areaName is 不限.
                       if (selectProvinceEntity?.areaName == "不限" || selectProvinceEntity == null) {
                           Toast.makeText(context, "请选择省份", 0).show()
                           mTableLayout.getTabAt(0)!!.select()
                       }else{
                           if (selectCityEntity.areaName == "不限"){
                               Toast.makeText(context, "请选择城市", 0).show()
                               mTableLayout.getTabAt(1)!!.select()

                           }else{

                               if (selectProvinceEntity!!.areaName == "不限"){
                                   mTableLayout.getTabAt(1)!!.select()
                               }else{
                                   // mSelectCityPosition indexes the same list the city tab
                                   // displayed, including its prepended head entry, so the click
                                   // position maps straight to the entity.
                                   selectDistrictList =  selectCityList[mSelectCityPosition].list
                                   if (selectDistrictList.size == 0) {
                                       selectDistrictList.add(0, AddressEntity())
                                   } else{
                                       if (selectDistrictList[0].areaName != "不限"){
                                           selectDistrictList.add(0, AddressEntity())
                                       }
                                   }

                                   selAddressAdapter.setList(selectDistrictList)
                                   mRecyclerView.scrollToPosition(mSelectDistrictPosition)
                                   mLayoutManager
                                       .scrollToPositionWithOffset(mSelectDistrictPosition, 0)
                               }

                           }
                       }
                   }
               }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })
    }

    /**
     * The divider is 15 and uses the common_bg color. The last row gets no divider.
     */
    private fun initAdapter() {
        // init the item decoration
        val divider = RecyclerViewDivider
            .with(context)
            .size(15)
            .color(ContextCompat.getColor(context,R.color.common_bg))
            .hideLastDivider()
            .build()
        mRecyclerView.addItemDecoration(divider)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        selAddressAdapter = SelAddressAdapter()
        mRecyclerView.adapter = selAddressAdapter
        // This reads back the LinearLayoutManager set just above, so the tab listener can scroll
        // with an offset.
        mLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager
    }

    inner class SelAddressAdapter : BaseQuickAdapter<AddressEntity,
            BaseViewHolder>(R.layout.item_sel_location) {

        /**
         * Each row starts in the light-dark text color and turns blue only when its index equals
         * the stored pick for the tab being shown. For example, after the city at position 3 is
         * clicked, row 3 is drawn blue on tab 1.
         */
        override fun convert(holder: BaseViewHolder, item: AddressEntity) {
            // This refresh is what the row click listener relies on to know the current level.
            tabSelectPosition = mTableLayout.selectedTabPosition

            val dataPosition = holder.adapterPosition
            holder.setText(R.id.item_text, item.areaName)
                .setTextColor(R.id.item_text, ContextCompat.getColor(context,R.color.text_light_dark))

            when(tabSelectPosition){
                0 -> {
                    if (mSelectProvincePosition == dataPosition) {
                        holder.setText(R.id.item_text, item.areaName)
                            .setTextColor(R.id.item_text,ContextCompat.getColor(context,R.color.common_blue))
                    }
                }
                1 -> {
                    if (mSelectCityPosition == dataPosition) {
                        holder.setText(R.id.item_text, item.areaName)
                            .setTextColor(R.id.item_text,ContextCompat.getColor(context,R.color.common_blue))
                    }
                }
                2 -> {
                    if (mSelectDistrictPosition == dataPosition) {
                        holder.setText(R.id.item_text, item.areaName)
                            .setTextColor(R.id.item_text,ContextCompat.getColor(context,R.color.common_blue))
                    }
                }
            }
        }

    }

    private fun initView(view: View) {
        mRecyclerView = view.findViewById(R.id.mRecycleView)
        mTableLayout = view.findViewById(R.id.mTableLayout)
        mTitleView = view.findViewById(R.id.mTitleView)
        submitBtn = view.findViewById(R.id.mOkTv)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layou_address_selected)
    }

    private fun initEvent() {
        // The click position is an index into whatever list the adapter currently holds. That is
        // why each branch reads adapter.data rather than a stored list.
        selAddressAdapter.setOnItemClickListener { adapter, _, position ->

            when(tabSelectPosition){
                0->{
                    selectProvinceEntity = adapter.data[position] as AddressEntity
                    mSelectProvincePosition = position
                    // The province tab shows the picked name. The city and district tabs return to
                    // their default labels because their picks are cleared.
                    mTableLayout.getTabAt(0)!!.text = selectProvinceEntity!!.areaName
                    selectCityEntity = AddressEntity()
                    selectDistrictEntity = AddressEntity()

                    mSelectCityPosition = -1
                    mSelectDistrictPosition = -1

                    mTableLayout.getTabAt(1)!!.text = defaultCity
                    mTableLayout.getTabAt(2)!!.text = defaultDistrict
                    // Rebinding moves the highlight to the new row. It also refreshes
                    // tabSelectPosition before the tab switch below.
                    selAddressAdapter.notifyDataSetChanged()

                    // Picking the 不限 entry leaves the popup on the province tab. Any other pick
                    // moves to the city tab, whose listener loads that province's cities.
                    if (selectProvinceEntity!!.areaName != "不限"){
                        mTableLayout.getTabAt(1)!!.select()
                    }

                }
                1 -> {
                    selectCityEntity = adapter.data[position] as AddressEntity
                    mSelectCityPosition = position
                    mTableLayout.getTabAt(1)!!.text = selectCityEntity.areaName

                    mTableLayout.getTabAt(2)!!.text = defaultDistrict
                    selectDistrictEntity = AddressEntity()
                    mSelectDistrictPosition = -1
                    selAddressAdapter.notifyDataSetChanged()

                    // As with provinces, only a city other than 不限 advances to the district tab.
                    if (selectCityEntity.areaName != "不限"){
                        mTableLayout.getTabAt(2)!!.select()
                    }
                }
                // The district is the last level. Clicking it only records the pick, relabels tab
                // 2 and redraws the highlight, and nothing is submitted until the button is
                // pressed.
                2 -> {
                    // 地址信息
                    selectDistrictEntity = adapter.data[position] as AddressEntity
                    mTableLayout.getTabAt(2)!!.text = selectDistrictEntity.areaName
                    mSelectDistrictPosition = position
                    selAddressAdapter.notifyDataSetChanged()

                }

            }


        }

        mTitleView.closeBtn.onClick {
            dismiss()
        }

        submitBtn.onClick {
            // A province is the only required pick. City and district may still be the fresh
            // entities set at construction or reset by a higher-level click.
            if (selectProvinceEntity == null){
                Toast.makeText(context,"请选择地区", Toast.LENGTH_SHORT).show()
            }else{
                val selectAddressEntity = SelectAddressEntity(
                    selectProvinceEntity!!,
                    selectCityEntity,
                    selectDistrictEntity)
                // The listener gets both the result of convertResult() and the raw
                // SelectAddressEntity, and the popup then closes.
                mIOnSelectResultListener.onResult(ResultAddressEntity(selectAddressEntity.convertResult(),selectAddressEntity))
                dismiss()
            }
        }
    }

}
