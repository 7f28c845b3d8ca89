/*
 * A bottom or anchored popup that lets the user pick a province, then a city, then a district from
 * a nested AddressEntity tree, with one tab per level and one shared RecyclerView. The Builder
 * collects the province list and a result listener, then builds the popup and binds the provinces
 * to the adapter. Tab selection swaps the adapter's data to the current level's list. Item clicks
 * record the chosen entity and its row position, reset the lower levels and move to the next tab.
 * The submit button reports the three choices to the listener. tabSelectPosition, the three
 * position fields and the selected entities are shared by the tab listener, the click handler and
 * the adapter's convert.
 */
package com.ralneno.driver.base.widget.address

import android.view.Gravity
import android.view.View
import android.widget.Toast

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
 * Built only through Builder.show, which needs the builder's addresses and listener set first,
 * because both lateinit fields are read in init.
 */
class ZSAddressPopupWindow(builder: Builder) : BasePopupWindow(BaseApplication.context) {
    private lateinit var mTableLayout: TabLayout
    /**
     * Updated from the TabLayout in SelAddressAdapter.convert, so it only follows the selected tab
     * once a row has been bound. The click handler reads it to decide which level a click belongs
     * to.
     */
    var tabSelectPosition = 0
    /**
     * Placeholder tab titles. A tab shows them until its level is chosen, and again after a higher
     * level changes.
     */
    private var defaultProvince = "省份"
    private var defaultCity = "城市"

    private var defaultDistrict = "区县"

    private var allProvinceList: List<AddressEntity>

    private lateinit var selectCityList: MutableList<AddressEntity>

    private var selectProvinceEntity: AddressEntity? = null

    private lateinit var selectDistrictList: MutableList<AddressEntity>

    private lateinit var mTitleView: PopupAddressTitleBar

    /**
     * Row index of the chosen entry at each level, or -1 when nothing is chosen. The adapter
     * compares them with each row's position to draw the highlight.
     */
    private var mSelectProvincePosition = -1
    private var mSelectCityPosition = -1
    private var mSelectDistrictPosition = -1

    private lateinit var selAddressAdapter: SelAddressAdapter

    /**
     * A fresh AddressEntity stands for no city, and later for no district. Submit passes these
     * placeholders on as they are.
     */
    private var selectCityEntity: AddressEntity = AddressEntity()


    private var selectDistrictEntity: AddressEntity = AddressEntity()

    private var mIOnSelectResultListener: IOnSelectResultListener

    private var mIsWholeNation: Boolean = false

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var submitBtn: AppCompatTextView


