/*
 * Runs the profile tab: it shows login state, nickname, avatar and wallet balance, and routes each
 * entry row to its screen, or to LoginActivity when no user id is stored under "KEY_USER_ID". An
 * observer is registered in onCreate and removed in onDestroy; when login info changes, it copies
 * the stored id and user name into FlyApplication and another preference store, then calls
 * DumplingInterface.login. On each onResume the stored user id is read again, setUserInfo redraws
 * the header, and getBalance runs if someone is logged in. The balance task writes its result back
 * to tvBalance on the UI thread.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.activity.MyApplyActivity;
import com.dradatro.activitymodule.activity.MyCollectActivity;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.util.SharedPreferenceUtil;
import com.pridenix.dumping.DumplingInterface;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.PersionInfoActivity;
import com.pridenix.meilixiaoyuan.activity.SettingActivity;
import com.pridenix.meilixiaoyuan.view.CircleImageView;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.sinologin.task.MyAsyncTask;

public class MineFragment extends Fragment implements View.OnClickListener {

    private TextView tvBalance;
    private CircleImageView ivAvater;
    private TextView tvNickName;
    private TextView tvLogin;
    private boolean mHasLoadedOnce = false;
    /**
     * Kept in a field because the Runnable that sets the balance text reads it after after() has
     * checked it.
     */
    W_HomeBalanceEntity.RsEntity rs;
    /**
     * The last balance request. onDestroy cancels it if it has not been cancelled already.
     */
    private MyAsyncTask<W_HomeBalanceEntity> task;

    public MineFragment() {
    }

    /**
     * Built when the fragment is constructed. getActivity() is called only when loginInfoChanged
     * fires, and by then the fragment is registered, from onCreate onward.
     */
    private ObServer obServer = new ObServer(getClass().getSimpleName()) {

        @Override
        public void loginInfoChanged() {
            String userId = (String) SPUtils.get(getActivity(),
                    "KEY_USER_ID", "");
            // Only a non-empty stored id does anything. On logout, with an empty id, nothing is
            // copied or cleared here.
            if (!TextUtils.isEmpty(userId) && !"".equals(userId)) {
                // The id is mirrored under "w_user_id" in another preference store and into
                // FlyApplication before DumplingInterface.login receives the phone and id.
                SharedPreferenceUtil.put(getActivity(), "w_user_id", userId);

                FlyApplication.user_id = userId;
                FlyApplication.mPhone = (String) SPUtils.get(getActivity(),
                        "KEY_USER_NAME", "");

                DumplingInterface.login(getActivity(), FlyApplication.mPhone, userId);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just its view's, and paired with the
        // removal in onDestroy.
        ObServerManager.getInstance().addObserver(obServer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_mine, container, false);
        // Each row sends its click to onClick, which tells them apart by view id.
        fragment.findViewById(R.id.ll_info).setOnClickListener(this);
        fragment.findViewById(R.id.ll_apply).setOnClickListener(this);
        fragment.findViewById(R.id.ll_collect).setOnClickListener(this);
        fragment.findViewById(R.id.ll_wallet).setOnClickListener(this);
        fragment.findViewById(R.id.ll_setting).setOnClickListener(this);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These view references are set before onResume, where setUserInfo and the balance
        // callback use them.
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        ivAvater = (CircleImageView) view.findViewById(R.id.iv_avater);
        tvNickName = (TextView) view.findViewById(R.id.tv_nickName);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The user id is read fresh on every click, so a login made elsewhere takes effect at
        // once.
        String userId = (String) SPUtils.get(getActivity(),
                "KEY_USER_ID", "");
        switch (v.getId()) {
            case R.id.ll_info:
                // With no stored id, info, apply, collect and wallet all open LoginActivity
                // through the shared startActivity call at the end.
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), PersionInfoActivity.class);
                }
                break;
            case R.id.ll_apply:
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), MyApplyActivity.class);
                    // Apply and collect start from the host activity with request code 273, so the
                    // result goes to that activity. They return early so the startActivity call
                    // below does not launch a second time.
                    getActivity().startActivityForResult(intent, 273);
                    return;
                }
                break;
            case R.id.ll_collect:
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), MyCollectActivity.class);
                    getActivity().startActivityForResult(intent, 273);
                    return;
                }
                break;
            case R.id.ll_wallet:
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), W_HomeActivity.class);
                }
                break;
            case R.id.ll_setting:
                // Settings opens whether or not a user is logged in.
                intent.setClass(getActivity(), SettingActivity.class);
                break;

        }
        getActivity().startActivity(intent);
    }

    /**
     * 去后台获取数据
     */
    private void getBalance() {
        task = new MyAsyncTask<W_HomeBalanceEntity>(true, getActivity(), true) {

            @Override
            public W_HomeBalanceEntity before(Void... params) throws Exception {
                return RemoteImpl.getInstance().getBalance(getActivity());
            }

            @Override
            public void after(W_HomeBalanceEntity result) {
                if (result != null) {
                    // Balance success is code "100". If the result carries no record, nothing
                    // changes on screen.
                    if (result.getCode().equals("100")) {
                        rs = result.getRs();
                        if (rs == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(rs.getBalance())) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Produces the balance label, "￥" and the amount, for example
                                    // "<label>￥12.50".
                                    tvBalance.setText(String.format("%s￥%s", getString(R.string.balance), rs.getBalance()));
                                }
                            });

                        }
                    } else {
                        // Any other code shows a failure toast. A null result, or the empty
                        // exception() callback, leaves the previous balance text in place.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void exception() {

            }
        };

        task.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is removed directly from the manager's list, undoing the registration made
        // in onCreate.
        ObServerManager.getInstance().observerList.remove(obServer);
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    private void setUserInfo() {
        String userId = (String) SPUtils.get(getActivity(),
                "KEY_USER_ID", "");
        String nickName = (String) SPUtils.get(getActivity(),
                "KEY_NICK_NAME", "");
        // Besides drawing the header, this publishes the stored id and user name into the
        // Dumpling_SinoConstans statics.
        Dumpling_SinoConstans.USER_ID = userId;
        Dumpling_SinoConstans.USER_NAME = (String) SPUtils.get(getActivity(),
                "KEY_USER_NAME", "");
        // A null nickname is shown as an empty string.
        tvNickName.setText(nickName == null ? "" : nickName);
        // Logged-out state: the login prompt is shown, the nickname is hidden, the default avatar
        // is set and the balance is cleared.
        if (TextUtils.isEmpty(userId)) {
            tvLogin.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.GONE);
            ivAvater.setImageResource(R.mipmap.personal_ico_default);
            tvBalance.setText("");
        } else {
            tvLogin.setVisibility(View.GONE);
            tvNickName.setVisibility(View.VISIBLE);
            String avaterUrl = (String) SPUtils.get(getActivity(),
                    "KEY_USER_ICON", "");
            LogUtil.d("avaterUrl " + avaterUrl);
            // The host activity must be a SinoBaseActivity for this cast. An empty URL keeps
            // whatever avatar is already shown.
            if (!TextUtils.isEmpty(avaterUrl)) {
                ((SinoBaseActivity) getActivity()).bitmapUtils.display(
                        ivAvater, avaterUrl,
                        new BitmapLoadCallBack<CircleImageView>() {

                            @Override
                            public void onLoadCompleted(CircleImageView container,
                                                        String uri, Bitmap bitmap,
                                                        BitmapDisplayConfig config,
                                                        BitmapLoadFrom from) {
                                ivAvater.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(CircleImageView container,
                                                     String uri, Drawable drawable) {
                                // A failed download falls back to the default avatar.
                                ivAvater.setImageResource(R.mipmap.personal_ico_default);
                            }
                        });

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The id is refreshed on every resume, so returning from LoginActivity shows the new
        // state.
        FlyApplication.user_id = (String) SPUtils.get(getActivity(),
                "KEY_USER_ID", "");

        setUserInfo();
        // 获取用户余额，用户未登录则不请求余额接口
        if (!TextUtils.isEmpty(FlyApplication.user_id) && !"".equals(FlyApplication.user_id)) {
            // The phone is refreshed before the balance request, and only when a user id exists.
            FlyApplication.mPhone = (String) SPUtils.get(getActivity(),
                    "KEY_USER_NAME", "");
            getBalance();
        }
    }
}
