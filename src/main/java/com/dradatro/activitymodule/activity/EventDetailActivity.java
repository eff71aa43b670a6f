/*
 * Shows an event page in a WebView, with a title bar whose back and share buttons change depending
 * on whether the current page is the launch page. initData reads the launch url, title, share data
 * and type from the intent, wires the buttons, and installs a chrome client and a view client. On
 * each navigation the view client sets flagFist by comparing the new url's query string with
 * subUrl, and the chrome client and back button then read that flag. File inputs in the page open
 * a system chooser and keep the callback in mUploadMessage, and onActivityResult answers it once,
 * compressing a picked jpg or png first. Page scripts can also call goShare through a JavaScript
 * bridge.
 */
package com.dradatro.activitymodule.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.FileUtils;
import com.pridenix.eatsaysolidsay.R;

import java.io.File;

/**
 * 活动详情页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class EventDetailActivity extends ShareAbstractActivity {

	private static final String TAG = EventDetailActivity.class.getSimpleName();
	private TextView tv_title;
	private ImageButton imgbtn_back;
	private ImageButton imgbtn_share;
	private WebView wv_evvent_detail;
	/**
	 * Read from the intent, defaulting to -1 when absent; it is only logged when share is tapped.
	 */
	private int activityId;
	/**
	 * Intent extra keys that initData reads to set up the page, title and share data.
	 */
	public static final String ACTIVITYID = "Activity_Id";
	public static final String TITLE = "Title";
	public static final String CONTENT = "Content";
	public static final String URL = "Url";
	public static final String PIC_URL = "PicUrl";
	public static final String TYPE = "Type";

	/**
	 * Key for the link that the share button passes to setShare, kept separate from the page url.
	 */
	public static final String SHARE_URL = "share_url";
	private MyAsyncTask<BaseVo> shareAsyncTask;

	private ProgressBar loadingProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		isTemplate = false;
		setContentView(R.layout.event_webview);
		initView();
		initData();
	}

	/**
	 * Query part of the launch url, from '?' onward; it stays null when the url has none, and then
	 * no later url can match it.
	 */
	private String subUrl;

	private void initData() {
		activityId = getIntent().getIntExtra(ACTIVITYID, -1);
		final String title = getIntent().getStringExtra(TITLE);
		final String content = getIntent().getStringExtra(CONTENT);
		final String url = getIntent().getStringExtra(URL);
		final String picUrl = getIntent().getStringExtra(PIC_URL);
		
		final String type = getIntent().getStringExtra(TYPE);
		
		final String shareUrl = getIntent().getStringExtra(SHARE_URL);
		Log.d(TAG, "title:"+title+",type:"+type);
		
		// For a launch url ending in detail?id=7, index points at '?', so subUrl becomes "?id=7".
		int index = url.indexOf('?');
		if (index != -1) {
			subUrl = url.substring(index);
		}
		tv_title.setText(title);
		imgbtn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When flagFist is true the launch page is showing, so back closes the screen; on
				// any other page it reloads the launch url instead of stepping back through
				// history.
				if (flagFist) {
					finish();
				} else {
					wv_evvent_detail.loadUrl(url);
				}
			}
		});
		imgbtn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "btn_share onClick activityId:"+activityId);
				// Shares the content, title, share url and picture url from the intent, not
				// whatever page is currently open.
				EventDetailActivity.this.setShare(content,title,null,shareUrl,0,picUrl);
			}
		});

		wv_evvent_detail.getSettings().setJavaScriptEnabled(true);
		wv_evvent_detail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_evvent_detail.loadUrl(url);
		wv_evvent_detail.clearCache(true);
		// Exposes goShare to page scripts as window._share_android_interface.
		wv_evvent_detail.addJavascriptInterface(new JSInterface(), "_share_android_interface");

		wv_evvent_detail.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String titleFromWeb) {
				Log.d(TAG, "onReceivedTitle:" + titleFromWeb + ",flagFist:"+flagFist);
				// This runs after shouldOverrideUrlLoading has set flagFist for the load: the
				// launch page keeps the intent title and shows share, while other pages show their
				// own title and hide share.
				if (flagFist) {
					tv_title.setText(title);
					imgbtn_share.setVisibility(View.VISIBLE);
				} else {
					// One page title is replaced based on the intent type: "2" shows 报名, "3" shows
					// 问卷, and any other type leaves the previous title in place.
					if (titleFromWeb.equals("活动报名")) {
						if(type.equals("2")){
							tv_title.setText("报名");
						}else if(type.equals("3")){
							tv_title.setText("问卷");
						}
					} else {
						tv_title.setText(titleFromWeb);
					}
					imgbtn_share.setVisibility(View.GONE);
				}
				super.onReceivedTitle(view, titleFromWeb);
			}

			// Not an override: these three overloads match the chooser callbacks that older
			// WebViews call by name, and the two shorter ones forward here.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				// Only one chooser may be pending, so a request that arrives while mUploadMessage
				// is set is ignored.
				if (mUploadMessage == null) {
					mUploadMessage = uploadMsg;
					if ("audio/*".equals(acceptType)) {
						Intent i = new Intent(Intent.ACTION_GET_CONTENT);
						i.addCategory(Intent.CATEGORY_OPENABLE);
						accept = acceptType;
						i.setType(acceptType);
						startActivityForResult(Intent.createChooser(i, "File Chooser"), AUTHORCHOOSER_RESULTCODE);
					} else {
						accept = "image/*";
						selectImage();
					}
				}
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}
			
			@Override
			public void onProgressChanged(WebView view, int progress) {
				Log.d(TAG, "onProgressChanged:" + progress);
				loadingProgress.setVisibility(View.VISIBLE);
				loadingProgress.setProgress(progress * 100);
				// The bar is made visible on every update and hidden only when loading reports
				// 100.
				if (progress == 100) {
					loadingProgress.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, progress);
			}
		});
		wv_evvent_detail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlFromWeb) {
				// The query string decides flagFist: a url whose part from '?' equals subUrl
				// counts as the launch page even on a different path, and a url with no '?' never
				// does.
				int index = urlFromWeb.indexOf('?');
				Log.d(TAG, "index:" + index);
				if (index != -1) {
					String subUrlWeb = urlFromWeb.substring(index);
					Log.d(TAG, "orisubUrl:" + subUrl);
					Log.d(TAG, "subUrlWeb:" + subUrlWeb);
					if (subUrlWeb.equals(subUrl)) {
						flagFist = true;
					} else {
						flagFist = false;
					}
				} else {
					flagFist = false;
				}

				Log.d(TAG, "shouldOverrideUrlLoading:" + urlFromWeb);
				// Loading the url here and returning true keeps every link inside this WebView.
				view.loadUrl(urlFromWeb);
				return true;
			}
		});
	}

	protected boolean flagFist = false;

	public static final int FILECHOOSER_RESULTCODE = 1;
	private static final int AUTHORCHOOSER_RESULTCODE = 5;
	private static final int REQ_CAMERA = 2;
	private static final int REQ_CHOOSE = 3;
	private String accept = "";
	ValueCallback<Uri> mUploadMessage;
	String compressPath = "";

	/**
	 * Opens the gallery chooser and then prepares compressPath; the pick only arrives later in
	 * onActivityResult, so the path is set before afterChosePic needs it.
	 */
	protected final void selectImage() {
		if (!checkSDcard())
			return;

		chosePic();

		// Creates a temp folder under external storage; compressPath names the same compress.jpg
		// on every pick.
		compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
		(new File(compressPath)).mkdirs();
		compressPath = compressPath + File.separator + "compress.jpg";
	}

	public final boolean checkSDcard() {
		final boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!flag) {
			Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

	private void chosePic() {
		Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
		final String IMAGE_UNSPECIFIED = "image/*";
		innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
		Intent wrapperIntent = Intent.createChooser(innerIntent, null);
		startActivityForResult(wrapperIntent, REQ_CHOOSE);
	}

	private void initView() {
		findViewById(R.id.index_layout).setVisibility(View.GONE);
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		loadingProgress = (ProgressBar) findViewById(R.id.loadingProgress);
		loadingProgress.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		imgbtn_share = (ImageButton) findViewById(R.id.imgbtn_share);
		imgbtn_share.setVisibility(View.VISIBLE);
		wv_evvent_detail = (WebView) findViewById(R.id.wv_event_detail);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		if (shareAsyncTask != null && shareAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			shareAsyncTask.cancel(true);
			shareAsyncTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results matter only while a page is waiting; each branch hands over exactly one value
		// and clears mUploadMessage so the next chooser can open.
		if (mUploadMessage != null) {
			if (requestCode == AUTHORCHOOSER_RESULTCODE && accept.equals("audio/*")) {
				// A cancelled or empty pick passes null to the page.
				Uri result = ((intent == null || resultCode != RESULT_OK) ? null : intent.getData());
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			} else {
				// Every other request code, including REQ_CHOOSE, is treated as an image pick.
				Uri result = afterChosePic(intent);
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		}
	}

	/**
	 * 相册选取
	 */
	private Uri afterChosePic(final Intent data) {
		// Returns null, after a toast, when nothing was picked, the path cannot be read, or the
		// file does not end in .png, .PNG, .jpg or .JPG; mixed case such as .Jpg is refused.
		Uri uri = null;
		if (data == null) {
			Toast.makeText(this, "未选择任何文件...", Toast.LENGTH_SHORT).show();
		} else {
			// 查询所选图片的文件路径
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
			if (cursor == null) {
				Toast.makeText(this, "上传的图片仅支持png或jpg格式，请直接在相册里面选...", Toast.LENGTH_SHORT).show();
			} else {

				// 路径所在列的索引
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				// 将光标移至开头
				boolean hasRow = cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				String path = (hasRow && column_index != -1) ? cursor.getString(column_index) : null;
				cursor.close();

				if (path != null
						&& (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path
								.endsWith(".JPG"))) {
					// The chosen image is compressed into compressPath, and the page receives the
					// file uri of that copy rather than of the original.
					File newFile = FileUtils.compressFile(path, compressPath);
					uri = Uri.fromFile(newFile);
				} else {
					Toast.makeText(this, "上传的图片仅支持png或jpg格式，请直接在相册里面选...", Toast.LENGTH_SHORT).show();
				}
			}
		}
		return uri;
	}

	/**
	 * Bridge object for page scripts; checkShare stores each argument as given, or "" when it is
	 * null or empty, so setWebShare never receives null for these four values.
	 */
	class JSInterface {
		private String shareTitle;
		private String shareContent;
		private String shareUrl;
		private String sharePictureUrl;

		@JavascriptInterface
		public void goShare(String title,String content,String url,String pictureUrl) {
			checkShare(title,content,url,pictureUrl);
			setWebShare(null,shareTitle, shareContent, 2, sharePictureUrl, shareUrl);
		}

		private void checkShare(String title, String content,String url,String pictureUrl) {
			if (!TextUtils.isEmpty(title)) {
				shareTitle = title;
			} else {
				shareTitle = "";
			}
			if (!TextUtils.isEmpty(content)) {
				shareContent = content;
			} else {
				shareContent = "";
			}

			if (!TextUtils.isEmpty(url)) {
				shareUrl = url;
			} else {
				shareUrl = "";
			}
			
			if (!TextUtils.isEmpty(pictureUrl)) {
				sharePictureUrl = pictureUrl;
			} else {
				sharePictureUrl = "";
			}
		}
	}
}
