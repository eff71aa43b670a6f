/*
 * Static helpers that give views one fixed look. Each method sets an image, a background drawable,
 * a background color or a text color from app resources, mostly the resources whose names end in
 * noon. The class holds no state, so calls can come in any order, and repeating a call just
 * applies the same resource again. Color lookups go through the Context's Resources, while image
 * and drawable setters use only the view. Callers own the views, and most view arguments are used
 * without a null check, so they must be non-null.
 */
package com.pridenix.meilixiaoyuan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.TimeUtil;

/**
 * 修改样式
 * 
 */
public class ModifyStyle {

	/**
	 * Replaces whatever image the view showed with the fixed circle icon; calling it again changes
	 * nothing further.
	 */
	public static void modifyFootPrintSmallIcon(Context context,
			ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_ico_circle_noon);
	}

	/**
	 * Each modifyFootPrint_ method that follows works the same way, putting its own fixed icon
	 * into the given view.
	 */
	public static void modifyFootPrint_Gc(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_gc_noon);
	}

	public static void modifyFootPrint_Bl(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_bl_noon);
	}

	public static void modifyFootPrint_Jm(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_jm_noon);
	}

	public static void modifyFootPrint_Sc(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_sc_noon);
	}

	public static void modifyFootPrint_Bm(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_bm_noon);
	}

	public static void modifyFootPrint_Hd(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_hd_noon);
	}

	public static void modifyFootPrint_Qd(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_qd_noon);
	}

	public static void modifyFootPrint_Tp(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_tp_noon);
	}

	public static void modifyFootPrint_Zx(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_zx_noon);
	}

	public static void modifyFootPrint_Grzl(Context context,
			ImageView imageView) {
		imageView.setImageResource(R.mipmap.personcenter_grzl_noon);
	}

	/**
	 * Replaces the button's whole background with one drawable resource, dropping any background
	 * set before.
	 */
	public static void modifyIdentifyingcodeBtn(Context context,
			Button reightIdentifyingcodeBtn) {
		reightIdentifyingcodeBtn
				.setBackgroundResource(R.drawable.right_btn_noon_selector);

	}

	public static void modifySignBtn(Context context,
			LinearLayout signBtnThismonth) {
		signBtnThismonth
				.setBackgroundResource(R.drawable.sign_bottom_btn_noon_selector);
	}

	/**
	 * Sets two different backgrounds: an image for the date area and the same drawable
	 * modifySignBtn uses for the more button, so the two sign buttons match.
	 */
	public static void modifySign(Context context,
			LinearLayout linearLayout, LinearLayout signBtnMore) {
		linearLayout.setBackgroundResource(R.mipmap.plazasignaturehome_bg_date_noon);
		signBtnMore.setBackgroundResource(R.drawable.sign_bottom_btn_noon_selector);
	}

	public static void modifyRun(Context context, ImageView imageView) {
		imageView.setImageResource(R.mipmap.home_icon_moon);
	}

	public static void modifyHomePageBtn(Context context, ImageView btnSquare,
			ImageView btnConsult, ImageView btnShop, ImageView btnGame,
			ImageView btnActivity) {

	}

	/**
	 * The null check lets callers pass null for view when there is no bottom layout to style;
	 * mainview and context have no such check and must be non-null.
	 */
	public static void modifyHomePage(Context context, RelativeLayout view,
			final View mainview, View view2) {
		Resources resources = context.getResources();
		if (view != null) {
			view.setBackgroundResource(R.mipmap.home_bg_bottom_1);
		}
		// The color is read from resources at call time, so it follows the value
		// R.color.whole_noon_1 has for the current configuration.
		mainview.setBackgroundColor(resources.getColor(R.color.whole_noon_1));
	}

	/**
	 * 设置广场页面背景色
	 * 
	 * @param context
	 */
	public static void modifySquarePage(Context context, RelativeLayout view,
			View mainview) {
		// Only mainview changes; it gets the same whole_noon_1 color as modifyHomePage.
		Resources resources = context.getResources();
		mainview.setBackgroundColor(resources.getColor(R.color.whole_noon_1));
	}

	/**
	 * 首页样式
	 * 
	 * @param context
	 * @param view
	 */
	public static void modifyIndexTemplate(Context context, View view,
			View abstractView) {
		// Styles two views together: the plain view gets the whole_noon color, as in
		// modifyTemplate, and abstractView gets an image background.
		Resources resources = context.getResources();
		view.setBackgroundColor(resources.getColor(R.color.whole_noon));
		abstractView.setBackgroundResource(R.mipmap.home_bg_dark_noon);

	}

	public static void modifyTemplate(Context context, View view) {
		Resources resources = context.getResources();
		view.setBackgroundColor(resources.getColor(R.color.whole_noon));
	}

	/**
	 * 发送按钮
	 * 
	 * @param context
	 * @param view
	 */
	public static void modifySendButton(Context context, View view) {
		view.setBackgroundResource(R.drawable.apply_btn_selector_noon);
	}

	public static void modifyTextColor(Context context,
			RadioButton radio_program, RadioButton radio_recommend,
			RadioButton radio_dream) {
		Resources resources = context.getResources();
		// The first radio is marked with the whole_noon color and the others are set to white, so
		// passing three tabs leaves only radio_program highlighted.
		radio_program.setTextColor(resources.getColor(R.color.whole_noon));
		radio_recommend.setTextColor(Color.WHITE);
		radio_dream.setTextColor(Color.WHITE);
	}

	/**
	 * Two-tab form of the overload above, with the same rule: first radio whole_noon, second
	 * white.
	 */
	public static void modifyTextColor(Context context,
			RadioButton radio_program, RadioButton radio_recommend) {
		Resources resources = context.getResources();
		radio_program.setTextColor(resources.getColor(R.color.whole_noon));
		radio_recommend.setTextColor(Color.WHITE);
	}

	/**
	 * 修改右侧背景图片
	 * 
	 * @param context
	 * @param rightLayout
	 */
	public static void modifyConsultRightBg(Context context,
			LinearLayout rightLayout) {
		rightLayout.setBackgroundResource(R.mipmap.bg_2);
	}

	public static void modifyConsultDetail(Context mActivity,
			RadioButton radio1, RadioButton radio2, RadioButton radio3) {
		// All three radios get the same background drawable, so they are styled alike.
		radio1.setBackgroundResource(R.drawable.program_change_view_noon_selector);
		radio2.setBackgroundResource(R.drawable.program_change_view_noon_selector);
		radio3.setBackgroundResource(R.drawable.program_change_view_noon_selector);
	}

	public static void modifyQrLight(Context context, ImageView imgLight) {
		// Logs a separator line with a time point before swapping the image, so logs show when the
		// light icon was changed.
		LogUtil.i("================" + TimeUtil.timePoint());
		imgLight.setImageResource(R.mipmap.btn_opened_qianlan);
	}

	public static void modifySquareBtn(FragmentActivity activity,
			ImageView indexVoteLeftIv, ImageView indexTipoffLeftIv,
			ImageView indexSigninLeftIv, ImageView indexSignupRightIv,
			ImageView indexProgramRightIv) {
		LogUtil.i("================" + TimeUtil.timePoint());

	}

	public static void modifyApplyLabel(Context context, TextView apply_stop) {
	}

	public static void modifyProgramTextColor(Context context,
			RadioButton radio_program, RadioButton radio_recommend,
			RadioButton radio_dream) {
		Resources resources = context.getResources();
		// Unlike modifyTextColor, the radios that are not highlighted get the second_content color
		// instead of white.
		radio_program.setTextColor(resources.getColor(R.color.whole_noon));
		radio_recommend.setTextColor(resources.getColor(R.color.second_content));
		radio_dream.setTextColor(resources.getColor(R.color.second_content));
	}

	public static void modifyRecommendTextColor(Context context,
			TextView tv_recommend_look, TextView tv_recommend_dreamfly) {
		// Same highlight rule for two TextViews: the first gets whole_noon and the second gets
		// second_content, with Resources fetched again for each lookup.
		tv_recommend_look.setTextColor(context.getResources().getColor(
				R.color.whole_noon));
		tv_recommend_dreamfly.setTextColor(context.getResources().getColor(
				R.color.second_content));
	}
}
