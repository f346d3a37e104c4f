/*
 * Pairs a header MenuModel with its child MenuModels and an expanded flag, all fixed at
 * construction since there are no setters.
 */
package com.evvelor.burmese.brotheronlinesenior.model;

import java.util.List;

public class ExpandMenuModel {

    private MenuModel header;
    private boolean isExpanded;
    private List<MenuModel> child;

    public ExpandMenuModel(MenuModel header, List<MenuModel> child, boolean isExpanded) {
        this.header = header;
        // The list passed in is kept as it is, not copied.
        this.child = child;
        this.isExpanded = isExpanded;
    }

    public MenuModel getHeader() {
        return header;
    }

    public List<MenuModel> getChild() {
        return child;
    }

    public boolean isExpanded() {
        return isExpanded;
    }


}
