/*
 * Make-dumpling screen with two tappable layouts: the cash option opens
 * Dumpling_MakeDumplingActivity, and the card option only shows a coming-soon toast.
 */
package com.pridenix.dumping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MakeDumplingActivity;
import com.pridenix.dumping.base.Dumpling_SinoBaseFragment;

/**
 * 包饺子：包现金饺子，卡片饺子敬请期待
 */
public class Dumpling_MakeDumplingFragment extends Dumpling_SinoBaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dumpling_make_dumpling_fragment, container, false);
		view.findViewById(R.id.dumpling_make_main_moneyLayout).setOnClickListener(this);
		view.findViewById(R.id.dumpling_make_main_cardLayout).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only the cash layout is matched by id; any other clicked view, which here means the card
		// layout, falls to the toast.
		if (v.getId() == R.id.dumpling_make_main_moneyLayout) {
			startActivity(new Intent(getActivity(), Dumpling_MakeDumplingActivity.class));
		} else {
			Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
		}
	}
}
