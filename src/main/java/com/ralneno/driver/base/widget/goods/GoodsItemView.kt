/*
 * Renders one freight listing as a FrameLayout whose children come from item_goods_view, which is
 * inflated into itself at construction. A caller fills it through the setters, and each setter
 * maps one field of a listing to text or visibility on a synthetic view. The visibility setters
 * set every affected view on each call, either by resetting it first or through both branches of
 * an if. So a reused instance keeps no visibility from an earlier listing.
 */
package com.ralneno.driver.base.widget.goods

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.StringUtils
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.setSrc
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.utils.LocationUtil
import kotlinx.android.synthetic.main.item_goods_view.view.*

/**
 * @Description :货源条目
 */

class GoodsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initView()
        initEvent()
    }

    private fun initView() {
        // Inflating with this as root attaches the layout's views, which the synthetic view
        // properties then find, so setters must not run before this.
        inflate(context, R.layout.item_goods_view, this)
    }

    /**
     * 是否显示顶部
     */
    fun showHeader(isTop: Int, isHighQuality: Int, isUrgent: Int) {
        // The header row hides only when all three flags are 0. For example, 0, 1, 0 shows it, and
        // the separate badge setters decide which badges appear.
        if (isTop == 0 && isHighQuality == 0 && isUrgent == 0) {
            mTopView.gone()
        } else {
            mTopView.visible()
        }
    }

    /**
     * 是否显示置顶
     */
    fun isTop(isTop: Int) {
        mTopTv.gone()
        // Both 1 and 2 count as top, and any other value, such as 0 or 3, leaves the label hidden.
        if (isTop == 1 || isTop == 2) {
            mTopTv.visible()
        }
    }

    /**
     * 是否显示优质
     */
    fun isHighQuality(isHighQuality: Int) {
        mGoodIv.gone()
        if (isHighQuality == 1) {
            mGoodIv.visible()
        }
    }

    /**
     * 是否显示紧急
     */
    fun isUrgent(isUrgent: Int) {

        mFirstIv.gone()
        if (isUrgent == 1) {
            mFirstIv.visible()
        }
    }

    /**
     * 设置起始地
     */
    fun setStartLocation(startProvince: String, startCity: String) {
        mStartTv.text = LocationUtil.formatCityFistLocation(startProvince, startCity)
    }

    /**
     * 设置目的地
     */
    fun setEndLocation(endProvince: String, endCity: String) {
        mEndTv.text = LocationUtil.formatCityFistLocation(endProvince, endCity)
    }

    /**
     * 设置货物名称
     */
    fun setGoodsName(goodsName: String) {
        // A blank name hides the row, and a non-blank name shows it again.
        if (goodsName.isBlank()) {
            mGoodsNameLl.gone()
        } else {
            mGoodsNameLl.visible()
        }

        mGoodsNameTv.text = goodsName
    }

    /**
     * 设置货品种类
     */
    fun setGoodsType(goodsType: String) {
        // A blank type only hides the row, so the previous text stays in the hidden view.
        if (goodsType.isBlank()) {
            mGoodsTypeLl.gone()
        } else {
            mGoodsTypeLl.visible()
            mGoodsTypeTv.text = goodsType
        }
    }

    /**
     * 设置货品重量
     */
    fun setGoodsWeight(goodsWeight: String, goodsUnit: String) {
        // This is plain concatenation with no separator, so "20" and "t" give "20t".
        mGoodsWeightTv.text = goodsWeight + goodsUnit
    }

    /**
     * 设置备注
     */
    fun setGoodsRemark(remark: String) {
        var tempRemark = ""
        // A remark that is empty or only whitespace is replaced by a fixed default note.
        if (StringUtils.isTrimEmpty(remark)) {
            tempRemark = "联系时请说是在危好运APP上看到的，谢谢。"
        } else {
            tempRemark = remark
        }

        mRemarkTv.text = tempRemark
    }

    /**
     * 认证状态
     */
    fun isAudit(isAudit: Int) {
        mUnAuditTv.visible()
        mAuditIv.gone()
        // Only status 2 counts as verified, and every other value shows the unverified text.
        if (isAudit == 2) {
            mUnAuditTv.gone()
            mAuditIv.visible()
        }
    }

    /**
     * 设置店铺头像
     */
    fun setShopIcon(icon: String) {
        mUserHeadIv.setSrc(icon)
    }

    /**
     * 设置店铺名称
     */
    fun setShopName(shopName: String) {
        mCompanyTv.text = shopName
    }

    /**
     * 设置价格
     */
    fun setGoodsPrice(goodsPrice: String, unit: String) {
        // Only the exact string "0.00" is treated as zero here, so "0" goes to the else branch and
        // shows as "0元/" followed by the unit.
        if (StringUtils.isTrimEmpty(goodsPrice) || goodsPrice == "0.00") {
            mUnPriceTv.visible()
            mPriceTv.gone()
            mUnPriceTv.text = "电议"
        } else {
            mUnPriceTv.gone()
            mPriceTv.visible()
            // The decimal part is cut off, so "12.50" with unit "吨" becomes "12元/吨". A price with
            // no dot is shown whole.
            mPriceTv.text = goodsPrice.substringBefore(".") + "元" + "/" + unit
        }
    }

    /**
     * 设置有效期
     */
    fun setValidDay(validDay: String) {
        // An empty string or exactly "0" shows the long-term label, and any other value, such as
        // "7", is shown as given.
        if (TextUtils.isEmpty(validDay) || validDay == "0") {
            mValidDayTv.text = "长期有效"
        } else {
            mValidDayTv.text = validDay
        }
    }

    /**
     * 设置距离
     */
    fun setDistance(distance: String) {
        // A value without a dot is shown whole. For "3.7", only "3" is kept, which shows
        // "距离: 3km". For "0.0", the text is cleared.
        if (distance != "0.0") {
            mDistanceTv.text = "距离: " + distance.substringBefore(".") + "km"
        } else {
            mDistanceTv.text = ""
        }
    }

    /**
     * 计算距离
     */
    fun setLocation(startLongitude: Double, startDimension: Double) {
        // Passes the start coordinates unchanged to mLocationTv's own setLocation.
        mLocationTv.setLocation(startLongitude, startDimension)
    }

    private fun initEvent() {
    }


}
