/*
 * Shows the details of one withdrawal record using string extras from the launching intent: bank
 * name, amount, fee, status code and an instruction text. onCreate inflates the layout, binds the
 * views through initView and then branches on the status code. Codes "0" and "1" show the amount
 * minus the fee in a separate row, and "3" hides that row and shows the instruction with the
 * amount in bold red. onClick closes the screen from the back view and, for the no-data view,
 * checks network state.
 */
package com.pridenix.wallet.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.dradatro.frame.util.NetWorkUtil;

import java.math.BigDecimal;

/**
 * mTemplateTitleText, showToast, loadError and the click-listener role that initView relies on are
 * all inherited rather than declared here.
 */
public class W_WithDrawalRecordDetailActivity extends W_SinoBaseActivity {

	private TextView withDrawal_record_details_bank_name;
	private TextView withDrawal_record_details_withdrawlmoney;
	private TextView withDrawal_money_instrution;
	private TextView withDrawal_record_details_state;
	private TextView withDrawal_record_details_back;
	private TextView withDrawal_record_details_actual_money;
	/**
	 * This row holds the net amount; the "0" and "1" branches show it and the "3" branch hides it.
	 */
	private LinearLayout withDrawal_record_details_actual_money_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initView runs, because findViewById finds nothing in
		// a view tree that does not exist yet.
		setContentView(R.layout.wallet_withdrawal_record_detail_layout);
		mTemplateTitleText.setText("提现详情");
		initView();
		if (getIntent() != null) {
			String bankName = getIntent().getStringExtra("BankName");
			String instrution = getIntent().getStringExtra("Instrution");
			String money = getIntent().getStringExtra("Money");
			String fees = getIntent().getStringExtra("Fees");
			String state = getIntent().getStringExtra("State");
			// A status other than "0", "1" or "3" leaves the status and amount views as the layout
			// defines them, and the bank name is still set below.
			if (state != null) {
				if ("0".equals(state)) {// 提现失败
					withDrawal_money_instrution.setVisibility(View.GONE);
					// new BigDecimal throws on a null or non-numeric extra, so Money and Fees must
					// hold decimal strings in this branch.
					BigDecimal money_bigDecimal = new BigDecimal(money);
					BigDecimal fees_bigDecimal = new BigDecimal(fees);
					withDrawal_record_details_actual_money_layout.setVisibility(View.VISIBLE);
					// The difference is exact in BigDecimal and is rounded only when formatted,
					// e.g. Money "100.5" and Fees "2" give "98.50元".
					withDrawal_record_details_actual_money.setText(String.format("%.2f", money_bigDecimal.subtract(fees_bigDecimal).doubleValue())
							+ "元");
					// With the same inputs this renders "100.50元" followed by "(扣除手续费2.00元)".
					withDrawal_record_details_withdrawlmoney.setText(Html.fromHtml("<font size=28px>"
							+ String.format("%.2f", Double.valueOf(money)) + "元</font>" + "<font size=24px>(扣除手续费"+String.format("%.2f", Double.valueOf(fees))+"元)</font>"));
					withDrawal_record_details_state.setText("失败");
				} else if ("1".equals(state)) {// 提现成功
					withDrawal_money_instrution.setVisibility(View.GONE);
					BigDecimal money_bigDecimal = new BigDecimal(money);
					BigDecimal fees_bigDecimal = new BigDecimal(fees);
					withDrawal_record_details_actual_money_layout.setVisibility(View.VISIBLE);
					withDrawal_record_details_actual_money.setText(String.format("%.2f",
							money_bigDecimal.subtract(fees_bigDecimal).doubleValue()) + "元");
					// Fees is compared as a double, so "0" and "0.00" both match and drop the fee
					// note.
					if(Double.valueOf(fees).doubleValue() == 0){
						withDrawal_record_details_withdrawlmoney.setText(Html.fromHtml("<font size=28px>"
								+ String.format("%.2f", Double.valueOf(money)) + "元</font>"));
					}else{
						withDrawal_record_details_withdrawlmoney.setText(Html.fromHtml("<font size=28px>"
								+ String.format("%.2f", Double.valueOf(money)) + "元</font>" + "<font size=24px>(扣除手续费"+String.format("%.2f", Double.valueOf(fees))+"元)</font>"));
					}
					withDrawal_record_details_state.setText("成功");
				} else if ("3".equals(state)) {// 正在提现
					// The prefix is written only when the instruction is non-empty; otherwise the
					// view keeps whatever text the layout gives it.
					if(!instrution.equals("")){
						withDrawal_money_instrution.setText("提现申请成功！将"+instrution);
					}
					withDrawal_money_instrution.setVisibility(View.VISIBLE);
					withDrawal_record_details_actual_money_layout.setVisibility(View.GONE);
					withDrawal_record_details_withdrawlmoney.setText(Html.fromHtml("<font size=28px>"
								+ String.format("%.2f", Double.valueOf(money)) + "元</font>" ));	
					// The bold style and red colour are set only in this branch, so the other
					// states keep the layout's default look.
					withDrawal_record_details_withdrawlmoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					withDrawal_record_details_withdrawlmoney.setTextColor(getResources().getColor(R.color.w_payPass_red));
					withDrawal_record_details_state.setText("处理中");
				}
			}

			// The bank name is shown whatever the status, including when the State extra is
			// absent.
			withDrawal_record_details_bank_name.setText(bankName);
		}
	}

	private void initView() {
		withDrawal_record_details_bank_name = (TextView) findViewById(R.id.withDrawal_record_details_bank_name);
		withDrawal_record_details_actual_money_layout = (LinearLayout) findViewById(R.id.withDrawal_record_details_actual_money_layout);
		withDrawal_record_details_withdrawlmoney = (TextView) findViewById(R.id.withDrawal_record_details_withdrawlmoney);
		withDrawal_record_details_state = (TextView) findViewById(R.id.withDrawal_record_details_state);
		withDrawal_record_details_back = (TextView) findViewById(R.id.withDrawal_record_details_back);
		withDrawal_money_instrution = (TextView) findViewById(R.id.withDrawal_money_instrution);
		withDrawal_record_details_actual_money = (TextView) findViewById(R.id.withDrawal_record_details_actual_money);

		withDrawal_record_details_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.withDrawal_record_details_back) {
			finish();
		} else if (id == R.id.wallet_noData) {
			// 0 表示无网络连接
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
			}
		}
	}

}
