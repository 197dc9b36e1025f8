// Stand-in for the Reyun SolarEngine analytics SDK: the answer of one request of its network queue, and the listener told of a failed one.
package com.reyun.solar.engine.network;

public class Response {

    /** Told when a request fails, with the request that failed. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error, Request request);
    }
}
