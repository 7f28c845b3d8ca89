/*
 * Shows, as its text, the estimated truck distance from the last stored location to a destination
 * given through setLocation. setLocation posts message 0 to a main-thread Handler. While the text
 * is still "-", each tick reloads the stored location into the start point, starts an asynchronous
 * truck route query and queues the next tick 3 s later. The query callback writes the first path's
 * distance into the text, which ends the loop on the next tick. Detach and attach pause and resume
 * the pending tick and re-register the bus subscription.
 */
package com.ralneno.driver.base.widget.item

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.TruckRouteRestult
import com.blankj.utilcode.util.LogUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.data.protocol.LocationEntity
import com.ralneno.driver.base.event.LocationEvent
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.ConvertObjUtils

class LocationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr), RouteSearch.OnTruckRouteSearchListener {
    /**
     * Runs before the property initializers declared below it, since Kotlin runs them in
     * declaration order; initSearch only assigns the lateinit mRouteSearch.
     */
    init {
        initObserve()
        initSearch()
    }

    private lateinit var mRouteSearch: RouteSearch

    private var truckRouteResult: TruckRouteRestult? = null

    private var mStartPoint: LatLonPoint = LatLonPoint(36.068915, 103.774902)
    private var mEndPoint: LatLonPoint = LatLonPoint(34.259429, 108.947050)

    /**
     * 初始化货车算路请求
     */
    private fun initSearch() {
        ServiceSettings.updatePrivacyAgree(context, true)
        ServiceSettings.updatePrivacyShow(context, true, true)
        mRouteSearch = RouteSearch(context).apply {
            setOnTruckRouteSearchListener(this@LocationTextView)
        }
    }

    private fun initObserve() {
        Bus.observe<LocationEvent>()
            .subscribe {
                this.locationEntity = it.mLocationEntity
                // The event's entity is replaced at once by the one read back from the "location"
                // preference, and the !! throws if that string is absent.
                locationEntity =
                    ConvertObjUtils.str2Obj(AppPrefsUtils.getString("location")!!) as LocationEntity
            }
            .registerInBus(this)
    }

    private fun searchRouteResult() {
        val fromAndTo = RouteSearch.FromAndTo(
            mStartPoint,
            mEndPoint
        )
        val query = RouteSearch.TruckRouteQuery(
            fromAndTo, 1,
            null, 4
        )
        query.truckAxis = 1f //设置货车轴数
        query.truckHeight = 1f //设置货车高度
        query.truckWidth = 1f //设置货车宽度
        query.truckLoad = 30f //设置货车载重
        mRouteSearch.calculateTruckRouteAsyn(query)
    }

    override fun onTruckRouteSearched(result: TruckRouteRestult?, rCode: Int) {
        // Only code 1000 with a non-empty path list changes the text; any other outcome leaves "-"
        // in place, so the 3 s loop keeps retrying.
        if (rCode == 1000) {
            if (result != null && result.paths != null) {
                if (result.paths.size > 0) {
                    truckRouteResult = result
                    val path = truckRouteResult!!.paths[0]
                    if (path != null)
                        text = "约${ClientUtils.toKilometer(path.distance)}km装货"
                }
            }
        }

    }

    private var locationEntity: LocationEntity = LocationEntity("36.068915", "103.774902")

    private fun runContent() {
        // Once isRun is false, nothing in this class sets it back to true, so later ticks do
        // nothing.
        if (isRun) {
            locationEntity =
                ConvertObjUtils.str2Obj(AppPrefsUtils.getString("location")!!) as LocationEntity
            mStartPoint.latitude = locationEntity.latitude.toDouble()
            mStartPoint.longitude = locationEntity.longitude.toDouble()
            searchRouteResult()
            mHandler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    /**
     * The first argument is the longitude and the second the latitude, both for the end point;
     * dropping any queued tick keeps only one chain running before a new one starts at once.
     */
    fun setLocation(startLongitude: Double, startDimension: Double) {
        mEndPoint.latitude = startDimension
        mEndPoint.longitude = startLongitude
        LogUtils.e(mStartPoint)
        LogUtils.e(mEndPoint)
        mHandler.removeMessages(0)
        mHandler.sendEmptyMessage(0)
    }

    private var isRun = true

    // Keeps recalculating the route every 3s until the text has been filled in
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // Any text other than exactly "-" counts as filled, including text set from
                // outside, and stops the loop.
                if (text == "-") {
                    runContent()
                } else {
                    isRun = false
                }
            }

        }
    }

    /**
     * Whether a recalculation was still queued when the view left the window.
     */
    private var resumeChain = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Unregistering first keeps repeated attaches from stacking subscriptions.
        Bus.unregister(this)
        initObserve()
        if (resumeChain) {
            resumeChain = false
            mHandler.removeMessages(0)
            mHandler.sendEmptyMessage(0)
        }
    }

    override fun onDetachedFromWindow() {
        Bus.unregister(this)
        // Records whether a tick was pending so that onAttachedToWindow can restart the chain,
        // rather than letting the main-looper Handler keep running it while the view is
        // off-window.
        resumeChain = mHandler.hasMessages(0)
        mHandler.removeMessages(0)
        super.onDetachedFromWindow()
    }

}
