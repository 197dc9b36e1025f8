// Stand-in for the Reyun SolarEngine analytics SDK: the reporting strategy that goes with an event model (the stand-in sends nothing, so it carries no settings).
package com.reyun.solar.engine.partner;

public class StrategyBuilder {
}
