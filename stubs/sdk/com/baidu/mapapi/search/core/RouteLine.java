/* Stand-in for the Baidu map SDK's route type, which the app only holds in a list. */
package com.baidu.mapapi.search.core;

public class RouteLine {
}
