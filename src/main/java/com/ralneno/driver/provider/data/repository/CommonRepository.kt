/*
 * Declares an injectable class with no members, built through its @Inject constructor.
 */
package com.ralneno.driver.provider.data.repository

import javax.inject.Inject

class CommonRepository @Inject constructor()
