/*
 * Lists the cities of the province passed in by the caller. Tapping a city builds the new address
 * from the province and the city. It then fetches the user's information, and on completion sends
 * a profile edit that reuses the stored nickname and sex with the new address. On success it saves
 * the address, notifies every registered observer and closes.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.app.SinoApplication;
import com.dradatro.frame.entity.ResponseEntity;
import com.dradatro.frame.entity.SinoBaseEntity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.LogUtils;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.Z_EditAddressAdapter;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;

import java.util.List;

/*
 * 描述： 修改省市
 */


public class CityListActivity extends SinoBaseActivity implements AdapterView.OnItemClickListener{
	private Z_EditAddressAdapter adapter;
	private ListView mlist;
	private List<String> provinceList;
	private String city = "";// 省市
	private String userId;
	private String province = "";// 市区
	private String address;
	private String nickName;//昵称
	private String sex;//性别
	private String mail;//邮箱
	private String score;//积分
	private String intro;//个性签名
	private String phone;//手机号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_area);
		userId = (String) SPUtils.get(CityListActivity.this, "KEY_USER_ID", "");
		mlist = (ListView) findViewById(R.id.personal_area_listView);
		adapter=new Z_EditAddressAdapter(this, "city");
		// Both extras come from the caller: "list" holds the city names, and "province" holds the
		// prefix used for the address.
		provinceList = (List<String>) getIntent().getSerializableExtra(
				"list");
		province = getIntent().getStringExtra("province");
		adapter.setList(provinceList);
		mlist.setAdapter(adapter);
		mlist.setOnItemClickListener(this);
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(CityListActivity.this.getResources().getColor(R.color.yellow));
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			city = "";
			city = provinceList.get(position);
			// Only the city is trimmed; province "广东省" and city " 广州市 " give "广东省广州市".
			address = province + city.trim();
			LogUtils.e("address  "+address);
			getUpdateInfo();
	}
	//修改省市 接口
		private void getUpdateInfo() {
			// The first task's after method only starts the second task, so the edit is sent once
			// the information fetch completes, whatever that fetch returned.
			MyAsyncTask<ResponseEntity> versionTask = new MyAsyncTask<ResponseEntity>(
					CityListActivity.this, true) {
				@Override
				public ResponseEntity before(Void... params) throws Exception {
					ResponseEntity versionVo = RemoteImpl
							.getInstance().getInformation(userId);
					return versionVo;
				}
				@Override
				public void after(ResponseEntity result) {
					
					
					// Nickname and sex come from preferences unchanged, so only the address
					// differs from what is stored.
					MyAsyncTask<SinoBaseEntity> versionTask = new MyAsyncTask<SinoBaseEntity>(
							CityListActivity.this, true) {
						@Override
						public SinoBaseEntity before(Void... params) throws Exception {
							SinoBaseEntity versionVo = RemoteImpl
									.getInstance().editPersonalInformation(SinoApplication.sUniquelyCode, (String) SPUtils.get(CityListActivity.this, "KEY_USER_ID", ""), (String) SPUtils.get(CityListActivity.this, "KEY_NICK_NAME", ""), (String) SPUtils.get(CityListActivity.this, "KEY_USER_SEX", ""), address);
							return versionVo;
						}
						@Override
						public void after(SinoBaseEntity result) {
							// A code of "1" saves the address locally and calls loginInfoChanged
							// on each registered observer so other screens can refresh; any other
							// code shows the server's message.
							if (result.getCode().equals("1")) {
								showToast("地区更改成功！");
								SPUtils.put(CityListActivity.this, "KEY_USER_ADDRESS", address);
								for(ObServer observer:ObServerManager.getInstance().observerList){
									observer.loginInfoChanged();
								}
								CityListActivity.this.finish();
								
							} else {
								showToast(result.getMessage());
							}
						}
						@Override
						public void exception() {}
					};
					versionTask.execute();
				}
				@Override
				public void exception() {}
			};
			versionTask.execute();
		}
}
