package com.ralneno.driver.base.event

import com.ralneno.driver.base.data.protocol.LocationEntity

/**
 * 定位成功后发送
 */
class LocationEvent(val mLocationEntity: LocationEntity)
