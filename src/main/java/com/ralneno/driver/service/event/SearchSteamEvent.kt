/*
 * Same shape as SearchEvent: one mutable String set at construction.
 */
package com.ralneno.driver.service.event

class SearchSteamEvent {

    var value: String

    constructor(string: String) {
        this.value = string
    }
}
