/*
 * Manages bank cards in one activity by swapping layouts. showList inflates the card list and
 * loads it, and tapping the add row switches to the add-card form. A submit that returns code
 * "100" calls showList again. After every load, the card count is broadcast to the balance
 * receiver inside this package. Both screens share onClick, which tells the add row and the
 * confirm button apart by view id.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.entity.W_Entity;
import com.pridenix.wallet.entity.W_RsVo;

import java.util.List;
import java.util.Map;

/**
 * 我的银行卡：卡列表，点添加进入添加页
 */
public class W_MyBankActivity extends W_SinoBaseActivity {
	private ListView cardList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTemplateTitleText.setText("我的银行卡");
		showList();
	}

	/**
	 * Re-inflating the list layout replaces the add form, so cardList and the add row listener
	 * must be bound again; the old views are gone after setContentView.
	 */
	private void showList() {
		setContentView(R.layout.wallet_minebank_activity);
		cardList = (ListView) findViewById(R.id.bank_select_listView);
		findViewById(R.id.add_bank_card_layout).setOnClickListener(this);
		new MyAsyncTask<W_Entity<List<Map<String, Object>>>>(true, this, true) {
			@Override
			public W_Entity<List<Map<String, Object>>> before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBankCards(W_MyBankActivity.this);
			}

			@Override
			public void after(W_Entity<List<Map<String, Object>>> result) {
				cardList.setAdapter(new SimpleAdapter(W_MyBankActivity.this, result.getRs(), R.layout.wallet_minebank_activity_item,
						new String[] { "bankName", "cardNo" }, new int[] { R.id.myBankItem_NameTv, R.id.myBankItem_endNumTv }));
				// The count is sent as a String, so three cards send "3". setPackage limits
				// delivery to receivers in this app.
				sendBroadcast(new Intent(SinoConstans.KEY_BalanceReceiver).putExtra("bankCardNum", String.valueOf(result.getRs().size()))
						.setPackage(getPackageName()));
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first, so whatever the base class does with clicks still happens for
		// these views.
		super.onClick(v);
		if (v.getId() == R.id.add_bank_card_layout) {
			// The add form lives in this same activity, so its confirm button gets this activity
			// as listener right after the layout swap.
			setContentView(R.layout.wallet_mine_addbank_activity);
			findViewById(R.id.addBankOK_Button).setOnClickListener(this);
		} else if (v.getId() == R.id.addBankOK_Button) {
			// Both fields are sent exactly as typed; no length or format check happens here.
			addCard(((EditText) findViewById(R.id.addbank_Num_EditText)).getText().toString(),
					((EditText) findViewById(R.id.addbank_Name_EditText)).getText().toString());
		}
	}

	private void addCard(final String cardNo, final String name) {
		new MyAsyncTask<W_RsVo>(true, this, true) {
			@Override
			public W_RsVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().addBankCard(W_MyBankActivity.this, cardNo, name);
			}

			@Override
			public void after(W_RsVo result) {
				showToast(result.getMsg());
				// The message is shown for every code, but only "100" reloads the list and returns
				// to the list screen. Any other code leaves the form and its input in place.
				if ("100".equals(result.getCode())) {
					showList();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
