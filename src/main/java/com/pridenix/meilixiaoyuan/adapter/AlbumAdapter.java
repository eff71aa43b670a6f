/*
 * Shows a row of fixed-size square image cells, one per ImageVo, and loads each picture through
 * FinalBitmap from Api.localUrl followed by the item's image path. A placeholder bitmap is decoded
 * once in the constructor and used for every cell. In VISIBLE_ADD mode the first cell can show an
 * add-button image instead of a picture.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.pridenix.meilixiaoyuan.Api;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.voteDB.ImageVo;
import com.dradatro.frame.util.TextUtil;
import com.pridenix.sinologin.util.PxAndDip;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 相册适配器
 */
public class AlbumAdapter extends BaseAdapter implements ListAdapter{

	/**
	 * Values for type. Only VISIBLE_ADD lets position 0 turn into the add button; any other value
	 * always loads images.
	 */
	public final static int ONLY_VISIBLE = 0;
	public final static int VISIBLE_ADD = 1;

	private Context context;
	private int type;

	/**
	 * Both values come from PxAndDip.dip2px with 80 and 8. getView gives each cell side half of
	 * imgStep as padding.
	 */
	private int imgWidth;
	private int imgStep;
	private ArrayList<ImageVo> lists;
	private FinalBitmap finalBitmap;
	/**
	 * Used both while a picture loads and when it fails to load.
	 */
	private Bitmap decodeResource;
	public ArrayList<ImageVo> getLists() {
		return lists;
	}
	public void setLists(ArrayList<ImageVo> lists) {
		this.lists = lists;
	}

	public AlbumAdapter(Context context, int type, ArrayList<ImageVo> lists) {
		super();
		this.context = context;
		this.type = type;
		this.lists = lists;
		imgWidth = PxAndDip.dip2px(context, 80);
		imgStep = PxAndDip.dip2px(context, 8);
		finalBitmap = FinalBitmap.create(context);
		decodeResource = BitmapFactory.decodeResource(context.getResources(), R.mipmap.moren_pic1);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public ImageVo getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = new LinearLayout(context);
		// Half the gap goes on each side, so two neighbouring cells together are separated by one
		// full imgStep.
		layout.setPadding(imgStep / 2, 0, imgStep / 2, 0);
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		iv.setLayoutParams(params);
		// 首位为空图片时显示添加按钮
		if (type == VISIBLE_ADD  && position == 0 && lists.size()<=8 && TextUtil.stringIsNull(lists.get(position).getImgurl())){
			iv.setImageResource(R.mipmap.disclose_btn_img);
		}else{
			finalBitmap.display(iv,Api.localUrl + lists.get(position).getImgurl(),decodeResource,decodeResource);
		}
		layout.addView(iv);
		
		return layout;

	}
}
