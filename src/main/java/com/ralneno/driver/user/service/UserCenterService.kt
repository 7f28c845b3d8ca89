/*
 * Declares the asynchronous user-center operations: secondary accounts, profile source review and
 * image upload, drivers and vehicles, published lines, subscriptions, profile and password
 * changes, goods listings, collections and contact logging. Each method returns an rx.Observable,
 * so callers get the value, or an error, through a subscriber instead of as a return value. Calls
 * that only change something mostly emit a Boolean, while lookups emit entities or lists of them.
 */
package com.ralneno.driver.user.service

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.user.data.api.params.AddDriverParams
import com.ralneno.driver.user.data.api.params.AddLineNoAuthParams
import com.ralneno.driver.user.data.api.params.AddLineParams
import com.ralneno.driver.user.data.api.params.CartInfoParams
import com.ralneno.driver.user.data.api.params.DriverInfoParams
import com.ralneno.driver.user.data.api.params.EditLineNoAuthParams
import com.ralneno.driver.user.data.api.params.EditLineParams
import com.ralneno.driver.user.data.api.params.GoodsParams
import com.ralneno.driver.user.data.api.params.SourceListParams
import com.ralneno.driver.user.data.api.params.UserInfoParams
import com.ralneno.driver.user.data.entity.AutoInputEntity
import com.ralneno.driver.user.data.entity.CartEntity
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.data.entity.InviteEntity
import com.ralneno.driver.user.data.entity.OtherAccountEntity
import com.ralneno.driver.user.data.entity.PublishCartEntity
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.data.entity.SourceEntity
import com.ralneno.driver.user.data.entity.SourceListEntity
import com.ralneno.driver.user.data.entity.SourceTypeEntity
import com.ralneno.driver.user.data.entity.SubscribeEntity
import com.ralneno.driver.user.data.entity.UserInfo
import java.io.File
import rx.Observable

/**
 * Two types named GoodsEntity are in use here. The imported one is the base type that
 * getCollectionList emits, while getGoodsList spells out user.data.entity.GoodsEntity, so the two
 * lists are not interchangeable. The default type on getCartList and getDriverList belongs to this
 * interface, and Kotlin forbids overrides from redeclaring it, so implementations inherit it.
 */
interface UserCenterService {
    /**
     * 其他账号登陆
     */
    fun otherAccountLogin(mobile:String,password:String):Observable<UserInfo>
    /**
     * 查询其他账号集合
     */
    fun selectAccounts():Observable<List<OtherAccountEntity>>
    /**
     * 删除账号
     */
    fun deleteAccounts(mobile:String):Observable<Boolean>

    /**
     * 获取当前用户用户资料认证
     */
    fun getUserSource():Observable<SourceEntity>
    /**
     * 获取资料审核状态列表
     */
    fun getSourceList(params:SourceListParams):Observable<List<SourceListEntity>>
    /**
     * 获取资料类型列表
     */
    fun getSourceType():Observable<List<SourceTypeEntity>>
    /**
     * 上传图片
     */
    fun uploadImage(file: File):Observable<String>

    /**
     * 按名称自动补全
     */
    fun autoInput(name:String):Observable<List<AutoInputEntity>>
    /**
     * 新增或修改司机信息
     */
    fun addOrUpdateDriver(params: DriverInfoParams):Observable<DriverEntity>
    /**
     * Shares the parameter type of addOrUpdateDriver.
     */
    fun changeDriver(params: DriverInfoParams):Observable<DriverEntity>
    /**
     * 新增或修改车辆信息
     */
    fun updateCartInfo(params: CartInfoParams):Observable<CartEntity>
    /**
     * Same parameters as updateCartInfo.
     */
    fun addCartInfo(params: CartInfoParams):Observable<CartEntity>

    /**
     * 获取车辆列表
     */

    fun getCartList(type:String=""):Observable<List<CarEntity>>

    /**
     * 获取司机列表
     */
    fun getDriverList(type:String=""): Observable<List<DriverEntity>>
    /**
     * 获取已发布车辆列表
     */
    fun getPublishCartList():Observable<List<PublishCartEntity>>

    /**
     * Takes one id String and emits a Boolean, the same shape as deleteCartByIds below.
     */
    fun deleteDriverByIds(id:String):Observable<Boolean>

    fun deleteCartByIds(id:String):Observable<Boolean>

    /**
     * Emits a String rather than a DriverEntity, unlike addOrUpdateDriver and changeDriver, so
     * callers get no driver object back.
     */
    fun addInputDriver(params: AddDriverParams):Observable<String>

    /**
     * addLine is overloaded, and Kotlin picks the version at compile time from the argument's
     * static type, AddLineParams or AddLineNoAuthParams. An argument typed only as a shared
     * supertype matches neither.
     */
    fun addLine(params: AddLineParams):Observable<PublishResultEntity>
    fun addLine(params: AddLineNoAuthParams):Observable<PublishResultEntity>
    /**
     * editLine overloads resolve the same way, on EditLineParams or EditLineNoAuthParams. All four
     * line calls emit PublishResultEntity, so result handling can be shared.
     */
    fun editLine(params: EditLineParams):Observable<PublishResultEntity>
    fun editLine(params: EditLineNoAuthParams):Observable<PublishResultEntity>
    /**
     * Both arguments are plain Strings, so swapping id and entrustType still compiles; named
     * arguments keep the order explicit.
     */
    fun delegateEvent(id:String,entrustType:String):Observable<Boolean>

    /**
     * Removes by a single id and emits a Boolean, like deleteDriverByIds and deleteSubLinesByIds.
     */
    fun deleteLine(id:String):Observable<Boolean>

    /**
     * 我的订阅列表
     */
    fun subLines():Observable<List<SubscribeEntity>>
    /**
     * 删除订阅路线
     */
    fun deleteSubLinesByIds(id:String):Observable<Boolean>
    /**
     * 修改用户信息
     */
    fun updateUserInfo(params: UserInfoParams):Observable<Boolean>

    /**
     * 修改密码
     */
    fun updatePass(pass:String,rePass:String):Observable<UserInfo>
    /**
     * 物品类型
     */
    fun getGoodsSort():Observable<List<GoodsSortEntity>>
    /**
     * 用户反馈
     */
    fun feedback(contacts:String,mobile:String,email:String,remark:String):Observable<Boolean>
    /**
     * 首页货源列表
     */
    fun getGoodsList(goodsParams: GoodsParams):Observable<List<com.ralneno.driver.user.data.entity.GoodsEntity>>

    /**
     * 获取物品收藏列表
     */
    fun getCollectionList(page:String,rows:String):Observable<List<GoodsEntity>>
    /**
     * 删除收藏
     */
    fun deleteCollection(logisticsNewsId:String):Observable<String>
    /**
     * 获取加密电话号码
     */
    fun getEncryptPhone(oldPhoneNum:String,logisticsNewsId:String):Observable<String>
    /**
     * 货源通联
     */
    fun submitContactLog(logisticsNewsId:String,type:String):Observable<Boolean>
    /**
     * 获取分享ID
     */
    fun getSharedInfo():Observable<InviteEntity>
}
