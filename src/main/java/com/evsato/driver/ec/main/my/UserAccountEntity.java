/*
 * Adds nothing to BaseEntity; it only gives that response a type name of its own.
 */
package com.evsato.driver.ec.main.my;

import com.evsato.driver.ec.utils.BaseEntity;

public class UserAccountEntity extends BaseEntity {
}
