/*
 * Implements AuditService as a thin layer over an injected AuditRepository: each method forwards
 * its arguments to one repository call and adapts the result. Calls with an entity or String
 * result go through convert(), while submitAuth, submitCompanyScope and submitPersonalBaseInfo go
 * through convertBoolean() to emit Boolean. The repository is the only state the class holds.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.ext.convertBoolean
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
import com.ralneno.driver.provider.data.repository.AuditRepository
import com.ralneno.driver.provider.service.AuditService
import rx.Observable
import java.io.File
import javax.inject.Inject

class AuditServiceImpl @Inject constructor() : AuditService {
    /**
     * Filled by the injector after construction; any method called before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: AuditRepository

    override fun uploadImage(file: File): Observable<String> {
        return repository.uploadImage(file).convert()
    }

    override fun submitCompanyBaseInfo(authBaseParams: AuthBaseParams): Observable<SubmitAuditEntity> {
        return repository.submitCompanyBaseInfo(authBaseParams).convert()
    }

    override fun submitDriverBaseInfo(authPersonalParams: AuthDriverParams): Observable<SubmitAuditEntity> {
        // Calls the repository's submitPersonalBaseInfo with AuthDriverParams and converts to
        // SubmitAuditEntity, whereas submitPersonalBaseInfo below passes AuthPersonalParams and
        // emits only Boolean.
        return repository.submitPersonalBaseInfo(authPersonalParams).convert()
    }

    /**
     * Omitting arguments still uses "logistics" and "2", because an override inherits the defaults
     * declared in AuditService.
     */
    override fun submitAuth(type: String, isChanged: String): Observable<Boolean> {
        return repository.submitAuth(type, isChanged).convertBoolean()
    }

    override fun getAuthInfo(authRole: String): Observable<AuthEntity> {
        return repository.getAuthInfo(authRole).convert()
    }

    override fun getAuthCompany(): Observable<List<AuditCompanyEntity>> {
        // Maps onto the repository's getCompanyAudit; only the method name differs.
        return repository.getCompanyAudit().convert()
    }

    override fun searchCompany(keyword: String): Observable<SearchCompanyEntity> {
        return repository.searchCompany(keyword).convert()
    }

    override fun submitCardPicInfo(authCardPicParams: AuthCardPicDriverParams): Observable<String> {
        // Emits a String converted from the repository response, rather than an entity.
        return repository.submitCardPicInfo(authCardPicParams).convert()
    }

    override fun getCompanyImgTypeList(type: String): Observable<MutableList<Certificate>> {
        return repository.getCompanyImgTypeList(type).convert()
    }

    override fun getScopeList(): Observable<MutableList<ScopeEntity>> {
        return repository.getScopeList().convert()
    }

    override fun submitCompanyScope(businessScope: String, isChanged: String): Observable<Boolean> {
        // Same Boolean adaptation as submitAuth; isChanged is passed on as given, with no default
        // declared for it.
        return repository.submitCompanyScope(businessScope, isChanged).convertBoolean()
    }

    override fun getCartScope(): Observable<List<CartScopeEntity>> {
        return repository.getCartScope().convert()
    }

    override fun submitPersonalBaseInfo(authPersonalParams: AuthPersonalParams): Observable<Boolean> {
        return repository.submitPersonalBaseInfo(authPersonalParams).convertBoolean()
    }
}
