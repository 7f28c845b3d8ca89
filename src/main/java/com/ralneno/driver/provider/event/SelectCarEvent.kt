package com.ralneno.driver.provider.event

import com.ralneno.driver.provider.data.protocol.entity.CarEntity

/**
 * Holds an optional CarEntity; constructing it without arguments leaves it null.
 */
class SelectCarEvent(var carItem: CarEntity?=null)
