/*
 * Fetches call records for a given type and page: the three values go into a CallRecordReq,
 * convertParams turns it into the argument for MApi.getCallRecord, and the resulting Observable is
 * returned unchanged.
 */
package com.ralneno.driver.transaction.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.transaction.data.api.MApi
import com.ralneno.driver.transaction.data.entity.CallRecordEntity
import com.ralneno.driver.transaction.data.protocol.subscribe.CallRecordReq
import javax.inject.Inject
import rx.Observable

class MRepository @Inject constructor() {

    fun getCallRecord(type: Int, page: Int, rows: Int): Observable<BaseResp<List<CallRecordEntity>>> {
        return RetrofitFactory.getInstance().create(MApi::class.java)
                .getCallRecord(CallRecordReq(type, page, rows).convertParams())
    }
}
