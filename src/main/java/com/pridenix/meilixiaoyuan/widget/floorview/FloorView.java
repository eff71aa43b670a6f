/*
 * Builds one view per reply through a SubFloorFactory and stacks them vertically. setComments and
 * setFactory must be called before init, which removes and rebuilds every child. A click on the
 * folded placeholder sets isShow, notifies showClickListener and rebuilds fully expanded, while a
 * click on a reply reports position 0 with its index and comment.
 */
package com.pridenix.meilixiaoyuan.widget.floorview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pridenix.meilixiaoyuan.entity.voteDB.CommentItemVo;

import java.util.ArrayList;

/**
 * 盖楼的回复：回复多于4条且未展开时只显示前两条与最后一条，中间折叠
 */
public class FloorView extends LinearLayout {
	/**
	 * Folding starts at five replies; four or fewer are all shown.
	 */
	private static final int FOLD_OVER = 4;

	private ArrayList<CommentItemVo> comments;
	private boolean isShow;
	private SubFloorFactory factory;
	private FloorItemClickListener floorItemClickListener;
	private ShowItemClickListener showClickListener;

	public FloorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setComments(ArrayList<CommentItemVo> comments, boolean isShow) {
		this.comments = comments;
		this.isShow = isShow;
	}

	public void setFactory(SubFloorFactory factory) {
		this.factory = factory;
	}

	public void setBoundDrawer(Drawable drawable) {
		setBackground(drawable);
	}

	public void setFloorItemClickListener(FloorItemClickListener listener) {
		floorItemClickListener = listener;
	}

	public void setShowClickListener(ShowItemClickListener listener) {
		showClickListener = listener;
	}

	public void init() {
		removeAllViews();
		boolean fold = !isShow && comments.size() > FOLD_OVER;
		for (int i = 0; i < comments.size(); i++) {
			// With 7 replies, indexes 0 and 1 are drawn, index 2 becomes the placeholder, i jumps
			// to 5 and continue moves it to 6, so only the last reply follows.
			if (fold && i == 2) {
				View hidden = factory.buildSubHideFloor(comments.get(i), this);
				hidden.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stays true until the next setComments call, so later init calls keep the
						// list expanded.
						isShow = true;
						if (showClickListener != null) {
							showClickListener.onItemClick(true);
						}
						init();
					}
				});
				addView(hidden);
				i = comments.size() - 2;
				continue;
			}
			final int index = i;
			// The floor number is the original position plus one, so after folding the last of 7
			// replies is still numbered 7.
			View floor = factory.buildSubFloor(comments.get(i), this, i + 1);
			floor.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (floorItemClickListener != null) {
						floorItemClickListener.onItemClick(0, index, comments.get(index));
					}
				}
			});
			addView(floor);
		}
	}

	public interface FloorItemClickListener {
		void onItemClick(int position, int subPosition, CommentItemVo comment);
	}

	public interface ShowItemClickListener {
		void onItemClick(boolean isShow);
	}
}
