/*
 * Immutable value holding a text color and a background color, with equality and hashing based on
 * both ints; a Companion object is created once at class load.
 */
package app.refund;

public final class RefundApplyStatusStyle {
    public static final RefundApplyStatusStyleCompanion Companion = new RefundApplyStatusStyleCompanion(null);

    public final int textColor;
    public final int backgroundColor;

    public RefundApplyStatusStyle(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public String toString() {
        return "RefundApplyStatusStyle(textColor=" + this.textColor + ", backgroundColor=" + this.backgroundColor + ')';
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so textColor 1 and backgroundColor 2 hash to
        // 33, while the swapped pair hashes to 63.
        return (Integer.hashCode(this.textColor) * 31) + Integer.hashCode(this.backgroundColor);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RefundApplyStatusStyle)) {
            return false;
        }
        RefundApplyStatusStyle refundApplyStatusStyle = (RefundApplyStatusStyle) object;
        return this.textColor == refundApplyStatusStyle.textColor && this.backgroundColor == refundApplyStatusStyle.backgroundColor;
    }

}
