/*
 * Wraps one mutable String, set once in the constructor and reassignable later.
 */
package com.ralneno.driver.service.event

class SearchEvent{

    var value: String

    constructor(string: String) {
        this.value = string
    }
}
