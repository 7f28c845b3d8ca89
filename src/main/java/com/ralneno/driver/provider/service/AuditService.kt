package com.ralneno.driver.provider.service

import com.ralneno.driver.provider.data.protocol.entity.AuditCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.params.AuthBaseParams
import com.ralneno.driver.provider.data.protocol.params.AuthCardPicDriverParams
import com.ralneno.driver.provider.data.protocol.params.AuthDriverParams
import rx.Observable
import java.io.File

// 认证
interface AuditService {
    // 上传图片
    fun uploadImage(file: File): Observable<String>

    /**
     * Submits company base info for audit and emits the server's audit record.
     */
    fun submitCompanyBaseInfo(authBaseParams: AuthBaseParams): Observable<SubmitAuditEntity>

    /**
     * Submits the driver's personal base info; the implementation routes it to the repository's
     * personal endpoint.
     */
    fun submitDriverBaseInfo(authPersonalParams: AuthDriverParams): Observable<SubmitAuditEntity>

    /**
     * Final audit submission; callers that omit the type get "logistics".
     */
    fun submitAuth(type: String = "logistics"): Observable<Boolean>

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
}
