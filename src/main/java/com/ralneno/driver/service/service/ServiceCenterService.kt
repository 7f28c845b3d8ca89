/*
 * Declares the operations for dictionary lookups, Q&A, news and banners, car services, vehicle
 * buying and selling, recruitment, and the personal-center collect and contact lists. Every method
 * returns an RxJava 1 Observable. Write operations emit a String, and reads emit one entity or a
 * list of entities. Paging is passed as plain Int arguments on each call.
 */
package com.ralneno.driver.service.service

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.ServiceTypeEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.AddRecruitParams
import com.ralneno.driver.service.data.params.AddSteamTankParams
import com.ralneno.driver.service.data.params.BuyCarParams
import com.ralneno.driver.service.data.params.CarParams
import com.ralneno.driver.service.data.params.RecruitParams
import com.ralneno.driver.service.data.params.SellCarParams
import com.ralneno.driver.service.data.params.ServiceParams

import java.io.File

import rx.Observable

/**
 * 服务中心服务
 */
interface ServiceCenterService {
    /**
     * 获取数据字典-type
     *
     * @param type type
     * @return 数据字典type类型
     */
    fun getSysDict(type: String): Observable<List<SysDictEntity>>

    /**
     * 提交问题
     */
    fun submitQuestion(title: String, content: String): Observable<String>

    /**
     * One method serves both general and personal-center listing, chosen by the isPersonalCenter
     * flag.
     */
    fun getQAList(searchKey: String, isPersonalCenter: Boolean, page: Int, rows: Int): Observable<List<QAEntity>>


    /**
     * Likes are keyed by an answer id rather than a question id, and cancelGiveLike takes the same
     * id.
     */
    fun giveLike(answerId: String): Observable<String>

    fun cancelGiveLike(answerId: String): Observable<String>

    /**
     * addCollect and removeCollect share the same id and type signature.
     */
    fun addCollect(id: String, type: String): Observable<String>

    fun removeCollect(id: String, type: String): Observable<String>

    fun answerQuestion(questionId: String, answer: String): Observable<String>

    /**
     * Returns a single QAEntity, yet takes paging and sort arguments as well as the id.
     */
    fun getQAInfoById(id: String, page: Int, rows: Int, sortOrder: Int): Observable<QAEntity>

    fun editQuestion(id: String, title: String, content: String): Observable<String>

    fun getBanner(position: Int): Observable<List<BannerEntity>>

    /**
     * Argument order here is pageSize then page, the reverse of the getCollect and getContact
     * methods; because both are Int, swapping them still compiles.
     */
    fun getIndustryNewsList(newsType: Int, pageSize: Int, page: Int): Observable<List<IndustryNewsEntity>>

    fun getNewsInfoById(id: String): Observable<IndustryNewsEntity>

    fun feedbackReport(id: String, type: String, problem: String): Observable<String>

    /**
     * 获取汽服信息
     */
    fun getService(serviceParams: ServiceParams): Observable<List<ServiceEntity>>

    /**
     * 获取汽服类型
     */
    fun getServiceTypes(): Observable<List<ServiceTypeEntity>>

    /**
     * addSteamTankInfo and editSteamTankInfo both take AddSteamTankParams.
     */
    fun addSteamTankInfo(addSteamTankParams: AddSteamTankParams): Observable<String>

    /**
     * 获取汽买卖信息
     */
    fun getServiceBuyCarInfoList(carParams: CarParams): Observable<List<BuyCarEntity>>

    fun getServiceSellCarInfoList(carParams: CarParams): Observable<List<SellCarEntity>>

    /**
     * Takes a File and emits a String rather than an entity.
     */
    fun uploadImage(file: File): Observable<String>

    fun addBuyCarInfo(buyCarParams: BuyCarParams): Observable<String>

    fun addSellCarInfo(sellCarParams: SellCarParams): Observable<String>

    /**
     * The getCollect methods differ only in the entity type they emit; each takes a type string,
     * then page, then pageSize.
     */
    fun getCollectWYWDList(type: String, page: Int, pageSize: Int): Observable<List<QAEntity>>

    fun getCollectZPList(type: String, page: Int, pageSize: Int): Observable<List<RecruitEntity>>

    fun getCollectQZList(type: String, page: Int, pageSize: Int): Observable<List<RecruitEntity>>

    fun getCollectBCList(type: String, page: Int, pageSize: Int): Observable<List<BuyCarEntity>>

    fun getCollectSCList(type: String, page: Int, pageSize: Int): Observable<List<SellCarEntity>>

    fun getCollectZXGList(type: String, page: Int, pageSize: Int): Observable<List<ServiceEntity>>

    /**
     * Deleting from the collect and contact lists needs a type along with the id, unlike the
     * delete methods below, which take only an id.
     */
    fun deleteCollectInfo(id: String, type: String):Observable<String>

    /**
     * The getContact methods mirror the getCollect ones, except that no QAEntity variant is
     * declared.
     */
    fun getContactZPList(type: String, page: Int, pageSize: Int): Observable<List<RecruitEntity>>

    fun getContactQZList(type: String, page: Int, pageSize: Int): Observable<List<RecruitEntity>>

    fun getContactBCList(type: String, page: Int, pageSize: Int): Observable<List<BuyCarEntity>>

    fun getContactSCList(type: String, page: Int, pageSize: Int): Observable<List<SellCarEntity>>

    fun getContactZXGList(type: String, page: Int, pageSize: Int): Observable<List<ServiceEntity>>

    fun deleteContactInfo(id: String, type: String):Observable<String>

    /**
     * Invite and job lists share RecruitParams as input and RecruitEntity as the result type.
     */
    fun getRecruitInviteList(recruitParams: RecruitParams): Observable<List<RecruitEntity>>

    fun getRecruitJobList(recruitParams: RecruitParams): Observable<List<RecruitEntity>>

    fun deleteInviteInfo(id: String): Observable<String>

    fun deleteJobInfo(id: String): Observable<String>

    fun addContact(id: String, type: String):Observable<String>

    fun deleteBuyCarInfo(id: String):Observable<String>

    /**
     * Edits reuse the add parameter types: BuyCarParams, SellCarParams, AddSteamTankParams and
     * AddRecruitParams each serve both add and edit.
     */
    fun editBuyCarInfo(buyCarParams: BuyCarParams):Observable<String>

    fun deleteSellCarInfo(id: String):Observable<String>

    fun editSellCarInfo(sellCarParams: SellCarParams):Observable<String>

    fun deleteSteamInfo(id: String):Observable<String>

    fun editSteamTankInfo(addSteamTankParams: AddSteamTankParams):Observable<String>

    fun deleteQAInfo(id: String):Observable<String>

    fun addRecruitInfo(addRecruitParams: AddRecruitParams):Observable<String>

    fun editRecruitInfo(addRecruitParams: AddRecruitParams):Observable<String>
}
