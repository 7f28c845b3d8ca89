package com.ralneno.driver.provider.event

import com.ralneno.driver.provider.data.protocol.entity.CarEntity

/**
 * Holds an optional CarEntity list defaulting to null, which differs from empty.
 */
class SelectManyCarEvent(var carItem: List<CarEntity>?=null)
