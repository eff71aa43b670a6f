/*
 * Withdraws money to the user's first bank card. onCreate reads the balance from the intent,
 * attaches the custom keyboard to the six-cell password grid and loads the cards in the
 * background. The commit click runs the checks in a fixed order: pay password set, valid number,
 * within balance, card present, six digits. Only then is the withdraw request sent. On success the
 * record page opens with a bundle built here; on failure the message is shown and the password
 * cleared.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.frame.util.ValidUtil;
import com.dradatro.keypassword.GridPasswordView;
import com.dradatro.keypassword.KeyboardUtil;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_Entity;
import com.pridenix.wallet.entity.W_RsVo;

import java.util.List;
import java.util.Map;

/**
 * 提现到银行卡：金额不能超过余额，需要支付密码；成功后显示提现记录
 */
public class W_WithDrawalActivity extends W_SinoBaseActivity {
	/**
	 * The fee passed to the record page is always this fixed text; it is not computed from the
	 * amount.
	 */
	private static final String FEES = "0.00";
	private EditText moneyEdit;
	private TextView bankName;
	private GridPasswordView passwordView;
	/**
	 * Comes from the "BlanceTxt" extra and is 0 when the extra is absent, so any positive amount
	 * then fails the balance check.
	 */
	private double balance;
	/**
	 * Set only when loadCard finds a card; until then it stays null and is sent as such.
	 */
	private String cardBankName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_withdrawal_layout);
		mTemplateTitleText.setText("提现");
		balance = getIntent().getDoubleExtra("BlanceTxt", 0);
		moneyEdit = (EditText) findViewById(R.id.withDrawal_num);
		bankName = (TextView) findViewById(R.id.withDrawal_bank_name);
		((TextView) findViewById(R.id.withDrawal_money_instrution)).setText("可提现余额" + balance + "元");
		passwordView = (GridPasswordView) findViewById(R.id.gpv_normal1);
		// Typing goes through the app's KeyboardUtil on the grid's inner EditText rather than the
		// system keyboard.
		passwordView.setKeyUtil(new KeyboardUtil(this, passwordView.getEditText()));
		findViewById(R.id.withDrawal_commmit).setOnClickListener(this);
		loadCard();
	}

	private void loadCard() {
		new MyAsyncTask<W_Entity<List<Map<String, Object>>>>(false, this, true) {
			@Override
			public W_Entity<List<Map<String, Object>>> before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBankCards(W_WithDrawalActivity.this);
			}

			@Override
			public void after(W_Entity<List<Map<String, Object>>> result) {
				// Only the first card is used. With an empty list the bank name stays blank, and
				// onClick turns that into the add-a-card prompt.
				if (!result.getRs().isEmpty()) {
					Map<String, Object> card = result.getRs().get(0);
					cardBankName = String.valueOf(card.get("bankName"));
					bankName.setText(card.get("bankName") + "(" + card.get("cardNo") + ")");
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The base class handles the shared clicks first; only the commit button continues past
		// here.
		if (v.getId() != R.id.withDrawal_commmit) {
			return;
		}
		final String money = moneyEdit.getText().toString();
		// The code treats an empty string from validNumber as valid; any other text is the message
		// to show.
		String invalid = ValidUtil.validNumber(money);
		// The missing-password check comes first, so a user without a pay password sees only that
		// prompt, whatever the amount.
		if ("N".equals(getIntent().getStringExtra("IsHasPass"))) {
			showToast("请先设置支付密码");
		} else if (!invalid.isEmpty()) {
			showToast(invalid);
		} else if (Double.parseDouble(money) > balance) {
			showToast("余额不足");
		} else if (bankName.getText().length() == 0) {
			showToast("请先添加银行卡");
		} else if (passwordView.getPassWord().length() != 6) {
			showToast("请输入6位支付密码");
		} else {
			withdraw(money);
		}
	}

	private void withdraw(final String money) {
		new MyAsyncTask<W_RsVo>(true, this, true) {
			@Override
			public W_RsVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().withdraw(W_WithDrawalActivity.this, money, cardBankName,
						passwordView.getPassWord());
			}

			@Override
			public void after(W_RsVo result) {
				// Code "100" is success. The result's rs text becomes the record's description,
				// and State "3" is sent with it.
				if ("100".equals(result.getCode())) {
					Bundle record = new Bundle();
					record.putString("BankName", bankName.getText().toString());
					record.putString("Instrution", result.getRs());
					record.putString("Money", money);
					record.putString("Fees", FEES);
					record.putString("State", "3");
					goIntent(W_WithDrawalRecordDetailActivity.class, record);
					// The activity finishes once the record page is launched, so going back does
					// not return to a form that was already used.
					finish();
				} else {
					showToast(result.getMsg());
					// On failure the grid is cleared, so the next attempt starts with a fresh six
					// digits.
					passwordView.resetPassword();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
