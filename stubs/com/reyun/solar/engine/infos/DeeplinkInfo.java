// Stand-in for the Reyun SolarEngine analytics SDK: a resolved deep link.
package com.reyun.solar.engine.infos;

public class DeeplinkInfo {

    public String sedpLink;
    public String from;
}
