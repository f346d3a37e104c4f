/*
 * Immutable menu entry: a name, a long id and a hasChild flag, all set once in the constructor.
 */
package com.evvelor.burmese.brotheronlinesenior.model;

public class MenuModel {

    private String menuName;
    private long id;
    private boolean hasChild;

    public MenuModel(String menuName, long id, boolean hasChild) {
        this.menuName = menuName;
        this.id = id;
        this.hasChild = hasChild;
    }

    public String getMenuName() {
        return menuName;
    }

    public long getId() {
        return id;
    }

    public boolean isHasChild() {
        return hasChild;
    }
}
