/*
 * Stands in for me.jessyan.autosize.internal.CancelAdapt (JessYanCoding/AndroidAutoSize, not
 * served by the registry): marks an activity or fragment that must not be adapted.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
