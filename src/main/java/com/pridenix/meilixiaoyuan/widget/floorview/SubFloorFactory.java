/*
 * Builds the views for nested sub-floors under a comment. buildSubFloor inflates comment_sub_floor
 * and fills it with the floor number, user name, expression-processed content and an optional
 * city. buildSubHideFloor inflates the same layout but shows only its collapsed section, with an
 * expand arrow. Both methods switch the same two RelativeLayouts, making one visible and the other
 * gone, so one layout serves either role. Neither method attaches the view to root_view, so the
 * caller must add the returned view itself.
 */
package com.pridenix.meilixiaoyuan.widget.floorview;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.app.SinoAppaction;
import com.pridenix.meilixiaoyuan.entity.voteDB.CommentItemVo;
import com.pridenix.meilixiaoyuan.utils.ExpressionUtil;
import com.dradatro.frame.util.TextUtil;
import com.pridenix.sinologin.util.LogUtil;

/**
 * 创建楼中楼的子楼层视图
 */
public class SubFloorFactory {
	/**
	 * Obtained once from the constructor's context and reused by buildSubFloor; buildSubHideFloor
	 * gets its own inflater from root_view's context instead.
	 */
	private LayoutInflater inflater;
	private Context context;


	public SubFloorFactory(Context context) {
		this.context = context;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * @param cmt
	 *            楼中楼评论对象
	 * @param root_view
	 *            楼中楼布局的包含父View
	 * @param floor_no
	 *            第几楼
	 */
	public View buildSubFloor(CommentItemVo cmt, ViewGroup root_view,
			int floor_no) {
		LogUtil.e(floor_no + "=====开始创建楼层========="+System.currentTimeMillis());
		// With a null parent the view stays unattached and the layout root's own layout params are
		// ignored; root_view is not used in this method.
		View view = inflater.inflate(R.layout.comment_sub_floor, null);
		LogUtil.e(floor_no + "=====View布局已生成========="+System.currentTimeMillis());
		RelativeLayout show_rl = (RelativeLayout) view
				.findViewById(R.id.show_sub_floor_content);
		RelativeLayout hide_rl = (RelativeLayout) view
				.findViewById(R.id.hide_sub_floor_content);
		// The layout holds both the full and the collapsed sections, so the collapsed one must be
		// hidden here.
		show_rl.setVisibility(View.VISIBLE);
		hide_rl.setVisibility(View.GONE);
		TextView floor = (TextView) view.findViewById(R.id.sub_floor_num);
		TextView username = (TextView) view
				.findViewById(R.id.sub_floor_username);
		TextView content = (TextView) view.findViewById(R.id.sub_floor_content);
		TextView address = (TextView) view.findViewById(R.id.address);
		LogUtil.e(floor_no + "=====布局findViewById========="+System.currentTimeMillis());

		// floor_no is shown as plain digits, so 3 displays as "3".
		floor.setText(String.valueOf(floor_no));
		username.setText(cmt.getUserName());
		// The raw content goes through ExpressionUtil with the zhengze pattern and
		// SinoAppaction.loadMap, and the resulting SpannableString is what gets displayed.
		SpannableString msp = ExpressionUtil.getExpressionString(context, cmt.getContent(),ExpressionUtil.zhengze,SinoAppaction.loadMap);
		content.setText(msp);
		// When TextUtil.stringIsNull holds for the city, the address view is set to GONE, so an
		// empty city takes no space.
		if (TextUtil.stringIsNull(cmt.getUserCity())) {
			address.setVisibility(View.GONE);
		} else {
			address.setVisibility(View.VISIBLE);
			address.setText(cmt.getUserCity());
		}
		LogUtil.e(floor_no + "=====赋值结束========="+System.currentTimeMillis());
		return view;
	}

	/**
	 * cmt is never read here; root_view only supplies the Context for a fresh inflater.
	 */
	public View buildSubHideFloor(CommentItemVo cmt, ViewGroup root_view) {
		LayoutInflater inflate_hide = (LayoutInflater) root_view.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view_hide = inflate_hide.inflate(R.layout.comment_sub_floor, null);

		RelativeLayout show_rl = (RelativeLayout) view_hide
				.findViewById(R.id.show_sub_floor_content);
		RelativeLayout hide_rl = (RelativeLayout) view_hide
				.findViewById(R.id.hide_sub_floor_content);
		show_rl.setVisibility(View.GONE);
		hide_rl.setVisibility(View.VISIBLE);
		TextView hide_tv = (TextView) view_hide.findViewById(R.id.hide_text);
		// Puts the arrow drawable on the left of hide_text; the zeros mean no top, right or bottom
		// drawable.
		hide_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biz_tie_comment_expand_arrow, 0, 0, 0);
		// The progress view hide_pb is hidden, so the collapsed row starts out showing only the
		// arrow text.
		view_hide.findViewById(R.id.hide_pb).setVisibility(View.GONE);
		return view_hide;
	}

}
