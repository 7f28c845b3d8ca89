/*
 * Key names for SPUtil; each constant's name() is used as a preference key.
 */
package com.evsato.driver.ec.utils.storage;

public enum SPUtilKeys {
    CACHE_CAR_TYPE,
    CACHE_GPS_PLATFORM,
    CACHE_USER_INFO,
    READ_ORDER,
    CACHE_USER_LOCATION
}
