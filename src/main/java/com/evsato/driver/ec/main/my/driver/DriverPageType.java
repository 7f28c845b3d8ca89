/*
 * Pairs an int id with a type label, both fixed at construction.
 */
package com.evsato.driver.ec.main.my.driver;

import java.io.Serializable;

public class DriverPageType implements Serializable {

    private int id;
    private String type;

    /**
     * The only constructor, so every instance has both values set from the start.
     */
    public DriverPageType(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
