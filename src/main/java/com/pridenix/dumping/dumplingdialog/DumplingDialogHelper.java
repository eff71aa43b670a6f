/*
 * Builds the reward dialog for one dumpling result and handles what the user does next from it.
 * The static getDialog fills a fresh helper with the host context, the home fragment's dumpling
 * image view and the result bean. It then picks a dialog factory from the dumpling's numeric type
 * and hands the helper to that factory. Many methods cast the stored context to
 * Dumpling_MainActivity, so that activity must be the context. Today's money, coupon,
 * remaining-count and share figures are read again through DumplingUtils on every call.
 */
package com.pridenix.dumping.dumplingdialog;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_NoPasswordQuicklyLoginActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumpling;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.fragment.helper.Dumpling_HomefragmentImpl;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;
import com.pridenix.wallet.activity.W_HomeActivity;

public class DumplingDialogHelper {
	
	/**
	 * Must be a Dumpling_MainActivity at runtime, because showToast, goShare, goWallet,
	 * getFragment and getDumpling all cast it.
	 */
	private Context context;
	
	private ImageView imageview;
	private Dumpling_LogOutAcquireDumpling dumpling;
	private Dumpling_LogOutAcquireDumplingBean dumplingBean;
	
	
	double getMoney() {
		return  DumplingUtils.getMoney(context);
	}

	int getCoupon() {
		return DumplingUtils.getCoupon(context);
	}

	int getCount() {
		return DumplingUtils.getCount(context);
	}
	
	int getShare() {
		return DumplingUtils.getShare(context);
	}

	Dumpling_LogOutAcquireDumpling getDumplingVo() {
		return dumpling;
	}
	
	void showToast(String toast) {
		((Dumpling_MainActivity)context).showToast(toast);
	}
	
	/**
	 * Only a stored login value of exactly 1 counts as logged in.
	 */
	boolean getLogin() {
		return DumplingUtils.getLogin(context) == 1;
	}
	
	Context getContext() {
		return context;
	}
	
	/**
	 * Logged-in users go to sharing. Others reach the non-login branch of getDumpling, which
	 * records whether anything was won and opens quick login.
	 */
	void leftButtonClick() {
		if(getLogin()) {
			goShare();
		} else {
			getDumpling(context);
		}		
	}
	
	// 根据今日捞到的金额和优惠券数量生成提示内容，都为零时内容为空
	Dumpling_GetMoneyDialog.Builder getBuilder(){
		double money = getMoney();
		int coupon = getCoupon();
		// Example: money 2.5 with coupon 0 gives "今日共捞到2.5元". Both zero gives empty content. Title
		// and image come from dumplingBean, so the helper must have been filled by getDialog.
		String content = (money != 0 && coupon != 0) ? "今日共捞到"+money+"元,"+coupon+"张优惠券" : (money != 0 && coupon == 0) ? "今日共捞到"+money+"元" : (money == 0 && coupon != 0) ? "今日共捞到"+coupon+"张优惠券" : "";
		Dumpling_GetMoneyDialog.Builder builder = new Dumpling_GetMoneyDialog.Builder(context);
		builder
			.setImageView(imageview)
			.setToast("还有"+getCount()+"次机会").setTitle(dumplingBean.getResultList().getDumpling().getPutUser())
			.setImgUrl(dumplingBean.getResultList().getDumpling().getUserImg())
			.setContent(content);
		return builder;
	}
	
	void goShare() {
			// If both shares are pending, the coupon share's result list replaces the money
			// share's. Each static field is cleared once read, so a pending share is used only
			// once.
			if (Dumpling_SinoConfig.sMoneyShare != null || Dumpling_SinoConfig.sCouponShare != null) {
				Dumpling_ShareInfoResultList resultList = null;
				if (Dumpling_SinoConfig.sMoneyShare != null) {
					resultList = Dumpling_SinoConfig.sMoneyShare.getResultList();
					Dumpling_SinoConfig.sMoneyShare = null;
				}			
				
				if (Dumpling_SinoConfig.sCouponShare != null) {
					resultList = Dumpling_SinoConfig.sCouponShare.getResultList();
					Dumpling_SinoConfig.sCouponShare = null;
				}
				
				if(resultList!=null) {
					((Dumpling_MainActivity)context).setShare(resultList.getContent(), resultList.getTitle(), null, 
							resultList.getUrl()+"?productCode=XN01_SINOSNS_MLXY", 0, resultList.getPicurl());
				
				}
			}
		// Marking the share and storing the count happen even when no share info was pending.
		Dumpling_HttpMethodSet.markShare(context, Dumpling_SinoConstans.USER_ID);
		int count = getShare();
		Dumpling_SinoValueManager.putValue(context, "mark_share_count", count, true);
	}
	
