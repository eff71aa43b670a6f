/*
 * Binds the options of one VoteDetails to list rows, each row showing an option's text. addData
 * stores the VoteDetails that getCount, getItem and getView all read, so it must be called before
 * the list first queries the adapter, or those calls dereference null. When the vote flag is
 * anything other than "0", each row also shows a progress bar filled to the option's percentage,
 * with a colour chosen by row position.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteDetails;
import com.pridenix.meilixiaoyuan.widget.TextProgressBar;

/**
 *
 * 
 * 投票详情列表Adapter（文字）
 *
 *
 */
public class VoteContentListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Sole source of rows. addData does not notify the list, so a caller that swaps the data must
     * trigger a refresh itself.
     */
    private VoteDetails voteItem;
    private boolean isClick = true;
    private int clickNum = 0;

    public VoteContentListViewAdapter(Context context) {
        this.context = context;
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
        // The id is just the index, so an id names a different option if the option list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup arg2) {
        ViewHolder viewHolder;
        // A row is inflated only when the list has no recycled view to offer. The holder kept in
        // the tag lets reused rows skip the findViewById lookups.
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.vote_listview_item_word, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_change = (TextView) converView.findViewById(R.id.vote_tv_change_text);
            viewHolder.bar = (TextProgressBar) converView.findViewById(R.id.textProgressBar1);

            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }

        viewHolder.tv_change.setText(voteItem.getOptions().get(position).getText());
        // 判断用户是否进行过投票
        if (!voteItem.getIf_vote().equals("0")) {
            viewHolder.tv_change.setPadding(0, 0, 0, 0);// 去掉边距
            viewHolder.tv_change.setBackgroundColor(0x00000000);
            viewHolder.bar.setVisibility(View.VISIBLE);
            viewHolder.bar.setProgressDrawable(getDrawableBg(position));
            viewHolder.bar.setProgress(voteItem.getOptions().get(position).getPercentage());
        } else {// 让每次没投票都置默认值
            // Both branches set background, padding and bar visibility because a recycled row may
            // still carry the other state, e.g. a bar left visible by a voted row.
            viewHolder.tv_change.setBackgroundColor(context.getResources().getColor(R.color.sign_bgcolor));
            viewHolder.tv_change.setPadding(10, 0, 0, 0);// 加左边距
            viewHolder.bar.setVisibility(View.INVISIBLE);
        }

        return converView;
    }

    // 将String -> int
    private int getPercent(String percent) {
        int numPercent = 0;
        if (percent != null) {
            numPercent = Integer.parseInt(percent);
        }
        return numPercent;
    }

    /**
     * Maps row positions 0 to 8 to nine bar drawables, e.g. position 2 gets bg3. Any other
     * position leaves drawable null, and getView passes that null to the bar.
     */
    private Drawable getDrawableBg(int position) {
        Drawable drawable = null;
        switch (position) {
        case 0:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg1);
            break;
        case 1:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg2);
            break;
        case 2:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg3);
            break;
        case 3:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg4);
            break;
        case 4:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg5);
            break;
        case 5:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg6);
            break;
        case 6:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg7);
            break;
        case 7:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg8);
            break;
        case 8:
            drawable = context.getResources().getDrawable(R.drawable.vote_list_word_progress_bg9);
            break;
        }
        return drawable;
    }

    private class ViewHolder {
        private TextView tv_change;
        private TextProgressBar bar;
    }
}
