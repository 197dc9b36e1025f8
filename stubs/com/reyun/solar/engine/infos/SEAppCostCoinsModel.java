// Stand-in for the Reyun SolarEngine analytics SDK: the event model for coins spent (the stand-in sends no events, so it carries no fields).
package com.reyun.solar.engine.infos;

public class SEAppCostCoinsModel {
}
