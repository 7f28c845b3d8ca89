/*
 * Gives the service screens one entry point to the backend. Each method wraps its arguments in a
 * request object and turns it into parameters with convertParams. Those parameters go to an
 * interface from RetrofitFactory: ServiceApi, CarApi, RecruitApi, QAApi, NewsApi, SteamApi,
 * CollectApi or ContactApi. The class keeps no state, so calls can be made in any order. Every
 * method returns the rx Observable from the API interface unchanged; nothing here subscribes,
 * retries, maps errors or picks a scheduler, so callers own all of that.
 */
package com.ralneno.driver.service.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.provider.data.protocol.req.UploadOneFileReq
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.ServiceTypeEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.api.CarApi
import com.ralneno.driver.service.data.api.CollectApi
import com.ralneno.driver.service.data.api.ContactApi
import com.ralneno.driver.service.data.api.NewsApi
import com.ralneno.driver.service.data.api.QAApi
import com.ralneno.driver.service.data.api.RecruitApi
import com.ralneno.driver.service.data.api.ServiceApi
import com.ralneno.driver.service.data.api.SteamApi
import com.ralneno.driver.service.data.api.req.AddBuyCarReq
import com.ralneno.driver.service.data.api.req.AddCollectReq
import com.ralneno.driver.service.data.api.req.AddContactReq
import com.ralneno.driver.service.data.api.req.AddRecruitReq
import com.ralneno.driver.service.data.api.req.AddSellCarReq
import com.ralneno.driver.service.data.api.req.AddSteamTankInfoReq
import com.ralneno.driver.service.data.api.req.AnswerQuestionReq
import com.ralneno.driver.service.data.api.req.BannerReq
import com.ralneno.driver.service.data.api.req.BuyCarReq
import com.ralneno.driver.service.data.api.req.DeleteCollectReq
import com.ralneno.driver.service.data.api.req.DeleteContactReq
import com.ralneno.driver.service.data.api.req.DeleteInfoReq
import com.ralneno.driver.service.data.api.req.EditBuyCarReq
import com.ralneno.driver.service.data.api.req.EditQuestionReq
import com.ralneno.driver.service.data.api.req.EditRecruitReq
import com.ralneno.driver.service.data.api.req.EditSellCarReq
import com.ralneno.driver.service.data.api.req.EditSteamTankInfoReq
import com.ralneno.driver.service.data.api.req.FeedBackReq
import com.ralneno.driver.service.data.api.req.GetCollectReq
import com.ralneno.driver.service.data.api.req.GetContactReq
import com.ralneno.driver.service.data.api.req.IndustryNewsReq
import com.ralneno.driver.service.data.api.req.NewsInfoReq
import com.ralneno.driver.service.data.api.req.QAGiveLikeReq
import com.ralneno.driver.service.data.api.req.QAInfoReq
import com.ralneno.driver.service.data.api.req.QAReq
import com.ralneno.driver.service.data.api.req.RecruitReq
import com.ralneno.driver.service.data.api.req.SellCarReq
import com.ralneno.driver.service.data.api.req.ServiceReq
import com.ralneno.driver.service.data.api.req.SubmitQuestionReq
import com.ralneno.driver.service.data.api.req.SysDictReq
import com.ralneno.driver.service.data.params.AddRecruitParams
import com.ralneno.driver.service.data.params.AddSteamTankParams
import com.ralneno.driver.service.data.params.BuyCarParams
import com.ralneno.driver.service.data.params.CarParams
import com.ralneno.driver.service.data.params.RecruitParams
import com.ralneno.driver.service.data.params.SellCarParams
import com.ralneno.driver.service.data.params.ServiceParams

import java.io.File

import javax.inject.Inject

import rx.Observable

/**
 * Has no fields and an empty injectable constructor, so the injector needs no bindings to build it
 * and every instance behaves the same. No API proxy is held: each method calls
 * RetrofitFactory.getInstance().create(...) anew, so whatever the factory returns at call time is
 * what gets used.
 */
class ServiceRepository @Inject constructor() {

