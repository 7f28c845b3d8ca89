/*
 * Service contract that returns call records one page at a time.
 */
package com.ralneno.driver.transaction.service

import com.ralneno.driver.transaction.data.entity.CallRecordEntity
import rx.Observable

interface MService {

    fun getCallRecord(type: Int, page: Int, rows: Int): Observable<List<CallRecordEntity>>
}
