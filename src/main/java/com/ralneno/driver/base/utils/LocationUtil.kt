/*
 * Builds display strings for a place from its province, city and county parts. Most functions
 * choose which parts to join depending on which are null or empty, falling back to the province or
 * a fixed text.
 */
package com.ralneno.driver.base.utils

object LocationUtil {

    fun formatLocation(province: String, city: String, county: String): String {
        return "$province $city $county"
    }

    fun formatFullLocation(province: String, city: String, county: String): String {
        val fullLocation: String = when {
            province.isNotEmpty() && city.isNotEmpty() && county.isNotEmpty() -> "$province$city$county"
            // This is checked before the city case, so ("P","","") returns "P" here. The fallback
            // below is reached only when county and city are set but province is empty.
            county.isEmpty() -> "$province$city"
            city.isEmpty() -> "$province"
            else -> "全国"
        }
        return fullLocation
    }
    fun formatSecondLocation(province: String?, city: String?, county: String?): String {
        val fullLocation: String = when {
            // When all three parts are set the province is dropped, so ("P","C","D") gives "C D".
            !province.isNullOrEmpty() && !city.isNullOrEmpty() && !county.isNullOrEmpty() -> "$city $county"
            county.isNullOrEmpty() -> "$province $city"
            city.isNullOrEmpty() -> "$province"
            else -> province ?: "全国"
        }
        return fullLocation
    }

    fun formatCityFistLocation(province: String?, city: String?): String {
        return if (city.isNullOrEmpty()) {
            // This throws NullPointerException when city is empty and province is null.
            province!!
        } else {
            "$city"
        }
    }
    fun formatLocationAndGetLastName(province: String?, city: String?, county: String?): String {
        // Returns the most specific non-empty name, so ("P","C","") gives "C" and ("P","","")
        // gives "P".
        return if (county.isNullOrEmpty()) {
            if (city.isNullOrEmpty()) {
                province!!
            } else {
                "$city"
            }
        } else {
            "$county"
        }
    }
    fun formatLocationAndGetSecondName(city: String?, county: String?): String {
        return when {
            // Joins city and county with a space. Without a county, only the city is returned.
            !city.isNullOrEmpty() && !county.isNullOrEmpty() -> "$city $county"
            county.isNullOrEmpty() -> "$city"
            else -> city!!
        }
    }
}
