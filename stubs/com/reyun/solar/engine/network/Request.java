// Stand-in for the Reyun SolarEngine analytics SDK: one request of its network queue (the SDK's Volley-style client); the stand-in sends none.
package com.reyun.solar.engine.network;

public class Request {
}
