/*
 * One view: an id, a name, a split type and its items.
 */
package com.rensabex.net.entity;

public class View {
    public int        id;
    public String     name;
    public int        spliteType;
    public ViewItem[] viewItems;

    /**
     * The default constructor makes 32 empty ViewItem slots, while the four-argument constructor
     * keeps whatever array it is given, null included.
     */
    public View() {
        this.viewItems = new ViewItem[32];
    }

    public View(int id, String name, int spliteType, ViewItem[] viewItems) {
        this.id = id;
        this.name = name;
        this.spliteType = spliteType;
        this.viewItems = viewItems;
    }
}
