/*
 * Declares the audit operations as RxJava Observables: image upload, submitting company, driver,
 * personal and identity-card data, business scope and the final audit, plus lookups for audit
 * info, companies, certificate types, scopes and vehicle scale. Submissions that only report an
 * outcome emit Boolean, while the others emit a result entity or a String.
 */
package com.ralneno.driver.provider.service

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
import rx.Observable
import java.io.File

// 认证
interface AuditService {
    // 上传图片
    fun uploadImage(file: File): Observable<String>

    /**
     * Emits a SubmitAuditEntity rather than a Boolean, so the caller gets the entity back, unlike
     * submitPersonalBaseInfo.
     */
    fun submitCompanyBaseInfo(authBaseParams: AuthBaseParams): Observable<SubmitAuditEntity>

    /**
     * Driver counterpart of submitCompanyBaseInfo, taking AuthDriverParams and emitting a
     * SubmitAuditEntity.
     */
    fun submitDriverBaseInfo(authPersonalParams: AuthDriverParams): Observable<SubmitAuditEntity>

    /**
     * Both arguments have defaults, "logistics" and "2", which implementations inherit, so a bare
     * submitAuth() sends those values.
     */
    fun submitAuth(type: String = "logistics", isChanged: String = "2"): Observable<Boolean>

    /**
     * 获取认证基础信息
     */
    fun getAuthInfo(authRole: String): Observable<AuthEntity>

    /**
     * 获取认证公司列表
     */
    fun getAuthCompany(): Observable<List<AuditCompanyEntity>>

    /**
     * 搜索公司
     */
    fun searchCompany(keyword: String): Observable<SearchCompanyEntity>

    /**
     * 提交身份证信息
     */
    fun submitCardPicInfo(authCardPicParams:AuthCardPicDriverParams):Observable<String>

    // 证件类型
    fun getCompanyImgTypeList(type: String): Observable<MutableList<Certificate>>

    // 经营范围
    fun getScopeList(): Observable<MutableList<ScopeEntity>>

    // 提交经营范围
    fun submitCompanyScope(businessScope: String, isChanged: String): Observable<Boolean>

    // 车辆规模
    fun getCartScope(): Observable<List<CartScopeEntity>>

    // 提交个人基本信息
    fun submitPersonalBaseInfo(authPersonalParams: AuthPersonalParams): Observable<Boolean>
}
