/*
 * Pairs an id with display text for a choice list; both fields are fixed at construction.
 */
package com.evsato.driver.ec.main.my.myinfo.sex;

import java.io.Serializable;

public class SelTextEntity implements Serializable {

    private String id;
    private String text;

    public SelTextEntity(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
