/*
 * Wraps the personal-center network calls. Each public method builds a fresh UserCenterApi proxy
 * from RetrofitFactory.instance and turns its arguments into a parameter map, through a request
 * object or an inline map. It then returns the API's Observable of BaseResp without changing it.
 * The class holds no state, so its calls need no order among themselves, and the @Inject
 * constructor lets a javax.inject container create it. Nothing here subscribes, so callers decide
 * when and on which scheduler the work runs, and they handle errors themselves.
 */
package com.ralneno.driver.user.data.repository

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.req.UploadOneFileReq
import com.ralneno.driver.user.data.api.center.UserCenterApi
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
import com.ralneno.driver.user.data.entity.GoodsEntity
import com.ralneno.driver.user.data.entity.InviteEntity
import com.ralneno.driver.user.data.entity.OtherAccountEntity
import com.ralneno.driver.user.data.entity.PublishCartEntity
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.data.entity.SourceEntity
import com.ralneno.driver.user.data.entity.SourceListEntity
import com.ralneno.driver.user.data.entity.SourceTypeEntity
import com.ralneno.driver.user.data.entity.SubscribeEntity
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.data.protocol.AddDriverReq
import com.ralneno.driver.user.data.protocol.AddLineNoAuthReq
import com.ralneno.driver.user.data.protocol.AddLineReq
import com.ralneno.driver.user.data.protocol.AutoInputReq
import com.ralneno.driver.user.data.protocol.CartInfoReq
import com.ralneno.driver.user.data.protocol.CollectionReq
import com.ralneno.driver.user.data.protocol.DelegateEventReq
import com.ralneno.driver.user.data.protocol.DeleteAccountReq
import com.ralneno.driver.user.data.protocol.DeleteCartReq
import com.ralneno.driver.user.data.protocol.DeleteSubLinesReq
import com.ralneno.driver.user.data.protocol.DriverInfoReq
import com.ralneno.driver.user.data.protocol.DriverReq
import com.ralneno.driver.user.data.protocol.EditLineNoAuthReq
import com.ralneno.driver.user.data.protocol.EditLineReq
import com.ralneno.driver.user.data.protocol.FeedbackReq
import com.ralneno.driver.user.data.protocol.GetCollectionListReq
import com.ralneno.driver.user.data.protocol.GoodsReq
import com.ralneno.driver.user.data.protocol.GoodsSortReq
import com.ralneno.driver.user.data.protocol.OtherAccountLoginReq
import com.ralneno.driver.user.data.protocol.OtherAccountReq
import com.ralneno.driver.user.data.protocol.ShareReq
import com.ralneno.driver.user.data.protocol.SourceListReq
import com.ralneno.driver.user.data.protocol.SourceReq
import com.ralneno.driver.user.data.protocol.SubLinesReq
import com.ralneno.driver.user.data.protocol.UpdatePassReq
import com.ralneno.driver.user.data.protocol.UpdateUserInfoReq

import java.io.File

import javax.inject.Inject

import rx.Observable

/**
 * 描述: 个人中心仓库
 */
