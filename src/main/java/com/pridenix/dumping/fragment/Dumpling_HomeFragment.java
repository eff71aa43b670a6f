/*
 * Home screen fragment: it inflates the pot layout, sets a tip that depends on login state, and
 * sends pot taps to its helper, one path for logged-out users and another for logged-in ones. On
 * view creation it also fetches advertising data in the background. When that data carries a
 * non-empty vote URL, the URL goes to the hosting Dumpling_MainActivity and update is called with
 * isVote true. A failed request is ignored, so no vote entry appears.
 */
package com.pridenix.dumping.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoBaseFragment;
import com.pridenix.dumping.bean.Dumpling_AdvertisingBean;
import com.pridenix.dumping.fragment.helper.Dumpling_HomefragmentImpl;

/**
 * 首页：点锅捞饺子，有投票活动时显示投票入口
 */
public class Dumpling_HomeFragment extends Dumpling_SinoBaseFragment implements View.OnClickListener {
	public ImageView ivDumpling;
	public Dumpling_HomefragmentImpl helper = new Dumpling_HomefragmentImpl();

	public Dumpling_HomefragmentImpl getHelper() {
		return helper;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dumpling_home_fragment, container, false);
		// Kept in a public field so code outside this fragment can reach the dumpling image.
		ivDumpling = (ImageView) view.findViewById(R.id.jiaozi);
		view.findViewById(R.id.lao_layout).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tip_login)).setText(Dumpling_SinoBaseActivity.isNoLogIn(getActivity())
				? "登录后捞到的饺子直接进钱包" : "点锅捞饺子");
		// Runs on every view creation, so a recreated view fetches the vote data again.
		loadVote();
		return view;
	}

	@Override
	public void onClick(View v) {
		// Login is checked at tap time rather than cached, so logging in while the fragment lives
		// switches the path on the next tap.
		if (Dumpling_SinoBaseActivity.isNoLogIn(getActivity())) {
			helper.createDumplingAnim();
		} else {
			helper.getAnimationManager().acquireloginUserDumpling();
		}
	}

	private void loadVote() {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_AdvertisingBean>(getActivity(), false, false) {
			@Override
			public Dumpling_AdvertisingBean before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().getAdverty();
			}

			@Override
			public void after(Dumpling_AdvertisingBean result) {
				// The activity can be gone by the time the request returns, so it is null-checked.
				// Every link from result to vote URL must be present and non-empty before anything
				// changes.
				Dumpling_MainActivity main = (Dumpling_MainActivity) getActivity();
				if (main != null && result != null && result.getResultList() != null
						&& !TextUtils.isEmpty(result.getResultList().getVoteUrl())) {
					main.setVoteUrl(result.getResultList().getVoteUrl());
					main.update(Dumpling_HomeFragment.this, false, true);
				}
			}

			// Failure is swallowed: the screen stays without a vote entry.
			@Override
			public void exception() {
			}
		}.execute();
	}
}
