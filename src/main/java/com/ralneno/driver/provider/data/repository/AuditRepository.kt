/*
 * Wraps the AuditApi endpoints used for verification. Each method creates an AuditApi from the
 * shared Retrofit instance, turns its arguments into request params through a matching Req class
 * or an inline map, and returns the Observable without transforming it. The class keeps no state
 * between calls, so its methods can be called in any order. Only the inline map in the
 * AuthPersonalParams overload reads uid and token from BaseConstant here.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.api.AuditApi
import com.ralneno.driver.provider.data.protocol.entity.AuditCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.CartScopeEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.data.protocol.entity.ScopeEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.params.AuthBaseParams
import com.ralneno.driver.provider.data.protocol.params.AuthCardPicDriverParams
import com.ralneno.driver.provider.data.protocol.params.AuthDriverParams
import com.ralneno.driver.provider.data.protocol.params.AuthPersonalParams
import com.ralneno.driver.provider.data.protocol.req.AuthBaseInfoReq
import com.ralneno.driver.provider.data.protocol.req.AuthCardPicInfoReq
import com.ralneno.driver.provider.data.protocol.req.AuthInfoReq
import com.ralneno.driver.provider.data.protocol.req.AuthPersonalInfoReq
import com.ralneno.driver.provider.data.protocol.req.CartScopeReq
import com.ralneno.driver.provider.data.protocol.req.CompanyImagesReq
import com.ralneno.driver.provider.data.protocol.req.CompanyScopeReq
import com.ralneno.driver.provider.data.protocol.req.SubmitAuthReq
import com.ralneno.driver.provider.data.protocol.req.UploadOneFileReq

import java.io.File

import javax.inject.Inject

import rx.Observable

class AuditRepository @Inject constructor() {

    /**
     * Makes the same request as UploadImageRepository.uploadImage: the file goes as one multipart
     * part, and the response carries a String.
     */
    fun uploadImage(file: File): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(AuditApi::class.java).uploadOneFile(UploadOneFileReq(file).convertParams())
    }

    fun submitCompanyBaseInfo(authBaseParams: AuthBaseParams):Observable<BaseResp<SubmitAuditEntity>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).submitCompanyBaseInfo(AuthBaseInfoReq(authBaseParams).convertParams())
    }

    /**
     * The argument type picks the overload. AuthDriverParams goes through AuthPersonalInfoReq to
     * submitPersonalBaseInfo and yields a SubmitAuditEntity. AuthPersonalParams uses the overload
     * below.
     */
    fun submitPersonalBaseInfo(authPersonalParams: AuthDriverParams):Observable<BaseResp<SubmitAuditEntity>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).submitPersonalBaseInfo(AuthPersonalInfoReq(authPersonalParams).convertParams())
    }

    fun submitCardPicInfo(authCardPicParams: AuthCardPicDriverParams):Observable<BaseResp<String>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).submitCardPicInfo(AuthCardPicInfoReq(authCardPicParams).convertParams())
    }

    fun getAuthInfo(authRole:String):Observable<BaseResp<AuthEntity>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).getAuthInfo(AuthInfoReq(authRole).convertParams())
    }

    /**
     * With no arguments the request sends type logistics and isChanged 2. Callers can override
     * either value by name.
     */
    fun submitAuth(type: String = "logistics", isChanged: String = "2"):Observable<BaseResp<Boolean>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).submitAuth(SubmitAuthReq(type, isChanged).convertParams())
    }

    /**
     * Takes no arguments, so the request carries only what AuditApi and the Retrofit client add.
     */
    fun getCompanyAudit():Observable<BaseResp<List<AuditCompanyEntity>>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).getCompanyAudit()
    }

    /**
     * The keyword goes straight to the API method without a Req wrapper, so this method attaches
     * no uid or token.
     */
    fun searchCompany(keyword:String):Observable<BaseResp<SearchCompanyEntity>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).searchCompany(keyword)
    }

    /**
     * The result is typed as a MutableList, so callers can change the returned list in place.
     */
    fun getCompanyImgTypeList(type: String): Observable<BaseResp<MutableList<Certificate>>> {
        return RetrofitFactory.instance.create(AuditApi::class.java).getCompanyImgTypeList(CompanyImagesReq(type).convertParams())
    }

    /**
     * Takes no arguments and sends no params map.
     */
    fun getScopeList(): Observable<BaseResp<MutableList<ScopeEntity>>> {
        return RetrofitFactory.instance.create(AuditApi::class.java).getScopeList()
    }

    /**
     * Both values are passed to CompanyScopeReq as given. Unlike submitAuth, there are no
     * defaults.
     */
    fun submitCompanyScope(businessScope: String, isChanged: String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.instance.create(AuditApi::class.java).submitCompanyScope(CompanyScopeReq(businessScope, isChanged).convertParams())
    }

    fun getCartScope(): Observable<BaseResp<List<CartScopeEntity>>> {
        return RetrofitFactory.instance.create(AuditApi::class.java).getCartScope(CartScopeReq().convertParams())
    }

    /**
     * Unlike the overload above, this one calls submitAuthBaseInfo and yields a Boolean-typed
     * response.
     */
    fun submitPersonalBaseInfo(params: AuthPersonalParams): Observable<BaseResp<Boolean>> {
        // uid and token are read from BaseConstant at call time, and channel is fixed to android.
        // Every other key takes the params field of the same name.
        return RetrofitFactory.instance.create(AuditApi::class.java).submitAuthBaseInfo(mapOf(
            "uid" to BaseConstant.userId, "token" to BaseConstant.token, "role" to params.role,
            "companyName" to params.companyName, "idcard" to params.idcard, "identityCard" to params.identityCard,
            "certificates" to params.certificates, "isChanged" to params.isChanged, "contacts" to params.contacts,
            "vehicleNumber" to params.vehicleNumber, "channel" to "android"))
    }


}
