/* Stand-in for the Baidu map SDK's cloud POI type, which the app only holds in a list. */
package com.baidu.mapapi.cloud;

public class CloudPoiInfo {
}