	// 登陆领取水饺动画
	void loginAcquireDumpling() {
		//执行登陆后的请求数据和动画
		((Dumpling_HomefragmentImpl)getFragment().getHelper()).getAnimationManager().acquireloginUserDumpling();
	}
	
	// 水饺动画
	void acquireDumpling() {
		getFragment().helper.createDumplingAnim();
	}
	
	void goWallet() {
		((Dumpling_MainActivity)context).goIntent(W_HomeActivity.class);
	}
	
	Dumpling_HomeFragment getFragment() {
		// The home fragment is looked up under tag "0".
		return (Dumpling_HomeFragment)((Dumpling_MainActivity)context).getFragmentByTag("0");
	}
	
	void getDumpling(Context context) {		
		
		if(getLogin()){
			((Dumpling_MainActivity)context).showToast("正在为您领取饺子呐~");
			Dumpling_HttpMethodSet.logoutUserGetMoney(context);
		} else {
			// Saves whether anything was won today before the user leaves for quick login.
			Dumpling_HttpMethodSet.isGetMoney = getMoney() != 0 || getCoupon() != 0 ? true : false;
			((Dumpling_MainActivity)context).goIntent(Dumpling_NoPasswordQuicklyLoginActivity.class);
		}	
	}

	/**
	 * Only the context is set here; imageview and the bean stay null, so getBuilder must not be
	 * called on this helper.
	 */
	public static void getDumpling_(Context context) {
		DumplingDialogHelper dumplingDialogHelper = new DumplingDialogHelper();
		dumplingDialogHelper.context = context;
		dumplingDialogHelper.getDumpling(context);
	}
	
	public static Dumpling_GetMoneyDialog getDialog(Activity context,Dumpling_LogOutAcquireDumplingBean bean) {
		DumplingDialogHelper dumplingDialogHelper = new DumplingDialogHelper();
		dumplingDialogHelper.context = context;
		// The context must be assigned first, since getFragment casts it.
		dumplingDialogHelper.imageview = dumplingDialogHelper.getFragment().ivDumpling;
		dumplingDialogHelper.dumplingBean = bean;
		dumplingDialogHelper.dumpling = bean.getResultList().getDumpling();
		// A non-numeric type string makes parseInt throw NumberFormatException.
		int type = Integer.parseInt(bean.getResultList().getDumpling().getDumplingType());
		
		DumplingIDialogFactory factory = dumplingDialogHelper.getFactory(type);
		// Types without a factory, such as 4, yield no dialog.
		if (factory == null) {
			return null;
		}
		Dumpling_GetMoneyDialog dialog = factory.makeDialog(dumplingDialogHelper);
		return dialog;
	}

	/**
	 * Copies all four references, so both helpers share the same context, view and bean.
	 */
	void setValue(DumplingDialogHelper dumplingDialogHelper) {
		context = dumplingDialogHelper.context;
		imageview = dumplingDialogHelper.imageview;
		dumplingBean = dumplingDialogHelper.dumplingBean;
		dumpling = dumplingDialogHelper.dumpling;
	}
	
	/**
	 * Type 1 maps to the money dialog, 2 to the wish dialog, and 3, 5, 6 and 7 to the coupon
	 * dialog; any other value returns null.
	 */
	DumplingIDialogFactory getFactory(int type) {
		DumplingIDialogFactory dumplingDialog = null;
		switch (type) {
			case 1:
				dumplingDialog = new DumplingMoneyDialog();
				break;
				
			case 2:
				dumplingDialog = new DumplingWishDialog();
				break;
				
			case 3:
			case 5:
			case 6:
			case 7:
				dumplingDialog = new DumplingCouponDialog();
				break;
		}
		return dumplingDialog;
	}
}
