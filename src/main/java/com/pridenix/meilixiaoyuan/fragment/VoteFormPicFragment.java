/*
 * Builds a picture-vote form with a title, three fixed options (each with text and an image) and
 * up to six extra rows shown through VoteFaQiPicAdapter. Text watchers copy the title and option
 * text into fields as the user types and cut input that runs past a length limit. Fixed-option
 * images are stored in pics as Base64 JPEG strings, while row images are stored on the row object.
 * Choosing an image runs a chain: a bottom dialog picks camera or gallery, that result goes to a
 * crop activity, and the crop result is routed by is_Add and the saved position. A
 * "com.dradatro.clearvote" broadcast whose int extra is 1 resets the form; the receiver is
 * registered in createViewAdded and unregistered in onDestroy.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.VoteFaQiActivity;
import com.pridenix.meilixiaoyuan.adapter.VoteFaQiPicAdapter;
import com.pridenix.meilixiaoyuan.entity.voteDB.SendVoteVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteFaQiInputVo;
import com.pridenix.meilixiaoyuan.widget.MyListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Form state is read by the host through the getters at the bottom; the host registers a
 * CallBackSend through sendFaQiPicVote.
 */
public class VoteFormPicFragment extends BaseFragment {
	
	
	private MyListView addListView;
	private Button btn_addItem;
	private ImageView btn_addPic1;
	private ImageView btn_addPic2;
	private ImageView btn_addPic3;
	private EditText input_title;
	private EditText ed_change1;
	private EditText ed_change2;
	private EditText ed_change3;
	private VoteFaQiPicAdapter adapter;
	private List<VoteFaQiInputVo> list;
	private Context context;
	private View view;
	
	private TextView voteDescription;//投票描述
	private IntentFilter filter;
	private Dialog dialog;
	private int screenWidth;
	private int screenHeight;
	private String imgName;
	/**
	 * Index 0–2 of the fixed picture slot that the next crop result fills when is_Add is false.
	 */
	private int addPosition = 0;
	/**
	 * Index into list of the row that receives the next crop result when is_Add is true.
	 */
	private int addListPosition = 0;
	/**
	 * Set just before initDialog opens the chooser and read only when the crop result arrives, so
	 * opening the chooser again before a result arrives moves the target.
	 */
	private boolean is_Add = false;// （判断是 addListview 添加图片 和 pic 添加图片）
	
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to run
	 * camera or gallery, then crop, then store.
	 */
	public static final int PHOTOHRAPH = 10;//照相
	public static final int PHOTOZOOM = 20; //相册
	public static final int PHOTORESOULT = 30;//结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	
	
	private String description;//投票描述信息
	/**
	 * pic投票，投票标题
	 */
	private String title;
	/**
	 * Index i holds the trimmed text (words) or Base64 JPEG (pics) for fixed option i; an empty
	 * string means nothing entered yet.
	 */
	private String[] words = new String[] { "", "", "" };
	private String[] pics = new String[] { "", "", "" };
	
	/**
	 * 发送投票数据的回调
	 */
	private CallBackSend callback;

	public interface CallBackSend{
		public void sendPicVote(List<SendVoteVo> voList);
	}

	
	/**
	 * 初始化
	 */
	public void init(){
		// Must run after createViewAdded has inflated view, because every lookup below goes
		// through view.findViewById.
		context = getActivity();
		adapter = new VoteFaQiPicAdapter(context);
		list = new ArrayList<VoteFaQiInputVo>();
		addListView = (MyListView) view.findViewById(R.id.vote_add_item_myListView1);
		// The adapter is handed this same list instance, so later add, remove and clear on list
		// followed by notifyDataSetChanged redraw the rows.
		adapter.addData(list);
		addListView.setAdapter(adapter);
		input_title = (EditText) view.findViewById(R.id.ed_input_title);
		ed_change1 = (EditText) view.findViewById(R.id.ed_input_change1);
		ed_change2 = (EditText) view.findViewById(R.id.ed_input_change2);
		ed_change3 = (EditText) view.findViewById(R.id.ed_input_change3);
		btn_addItem = (Button) view.findViewById(R.id.vote_faqi_pic_send);
		btn_addPic1 = (ImageView) view.findViewById(R.id.vote_faqi_add_pic1);
		btn_addPic2 = (ImageView) view.findViewById(R.id.vote_faqi_add_pic2);
		btn_addPic3 = (ImageView) view.findViewById(R.id.vote_faqi_add_pic3);
		voteDescription = (TextView) view.findViewById(R.id.vote_description);
		//投票描述信息设置
		voteDescription.setText(getDescription());
		addListener();
	}
	
