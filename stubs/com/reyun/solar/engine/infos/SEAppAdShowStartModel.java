// Stand-in for the Reyun SolarEngine analytics SDK: the event model for an ad that started showing (the stand-in sends no events, so it carries no fields).
package com.reyun.solar.engine.infos;

public class SEAppAdShowStartModel {
}
