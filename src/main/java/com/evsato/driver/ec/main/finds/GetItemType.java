/*
 * Maps an item type name to its code from 0 to 4; any unrecognized name returns 0, the same as
 * "buy".
 */
package com.evsato.driver.ec.main.finds;

public class GetItemType {
    public static int getTypeByName(String name) {
        switch (name) {
            case "buy":
                return 0;
            case "sell":
                return 1;
            case "use":
                return 2;
            case "have":
                return 3;
            case "other":
                return 4;
            default:
                return 0;

        }
    }
}
