/*
 * Shows a truck route for one goods order on an AMap map, between the order's start and end
 * coordinates. onCreate reads the vehicle's width, height and axle count and the GoodsEntity from
 * the intent, binds the map and RouteSearch, places the start and end markers, then sends an
 * asynchronous truck route query. When the answer arrives, onTruckRouteSearched draws the first
 * path and fills in the distance, time and toll text views. The map view's lifecycle calls follow
 * the activity's own.
 */
package com.ralneno.driver.transaction.ui.activity.goods

import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.TruckRouteRestult
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.base.widget.map.AMapUtil
import com.ralneno.driver.base.widget.map.TruckRouteColorfulOverLay
import com.ralneno.driver.transaction.R

class GoodsMapActivity : BaseActivity() ,RouteSearch.OnTruckRouteSearchListener {
    private lateinit var mapView: MapView
    private lateinit var aMap: AMap
    private lateinit var mRouteSearch: RouteSearch

    private var truckRouteResult: TruckRouteRestult? = null
    /**
     * These defaults are replaced in initData by the goods' coordinates, so the markers and the
     * query never use them.
     */
    private var mStartPoint = LatLonPoint(36.068915, 103.774902)//起点
    private var mEndPoint = LatLonPoint(34.259429, 108.94705)//终点
    private lateinit var cartWidth: String
    private lateinit var cartHeight: String
    private lateinit var cartNum: String
    private lateinit var goodsInfo: GoodsEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_map)

        mapView = findViewById(R.id.mapView) as MapView
        //在Activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState)// 此方法必须重写

        // onCreate already runs on the UI thread, so the loader is shown at once; it stays up
        // until onTruckRouteSearched stops it.
        runOnUiThread {
            BaoLoader.showLoading(this@GoodsMapActivity)
        }
        // The order is required: init sets the lateinit aMap and mRouteSearch, and initData sets
        // the points and sizes that the marker and search steps read.
        initData()
        init()
        setfromandtoMarker()
        searchRouteResult()
    }

    private fun initData() {
        // Each !! throws if that extra is missing, which ends the activity inside onCreate; the
        // strings are only parsed as numbers later, in searchRouteResult.
        cartWidth = intent.getStringExtra("width")!!
        cartHeight = intent.getStringExtra("height")!!
        cartNum = intent.getStringExtra("num")!!
        goodsInfo = intent.getParcelableExtra<GoodsEntity>("goodsInfo")!!
        // LatLonPoint takes latitude first, so startDimension and endDimension are used as
        // latitudes.
        mStartPoint = LatLonPoint(goodsInfo.startDimension, goodsInfo.startLongitude)
        mEndPoint = LatLonPoint(goodsInfo.endDimension, goodsInfo.endLongitude)

    }

    /**
     * 在地图上添加起点和终点图标
     */
    private fun setfromandtoMarker() {
        aMap.addMarker(MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)))
        aMap.addMarker(MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)))
    }

    /**
     * 开始搜索货车用多路径规划方案
     */
    private fun searchRouteResult() {
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)

        val query = RouteSearch.TruckRouteQuery(fromAndTo, 1, null,
            4)
        // The axle value comes from the "num" extra; toFloat throws NumberFormatException on any
        // non-numeric string, here or for height and width.
        query.truckAxis = cartNum.toFloat()
        query.truckHeight = cartHeight.toFloat()
        query.truckWidth = cartWidth.toFloat()
        // The load is fixed at 30 for every order and does not come from the goods data.
        query.truckLoad = 30F
        // This call returns at once; the result arrives later through onTruckRouteSearched,
        // registered as the listener in init.
        mRouteSearch.calculateTruckRouteAsyn(query)
    }

    /**
     * 初始化AMap对象
     */

    private fun init() {
        aMap = mapView.map
        mRouteSearch = RouteSearch(this)
        mRouteSearch!!.setOnTruckRouteSearchListener(this)
        aMap.addOnMarkerClickListener(null)
    }

    override fun onTruckRouteSearched(result: TruckRouteRestult?, i: Int) {
        // The loader stops on every answer. Only code 1000 with at least one path draws anything;
        // otherwise the map shows only the two markers.
        BaoLoader.stopLoading()
        if (i == 1000) {
            if (result != null && result.paths != null
                    && result.paths.size > 0) {
                this.truckRouteResult = result
                // Only the first of the returned paths is drawn and measured; any other paths are
                // ignored.
                val truckPath = truckRouteResult!!.paths[0]
                if (truckPath != null) {
                    val startPos = truckRouteResult!!.startPos
                    val targetPos = truckRouteResult!!.targetPos
                    val drivingRouteOverlay = TruckRouteColorfulOverLay(
                            this@GoodsMapActivity, aMap, truckPath,
                            startPos,
                            targetPos, null)
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.setIsColorfulline(true)
                    drivingRouteOverlay.addToMap()
                    // The camera is moved to fit the drawn path, which replaces the map's default
                    // view.
                    drivingRouteOverlay.zoomToSpan()
                    findViewById<AppCompatTextView>(R.id.mDistanceTv).text = "${ClientUtils.toKilometer(truckPath.distance)} 公里"
                    // The duration is cut to Int before it is formatted, so any fraction of a
                    // second is dropped.
                    findViewById<AppCompatTextView>(R.id.mTimeTv).text = "${ClientUtils.timeConversion(truckPath.duration.toInt())}"
                    findViewById<AppCompatTextView>(R.id.mPriceTv).text = "过路费预计：${truckPath.tolls} 元"
                }
            }
        }
    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map keeps its state in the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState)
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        //我们在Activity执行了onDestroy()函数时，执行mapView.onDestroy()
        mapView.onDestroy()
    }

    /**
     * 方法必须重写
     */
    override fun onResume() {
        super.onResume()
        //我们在Activity执行了onResume()函数时，执行mapView.onResume()
        mapView.onResume()
        //友盟统计
        MobclickAgent.onResume(this)
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        //我们在Activity执行了onPause()函数时，执行mapView.onPause()
        mapView.onPause()
        //友盟统计
        MobclickAgent.onPause(this)
    }
}
