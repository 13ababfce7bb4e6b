// Stand-in for the Baidu map SDK's MapPoi (a renderer; not available here): the stand-in map
// draws no base-map POIs, so none is ever tapped; the type exists for the click listener.
package com.baidu.mapapi.map;

public class MapPoi {
}
