/*
 * Pairs a display name with the value it stands for, so a filter choice can carry both.
 */
package com.evsato.driver.ec.main.finds.filtrate;

import java.io.Serializable;

public class FindFiltrate implements Serializable {

    private String name;
    private String val;

    public FindFiltrate() {
    }

    /**
     * The no-argument constructor leaves both fields null; only this one fills them.
     */
    public FindFiltrate(String name, String val) {
        this.name = name;
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
