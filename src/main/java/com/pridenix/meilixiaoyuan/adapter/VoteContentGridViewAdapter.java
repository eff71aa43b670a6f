/*
 * Backs a two-column grid of picture vote options taken from the VoteDetails given to addData,
 * which must be called before the grid asks for its count because getCount reads it directly. Each
 * cell loads its option image from Api.localUrl joined with the option's img path, and shows a
 * RoundProgressBar whose look follows if_vote: "0" means this user has not voted, and any other
 * value is compared with each option's id to mark the chosen one. Tapping a bar before voting
 * reports its position through the CallBackBar given to setProgressBarClick. Tapping a picture
 * opens PhotoBigActivity for a result from the hosting VoteDetailsActivity.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.meilixiaoyuan.Api;
import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.PhotoBigActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VoteDetailsActivity;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteDetails;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.view.RoundProgressBar;
import com.pridenix.sinologin.util.PxAndDip;

import net.tsz.afinal.FinalBitmap;

/**
 *
 * 投票详情列表Adapter（图文）
 *
 *
 */
public class VoteContentGridViewAdapter extends BaseAdapter {
    private Context context;
    private VoteDetails voteItem;
    private BitmapUtils bitmapUtils;
    private CallBackBar callback;
    /**
     * One square size shared by every cell's ImageView, built once in the constructor.
     */
    private RelativeLayout.LayoutParams params;
    FinalBitmap fb;
    /**
     * Passed whole to PhotoBigActivity under the "voteItem" extra; it is not the source of the
     * grid's rows.
     */
    VoteHotListVo.ListEntity data;

    public VoteContentGridViewAdapter(Context context, VoteHotListVo.ListEntity data) {
        this.context = context;
        // 初始化
        this.bitmapUtils = new BitmapUtils(context);
        this.bitmapUtils.configDefaultLoadingImage(R.mipmap.morentu_11);
        this.bitmapUtils.configDefaultLoadFailedImage(R.mipmap.morentu_11);
        // 为imageview设置尺寸
        int cellWidth = (Constants.WINDOW_WIDTH - PxAndDip.dip2px(context, 81f)) / 2;
        params = new RelativeLayout.LayoutParams(cellWidth, cellWidth);
        fb = FinalBitmap.create(context);
        this.data = data;
    }

    public void addData(VoteDetails voteItem) {
        this.voteItem = voteItem;
    }

    @Override
    public int getCount() {
        return voteItem.getOptions().size();
    }

    @Override
    public Object getItem(int position) {
        return voteItem.getOptions().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.vote_gridvew_item_pic, null);
            viewHolder = new ViewHolder();
            viewHolder.bar = (RoundProgressBar) converView.findViewById(R.id.round_bar);
            viewHolder.pic = (ImageView) converView.findViewById(R.id.vote_gd_pic);
            viewHolder.pic.setLayoutParams(params);

            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        // 判断用户是否进行过投票
        if (!voteItem.getIf_vote().equals("0")) {
            // 判断当前用户选项是否符合
            if (String.valueOf(voteItem.getIf_vote()).equals(voteItem.getOptions().get(position).getId())) {
                viewHolder.bar.setTextIsDisplayable(true);
                viewHolder.bar.setProgress(voteItem.getOptions().get(position).getPercentage());
                viewHolder.bar.setBackgroundResource(R.mipmap.votehome_picturecal_bg_selected);
            } else {
                viewHolder.bar.setTextIsDisplayable(true);
                viewHolder.bar.setProgress(voteItem.getOptions().get(position).getPercentage());
                viewHolder.bar.setBackgroundResource(R.mipmap.votehome_picturecal_bg_normal);
                viewHolder.bar.setRoundProgressColor(Color.GRAY);// 没点中的灰色
            }
        } else {// 让每次没投票都置默认值
            // Hiding the text and resetting the background matter because convertView may be a
            // recycled cell that showed results earlier.
            viewHolder.bar.setTextIsDisplayable(false);
            viewHolder.bar.setBackgroundResource(R.mipmap.plazavotepicture_bg_start);
        }

        // Listeners are set again on every bind, so a recycled cell captures its current position
        // rather than an old one.
        viewHolder.bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // if_vote is read again at tap time, not at bind time, so a vote stored in
                // voteItem after binding blocks further taps at once.
                if (voteItem.getIf_vote().equals("0")) {
                    voteItem.getOptions().get(position).setPercentage(position);
                    // The callback must be set with setProgressBarClick before any such tap; it is
                    // called without a null check.
                    callback.onProgressBarClick(position);
                } else {
                    Toast.makeText(context, "您已投过票", Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewHolder.pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in_Details = new Intent(context, PhotoBigActivity.class);
                in_Details.putExtra("voteItem", data);
                in_Details.putExtra("position", position);
                // The context must be a VoteDetailsActivity, or these casts throw
                // ClassCastException.
                int item = ((VoteDetailsActivity) context).item;
                in_Details.putExtra("item", item);
                int type = ((VoteDetailsActivity) context).voteType;
                in_Details.putExtra("type", type);
                ((VoteDetailsActivity) context).startActivityForResult(in_Details, type);
            }
        });
        // 请求服务器下载图片
        this.bitmapUtils.display(viewHolder.pic, Api.localUrl + voteItem.getOptions().get(position).getImg());
        return converView;
    }

    // 将String -> int
    private int getPercent(String percent) {
        int numPercent = 0;
        // A null string gives 0; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        if (percent != null) {
            numPercent = Integer.parseInt(percent);
        }
        return numPercent;
    }

    // 设置接口回调
    public interface CallBackBar {
        void onProgressBarClick(int position);
    }

    public void setProgressBarClick(CallBackBar callBackItem) {
        this.callback = callBackItem;
    }

    private class ViewHolder {
        private ImageView pic;
        private RoundProgressBar bar;
    }
}
