package com.ralneno.driver.base.widget.address

/**
 * Pairs an address display string with its SelectAddressEntity selection.
 */
data class ResultAddressEntity(var addressText: String, var selectAddressEntity: SelectAddressEntity)
