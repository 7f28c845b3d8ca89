package com.ralneno.driver.provider.event

/**
 * Empty marker class; its type is the whole of its content.
 */
class GoUserCenterPageEvent
