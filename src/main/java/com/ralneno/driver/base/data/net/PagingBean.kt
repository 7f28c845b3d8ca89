/*
 * Holds paging state for list loading: a page index starting at 1, the page size, totals, the
 * current count and a delay value. Each setter returns the same instance, so calls can be chained.
 * addIndex advances to the next page, and replacePage resets to the first page, which firstPage
 * then reports as true.
 */
package com.ralneno.driver.base.data.net

/**
 * 分页数据
 */
class PagingBean {
    /**
     * 页码索引 从1开始
     */
    var pageIndex = 1
        private set

    /**
     * 每页包含的条目数 默认10条
     */
    var pageSize = 10
        private set

    /**
     * 总共有多少条
     */
    var total = 0
        private set

    /**
     * 总共有多少页
     */
    var totalPage = 0


    /**
     * 当前条目数
     */
    var currentCount = 0
        private set

    /**
     * 延时时间(默认0)
     */
    var delayed = 0
        private set

    /**
     * 是否是第一页从1开始
     */
    fun firstPage(): Boolean {
        return pageIndex == 1
    }

    fun setPageIndex(mPageIndex: Int): PagingBean {
        pageIndex = mPageIndex
        return this
    }

    fun setTotal(mTotal: Int): PagingBean {
        total = mTotal
        return this
    }

    fun setPageSize(mPageSize: Int): PagingBean {
        pageSize = mPageSize
        return this
    }

    fun setCurrentCount(mCurrentCount: Int): PagingBean {
        currentCount = mCurrentCount
        return this
    }

    fun setDelayed(mDelayed: Int): PagingBean {
        delayed = mDelayed
        return this
    }

    /**
     * Increments without checking against totalPage, so the caller decides when paging ends.
     */
    fun addIndex(): PagingBean {
        pageIndex++
        return this
    }

    fun replacePage(): PagingBean {
        pageIndex = 1
        return this
    }
}
