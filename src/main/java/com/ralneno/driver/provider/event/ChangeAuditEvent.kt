/*
 * Has no fields, so only the type itself carries meaning.
 */
package com.ralneno.driver.provider.event

class ChangeAuditEvent
