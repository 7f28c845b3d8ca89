package com.ralneno.driver.transaction.data.api.goods

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 货源接口
 */
interface GoodsApi {

    /**
     * 收藏货源
     *
     * @param options
     */
    @FormUrlEncoded
    @POST("logistics/news/addLogisticsNewsColInfo")
    fun addCollection(@FieldMap options: Map<String, String>): Observable<BaseResp<String>>

    /**
     * 取消货源收藏
     * @param options
     */
    @FormUrlEncoded
    @POST("logistics/news/delLogisticsNewsColInfo")
    fun deleteCollection(@FieldMap options: Map<String, String>): Observable<BaseResp<String>>

    /**
     * 获取货源加密手机号
     * @param options
     */
    @FormUrlEncoded
    @POST("logistics/news/bandYunXinMobile")
    fun getEncryptPhone(@FieldMap options: Map<String, String>): Observable<BaseResp<String>>

    /**
     * 首页筛选选项
     * @param options
     */
    @FormUrlEncoded
    @POST("sysDict/getSysDictByType")
    fun getGoodsSort(@FieldMap options: Map<String, String>): Observable<BaseResp<List<GoodsSortEntity>>>

    /**
     * 首页货源列表
     * @param options {
    "uid" : 用户ID,
    "page": 0,
    "size": 10,
    "type":0(拼车),
    "beginAddressCode": "440800000000",--开始区域code（类似高德地图的 adcode；可传区、市、省）
    "endAddressCode": "441700000000" -结束区域code（类似高德地图的 adcode；可传区、市、省）
    "carType": 车型,
    "orderType" 货源分类
    "need": 默认0时效 1地区
    }
     */
    @FormUrlEncoded
    @POST("logistics/news/getLogisticsInfoList")
    fun getGoodsList(@FieldMap options: Map<String, String>): Observable<BaseResp<List<GoodsEntity>>>

    /**
     * 获取货源详情
     * @param goodsId String 货源ID
     * @param uid String 当前用户ID(判断条件：uid & goodsId 用于判断是否已收藏)
     */
    @FormUrlEncoded
    @POST("logistics/news/getLogisticsNewsById")
    fun getGoodsDetail(@Field("id") goodsId: String, @Field("uid") uid: String): Observable<BaseResp<GoodsEntity>>

    /**
     * 提交货源联系记录
     * @param options {
    "uid":
    "logisticsId"：货源id
    }
     */
    @FormUrlEncoded
    @POST("logistics/news/addLogisticsNewsContactLog")
    fun submitContactLog(@FieldMap options: Map<String, String>): Observable<BaseResp<Boolean>>

}
