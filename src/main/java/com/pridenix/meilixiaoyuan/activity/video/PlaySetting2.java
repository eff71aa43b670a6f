/*
 * Subclass of PlaySetting that adds no members of its own.
 */
package com.pridenix.meilixiaoyuan.activity.video;

import com.pridenix.meilixiaoyuan.activity.video.view.setting.PlaySetting;

public class PlaySetting2 extends PlaySetting {

}
