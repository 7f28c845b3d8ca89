/*
 * Collects the tab beans and their delegates in insertion order, to be handed back from setItems.
 */
package com.evsato.driver.delegates.bottom;

import java.util.LinkedHashMap;

/**
 * The tabs of a BaseBottomDelegate, in order.
 */
public final class ItemBuilder {

    private final LinkedHashMap<BottomTabBean, BottomItemDelegate> items = new LinkedHashMap<>();

    public ItemBuilder addItems(LinkedHashMap<BottomTabBean, BottomItemDelegate> items) {
        // A bean that is already present keeps its position but takes the new delegate.
        this.items.putAll(items);
        return this;
    }

    public LinkedHashMap<BottomTabBean, BottomItemDelegate> build() {
        // Returns the live map, not a copy, so later addItems calls still change what a caller
        // holds.
        return items;
    }
}