class UserCenterRepository @Inject constructor() {

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfoParams: UserInfoParams): Observable<BaseResp<Boolean>> {
        // Converts the caller's UserInfoParams through UpdateUserInfoReq; the Boolean inside
        // BaseResp is passed back untouched, so checking success is left to the subscriber.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .updateUserInfo(UpdateUserInfoReq(userInfoParams).convertParams())
    }

    /**
     * 上传图片
     */
    fun uploadImage(file: File): Observable<BaseResp<String>> {
        // The File is handed to UploadOneFileReq from the provider module, and the String result
        // comes back inside BaseResp without being parsed here.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .uploadImage(UploadOneFileReq(file).convertParams())
    }

    /**
     * 获取司机列表 可搜索
     */
    fun getDriverList(type: String=""): Observable<BaseResp<List<DriverEntity>>> {
        // Whatever type the caller gives, including the empty default, goes into DriverReq
        // unchanged.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getDriverList(DriverReq(type).convertParams())
    }

    /**
     * 获取车辆列表 发布列表
     */
    fun getPublishCartList(): Observable<BaseResp<List<PublishCartEntity>>> {
        // Builds DriverReq with no argument, so it falls back on DriverReq's own default. It calls
        // the publish-list endpoint and types the result as PublishCartEntity rather than
        // DriverEntity.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getPublishCartList(DriverReq().convertParams())
    }

    /**
     * 获取车辆列表 可搜索
     */
    fun getCartList(type: String=""): Observable<BaseResp<List<CarEntity>>> {
        // Reuses DriverReq for the vehicle list; only the endpoint and the CarEntity element type,
        // imported from the provider module, set it apart from getDriverList.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getCartList(DriverReq(type).convertParams())
    }

    /**
     * 添加车辆信息
     */
    fun addCartInfo(cartInfoParams: CartInfoParams): Observable<BaseResp<CartEntity>> {
        // addCartInfo and updateCartInfo share CartInfoReq and both return CartEntity; only the
        // API method called differs between them.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .addCart(CartInfoReq(cartInfoParams).convertParams())
    }
    /**
     * 编辑车辆信息
     */
    fun updateCartInfo(cartInfoParams: CartInfoParams): Observable<BaseResp<CartEntity>> {
        // Same request builder as addCartInfo, so any field the update needs must already be in
        // CartInfoParams.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .updateCart(CartInfoReq(cartInfoParams).convertParams())
    }

    /**
     * 删除车辆
     */
    fun deleteCartInfo(id: String): Observable<BaseResp<Boolean>> {
        // The id is a single String given to DeleteCartReq, which decides how it is put into the
        // map.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .deleteByIds(DeleteCartReq(id).convertParams())
    }

    /**
     * 删除线路
     */
    fun deleteLine(id: String): Observable<BaseResp<Boolean>> {
        // Line deletion reuses DeleteCartReq, so a line id is packed the same way as a vehicle id;
        // changing DeleteCartReq's keys affects this call and deleteDriverInfo as well.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .deleteLines(DeleteCartReq(id).convertParams())
    }

    /**
     * 删除司机
     */
    fun deleteDriverInfo(id: String): Observable<BaseResp<Boolean>> {
        // Third user of DeleteCartReq, sent here to the driver deletion endpoint.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .deleteDriverByIds(DeleteCartReq(id).convertParams())
    }
    /**
     * 删除订阅
     */
    fun deleteSubLinesInfo(id: String): Observable<BaseResp<Boolean>> {
        // Unlike the other deletions, subscriptions use their own DeleteSubLinesReq to build the
        // map.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .deleteSubLinesByIds(DeleteSubLinesReq(id).convertParams())
    }

    /**
     * 添加和编辑司机信息
     */
    fun addOrUpdateDriver(driverParams: DriverInfoParams): Observable<BaseResp<DriverEntity>> {
        // addOrUpdateDriver and changeDriver both convert DriverInfoParams through DriverInfoReq
        // and return DriverEntity; only the endpoint differs.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .addOrUpdateDriver(DriverInfoReq(driverParams).convertParams())
    }
    /**
     * 换司机
     */
    fun changeDriver(driverParams: DriverInfoParams): Observable<BaseResp<DriverEntity>> {
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .changeDriver(DriverInfoReq(driverParams).convertParams())
    }

    /**
     * 添加司机信息
     */
    fun addInputDriver(params: AddDriverParams): Observable<BaseResp<String>>  {
        // AddDriverReq wraps AddDriverParams, and the reply is a String rather than a
        // DriverEntity.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .addInputDriver(AddDriverReq(params).convertParams())
    }

    /**
     * 新增线路
     */
    fun addLine(params: AddLineParams): Observable<BaseResp<PublishResultEntity>>  {
        // addLine is overloaded: the compiler picks this one for AddLineParams and the next one
        // for AddLineNoAuthParams. Both reach the same API method, with maps built by different
        // request classes.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .addLine(AddLineReq(params).convertParams())
    }
    /**
     * 新增线路
     */
    fun addLine(params: AddLineNoAuthParams): Observable<BaseResp<PublishResultEntity>>  {
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .addLine(AddLineNoAuthReq(params).convertParams())
    }
    /**
     * 编辑线路
     */
    fun editLine(params: EditLineParams): Observable<BaseResp<PublishResultEntity>>  {
        // Both editLine overloads send through the addLine API method, the same one used for
        // adding. Only EditLineReq or EditLineNoAuthReq shapes the map, so any field that marks
        // the request as an edit must come from those classes.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .addLine(EditLineReq(params).convertParams())
    }
    /**
     * 编辑线路
     */
    fun editLine(params: EditLineNoAuthParams): Observable<BaseResp<PublishResultEntity>>  {
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .addLine(EditLineNoAuthReq(params).convertParams())
    }
    /**
     * 联想输入
     */
    fun autoInput(name: String):Observable<BaseResp<List<AutoInputEntity>>>{
        // The name is wrapped by AutoInputReq, and the list of AutoInputEntity results comes back
        // as delivered.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .inputAuto(AutoInputReq(name).convertParams())
    }
    /**
     * 订阅列表
     */
    fun subLines():Observable<BaseResp<List<SubscribeEntity>>>{
        // SubLinesReq, SourceReq, ShareReq, OtherAccountReq and GoodsSortReq take no arguments, so
        // those calls depend only on what the request classes themselves put in the map.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .subLines(SubLinesReq().convertParams())
    }

    /**
     * 获取用户来源
     */
    fun getUserSource():Observable<BaseResp<SourceEntity>>{
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getUserSource(SourceReq().convertParams())
    }
    /**
     * 获取来源列表
     */
    fun getSourceList(params: SourceListParams):Observable<BaseResp<List<SourceListEntity>>>{
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getSourceList(SourceListReq(params).convertParams())
    }
    /**
     * 获取来源类型
     */
    fun getSourceType():Observable<BaseResp<List<SourceTypeEntity>>>{
        // The only call in this class that passes no parameter map at all.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getSourceType()
    }

    /**
     * 获取用户分享信息
     */
    fun getSharedInfo():Observable<BaseResp<InviteEntity>>{
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getSharedInfo(ShareReq().convertParams())
    }
    /**
     * 更新密码
     */
    fun updatePass(code: String,rePass: String):Observable<BaseResp<UserInfo>>{
        // code and rePass go into UpdatePassReq by position; because both are Strings, swapping
        // them would still compile.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .updatePass(UpdatePassReq(code,rePass).convertParams())
    }
    /**
     * 反馈
     */
    fun feedback(contacts:String,mobile:String,email:String,remark:String):Observable<BaseResp<Boolean>>{
        // Four String arguments go to FeedbackReq by position, so their order must match its
        // constructor: contacts, mobile, email, remark.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .feedback(FeedbackReq(contacts,mobile,email,remark).convertParams())
    }
    /**
     * 切换账户列表
     */
    fun selectAccounts():Observable<BaseResp<List<OtherAccountEntity>>>{
        return  RetrofitFactory.instance.create(UserCenterApi::class.java)
            .selectAccounts(OtherAccountReq().convertParams())
    }
    /**
     * 删除账户
     */
    fun deleteAccount(mobile: String):Observable<BaseResp<List<Boolean>>>{
        // The reply type is a list of Boolean, unlike the single Boolean returned by the other
        // deletions.
        return  RetrofitFactory.instance.create(UserCenterApi::class.java)
            .deleteAccount(DeleteAccountReq(mobile).convertParams())
    }
    /**
     * 切换登录
     */
    fun otherAccountLogin(mobile: String,password:String):Observable<BaseResp<UserInfo>>{
        // Switching to another account returns UserInfo, the same type the login calls in
        // UserRepository return.
        return  RetrofitFactory.instance.create(UserCenterApi::class.java)
            .otherAccountLogin(OtherAccountLoginReq(mobile,password).convertParams())
    }
    /**
     * 货源列表
     */
    fun getGoodsList(goodsParams: GoodsParams):Observable<BaseResp<List<GoodsEntity>>>{
        // Returns the user module's GoodsEntity; getCollectionList below returns the base module's
        // class of the same name.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getGoodsList(GoodsReq(goodsParams).convertParams())
    }
    /**
     * 类型种类列表
     */
    fun getGoodsSort():Observable<BaseResp<List<GoodsSortEntity>>>{
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getGoodsSort(GoodsSortReq().convertParams())
    }

    /** 添加/解除委托用户 **/
    fun delegateEvent(id:String,entrustType:String):Observable<BaseResp<Boolean>>{
        // entrustType is passed through as given, and this layer does not check its value.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .delegateEvent(DelegateEventReq(id,entrustType).convertParams())
    }

    /** 查询收藏列表 **/
    fun getCollectionList(page:String,rows:String):Observable<BaseResp<List<com.ralneno.driver.base.data.entity.GoodsEntity>>>{
        // The fully qualified name is needed because GoodsEntity from the user entity package is
        // already imported. page and rows are Strings that go to GetCollectionListReq unchanged.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getCollectionList(GetCollectionListReq(page, rows).convertParams())
    }
    /** 删除收藏 **/
    fun deleteCollection(logisticsNewsId:String):Observable<BaseResp<String>>{
        // Takes only the news id, and the reply String is passed through.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .deleteCollection(CollectionReq(logisticsNewsId).convertParams())
    }
    /** 获取加密电话号码 **/
    fun getEncryptPhone(oldPhoneNum:String,logisticsNewsId:String):Observable<BaseResp<String>>{
        // Builds the map inline: middleNumber and bindNumberB are sent empty, and oldPhoneNum
        // becomes bindNumberA. uid is read from BaseConstant.userId at the moment of the call, so
        // a call made before the user id is set sends whatever value it holds then.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .getEncryptPhone(mapOf("middleNumber" to "", "bindNumberA" to oldPhoneNum, "bindNumberB" to "",
                "logisticsNewsId" to logisticsNewsId, "uid" to BaseConstant.userId))
    }
    /** 货源通联 **/
    fun submitContactLog(logisticsNewsId:String,type:String):Observable<BaseResp<Boolean>>{
        // Also built inline, with uid read from BaseConstant.userId on each call and type passed
        // as given.
        return RetrofitFactory.instance.create(UserCenterApi::class.java)
            .submitContactLog(mapOf("logisticsNewsId" to logisticsNewsId, "uid" to BaseConstant.userId, "type" to type))
    }
}
