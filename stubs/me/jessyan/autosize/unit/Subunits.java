/*
 * Stands in for me.jessyan.autosize.unit.Subunits (JessYanCoding/AndroidAutoSize, not served by
 * the registry): the units AutoSize may support besides dp and sp.
 */
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
