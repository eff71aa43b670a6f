/*
 * Callback that home fragment state changes are pushed through, with the source fragment and the
 * isChangeUI and isVote flags.
 */
package com.pridenix.dumping.dumplingspring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

/**
 * 首页状态变化的观察者：isVote为true时显示投票入口
 */
public interface DumplingObserver {
	void update(Dumpling_HomeFragment observable, boolean isChangeUI, boolean isVote);
}
