/*
 * Extends the item data with its backpack slot, which Jackson fills from the JSON field "index"
 * through the setter and keeps as a string.
 */
package com.dalrifen.trade;

import com.fasterxml.jackson.annotation.JsonSetter;

import unnamed.ItemData;

/**
 * A backpack item as the trade lists it: the item and its place in the backpack, the string index
 * that the selection sends back to the server.
 */
public class BackpackItem extends ItemData {
    public String strIndex;

    @JsonSetter("index")
    public void setStrIndex(String strIndex) {
        this.strIndex = strIndex;
    }
}
