/*
 * Empty class with no state; only its type can carry meaning.
 */
package com.ralneno.driver.service.event

class AnswerOKEvent
