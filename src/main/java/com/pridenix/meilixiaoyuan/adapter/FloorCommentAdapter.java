/*
 * Binds comments into comment_floor rows, and each row can hold a nested FloorView of replies.
 * setFristData replaces the list with the hot comments followed by the latest ones and records how
 * many are hot. setData appends further pages to that list. Actions are passed out rather than
 * handled here: a like tap posts message 0 to the handler, a reply tap posts message 1, and an
 * avatar tap calls the CallBackLook registered through setOnClickLookOtherPeople.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.voteDB.CommentFloorVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.CommentItemVo;
import com.pridenix.meilixiaoyuan.utils.ExpressionUtil;
import com.pridenix.meilixiaoyuan.widget.floorview.FloorView;
import com.pridenix.meilixiaoyuan.widget.floorview.SubFloorFactory;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.LogUtil;
import com.dradatro.frame.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

/**
 * Describe:评论条目适配,带楼层
 */
public class FloorCommentAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    private ArrayList<CommentFloorVo> data;
    /**
     * Avatar images are loaded through this instance.
     */
    private FinalBitmap fb;// 图片加载框架
    private CallBackLook callback;
    /**
     * Loaded once in the constructor and passed to every ExpressionUtil content render.
     */
    private HashMap<String, String> map;
    /**
     * Holds the row being bound; getView reassigns it on every call.
     */
    private Holder holder;
    /**
     * Hot comments fill positions 0 to hotCount-1, so the second section header goes at position
     * hotCount.
     */
    private int hotCount;// 热门评论的数据个数

    public FloorCommentAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        fb = FinalBitmap.create(context);
        map = ExpressionUtil.loadMap(context);
    }

    /**
     * The existing list is cleared rather than replaced, so a reference returned by getData stays
     * valid. Null arguments are skipped. For example, 3 hot and 10 new comments with hotCount 3
     * give 13 rows, with headers at positions 0 and 3.
     */
    public void setFristData(ArrayList<CommentFloorVo> d1,
                             ArrayList<CommentFloorVo> d2, int hotCount) {

        if (data != null) {
            data.clear();
        } else {
            data = new ArrayList<CommentFloorVo>();
        }
        if (d1 != null) {
            data.addAll(d1);
        }
        if (d2 != null) {
            data.addAll(d2);
        }

        this.hotCount = hotCount;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list created by setFristData, so setFristData must be called first.
     */
    public void setData(ArrayList<CommentFloorVo> d) {
        data.addAll(d);
        notifyDataSetChanged();
    }

    public ArrayList<CommentFloorVo> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each row is inflated once and its child views are cached in a Holder stored as the tag.
        // Recycled rows keep the old state, so every visibility and text below is set again on
        // each bind.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_floor, null);
            holder.barGround = (LinearLayout) convertView.findViewById(R.id.l1);
            holder.tvBar = (TextView) convertView.findViewById(R.id.title_tag);
            holder.head = (ImageView) convertView.findViewById(R.id.img_floor_photo);
            holder.name = (TextView) convertView.findViewById(R.id.floor_username);
            holder.address = (TextView) convertView.findViewById(R.id.floor_city);
            holder.zanCount = (TextView) convertView.findViewById(R.id.floor_zan_count);
            holder.floor = (FloorView) convertView.findViewById(R.id.floorview);
            holder.content = (TextView) convertView.findViewById(R.id.floor_content);
            holder.content_up = (TextView) convertView.findViewById(R.id.floor_content_up);
            convertView.setTag(holder);
        } else {
            holder =  (Holder) convertView.getTag();
        }
        LogUtil.e("listView  position=====" + position);
        final CommentFloorVo comment = data.get(position);
        CommentItemVo comment2 = comment.getComment();

        holder.name.setText(comment.getComment().getUserName());
        // The same rendered text goes into both views. Whether replies exist decides which of the
        // two is shown.
        SpannableString spannableString = ExpressionUtil.getExpressionString(context,comment2.getContent(), ExpressionUtil.zhengze, map);
        holder.content.setText(spannableString);
        holder.content_up.setText(spannableString);

        // The city is hidden when it is null or empty.
        if (comment2.getUserCity() == null || "".equals(comment2.getUserCity())) {
            holder.address.setVisibility(View.GONE);
        } else {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(comment2.getUserCity());
        }

        holder.zanCount.setText(comment2.getLikeCount());
        // 点赞事件
        holder.zanCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A logged-out user is sent to LoginActivity and no message is posted.
                if (SharedPreferenceUtil.isNoLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    LogUtil.i(position + "点赞了.......点赞了");
                    Bundle del = new Bundle();
                    Message obtain = Message.obtain();
                    obtain.what = 0;
                    del.putInt("position", position);
                    // The id is read from the list at tap time, using the position captured when
                    // the row was bound.
                    del.putString("commentId", data.get(position).getComment().getId());
                    obtain.setData(del);
                    handler.sendMessage(obtain);
                }
            }
        });

        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so it must be registered before any
                // avatar can be tapped.
                callback.lookOtherPeople(position, data.get(position)
                        .getComment().getUserId());
            }
        });

        fb.display(holder.head,  data.get(position).getComment().getUserHeadAttr());

        // Position 0 is checked first. When hotCount is 0, row 0 therefore gets the hot header,
        // and the latest header never appears.
        if (position == 0) {
            holder.barGround.setVisibility(View.VISIBLE);
            holder.tvBar.setText("热门评论");
        } else if (hotCount == position) {
            holder.barGround.setVisibility(View.VISIBLE);
            holder.tvBar.setText("最新评论");
        } else {
            holder.barGround.setVisibility(View.GONE);
        }

        if (comment.getReplys() != null && !comment.getReplys().isEmpty()) {
            // 有二楼的处理
            holder.floor.setComments(comment.getReplys(), comment.isShow());
            holder.floor.setFactory(new SubFloorFactory(context));
            holder.floor.setBoundDrawer(context.getResources().getDrawable(R.mipmap.floor_bg));
            holder.floor.init();
            holder.floor.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.VISIBLE);
            // With replies, content_up is made INVISIBLE, so it still keeps its space. Without
            // replies, content is GONE and content_up shows the text.
            holder.content_up.setVisibility(View.INVISIBLE);

            // 点击二楼的回复
            holder.floor.setFloorItemClickListener(new FloorView.FloorItemClickListener() {
                @Override
                public void onItemClick(int position, int subPosition,
                                        CommentItemVo comment) {
                    Bundle del = new Bundle();
                    Message obtain = Message.obtain();
                    obtain.what = 1;
                    // Carries the comment's row and the tapped reply's index within that comment,
                    // along with the reply itself.
                    del.putInt("x", position);
                    del.putInt("y", subPosition);
                    del.putSerializable("info", comment);
                    obtain.setData(del);
                    handler.sendMessage(obtain);
                }
            });
            // 二楼内容展开
            holder.floor.setShowClickListener(new FloorView.ShowItemClickListener() {

                @Override
                public void onItemClick(boolean isShow) {
                    // Stores the expanded state on the item, so a later rebind of this position
                    // restores it through setComments.
                    comment.setShow(isShow);
                    data.set(position, comment);
                }
            });
        } else {
            holder.floor.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.content_up.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class Holder {
        private ImageView head;
        private TextView name, address, zanCount, content,content_up;
        private TextView tvBar;
        private LinearLayout barGround;
        private FloorView floor;
    }

    /**
     * Receives the row position and the commenter's user id when an avatar is tapped.
     */
    public static interface CallBackLook {
        public void lookOtherPeople(int position, String uid);
    }

    public void setOnClickLookOtherPeople(CallBackLook callback) {
        this.callback = callback;
    }
}
