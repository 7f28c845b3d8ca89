/*
 * Holds one user location as nullable strings for the address parts and the coordinates, and is
 * Serializable so it can be passed or stored as a whole. Each address-part getter returns its own
 * fixed default string when its field is unset, so callers always receive a non-null value. The
 * lat and lng properties have no fallback and can stay null.
 */
package com.ralneno.driver.base.utils.location

import java.io.Serializable

class UserLocationEntity : Serializable {
    private var address: String? = null
    private var country: String? = null
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    private var street: String? = null
    var lat: String? = null
    var lng: String? = null
    private var locationAddress: String? = null

    /**
     * The no-arg constructor leaves every field null, so each address getter returns its default
     * until the matching setter is called.
     */
    constructor()
    constructor(
        address: String?,
        country: String?,
        province: String?,
        city: String?,
        district: String?,
        street: String?,
        lat: String?,
        lng: String?,
        locationAddress: String?
    ) {
        this.address = address
        this.country = country
        this.province = province
        this.city = city
        this.district = district
        this.street = street
        this.lat = lat
        this.lng = lng
        this.locationAddress = locationAddress
    }

    /**
     * Only null triggers the fallback. Passing null to setAddress brings back the default on the
     * next read, while an empty string is returned as it is.
     */
    fun getAddress(): String = if (address == null) "中国甘肃省兰州市七里河区南滨河路" else address!!

    fun setAddress(address: String?) {
        this.address = address
    }

    fun getCountry(): String = if (country == null) "中国" else country!!

    fun setCountry(country: String?) {
        this.country = country
    }

    fun getProvince(): String = if (province == null) "甘肃" else province!!

    fun setProvince(province: String?) {
        this.province = province
    }

    fun getCity(): String = if (city == null) "兰州" else city!!

    fun setCity(city: String?) {
        this.city = city
    }

    fun getDistrict(): String = if (district == null) "七里河区" else district!!

    fun setDistrict(district: String?) {
        this.district = district
    }

    fun getStreet(): String = if (street == null) "南滨河路" else street!!

    fun setStreet(street: String?) {
        this.street = street
    }

    /**
     * This fallback differs from the one used by getAddress, so an entity with both fields unset
     * reports two different address strings.
     */
    fun getLocationAddress(): String = if (locationAddress == null) "兰州市七里河区冰河南路" else locationAddress!!

    fun setLocationAddress(locationAddress: String?) {
        this.locationAddress = locationAddress
    }

    /**
     * Reads the backing fields rather than the getters, so unset parts print as null here and not
     * as their defaults.
     */
    override fun toString(): String {
        return ("UserLocationEntity{" +
                "address='" + address + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", locationAddress='" + locationAddress + '\'' +
                '}')
    }
}
