package com.ralneno.driver.provider.event

/**
 * Has no fields, so only the type itself carries meaning.
 */
class UpdateAuditEvent