	/**
	 * 监听事件
	 */ 
	public void addListener(){
	
		//添加选项
		btn_addItem.setOnClickListener(new OnClickListener());
		
		btn_addPic1.setOnClickListener(new OnClickListener());
		btn_addPic2.setOnClickListener(new OnClickListener());
		btn_addPic3.setOnClickListener(new OnClickListener());
		
		
		
		
		
		//标题设置
		input_title.addTextChangedListener(new TextWatcher() {

			
			private CharSequence temp;//监听前的文本
			private int selectionStart;//光标开始位置
			private int selectionEnd;//光标结束位置
			private int num=50;//最大可编辑长度

			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;//编辑文本改变
			}
			
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			
			@Override
			public void afterTextChanged(Editable s) {
				//----标题的输入 一开始就赋值给title
				setTitle(s.toString().trim());
				// The title is stored before the length check, and the deletes and setText below
				// re-enter this watcher, which stores the shortened text again.
				selectionStart = input_title.getSelectionStart();
				selectionEnd = input_title.getSelectionEnd();
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num +"个字符");
					// Removes the character just before the cursor: typing a 51st character at the
					// end puts the cursor at 51, so delete(50, 51) leaves 50.
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					input_title.setText(s);
					input_title.setSelection(tempSelection);
				}
			}
		});
		
		
		/**
		 * 3个选项设置
		 */
		ed_change1.addTextChangedListener(new TextWatcher() {

			private CharSequence temp;//监听前的文本
			private int selectionStart;//光标开始位置
			private int selectionEnd;//光标结束位置
		    private int num=12;//最大可编辑长度

		    
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				temp = s;//编辑文本改变
				
			}
			
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Slot 0 of words belongs to ed_change1; the other two watchers write slots 1 and
				// 2 the same way, with a 12-character limit.
				insertText(s.toString().trim(), 0);
				
				selectionStart = ed_change1.getSelectionStart();
				selectionEnd = ed_change1.getSelectionEnd();
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num +"个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					ed_change1.setText(s);
					ed_change1.setSelection(tempSelection);
				}
			}
		});
		
		ed_change2.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;//监听前的文本
			private int selectionStart;//光标开始位置
			private int selectionEnd;//光标结束位置
		     private int num=12;//最大可编辑长度
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;//编辑文本改变
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				insertText(s.toString().trim(), 1);
				selectionStart = ed_change2.getSelectionStart();
				selectionEnd = ed_change2.getSelectionEnd();
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num +"个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					ed_change2.setText(s);
					ed_change2.setSelection(tempSelection);
				}
			}
		});
		
		ed_change3.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;//监听前的文本
			private int selectionStart;//光标开始位置
			private int selectionEnd;//光标结束位置
			     private int num=12;//最大可编辑长度
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;//编辑文本改变
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				insertText(s.toString().trim(), 2);
				selectionStart = ed_change3.getSelectionStart();
				selectionEnd = ed_change3.getSelectionEnd();
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num +"个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					ed_change3.setText(s);
					ed_change3.setSelection(tempSelection);
				}
			}
		});
		
		// Row callbacks from the adapter: deleteItem removes a row, and addPic records the row
		// index and sets is_Add so the crop result goes to that row instead of a fixed slot.
		adapter.setOnClickButton(new VoteFaQiPicAdapter.CallBackDelete() {
			
			@Override
			public void deleteItem(int position) {
				deleteListItem(position);
			}

			@Override
			public void addPic(int position) {
				is_Add = true;
				addListPosition = position;
				initDialog();
			}
		});
		
	}
	
	private void addItem() {
		// Adds only while size is 0 to 5, so six rows at most; adding the sixth row (size 5
		// beforehand) hides the add button.
		if (list.size() <= 5) {
			VoteFaQiInputVo vo = new VoteFaQiInputVo();
			// The position string is the index the row will have, e.g. "0" for the first row.
			vo.setPosition(list.size() + "");
			if (list.size() == 5) {
				btn_addItem.setVisibility(View.GONE);
			}
			list.add(vo);
			adapter.addData(list);
			adapter.notifyDataSetChanged();
		}
	}
	private void deleteListItem(int position){
		// Six rows means the add button was hidden; removing one brings the count under the limit,
		// so the button is shown again.
		if(list.size() == 6){
			btn_addItem.setVisibility(View.VISIBLE);
		}
		// position must be a valid index, or List.remove throws.
		list.remove(position);
		adapter.addData(list);
		adapter.notifyDataSetChanged();
	}
	
	
	
	/**
	 * 抽取创建View与BaseFragment同步
	 */
	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		view =  inflater.inflate(R.layout.vote_form_pic, null);
		filter = new IntentFilter();
		filter.addAction("com.dradatro.clearvote");
		// Paired with unregisterReceiver in onDestroy; the receiver resets the form when the
		// broadcast arrives.
		getActivity().registerReceiver(mBroadCastRevevicer, filter);
		init();
		return view;
		
	}
	
	
	private void insertPic(String pic, int position) {
		pics[position] = pic;
	}
	
	private void insertText(String text, int position) {
		words[position] = text;
	}

	private BroadcastReceiver mBroadCastRevevicer = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra is keyed by VoteFaQiActivity's class name and defaults to 0; only the
			// value 1 triggers the reset.
			int tag=intent.getIntExtra(VoteFaQiActivity.class.getName(),0);
			Log.i("dd", "----send"+tag);
			if (tag==1) {
				if (list!=null) {
					list.clear();
				}
				
				// Clearing the shared list and notifying empties the rows.
				adapter.notifyDataSetChanged();
				// setText(null) fires the text watchers, which write empty strings into title and
				// words, so only pics needs an explicit fill here.
				input_title.setText(null);
				ed_change1.setText(null);
				ed_change2.setText(null);
				ed_change3.setText(null);
				Arrays.fill(pics, "");
				input_title.setFocusable(true);
				input_title.setEnabled(true);
				input_title.requestFocus();
				// The list is now empty, so the add button is shown again whether it was hidden as
				// GONE or as INVISIBLE.
				if (btn_addItem.getVisibility()==View.INVISIBLE||btn_addItem.getVisibility()==View.GONE) {
					btn_addItem.setVisibility(View.VISIBLE);
				}
				
				btn_addPic1.setImageDrawable(getResources().getDrawable(R.drawable.vote_faqi_add_pic_selector));
				btn_addPic2.setImageDrawable(getResources().getDrawable(R.drawable.vote_faqi_add_pic_selector));
				btn_addPic3.setImageDrawable(getResources().getDrawable(R.drawable.vote_faqi_add_pic_selector));
			}
		} 
		
	};
	
	
	/**
	 * Handles the three fixed picture slots, the add-row button and the three rows of the chooser
	 * dialog; each dialog row dismisses dialog after acting.
	 */
	private class OnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.vote_faqi_add_pic1:
				is_Add = false;
				addPosition = 0;
				initDialog();
				break;
			case R.id.vote_faqi_add_pic2:
				is_Add = false;
				addPosition = 1;
				initDialog();
				break;
			case R.id.vote_faqi_add_pic3:
				is_Add = false;
				addPosition = 2;
				initDialog();
				break;
			case R.id.vote_faqi_pic_send:
				addItem();
				break;
			case R.id.tv_take_picture:
				// dialog is always set here, because these ids exist only in the layout that
				// initDialog inflates and shows.
				takePhotoes();
				dialog.dismiss();
				break;
			case R.id.tv_gallery:
				setFromPhotoes();
				dialog.dismiss();
				break;
			case R.id.tv_cancel:
				dialog.dismiss();
				break;
			}
		}
	}
	// 拍照
	public void takePhotoes() {
		// Kept in a field because onActivityResult rebuilds the same path from it; the leading
		// slash is needed for that string concatenation.
		imgName = "/" + getStringToday() + ".jpg";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to this file, so the PHOTOHRAPH result reads the
			// file rather than the returned intent.
			mIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory(),imgName)));
			startActivityForResult(mIntent, PHOTOHRAPH);
		}else {
			Toast.makeText(context, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	//从图库中选择
	public void setFromPhotoes(){
		Intent tIntent = new Intent(Intent.ACTION_PICK, null);
		tIntent.setDataAndType( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,IMAGE_UNSPECIFIED);
		startActivityForResult(tIntent, PHOTOZOOM);
	}

 
	
	//根据系统时间生成字符串
    public static String getStringToday() {
          Date currentTime = new Date();
          // Gives 14 digits down to the second, so two photos taken in the same second get the
          // same file name.
          SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
          String dateString = formatter.format(currentTime);
          return dateString;
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTOHRAPH:
			try {
				// Same path as the one passed as EXTRA_OUTPUT in takePhotoes, built from the saved
				// imgName.
				File picture = new File(Environment.getExternalStorageDirectory()+ imgName);
				startPhotoZoom(Uri.fromFile(picture));
			} catch (Exception e) {
			}
			break;
		case PHOTOZOOM:
			// The gallery returns the chosen image's content Uri in data, which is passed straight
			// to the crop step.
			if (data != null) {
				try {
					startPhotoZoom(data.getData());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case PHOTORESOULT:
			if (data != null) {
				data.getData();
				Bundle extras = data.getExtras();
				
				// The crop activity returns the bitmap under "data" because startPhotoZoom sets
				// return-data; without that extra nothing is stored.
				if (extras != null && extras.getParcelable("data") != null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// Quality 100 JPEG, then Base64.DEFAULT, which wraps the output with line
					// breaks.
					photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					byte[] ba = stream.toByteArray();
					String str = Base64.encodeToString(ba, 0, ba.length,
							Base64.DEFAULT);

					isListViewAddPic(photo,str);
					
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws IllegalArgumentException if the receiver is not
			// registered, which the catch absorbs.
			getActivity().unregisterReceiver(mBroadCastRevevicer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Sends a cropped image either to the chosen row (bitmap and Base64 both stored on the row) or
	 * to fixed slot addPosition (bitmap shown on the button, Base64 stored in pics).
	 */
	private void isListViewAddPic(Bitmap photo,String str){
		if (is_Add) {
			list.get(addListPosition).setPicBitmap(photo);
			list.get(addListPosition).setAddPicString(str);
			adapter.addData(list);
			adapter.notifyDataSetChanged();
		} else {
			switch (addPosition) {
			case 0:
				btn_addPic1.setImageBitmap(photo);
				break;
			case 1:
				btn_addPic2.setImageBitmap(photo);
				break;
			case 2:
				btn_addPic3.setImageBitmap(photo);
				break;

			default:
				break;
			}
			insertPic(str, addPosition);// pic的数据 装入pics数组
		}
	}
	
	//camera 图片裁剪
	public void startPhotoZoom(Uri uri) { 
		// Asks an external crop activity for a square crop: aspect 10:10 equals 1:1, scaled to 300
		// by 300 pixels, with the result coming back under PHOTORESOULT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		//下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 10);
		intent.putExtra("aspectY", 10);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTORESOULT);
	}
	private void initDialog() {
		// Screen width is read so the chooser can span the full width; context is the host
		// activity set in init.
		screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		LayoutInflater inflater = LayoutInflater.from(context);
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown first so that its window exists, then the window is moved to the
		// bottom, widened and its content replaced by the chooser layout.
		dialog.show();
		//对话框显示在屏幕最下边
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = screenWidth;//宽度按屏幕设置
		dialog.getWindow().setAttributes(lp);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.auth_popwindow_picture, null);
		TextView btPicture = (TextView) layout.findViewById(R.id.tv_take_picture);
		TextView btGallery = (TextView) layout.findViewById(R.id.tv_gallery);
		TextView btCancel = (TextView)layout.findViewById(R.id.tv_cancel);
		// The chooser rows use the shared listener, whose cases for tv_take_picture, tv_gallery
		// and tv_cancel start the camera or gallery and close the dialog.
		btPicture.setOnClickListener(new OnClickListener() );
		btGallery.setOnClickListener(new OnClickListener());
		btCancel.setOnClickListener(new OnClickListener());
		dialog.getWindow().setContentView(layout);
	}
	
	
	/**
	 * 设置发送回调
	 */
	public void sendFaQiPicVote(CallBackSend callBackDelete){
		callback = callBackDelete;
	}
	
	
	/**
	 * addLIstView-adapter数据
	 * @return
	 */
	
	public VoteFaQiPicAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 添加选项时候容器
	 * @return
	 */
	
	public List<VoteFaQiInputVo> getList() {
		// Returns the live list the adapter shows, so changes made by the caller show up after
		// notifyDataSetChanged.
		return list;
	}

	public void setList(List<VoteFaQiInputVo> list) {
		// Replaces only the field; the adapter keeps showing the old list until addData is called
		// with the new one.
		this.list = list;
	}

	public void setAdapter(VoteFaQiPicAdapter adapter) {
		this.adapter = adapter;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String[] getWords() {
		// Returns the live array; setWords and setPics replace the arrays that the watchers and
		// insertPic write into.
		return words;
	}
	public void setWords(String[] words) {
		this.words = words;
	}
	public String[] getPics() {
		return pics;
	}
	public void setPics(String[] pics) {
		this.pics = pics;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
