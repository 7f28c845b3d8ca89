/*
 * Lets the user report a goods listing by choosing one of six fixed reasons in a three-column
 * grid, optionally adding free text, and submitting both through the injected presenter. onCreate
 * builds the grid, then wires the clicks, then reads the GoodsEntity passed as the "goodsInfo"
 * extra. Tapping an item stores its text in selReason. Submitting runs checkInput, which builds
 * GoodsFeedbackParams from the reason, the typed text, the stored mobile and a one-line summary of
 * the goods, and only then calls sendFeedback. onFeedbackResult closes the screen on success.
 */
package com.ralneno.driver.transaction.ui.activity.goods

import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.params.GoodsFeedbackParams
import com.ralneno.driver.transaction.injection.GoodsFeedbackModule
import com.ralneno.driver.transaction.injection.component.DaggerGoodsFeedbackComponent
import com.ralneno.driver.transaction.presenter.goods.GoodsFeedbackPresenter
import com.ralneno.driver.transaction.presenter.goods.view.GoodsFeedBackView
import com.ralneno.driver.transaction.ui.adapter.FeedbackItemAdapter
import kotlinx.android.synthetic.main.activity_goods_feedback.*

/**
 * 货源举报
 */
class GoodsFeedbackActivity : BaseMvpActivity<GoodsFeedbackPresenter>(), GoodsFeedBackView {
    private lateinit var feedbackItemAdapter: FeedbackItemAdapter
    private val feedbackItems = arrayListOf("时间不对", "空号", "装不上", "货已发走", "货源无效", "运费过低")
    private lateinit var goodsEntity: GoodsEntity
    // Empty until an item is tapped, and checkInput refuses to submit while it is blank.
    private var selReason: String = ""
    // Assigned only inside checkInput, so sendFeedback is reached only after the params have been
    // built.
    private lateinit var goodsFeedbackParams: GoodsFeedbackParams
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_feedback)
        // initAdapter must run before initEvent, because initEvent registers a listener on the
        // lateinit feedbackItemAdapter, and reading it unassigned throws.
        initAdapter()
        initEvent()
        initData()

    }

    private fun initData() {
        // If the extra is absent, goodsEntity is left unassigned.
        intent.getParcelableExtra<GoodsEntity>("goodsInfo")?.let {
            goodsEntity = it
        }
    }


    override fun injectComponent() {
        DaggerGoodsFeedbackComponent.builder().activityComponent(activityComponent)
            .goodsFeedbackModule(GoodsFeedbackModule()).build().inject(this)
        // Gives the presenter this view so it can call back onFeedbackResult.
        mPresenter.mView = this
    }


    private fun initAdapter() {
        // Places a 14dp white divider between grid cells, with none after the last one.
        val divider = RecyclerViewDivider.with(this)
            .size(ConvertUtils.dp2px(14f))
            .color(ContextCompat.getColor(this, R.color.common_white))
            .hideLastDivider()
            .build()
        mRecycleView.addItemDecoration(divider)
        mRecycleView.layoutManager = GridLayoutManager(this, 3)
        feedbackItemAdapter = FeedbackItemAdapter()
        mRecycleView.adapter = feedbackItemAdapter
        feedbackItemAdapter.setNewInstance(feedbackItems)
    }


    private fun initEvent() {
        feedbackItemAdapter.setOnItemClickListener { adapter, _, position ->
            selReason = adapter.getItem(position) as String
            feedbackItemAdapter.onSelect(position)
        }
        // This view closes the screen without sending anything.
        mRevTv.onClick { finish() }
        mSubmitTv.onClick {
            if (checkInput()) {
                mPresenter.sendFeedback(goodsFeedbackParams)
            }
        }
    }

    private fun checkInput(): Boolean {
        if (selReason.isNullOrBlank()) {
            Toast.makeText(this, "请选择要反馈的类型", Toast.LENGTH_SHORT).show()
            return false
        } else {
            // Joins the reason and the typed text with a comma, so reason "A" plus text "abc"
            // gives "A,abc". With no text, the reason is sent alone.
            val content =
                if (mContentEt.text.toString().isNullOrEmpty()) selReason else selReason + "," + mContentEt.text
            val goodsId = goodsEntity.id.toString()
            val mobile = AppPrefsUtils.getString("sp_user_mobile")
            val goodsInfo = formatFeedbackInfo()
            // bizContent carries the goods summary and bizProblem carries the user's reason text.
            // bizType is the fixed value "1".
            goodsFeedbackParams = GoodsFeedbackParams(
                logisticsId = goodsId,
                mobile = mobile ?: "",
                bizType = "1",
                bizContent = goodsInfo, bizProblem = content
            )
            return true
        }
    }

    private fun formatFeedbackInfo(): String {
        val startAddress = LocationUtil.formatFullLocation(
            goodsEntity.startProvince ?: "",
            goodsEntity.startCity ?: "",
            goodsEntity.startCounty ?: ""
        )
        val endAddress = LocationUtil.formatFullLocation(
            goodsEntity.endProvince ?: "",
            goodsEntity.endCity ?: "",
            goodsEntity.endCounty ?: ""
        )
        val goodsName = goodsEntity.goodsName ?: "暂无货物名称"
        val bizType = goodsEntity.operationCategoryName ?: ""
        val vehicleLength = goodsEntity.vehicleTypeText ?: ""
        // The unit is appended with no space, so loads "10" and unit "t" give "10t". Blank loads
        // give an empty field.
        val loads = if (!goodsEntity.loads.isNullOrBlank()) {
            goodsEntity.loads + (goodsEntity.goodsUnit)
        } else ""
        // The price is shown only when it is non-empty and not the literal text "null". For
        // example, "200" with unit "t" gives "200/t". Otherwise a fixed placeholder text is used.
        val price = if (!goodsEntity.goodsPrice.isNullOrEmpty() && goodsEntity.goodsPrice != "null")
            goodsEntity.goodsPrice + "/" + goodsEntity.goodsUnit else "电议"
        val price2 =
            if (goodsEntity.settlementModeStr.isNullOrEmpty()) "电议" else goodsEntity.settlementModeStr

        val goodsLinkPerson = goodsEntity.consignor
        val uMobile = goodsEntity.uMobile


        // Space-separated summary: route, goods, business type, vehicle, loads, price, settlement, contact
        return "$startAddress $endAddress $goodsName $bizType $vehicleLength $loads $price $price2 $goodsLinkPerson $uMobile"

    }

    // A false result does nothing here, so the screen stays open and the user can submit again.
    override fun onFeedbackResult(result: Boolean) {
        if (result) {
            Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
