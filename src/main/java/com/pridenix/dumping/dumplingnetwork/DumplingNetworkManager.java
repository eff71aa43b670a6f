/*
 * Declares an empty public class with no fields or methods.
 */
package com.pridenix.dumping.dumplingnetwork;

public class DumplingNetworkManager {
}
