// Stand-in for the Reyun SolarEngine analytics SDK: a tracked event handed to SolarEngineManager (the stand-in sends nothing, so it carries no fields).
package com.reyun.solar.engine.tracker;

public class TrackEvent {
}
