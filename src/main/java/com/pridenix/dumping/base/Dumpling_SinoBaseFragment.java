package com.pridenix.dumping.base;

import android.support.v4.app.Fragment;

/**
 * 饺子页面中Fragment的基类
 */
public class Dumpling_SinoBaseFragment extends Fragment {
}
