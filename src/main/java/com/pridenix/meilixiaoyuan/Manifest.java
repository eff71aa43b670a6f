/*
 * Defines the JPush message permission name as a string constant.
 */
package com.pridenix.meilixiaoyuan;

/** JPush 消息权限 **/
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pridenix.eatsaysolidsay.permission.JPUSH_MESSAGE";
    }
}
