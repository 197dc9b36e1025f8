/*
 * The companion RefundApplyStatusStyle creates once at class load. The constructor's argument is
 * only a marker that keeps outside code from creating one, and is always null.
 */
package app.refund;

public final class RefundApplyStatusStyleCompanion {
    RefundApplyStatusStyleCompanion(Object marker) {
    }
}
