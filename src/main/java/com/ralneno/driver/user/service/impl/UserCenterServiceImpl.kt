/*
 * Exposes the user-center operations of UserCenterService by forwarding each call to an injected
 * UserCenterRepository and passing the repository's Observable through one of two extension steps.
 * Most methods use convert(), whose target type is inferred from the method's declared return
 * type; most methods returning Observable<Boolean> use convertBoolean(). The repository reference
 * is the only state, and no method adds branching, retries or scheduling of its own. Behaviour on
 * failure or empty results is therefore whatever the repository and those extensions produce. The
 * repository must be field-injected before any method is called.
 */
package com.ralneno.driver.user.service.impl

import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.ext.convertBoolean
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
import com.ralneno.driver.user.data.repository.UserCenterRepository
import com.ralneno.driver.user.service.UserCenterService
import java.io.File
import javax.inject.Inject
import rx.Observable

class UserCenterServiceImpl @Inject constructor() : UserCenterService {

    /**
     * Because the field is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException, and this happens at the first method call rather than
     * at construction.
     */
    @Inject
    lateinit var repository: UserCenterRepository

    /**
     * The params object goes to the repository unchanged, and convertBoolean() reduces the
     * repository's response to a Boolean for the caller.
     */
    override fun updateUserInfo(params: UserInfoParams): Observable<Boolean> {
        return repository.updateUserInfo(params)
            .convertBoolean()
    }

    /**
     * convert() receives its type argument only from this declared return type, so changing
     * Observable<String> here changes what convert() is asked to produce without any edit to this
     * line.
     */
    override fun uploadImage(file: File): Observable<String> {
        return repository.uploadImage(file)
            .convert()
    }

    override fun getDriverList(type: String): Observable<List<DriverEntity>> {
        return repository.getDriverList(type)
            .convert()
    }

    override fun getPublishCartList(): Observable<List<PublishCartEntity>> {
        return repository.getPublishCartList()
            .convert()
    }

    override fun getCartList(type: String): Observable<List<CarEntity>> {
        return repository.getCartList(type)
            .convert()
    }

    override fun addCartInfo(params: CartInfoParams): Observable<CartEntity> {
        return repository.addCartInfo(params)
            .convert()
    }

    override fun updateCartInfo(params: CartInfoParams): Observable<CartEntity> {
        return repository.updateCartInfo(params)
            .convert()
    }

    /**
     * The public name says ByIds, but the whole id string is passed unchanged to
     * repository.deleteCartInfo, so any list format inside it is handled beyond this class.
     */
    override fun deleteCartByIds(id: String): Observable<Boolean> {
        return repository.deleteCartInfo(id)
            .convertBoolean()
    }

    override fun deleteLine(id: String): Observable<Boolean> {
        return repository.deleteLine(id)
            .convertBoolean()
    }

    /**
     * As with carts, the single id string is passed as-is to deleteDriverInfo.
     */
    override fun deleteDriverByIds(id: String): Observable<Boolean> {
        return repository.deleteDriverInfo(id)
            .convertBoolean()
    }

    /**
     * The call is forwarded to deleteSubLinesInfo with the id string unmodified.
     */
    override fun deleteSubLinesByIds(id: String): Observable<Boolean> {
        return repository.deleteSubLinesInfo(id)
            .convertBoolean()
    }

    override fun addOrUpdateDriver(params: DriverInfoParams): Observable<DriverEntity> {
        return repository.addOrUpdateDriver(params)
            .convert()
    }

    override fun changeDriver(params: DriverInfoParams): Observable<DriverEntity> {
        return repository.changeDriver(params)
            .convert()
    }

    override fun addInputDriver(params: AddDriverParams): Observable<String> {
        return repository.addInputDriver(params)
            .convert()
    }

    /**
     * The two addLine overloads differ only in parameter type, and Kotlin picks one at compile
     * time from the argument's static type. Each overload forwards to the repository overload
     * taking the same type, so AddLineParams and AddLineNoAuthParams never reach the other path.
     */
    override fun addLine(params: AddLineParams): Observable<PublishResultEntity> {
        return repository.addLine(params)
            .convert()
    }

