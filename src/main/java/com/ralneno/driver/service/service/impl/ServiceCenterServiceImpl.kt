/*
 * Exposes the service-center operations of ServiceCenterService by forwarding each call, with its
 * arguments unchanged, to the injected ServiceRepository. Each repository result then passes
 * through the convert extension to get the Observable type that the interface declares. No method
 * holds state or does work of its own beyond choosing the repository method and the argument
 * order, and the repository field is the only shared state. Reads return lists or single entities,
 * while every add, edit, delete, like, collect, contact, report and upload call yields an
 * Observable<String>. The repository must be injected before any method runs.
 */
package com.ralneno.driver.service.service.impl

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ext.convert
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
import com.ralneno.driver.service.data.repository.ServiceRepository
import com.ralneno.driver.service.service.ServiceCenterService

import java.io.File

import javax.inject.Inject

import rx.Observable

class ServiceCenterServiceImpl @Inject constructor() : ServiceCenterService {

    /**
     * This field is lateinit and is set by the injector after construction. On an instance created
     * without injection, the first method call fails here with
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: ServiceRepository

    /**
     * The interface name and the repository name differ here: getSysDict calls getSysDictByType,
     * and the type string is passed through as given.
     */
    override fun getSysDict(type: String): Observable<List<SysDictEntity>> {
        return repository.getSysDictByType(type).convert()
    }

    override fun getBanner(position: Int): Observable<List<BannerEntity>> {
        return repository.getBanner(position).convert()
    }

    /**
     * The size argument comes before the page number here, and the call keeps that order. The
     * collect and contact list methods below take page first, so callers must follow each
     * signature rather than assume one shared order.
     */
    override fun getIndustryNewsList(
        newsType: Int,
        pageSize: Int,
        page: Int
    ): Observable<List<IndustryNewsEntity>> {
        return repository.getIndustryNewsList(newsType, pageSize, page).convert()
    }

    override fun getService(serviceParams: ServiceParams): Observable<List<ServiceEntity>> {
        return repository.getService(serviceParams).convert()
    }

    /**
     * The plural interface method calls the singular getServiceType on the repository, and it
     * takes no arguments.
     */
    override fun getServiceTypes(): Observable<List<ServiceTypeEntity>> {
        return repository.getServiceType().convert()
    }

    /**
     * Both the buy list and the sell list below accept the same CarParams type; only the
     * repository method and the element type of the result differ.
     */
    override fun getServiceBuyCarInfoList(carParams: CarParams): Observable<List<BuyCarEntity>> {
        return repository.getServiceBuyCarInfoList(carParams).convert()
    }

    override fun getServiceSellCarInfoList(carParams: CarParams): Observable<List<SellCarEntity>> {
        return repository.getServiceSellCarInfoList(carParams).convert()
    }

    override fun addBuyCarInfo(buyCarParams: BuyCarParams): Observable<String> {
        return repository.addBuyCarInfo(buyCarParams).convert()
    }

    override fun editBuyCarInfo(buyCarParams: BuyCarParams): Observable<String> {
        return repository.editBuyCarInfo(buyCarParams).convert()
    }

    override fun addSellCarInfo(sellCarParams: SellCarParams): Observable<String> {
        return repository.addSellCarInfo(sellCarParams).convert()
    }

    override fun editSellCarInfo(sellCarParams: SellCarParams): Observable<String> {
        return repository.editSellCarInfo(sellCarParams).convert()
    }

    /**
     * The File object is handed to the repository directly, and the caller receives the result as
     * a String.
     */
    override fun uploadImage(file: File): Observable<String> {
        return repository.uploadImage(file).convert()
    }

    /**
     * The feedback, collect and contact calls all pass id before type to the repository, the same
     * order as their own parameters.
     */
    override fun feedbackReport(id: String, type: String, problem: String): Observable<String> {
        return repository.feedbackReport(id, type, problem).convert()
    }

    override fun addCollect(id: String, type: String): Observable<String> {
        return repository.addCollect(id, type).convert()
    }

    override fun removeCollect(id: String, type: String): Observable<String> {
        return repository.removeCollect(id, type).convert()
    }

    override fun addContact(id: String, type: String): Observable<String> {
        return repository.addContact(id, type).convert()
    }

    override fun getRecruitInviteList(recruitParams: RecruitParams): Observable<List<RecruitEntity>> {
        return repository.getRecruitInviteList(recruitParams).convert()
    }

    override fun getRecruitJobList(recruitParams: RecruitParams): Observable<List<RecruitEntity>> {
        return repository.getRecruitJobList(recruitParams).convert()
    }

    override fun addRecruitInfo(addRecruitParams: AddRecruitParams): Observable<String> {
        return repository.addRecruitInfo(addRecruitParams).convert()
    }

    override fun editRecruitInfo(addRecruitParams: AddRecruitParams): Observable<String> {
        return repository.editRecruitInfo(addRecruitParams).convert()
    }

    /**
     * Here rows serves as the page size and follows page. The isPersonalCenter flag and searchKey
     * reach the repository unchanged.
     */
    override fun getQAList(
        searchKey: String,
        isPersonalCenter: Boolean,
        page: Int,
        rows: Int
    ): Observable<List<QAEntity>> {
        return repository.getQAList(searchKey, isPersonalCenter, page, rows).convert()
    }

