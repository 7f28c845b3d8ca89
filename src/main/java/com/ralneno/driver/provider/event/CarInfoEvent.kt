/*
 * Holds one mutable UserCarInfo reference, replaceable after construction through its var.
 */
package com.ralneno.driver.provider.event

import com.ralneno.driver.provider.data.protocol.entity.UserCarInfo

class CarInfoEvent(var carInfo:UserCarInfo)
