/*
 * Groups card items around a primary item, starting with id -1 and type 1, and requires a non-null
 * item list.
 */
package com.evberen.ott.card.banner;

import java.util.List;

public class ItemGroup {

    public int type;
    public CardItem primaryItem;
    public CardItem selectedItem;
    public List items;
    public long id;

    /**
     * The title is not stored. Only this constructor preselects the primary item, and a null list
     * throws after the fields are assigned.
     */
    public ItemGroup(String title, CardItem primary, List items) {
        this.id = -1;
        this.type = 1;
        this.primaryItem = primary;
        this.items = items;
        this.selectedItem = this.primaryItem;
        if (this.items == null) {
            throw new IllegalArgumentException("List cannot be null");
        }

    }


    public ItemGroup(CardItem primary, List items) {
        this.id = -1;
        this.type = 1;
        this.primaryItem = primary;
        this.items = items;
        if (this.items == null) {
            throw new IllegalArgumentException("List cannot be null");
        }

    }


}
