/* Stand-in for the multi-item entity type of the BaseRecyclerViewAdapterHelper library (not served here). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
