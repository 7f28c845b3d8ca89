package com.ralneno.driver.base.event

import com.ralneno.driver.base.data.protocol.LocationNewEntity

/**
 * 定位结束后发送，mIsLocationSuccess 为 false 时实体为空
 */
class LocationNewEvent(val mLocationNewEntity: LocationNewEntity, val mIsLocationSuccess: Boolean)