    override fun addLine(params: AddLineNoAuthParams): Observable<PublishResultEntity> {
        return repository.addLine(params)
            .convert()
    }

    override fun editLine(params: EditLineParams): Observable<PublishResultEntity> {
        return repository.editLine(params)
            .convert()
    }

    /**
     * Overload selection works the same way as for addLine: EditLineNoAuthParams goes to the
     * matching repository editLine overload.
     */
    override fun editLine(params: EditLineNoAuthParams): Observable<PublishResultEntity> {
        return repository.editLine(params)
            .convert()
    }

    override fun autoInput(name: String): Observable<List<AutoInputEntity>> {
        return repository.autoInput(name)
            .convert()
    }

    override fun subLines(): Observable<List<SubscribeEntity>> {
        return repository.subLines()
            .convert()
    }

    override fun getUserSource(): Observable<SourceEntity> {
        return repository.getUserSource()
            .convert()
    }

    override fun getSourceList(params: SourceListParams): Observable<List<SourceListEntity>> {
        return repository.getSourceList(params)
            .convert()
    }

    override fun getSourceType(): Observable<List<SourceTypeEntity>> {
        return repository.getSourceType()
            .convert()
    }

    override fun getSharedInfo(): Observable<InviteEntity> {
        return repository.getSharedInfo()
            .convert()
    }

    /**
     * Both arguments are Strings and are passed positionally, so swapping code and rePass here
     * would still compile while sending them in the wrong slots.
     */
    override fun updatePass(code: String, rePass: String): Observable<UserInfo> {
        return repository.updatePass(code, rePass)
            .convert()
    }

    /**
     * All four parameters are Strings forwarded by position, so their order must match
     * repository.feedback exactly.
     */
    override fun feedback(
        contacts: String,
        mobile: String,
        email: String,
        remark: String
    ): Observable<Boolean> {
        return repository.feedback(contacts, mobile, email, remark)
            .convertBoolean()
    }

    override fun selectAccounts(): Observable<List<OtherAccountEntity>> {
        return repository.selectAccounts()
            .convert()
    }

    /**
     * The plural method name forwards a single mobile to the singular repository.deleteAccount.
     */
    override fun deleteAccounts(mobile: String): Observable<Boolean> {
        return repository.deleteAccount(mobile)
            .convertBoolean()
    }

    override fun otherAccountLogin(mobile: String, password: String): Observable<UserInfo> {
        return repository.otherAccountLogin(mobile, password)
            .convert()
    }

    override fun getGoodsList(goodsParams: GoodsParams): Observable<List<GoodsEntity>> {
        return repository.getGoodsList(goodsParams)
            .convert()
    }

    override fun getGoodsSort(): Observable<List<GoodsSortEntity>> {
        return repository.getGoodsSort()
            .convert()
    }

    override fun delegateEvent(id: String, entrustType: String): Observable<Boolean> {
        return repository.delegateEvent(id, entrustType)
            .convertBoolean()
    }

    /**
     * The return type is fully qualified because base.data.entity.GoodsEntity is a different class
     * from the imported user.data.entity.GoodsEntity that getGoodsList returns.
     */
    override fun getCollectionList(
        page: String,
        rows: String
    ): Observable<List<com.ralneno.driver.base.data.entity.GoodsEntity>> {
        return repository.getCollectionList(page, rows)
            .convert()
    }

    override fun deleteCollection(logisticsNewsId: String): Observable<String> {
        return repository.deleteCollection(logisticsNewsId)
            .convert()
    }

    /**
     * The old phone number and the logisticsNewsId are both Strings passed in this order, so their
     * positions must match the repository signature.
     */
    override fun getEncryptPhone(oldPhoneNum: String, logisticsNewsId: String): Observable<String> {
        return repository.getEncryptPhone(oldPhoneNum, logisticsNewsId)
            .convert()
    }

    /**
     * Here the Boolean comes from convert() with Boolean inferred as its target, unlike the other
     * Boolean-returning methods in this class, which use convertBoolean().
     */
    override fun submitContactLog(logisticsNewsId: String, type: String): Observable<Boolean> {
        return repository.submitContactLog(logisticsNewsId, type)
            .convert()
    }
}
