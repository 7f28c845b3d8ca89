/*
 * Shows a truck route for one goods entry on an AMap map. It reads the cargo sizes and the start
 * and end coordinates from the launching intent, drops start and end markers, and asks RouteSearch
 * for a truck route asynchronously. The answer arrives in onTruckRouteSearched, which stops the
 * loader, draws the first path as a colored overlay and fills the distance, time and toll text
 * views. onCreate's call order matters: mapView gets onCreate first, initData sets the points and
 * sizes, and init assigns aMap and mRouteSearch before the markers or the query use them.
 */
package com.ralneno.driver.user.ui.activity.center.delegation

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.TruckPath
import com.amap.api.services.route.TruckRouteRestult
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.base.widget.map.AMapUtil
import com.ralneno.driver.base.widget.map.TruckRouteColorfulOverLay
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.GoodsEntity

class GoodsMapActivity : BaseActivity(), RouteSearch.OnTruckRouteSearchListener {

    private var truckRouteResult: TruckRouteRestult?= null
    private lateinit var goodsInfo: GoodsEntity
    private lateinit var mapView: MapView
    private lateinit var cartWidth:String
    private lateinit var cartHeight:String
    private lateinit var cartNum:String
    private lateinit var aMap: AMap
    /**
     * Initial points; initData overwrites both before the markers or the query read them, or
     * throws first.
     */
    private var mStartPoint = LatLonPoint(36.068915, 103.774902)
    private var mEndPoint = LatLonPoint(34.259429, 108.947050)
    private lateinit var mRouteSearch: RouteSearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_map)

        mapView = findViewById(R.id.mapView)
        mapView.onCreate(savedInstanceState)

        // onCreate already runs on the main thread, so runOnUiThread executes this block at once,
        // before initData.
        runOnUiThread {
            BaoLoader.showLoading(this)
        }

        initData()
        init()
        this.setfromandtoMarker()
        searchRouteResult()
    }

    private fun initData() {
        cartWidth = intent.getStringExtra("width")!!
        cartHeight = intent.getStringExtra("height")!!
        cartNum = intent.getStringExtra("num")!!
        goodsInfo = intent.getParcelableExtra<GoodsEntity>("goodsInfo")!!
        // LatLonPoint takes latitude first, so the Dimension fields fill the latitude and the
        // Longitude fields the longitude.
        mStartPoint = LatLonPoint( goodsInfo.startDimension!!.toDouble(), goodsInfo.startLongitude!!.toDouble())
        mEndPoint = LatLonPoint( goodsInfo.endDimension!!.toDouble(), goodsInfo.endLongitude!!.toDouble())
    }

    private fun setfromandtoMarker() {
        aMap.addMarker(
            MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))
        );
        aMap.addMarker(
            MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))
        );
    }

    private fun searchRouteResult() {
        val mStartPoint = mStartPoint //起点
        val mEndPoint = mEndPoint           //终点
        val fromAndTo =
            RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        val query =
            RouteSearch.TruckRouteQuery(fromAndTo, 1, null, 4)
        // The sizes arrive as strings and are parsed only here; a non-numeric value throws
        // NumberFormatException before the search is sent.
        query.setTruckAxis(cartNum.toFloat()) // 设置货车轴数
        query.setTruckHeight(cartHeight.toFloat()) //设置货车高度
        query.setTruckWidth(cartWidth.toFloat()) //设置货车宽度
        // The load is fixed at 30 rather than taken from the intent.
        query.setTruckLoad(30f) //设置货车核定载重
        // The result comes back through onTruckRouteSearched, registered on mRouteSearch in init.
        mRouteSearch.calculateTruckRouteAsyn(query)

    }

    private fun init() {

        aMap = mapView.map
        // This activity is the listener, so the listener must be set before searchRouteResult
        // runs.
        mRouteSearch = RouteSearch(this)
        mRouteSearch.setOnTruckRouteSearchListener(this)
        aMap.addOnMarkerClickListener(null)
    }

    override fun onTruckRouteSearched(result: TruckRouteRestult?, rCode: Int) {
        // The loader stops on every answer; a route is drawn only when the code is 1000 and at
        // least one non-null path comes back.
        BaoLoader.stopLoading()
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null
                && result.getPaths().size > 0
            ) {

                 this.truckRouteResult = result
                // Only the first path is drawn; any other paths in the result are ignored.
                val truckPath: TruckPath? = truckRouteResult!!.getPaths().get(0)
                if (truckPath == null) {
                    return
                }

                val truckRouteColorfulOverlay: TruckRouteColorfulOverLay = TruckRouteColorfulOverLay(this, aMap, truckPath, truckRouteResult!!.getStartPos(), truckRouteResult!!.getTargetPos(), null)
                truckRouteColorfulOverlay.removeFromMap()
                truckRouteColorfulOverlay.setIsColorfulline(true)
                truckRouteColorfulOverlay.addToMap()
                truckRouteColorfulOverlay.zoomToSpan()

                // Distance and duration go through ClientUtils helpers; duration is truncated to
                // Int before conversion.
                findViewById<AppCompatTextView>(R.id.mDistanceTv).text = ClientUtils.toKilometer(truckPath.distance) + " 公里"
                findViewById<AppCompatTextView>(R.id.mTimeTv).text = ClientUtils.timeConversion(truckPath.duration.toInt())
                findViewById<AppCompatTextView>(R.id.mPriceTv).text = "过路费预计：${truckPath.tolls } 元"

            }
        }
    }

    //重写onResume,onPause,onSaveInstanceState和onDestroy方法，以保证**地图**生命周期同步。
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The MapView is destroyed after super.onDestroy, closing its lifecycle together with the
        // activity's.
        mapView.onDestroy()
    }
}
