package com.pridenix.dumping.base;

import com.dradatro.frame.app.SinoValueManager;

/**
 * 饺子模块的取值、存值，与框架共用内存与SharedPreferences
 */
public class Dumpling_SinoValueManager extends SinoValueManager {
}
