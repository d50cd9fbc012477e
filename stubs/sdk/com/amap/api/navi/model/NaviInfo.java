/** Stand-in for the AMap navigation SDK (not the real library): empty NaviInfo model (this stand-in never fills one). */
package com.amap.api.navi.model;

public class NaviInfo {
}