    /**
     * The order matters. initView must find the views before initAdapter attaches the adapter, and
     * initTabView and initEvent both use the adapter.
     */
    init {
        allProvinceList = builder.addresses
        mIOnSelectResultListener = builder.mIOnSelectResultListener
        builder.isWholeNation.also { mIsWholeNation = it }
        initView(contentView)
        initAdapter()
        initTabView()
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layou_address_selected)
    }


    /**
     * The three tabs are added before the listener is registered, so the automatic selection of
     * the first tab does not run onTabSelected.
     */
    private fun initTabView() {
        mTableLayout.addTab(mTableLayout.newTab().setText(defaultProvince))
        mTableLayout.addTab(mTableLayout.newTab().setText(defaultCity))
        mTableLayout.addTab(mTableLayout.newTab().setText(defaultDistrict))
        mTableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Every branch replaces the adapter's data with the list for that level. It then
            // scrolls so that the remembered row sits at the top.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabPosition: Int = tab!!.position
                when (tabPosition) {
                    0 -> {
                        selAddressAdapter.setList(allProvinceList)
                        mRecyclerView.scrollToPosition(mSelectProvincePosition)
                        mLayoutManager.scrollToPositionWithOffset(mSelectProvincePosition, 0)
                    }
                    1 -> {
                        // The city tab can only open after a real province is chosen. If no
                        // province is chosen, or it is "不限", the user gets a toast and is sent
                        // back to tab 0.
                        if ((selectProvinceEntity == null) || selectProvinceEntity?.areaName == "不限") {
                            Toast.makeText(getContext(), "请选择省份", Toast.LENGTH_SHORT).show()
                            mTableLayout.getTabAt(0)!!.select()
                            return
                        } else {
                            if (selectProvinceEntity?.areaName == "不限") {
                                mTableLayout.getTabAt(0)!!.select()
                                return
                            }
                        }
                        // Cities come from the chosen province's own list, found through
                        // mSelectProvincePosition.
                        selectCityList =
                            allProvinceList.get(mSelectProvincePosition).list
                        // An AddressEntity() is put at the front unless the first entry is already
                        // named "不限", so city row positions include that extra row. For example,
                        // five cities become six rows, and the first real city is position 1.
                        if (selectCityList.isEmpty() || selectCityList[0].areaName != "不限") {
                            selectCityList.add(0, AddressEntity())
                        }
                        selAddressAdapter.setList(selectCityList)
                        mRecyclerView.scrollToPosition(mSelectCityPosition)
                        mLayoutManager.scrollToPositionWithOffset(mSelectCityPosition, 0)
                    }
                    2 -> {
                        // The district tab needs both a valid province and a city that is not
                        // "不限". Each failed check jumps back to the tab that is missing a choice.
                        if (selectProvinceEntity == null || selectProvinceEntity?.areaName == "不限") {
                            Toast.makeText(getContext(), "请选择省份", Toast.LENGTH_SHORT).show()
                            mTableLayout.getTabAt(0)!!.select()
                            return
                        }
                        if (selectCityEntity.areaName == "不限") {
                            Toast.makeText(getContext(), "请选择城市", Toast.LENGTH_SHORT).show()
                            mTableLayout.getTabAt(1)!!.select()
                            return
                        } else {
                            if (selectProvinceEntity?.areaName == "不限") {
                                mTableLayout.getTabAt(1)!!.select()
                                return
                            }
                        }
                        // 这里注意，下面是市级下的区级
                        selectDistrictList =
                            selectCityList.get(mSelectCityPosition).list
                        // Same front-row rule as the city list, applied to the chosen city's
                        // districts.
                        if (selectDistrictList.isEmpty() || selectDistrictList[0].areaName != "不限") {
                            selectDistrictList.add(0, AddressEntity())
                        }
                        selAddressAdapter.setList(selectDistrictList)
                        mRecyclerView.scrollToPosition(mSelectDistrictPosition)
                        mLayoutManager.scrollToPositionWithOffset(mSelectDistrictPosition, 0)
                    }
                }
            }
        })
    }

    /**
     * Adds a 15-size divider in the common_bg colour, with none after the last row. It then sets
     * up the vertical list and keeps the layout manager so the tab listener can scroll with an
     * offset.
     */
    private fun initAdapter() {
        val dividerItem: RecyclerViewDivider? = with(getContext()) {
            RecyclerViewDivider
                .with(this)
                .size(15)
                .color(ContextCompat.getColor(getContext(), R.color.common_bg))
                .hideLastDivider()
                .build()
        }
        dividerItem?.let {
            mRecyclerView.addItemDecoration(it)
        }

        mRecyclerView.layoutManager = LinearLayoutManager(getContext())
        selAddressAdapter = SelAddressAdapter()
        mRecyclerView.adapter = selAddressAdapter
        mLayoutManager = (mRecyclerView.layoutManager as LinearLayoutManager)
    }

    private fun initView(view: View) {
        mRecyclerView = view.findViewById(R.id.mRecycleView)
        mTableLayout = view.findViewById(R.id.mTableLayout)
        mTitleView = view.findViewById(R.id.mTitleView)
        submitBtn = view.findViewById(R.id.mOkTv)
    }


    private fun initEvent() {
        // The clicked entity comes from the adapter's current data, and tabSelectPosition tells
        // which level that data belongs to.
        selAddressAdapter.setOnItemClickListener { adapter, _, position ->
            when (tabSelectPosition) {
                0 -> {
                    selectProvinceEntity = adapter.data[position] as AddressEntity
                    mTableLayout.getTabAt(0)!!.text = selectProvinceEntity!!.areaName
                    // A new province clears any city and district chosen under the old one, both
                    // the entities and the positions, and restores their tab titles.
                    // notifyDataSetChanged then moves the blue highlight to the new row.
                    mSelectProvincePosition = position
                    selectCityEntity = AddressEntity()
                    selectDistrictEntity = AddressEntity()
                    mSelectCityPosition = -1
                    mSelectDistrictPosition = -1
                    mTableLayout.getTabAt(1)!!.text = defaultCity
                    mTableLayout.getTabAt(2)!!.text = defaultDistrict
                    selAddressAdapter.notifyDataSetChanged()
                    // Choosing "全国" keeps the user on the province tab. Any other province opens
                    // the city tab at once.
                    if (selectProvinceEntity!!.areaName != "全国") {
                        mTableLayout.getTabAt(1)!!.select()
                    }

                    selectProvinceEntity!!.areaName

                }
                1 -> {
                    selectCityEntity = adapter.data[position] as AddressEntity
                    // A new city clears the district choice. Choosing "不限" stays on the city tab,
                    // and any other city opens the districts.
                    mSelectCityPosition = position
                    mTableLayout.getTabAt(1)!!.text = selectCityEntity.areaName
                    mTableLayout.getTabAt(2)!!.text = defaultDistrict
                    selectDistrictEntity = AddressEntity()
                    mSelectDistrictPosition = -1
                    if (selectCityEntity.areaName != "不限") {
                        mTableLayout.getTabAt(2)!!.select()
                    }
                }
                2 -> {
                    selectDistrictEntity = adapter.data[position] as AddressEntity
                    mTableLayout.getTabAt(2)!!.text = selectDistrictEntity.areaName
                    mSelectDistrictPosition = position
                    // Only the district tab text and highlight change here. The district is the
                    // last level, so no tab switch follows.
                    selAddressAdapter.notifyDataSetChanged()
                }
            }
        }


        mTitleView.closeBtn.onClick {
            dismiss()
        }

        // Submit needs at least a province. City and district may still be the empty AddressEntity
        // placeholders.
        submitBtn.onClick {
            if (selectProvinceEntity == null) {
                Toast.makeText(getContext(), "请选择地区", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            val selectAddressEntity = SelectAddressEntity(
                selectProvinceEntity!!,
                selectCityEntity,
                selectDistrictEntity
            )
            // The listener gets both convertResult's output and the raw SelectAddressEntity it
            // came from. The popup closes only after the listener returns.
            mIOnSelectResultListener.onResult(
                ResultAddressEntity(
                    selectAddressEntity.convertResult(),
                    selectAddressEntity
                )
            )
            dismiss()
        }

    }


    /**
     * Callback for the submitted selection. It is called once per successful submit.
     */
    interface IOnSelectResultListener {
        fun onResult(resultAddress: ResultAddressEntity)
    }


    class Builder {

        lateinit var addresses: List<AddressEntity>

        lateinit var mIOnSelectResultListener: IOnSelectResultListener

        var isWholeNation: Boolean = false

        /**
         * When isShow is true, a "全国" entry or an empty AddressEntity is put at index 0 of the
         * caller's list, so the caller's list itself gains the row. Only the "全国" case sets
         * isWholeNation.
         */
        fun addresses(
            addresses: MutableList<AddressEntity>,
            isShow: Boolean,
            type: String
        ): Builder {
            if (isShow) {
                if (type == "全国") {
                    addresses.add(0, AddressEntity(areaName = "全国"))
                    this.isWholeNation = true
                } else {
                    addresses.add(0, AddressEntity())
                }
            }
            this.addresses = addresses
            return this
        }


        /**
         * Private, so callers reach the popup only through the show methods.
         */
        private fun build(): ZSAddressPopupWindow {
            return ZSAddressPopupWindow(this)
        }

        fun setOnSelectResultListener(mOnSelectResultListener: IOnSelectResultListener): Builder {
            mIOnSelectResultListener = mOnSelectResultListener
            return this;
        }

        /**
         * The province list is bound here and in show(parentView), not in init, so the popup
         * first shows provinces.
         */
        fun show(): Unit {
            build()
                .apply {
                    this.selAddressAdapter.setList(addresses)
                }
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow()

        }

        /**
         * Anchors the popup to parentView. Unlike show(), it sets no bottom gravity.
         */
        fun show(parentView: View): Unit {
            build()
                .apply {
                    this.selAddressAdapter.setList(addresses)
                }
                .showPopupWindow(parentView)
        }


    }

    /**
     * An inner class, so convert can read the popup's tabs and selected positions.
     */
    inner class SelAddressAdapter :
        BaseQuickAdapter<AddressEntity, BaseViewHolder>(R.layout.item_sel_location) {
        override fun convert(holder: BaseViewHolder, item: AddressEntity) {
            // Taken from the TabLayout on each bind, which keeps the click handler in step with
            // the data being shown.
            tabSelectPosition = mTableLayout.selectedTabPosition
            val adapterPosition = holder.adapterPosition
            // Every row is first reset to the normal colour, because recycled views may still
            // carry an earlier highlight.
            holder.setText(R.id.item_text, item.areaName)
                .setTextColor(
                    R.id.item_text,
                    ContextCompat.getColor(context, R.color.text_light_dark)
                )
            // Only the row whose position matches the stored choice for the current tab is drawn
            // in common_blue.
            when (tabSelectPosition) {
                0 -> {
                    if (mSelectProvincePosition == adapterPosition) {
                        holder.setText(R.id.item_text, item.areaName)
                            .setTextColor(
                                R.id.item_text,
                                ContextCompat.getColor(context, R.color.common_blue)
                            )
                    }
                }
                1 -> {
                    if (mSelectCityPosition == adapterPosition) {
                        holder.setText(R.id.item_text, item.areaName)
                            .setTextColor(
                                R.id.item_text,
                                ContextCompat.getColor(context, R.color.common_blue)
                            )
                    }
                }
                2 -> {
                    if (mSelectDistrictPosition == adapterPosition) {
                        holder.setText(R.id.item_text, item.areaName)
                            .setTextColor(
                                R.id.item_text,
                                ContextCompat.getColor(context, R.color.common_blue)
                            )
                    }
                }

            }
        }

    }


}
