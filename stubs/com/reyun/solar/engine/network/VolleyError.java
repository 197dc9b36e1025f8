// Stand-in for the Reyun SolarEngine analytics SDK: the failure of one request of its network queue.
package com.reyun.solar.engine.network;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }
}
