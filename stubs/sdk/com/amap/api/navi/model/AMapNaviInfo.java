/** Stand-in for the AMap navigation SDK (not the real library): empty AMapNaviInfo model (this stand-in never fills one). */
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
