package com.pridenix.dumping.fragment;

import com.pridenix.dumping.base.Dumpling_SinoBaseFragment;

/**
 * “我的饺子”导航的Fragment：点击该导航时打开我的饺子页面，它只占导航的位置
 */
public class Dumpling_MyDumplingFragment extends Dumpling_SinoBaseFragment {
}
