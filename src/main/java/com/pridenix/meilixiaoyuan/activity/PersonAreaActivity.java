/*
 * Shows a list of provinces read from a SQLite database bundled in the app's assets, and opens the
 * matching city list when one is tapped. A background thread copies the asset to storage, fills
 * two parallel lists (province names and each province's cities), then posts message 1 to a
 * main-thread handler that binds the province names to the adapter. A tap sends that province's
 * city list and name to CityListActivity and closes this screen. A click is only handled correctly
 * once the thread has filled both lists.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.MineAreaAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonAreaActivity extends SinoBaseActivity implements AdapterView.OnItemClickListener {
	private ListView mlist;
	/**
	 * Parallel to CityList: entry i here is the province whose cities sit at CityList index i.
	 */
	private List<String> provinceList;
	private List<List<String>> CityList;
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.personal_area);
		init();
		adapter = new MineAreaAdapter(PersonAreaActivity.this, "pr");
		// The worker fills the lists and then signals with what = 1, which is handled below.
		new Thread(new GetCityDataFromDataBase()).start();
		// Created on the main thread in onCreate, so handleMessage runs on the UI thread, where
		// the adapter may be touched.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.setList(provinceList);
					mlist.setAdapter(adapter);
					break;

				default:
					break;
				}
			}
		};
		
		mlist.setOnItemClickListener(this);
	};
	
	private void init() {
		mTemplateTitleText.setText("省份");	
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
		mlist = (ListView) findViewById(R.id.personal_area_listView);
	};
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	class GetCityDataFromDataBase implements Runnable {
		public void run() {
			// The database lives at the external storage root when mounted, otherwise in the app's
			// files directory.
			openCityFromDB(getSDPath() + "/CIty.db");
			handler.sendEmptyMessage(1);
		}	
	}
	Handler handler;
	private MineAreaAdapter adapter;
	/**
	 * Copies the asset in 1024-byte chunks until read returns 0 or -1. Any exception is only
	 * printed, so a partly written file can remain.
	 */
	public static void copyFileFromAssetsToFile(Context context, String sourceName, String targetPath) {
		try {	
			File file = new File(targetPath);
			OutputStream os = new FileOutputStream(file);
			InputStream is = context.getAssets().open(sourceName);
			byte buffer[] = new byte[1024];
			for (int len = 0; (len = is.read(buffer)) > 0;) {
				os.write(buffer, 0, len);
			}
			os.flush();
			is.close();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openCityFromDB(String targetPath) {
		File file = new File(targetPath);
		// Creates the parent directory so that both the database open and the FileOutputStream can
		// create the file.
		file.getParentFile().mkdirs();
		SQLiteDatabase copydb = SQLiteDatabase.openOrCreateDatabase(file.getAbsolutePath(), null);
		// The asset copy overwrites the file just opened, so the queries below read the bundled
		// data.
		copyFileFromAssetsToFile(this, "CIty.db", targetPath);
		copydb.close();
		// 读取省份及其下属城市
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(targetPath, null);
			String sql = "select name,code from PROVINCE";
			cur = db.rawQuery(sql,null);
			provinceList = new ArrayList<String>();
			CityList = new ArrayList<List<String>>();
			// For each province row, runs a second query for cities with that province's code
			// (column 1). The name and its cities are added in the same pass so indexes stay
			// aligned. If a query throws, the lists keep the rows read so far.
			for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
				List<String> tempList = new ArrayList<String>();
				String par = String.valueOf(cur.getString(1));
				sql = "select name from city where code= ?";
				Cursor cur2 = db.rawQuery(sql, new String[]{par});
				for (cur2.moveToFirst(); !cur2.isAfterLast(); cur2.moveToNext()) {
					tempList.add(cur2.getString(0));
				}
				provinceList.add(cur.getString(0));
				CityList.add(tempList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
			if(cur !=null){
				cur.close();
			}
		}
	}
	/**
	 * Position indexes both parallel lists. The city list is an ArrayList, which is what makes the
	 * Serializable cast work.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this,CityListActivity.class);
		intent.putExtra("list",  (Serializable)CityList.get(position));
		intent.putExtra("province",provinceList.get(position));
		startActivityForResult(intent, 111);
		finish();
	}
	public String getSDPath(){ 
		File sdDir = getFilesDir(); 
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在   
		if(sdCardExist){                               
			sdDir = Environment.getExternalStorageDirectory();//获取根目录   
		}   
		return sdDir.toString(); 
		 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111 matches the request code used in onItemClick.
		if(requestCode == 111 && resultCode == RESULT_OK){
			finish();
		}
	}
	
}
