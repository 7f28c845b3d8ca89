/*
 * Adds a single string data field to BaseEntity's success and error fields, null when the key is
 * absent.
 */
package com.evsato.driver.ec.utils;

/**
 * An answer whose data is a single string.
 */
public class BaseDateEntity extends BaseEntity {

    private String data;

    public String getData() {
        return data;
    }
}
