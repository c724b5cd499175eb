// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: an item whose sub items can be expanded below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item: 0 for top level items. */
    int getLevel();
}
