/*
 * Base of the serial kinds a SerialDescriptor reports (getKind): each kind object is built with a
 * position number that it keeps.
 */
package constants;

public abstract class SerialKind {
    public final int position;

    public SerialKind(int position) {
        this.position = position;
    }
}
