/*
 * Provides a shared page frame for fragments: onCreateView inflates a template with a title bar, a
 * hidden reload view and a body container, then places the view a subclass returns from
 * createViewAdded inside the body. Subclasses set isTemplate to true before the view is created to
 * keep the title bar; otherwise it is hidden. The left title button removes this fragment through
 * the fragment manager.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.R;

public abstract class BaseFragment extends Fragment {
	private View reLoadView;

	private View titleBar;
	/** 标题按钮 */
	protected ImageButton templateButtonLeft, templateButtonRight;
	protected TextView titleView, titleRightText;
	protected ViewGroup mainBody;
	/** 默认图片 */
	protected Bitmap defaultPic;
	/** true则为标题模板 */
	protected boolean isTemplate = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Subclasses build their page content here; it runs once per onCreateView, after the title
	 * views are bound, so it may already use titleView and the buttons.
	 */
	public abstract View createViewAdded(LayoutInflater inflater,Bundle savedInstanceState);
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_template, null);
		mainBody = (ViewGroup) view.findViewById(R.id.video_view_mainBody);

		reLoadView = view.findViewById(R.id.video_reLoadView);
		reLoadView.setVisibility(View.GONE);
		titleBar = view.findViewById(R.id.video_titleBar);
		titleRightText = (TextView) view.findViewById(R.id.video_title_right_text);
		templateButtonLeft = (ImageButton) view.findViewById(R.id.video_title_but_left);
		templateButtonRight = (ImageButton) view.findViewById(R.id.video_title_but_right);

		templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction().remove(BaseFragment.this).commit();
			}
		});
		titleView = (TextView) view.findViewById(R.id.video_title_text);
		// isTemplate is read only here, so changing it after the view exists does not show or hide
		// the title bar.
		if (isTemplate==false) {
			titleBar.setVisibility(View.GONE);
		}
		mainBody.addView(createViewAdded(inflater, savedInstanceState));
		return view;
	}

	public abstract class LoadNetDataTask<Result> {

		public void init() {
		}

		public void loadData() {
		}

		public void initEvents() {
		}
	}


	public void showShortToastMessage(String result) {
		// getActivity returns null while the fragment is detached, so the toast is skipped rather
		// than built without a context.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
		}
	}

}
