/*
 * Adapter contract that ParentRecyclerView uses to locate its nested child list.
 */
package com.drasalio.android.common.widget.nestedrv

interface INestedParentAdapter {
    fun getChildRecyclerView(): ChildRecyclerView
}
