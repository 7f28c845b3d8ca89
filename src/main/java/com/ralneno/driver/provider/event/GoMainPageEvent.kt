package com.ralneno.driver.provider.event

/**
 * Holds no state; receivers can only tell it apart by type.
 */
class GoMainPageEvent