    /**
     * The type string goes into SysDictReq unchanged; this method does no validation of it.
     */
    fun getSysDictByType(type: String): Observable<BaseResp<List<SysDictEntity>>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).getSysDictByType(SysDictReq(type).convertParams())
    }

    /**
     * position is not checked here; the caller's Int is the only input to BannerReq.
     */
    fun getBanner(position: Int): Observable<BaseResp<List<BannerEntity>>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).getBanner(BannerReq(position).convertParams())
    }

    /**
     * The three Ints reach IndustryNewsReq in the order newsType, pageSize, page. Keep that order
     * when changing the signature, since swapping two Ints would still compile.
     */
    fun getIndustryNewsList(newsType: Int, pageSize: Int, page: Int): Observable<BaseResp<List<IndustryNewsEntity>>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).getIndustryNewsList(IndustryNewsReq(newsType, pageSize, page).convertParams())
    }

    /**
     * All filters travel inside ServiceParams, which ServiceReq wraps whole. Adding a filter
     * therefore touches ServiceParams and ServiceReq, not this method.
     */
    fun getService(serviceParams: ServiceParams): Observable<BaseResp<List<ServiceEntity>>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).getService(ServiceReq(serviceParams).convertParams())
    }

    /**
     * The only call here that builds no request object: getServiceTypes is invoked without
     * parameters, so nothing from the caller shapes the result.
     */
    fun getServiceType(): Observable<BaseResp<List<ServiceTypeEntity>>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).getServiceTypes()
    }

    /**
     * The buy and sell list queries share CarParams. They differ only in the request class
     * (BuyCarReq or SellCarReq), the CarApi method, and whether BuyCarEntity or SellCarEntity
     * comes back.
     */
    fun getServiceBuyCarInfoList(carParams: CarParams): Observable<BaseResp<List<BuyCarEntity>>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).getServiceBuyCarInfoList(BuyCarReq(carParams).convertParams())
    }

    fun getServiceSellCarInfoList(carParams: CarParams): Observable<BaseResp<List<SellCarEntity>>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).getServiceSellCarInfoList(SellCarReq(carParams).convertParams())
    }

    fun addBuyCarInfo(buyCarParams: BuyCarParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).addBuyCarInfo(AddBuyCarReq(buyCarParams).convertParams())
    }

    /**
     * Calls CarApi.addBuyCarInfo, the same method addBuyCarInfo uses. Any difference between
     * creating and editing comes from what EditBuyCarReq puts into the parameters.
     */
    fun editBuyCarInfo(buyCarParams: BuyCarParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).addBuyCarInfo(EditBuyCarReq(buyCarParams).convertParams())
    }

    fun addSellCarInfo(sellCarParams: SellCarParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).addSellCarInfo(AddSellCarReq(sellCarParams).convertParams())
    }

    /**
     * Mirrors editBuyCarInfo: EditSellCarReq is sent through CarApi.addSellCarInfo, the add
     * endpoint.
     */
    fun editSellCarInfo(sellCarParams: SellCarParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).addSellCarInfo(EditSellCarReq(sellCarParams).convertParams())
    }

    /**
     * The File is wrapped in UploadOneFileReq from the provider package. This method neither
     * checks that the file exists nor limits its size.
     */
    fun uploadImage(file: File): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).uploadImage(UploadOneFileReq(file).convertParams())
    }

    fun feedbackReport(id: String, type: String, problem: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).feedbackReport(FeedBackReq(id, type, problem).convertParams())
    }

    fun addCollect(id: String, type: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).addCollect(AddCollectReq(id, type).convertParams())
    }

    /**
     * Builds the same AddCollectReq as addCollect; only the ServiceApi method decides whether the
     * id and type pair is added or removed.
     */
    fun removeCollect(id: String, type: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).removeCollect(AddCollectReq(id, type).convertParams())
    }

    /**
     * Only adding a contact goes through ServiceApi; listing and deleting contacts use ContactApi
     * further down.
     */
    fun addContact(id: String, type: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(ServiceApi::class.java).addContact(AddContactReq(id, type).convertParams())
    }

    /**
     * The invite and job lists take the same RecruitReq built from RecruitParams. They differ only
     * in the RecruitApi method called.
     */
    fun getRecruitInviteList(recruitParams: RecruitParams): Observable<BaseResp<List<RecruitEntity>>> {
        return RetrofitFactory.getInstance().create(RecruitApi::class.java).getInviteList(RecruitReq(recruitParams).convertParams())
    }

    fun getRecruitJobList(recruitParams: RecruitParams): Observable<BaseResp<List<RecruitEntity>>> {
        return RetrofitFactory.getInstance().create(RecruitApi::class.java).getJobList(RecruitReq(recruitParams).convertParams())
    }

    fun addRecruitInfo(addRecruitParams: AddRecruitParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(RecruitApi::class.java).publishRecruitInfo(AddRecruitReq(addRecruitParams).convertParams())
    }

    /**
     * Like the other edits, this goes through publishRecruitInfo, the add endpoint, with
     * EditRecruitReq in place of AddRecruitReq.
     */
    fun editRecruitInfo(addRecruitParams: AddRecruitParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(RecruitApi::class.java).publishRecruitInfo(EditRecruitReq(addRecruitParams).convertParams())
    }

    /**
     * The four arguments reach QAReq in the same order. isPersonalCenter is only forwarded; this
     * class does no filtering of its own.
     */
    fun getQAList(searchKey: String, isPersonalCenter: Boolean, page: Int, rows: Int): Observable<BaseResp<List<QAEntity>>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).getQAList(QAReq(searchKey, isPersonalCenter, page, rows).convertParams())
    }

    /**
     * Returns a single QAEntity rather than a list, yet still takes page, rows and sortOrder,
     * which QAInfoReq receives alongside the id.
     */
    fun getQAInfoById(id: String, page: Int, rows: Int, sortOrder: Int): Observable<BaseResp<QAEntity>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).getQADetailById(QAInfoReq(id, page, rows, sortOrder).convertParams())
    }

    fun giveLike(answerId: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).giveLike(QAGiveLikeReq(answerId).convertParams())
    }

    /**
     * Liking and unliking build the same QAGiveLikeReq from answerId; only the QAApi method
     * differs. Two quick calls send two independent requests, and nothing here orders them.
     */
    fun cancelGiveLike(answerId: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).cancelGiveLike(QAGiveLikeReq(answerId).convertParams())
    }

    fun answerQuestion(questionId: String, answer: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).answerQuestion(AnswerQuestionReq(questionId, answer).convertParams())
    }

    fun submitQuestion(title: String, content: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).submitQuestion(SubmitQuestionReq(title, content).convertParams())
    }

    /**
     * Sends EditQuestionReq through QAApi.submitQuestion, the endpoint submitQuestion uses.
     * EditQuestionReq also takes the id, which SubmitQuestionReq does not.
     */
    fun editQuestion(id: String, title: String, content: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).submitQuestion(EditQuestionReq(id, title, content).convertParams())
    }

    fun getNewsInfoById(id: String): Observable<BaseResp<IndustryNewsEntity>> {
        return RetrofitFactory.getInstance().create(NewsApi::class.java).getNewsInfoById(NewsInfoReq(id).convertParams())
    }

    fun addSteamInfo(addSteamTankParams: AddSteamTankParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(SteamApi::class.java).addSteamInfo(AddSteamTankInfoReq(addSteamTankParams).convertParams())
    }

    /**
     * Sends EditSteamTankInfoReq through SteamApi.addSteamInfo, the endpoint addSteamInfo uses,
     * with the same AddSteamTankParams input.
     */
    fun editSteamInfo(addSteamTankParams: AddSteamTankParams): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(SteamApi::class.java).addSteamInfo(EditSteamTankInfoReq(addSteamTankParams).convertParams())
    }

    /**
     * The collect list methods share one shape: the caller's (type, page, pageSize) is reordered
     * into GetCollectReq(page, pageSize, type). Only the CollectApi method and the list's entity
     * type change between them. Example: getCollectBCList("t", 2, 20) builds GetCollectReq(2, 20,
     * "t").
     */
    fun getCollectBCList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<BuyCarEntity>>> {
        return RetrofitFactory.getInstance().create(CollectApi::class.java).getCollectBCList(GetCollectReq(page, pageSize, type).convertParams())
    }

    fun getCollectSCList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<SellCarEntity>>> {
        return RetrofitFactory.getInstance().create(CollectApi::class.java).getCollectSCList(GetCollectReq(page, pageSize, type).convertParams())
    }

    fun getCollectZPList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<RecruitEntity>>> {
        return RetrofitFactory.getInstance().create(CollectApi::class.java).getCollectZPList(GetCollectReq(page, pageSize, type).convertParams())
    }

    fun getCollectQZList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<RecruitEntity>>> {
        return RetrofitFactory.getInstance().create(CollectApi::class.java).getCollectQZList(GetCollectReq(page, pageSize, type).convertParams())
    }

    fun getCollectWYWDList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<QAEntity>>> {
        return RetrofitFactory.getInstance().create(CollectApi::class.java).getCollectWYWDList(GetCollectReq(page, pageSize, type).convertParams())
    }

    fun getCollectZXGList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<ServiceEntity>>> {
        return RetrofitFactory.getInstance().create(CollectApi::class.java).getCollectZXGList(GetCollectReq(page, pageSize, type).convertParams())
    }

    /**
     * Contact lists follow the collect pattern with GetContactReq and ContactApi, with the same
     * reordering into (page, pageSize, type). There is no contact counterpart to
     * getCollectWYWDList.
     */
    fun getContactBCList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<BuyCarEntity>>> {
        return RetrofitFactory.getInstance().create(ContactApi::class.java).getContactBCList(GetContactReq(page, pageSize, type).convertParams())
    }

    fun getContactSCList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<SellCarEntity>>> {
        return RetrofitFactory.getInstance().create(ContactApi::class.java).getContactSCList(GetContactReq(page, pageSize, type).convertParams())
    }

    fun getContactZPList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<RecruitEntity>>> {
        return RetrofitFactory.getInstance().create(ContactApi::class.java).getContactZPList(GetContactReq(page, pageSize, type).convertParams())
    }

    fun getContactQZList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<RecruitEntity>>> {
        return RetrofitFactory.getInstance().create(ContactApi::class.java).getContactQZList(GetContactReq(page, pageSize, type).convertParams())
    }

    fun getContactZXGList(type: String, page: Int, pageSize: Int): Observable<BaseResp<List<ServiceEntity>>> {
        return RetrofitFactory.getInstance().create(ContactApi::class.java).getContactZXGList(GetContactReq(page, pageSize, type).convertParams())
    }

    /**
     * Takes (type, id) but builds DeleteContactReq(id, type). Both are Strings, so swapping them
     * at a call site compiles and sends the values in the wrong places.
     */
    fun deleteContactInfo(type: String, id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(ContactApi::class.java).deleteContactInfo(DeleteContactReq(id, type).convertParams())
    }

    /**
     * Same argument reordering as deleteContactInfo, into DeleteCollectReq(id, type). Unlike
     * removeCollect, which sends AddCollectReq through ServiceApi, this uses CollectApi with its
     * own request class.
     */
    fun deleteCollectInfo(type: String, id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(CollectApi::class.java).deleteCollectInfo(DeleteCollectReq(id, type).convertParams())
    }

    /**
     * The delete-by-id methods from here down all wrap the id in the same DeleteInfoReq. Only the
     * API interface and method fix which kind of record is targeted, so passing an id of another
     * kind is not caught here.
     */
    fun deleteSteamTankInfo(id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(SteamApi::class.java).deleteInfo(DeleteInfoReq(id).convertParams())
    }

    fun deleteBuyCarInfo(id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).deleteBuyCarInfo(DeleteInfoReq(id).convertParams())
    }

    fun deleteSellCarInfo(id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(CarApi::class.java).deleteSellCarInfo(DeleteInfoReq(id).convertParams())
    }

    /**
     * Invite and job deletions both go through RecruitApi and differ only in the method called,
     * matching the split between getRecruitInviteList and getRecruitJobList.
     */
    fun deleteInviteInfo(id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(RecruitApi::class.java).deleteInviteInfo(DeleteInfoReq(id).convertParams())
    }

    fun deleteJobInfo(id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(RecruitApi::class.java).deleteJobInfo(DeleteInfoReq(id).convertParams())
    }

    /**
     * A question is deleted through QAApi with the same id-only DeleteInfoReq as the car, steam
     * and recruit deletions above.
     */
    fun deleteQAInfo(id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(QAApi::class.java).deleteQAInfo(DeleteInfoReq(id).convertParams())
    }


}
