// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity
// (com.chad.library.adapter.base.entity), a library no registry here serves: a row that names its
// own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
