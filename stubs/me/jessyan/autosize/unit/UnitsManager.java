/*
 * Stands in for me.jessyan.autosize.unit.UnitsManager (JessYanCoding/AndroidAutoSize, not served
 * by the registry): keeps the chosen subunit and answers it back.
 */
package me.jessyan.autosize.unit;

public final class UnitsManager {
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportSubunits(Subunits subunits) {
        supportSubunits = subunits;
        return this;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }
}
