package com.ralneno.driver.provider.event

import com.ralneno.driver.provider.data.protocol.entity.Items

/**
 * Wraps one Items value, fixed at construction because it is a val.
 */
class SearchCompanyEvent(val item: Items)