    /**
     * Although this returns a single QAEntity, it still takes page, rows and sortOrder and
     * forwards all of them with the id.
     */
    override fun getQAInfoById(
        id: String,
        page: Int,
        rows: Int,
        sortOrder: Int
    ): Observable<QAEntity> {
        return repository.getQAInfoById(id, page, rows, sortOrder).convert()
    }

    override fun giveLike(answerId: String): Observable<String> {
        return repository.giveLike(answerId).convert()
    }

    override fun cancelGiveLike(answerId: String): Observable<String> {
        return repository.cancelGiveLike(answerId).convert()
    }

    override fun answerQuestion(questionId: String, answer: String): Observable<String> {
        return repository.answerQuestion(questionId, answer).convert()
    }

    override fun submitQuestion(title: String, content: String): Observable<String> {
        return repository.submitQuestion(title, content).convert()
    }

    override fun editQuestion(id: String, title: String, content: String): Observable<String> {
        return repository.editQuestion(id, title, content).convert()
    }

    override fun getNewsInfoById(id: String): Observable<IndustryNewsEntity> {
        return repository.getNewsInfoById(id).convert()
    }

    /**
     * Add and edit share the AddSteamTankParams type. They map to the repository's addSteamInfo
     * and editSteamInfo, whose names differ from the interface names.
     */
    override fun addSteamTankInfo(addSteamTankParams: AddSteamTankParams): Observable<String> {
        return repository.addSteamInfo(addSteamTankParams).convert()
    }

    override fun editSteamTankInfo(addSteamTankParams: AddSteamTankParams): Observable<String> {
        return repository.editSteamInfo(addSteamTankParams).convert()
    }

    /**
     * All six collect list methods take type, page and pageSize in that order and pass them on
     * unchanged. They differ only in the repository method called and the element type returned.
     */
    override fun getCollectZXGList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<ServiceEntity>> {
        return repository.getCollectZXGList(type, page, pageSize).convert()
    }

    override fun getCollectBCList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<BuyCarEntity>> {
        return repository.getCollectBCList(type, page, pageSize).convert()
    }

    override fun getCollectSCList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<SellCarEntity>> {
        return repository.getCollectSCList(type, page, pageSize).convert()
    }

    override fun getCollectZPList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<RecruitEntity>> {
        return repository.getCollectZPList(type, page, pageSize).convert()
    }

    /**
     * The ZP and QZ collect lists both yield RecruitEntity elements, so callers cannot tell them
     * apart by type alone.
     */
    override fun getCollectQZList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<RecruitEntity>> {
        return repository.getCollectQZList(type, page, pageSize).convert()
    }

    override fun getCollectWYWDList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<QAEntity>> {
        return repository.getCollectWYWDList(type, page, pageSize).convert()
    }

    /**
     * The contact list family follows the collect family with the same parameters and element
     * types, but it has five methods and no WYWD variant.
     */
    override fun getContactZXGList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<ServiceEntity>> {
        return repository.getContactZXGList(type, page, pageSize).convert()
    }

    override fun getContactBCList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<BuyCarEntity>> {
        return repository.getContactBCList(type, page, pageSize).convert()
    }

    override fun getContactSCList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<SellCarEntity>> {
        return repository.getContactSCList(type, page, pageSize).convert()
    }

    override fun getContactZPList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<RecruitEntity>> {
        return repository.getContactZPList(type, page, pageSize).convert()
    }

    override fun getContactQZList(
        type: String,
        page: Int,
        pageSize: Int
    ): Observable<List<RecruitEntity>> {
        return repository.getContactQZList(type, page, pageSize).convert()
    }

    /**
     * The arguments reach the repository as type then id, the reverse of this method's own
     * parameter order. Anyone changing either signature must keep the positions matched.
     */
    override fun deleteContactInfo(id: String, type: String): Observable<String> {
        return repository.deleteContactInfo(type, id).convert()
    }

    /**
     * As with deleteContactInfo, type is passed before id, the opposite of the order in which this
     * method receives them.
     */
    override fun deleteCollectInfo(id: String, type: String): Observable<String> {
        return repository.deleteCollectInfo(type, id).convert()
    }

    /**
     * The interface name deleteSteamInfo calls the repository's deleteSteamTankInfo.
     */
    override fun deleteSteamInfo(id: String): Observable<String> {
        return repository.deleteSteamTankInfo(id).convert()
    }

    /**
     * Each single-id delete from here to the end forwards only the id, to the repository method of
     * the same name.
     */
    override fun deleteBuyCarInfo(id: String): Observable<String> {
        return repository.deleteBuyCarInfo(id).convert()
    }

    override fun deleteSellCarInfo(id: String): Observable<String> {
        return repository.deleteSellCarInfo(id).convert()
    }

    override fun deleteInviteInfo(id: String): Observable<String> {
        return repository.deleteInviteInfo(id).convert()
    }

    override fun deleteJobInfo(id: String): Observable<String> {
        return repository.deleteJobInfo(id).convert()
    }

    override fun deleteQAInfo(id: String): Observable<String> {
        return repository.deleteQAInfo(id).convert()
    }
}
