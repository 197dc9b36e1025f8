/*
 * Static fields shared by every user: a timestamp and an untyped pending list.
 */
package device;

import java.util.LinkedList;

public abstract class SharedQueueState {
    public static long lastUpdateTime;
    public static final LinkedList pendingItems = new LinkedList();
}
