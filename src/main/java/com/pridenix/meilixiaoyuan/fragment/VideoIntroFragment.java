/*
 * Shows a video's name and an introduction that arrives as Base64-encoded HTML. The factory packs
 * name, ljb and intro into the arguments bundle. onCreate reads them back into fields, and
 * onCreateView inflates the layout, sets the name, and decodes the intro into a scrolling text
 * view.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.dradatro.frame.util.TextUtil;

public class VideoIntroFragment extends Fragment {

    private static Activity mActivity;
    private TextView videoLjb,videoName,txtIntro,isSeed;
    private String videoIntro = "";
    private String ljb;
    private String name;
    /**
     * Values travel in the arguments Bundle so they survive when the framework recreates the
     * fragment; the activity goes into a static field shared by every instance.
     */
    public static VideoIntroFragment getIntance(Activity activity,String name,String ljb,String intro) {
        VideoIntroFragment fragment = new VideoIntroFragment();
        mActivity = activity;
        Bundle bundle = new Bundle();
        bundle.putString("intro",intro);
        bundle.putString("name",name);
        bundle.putString("ljb",ljb);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the intro stays empty and name and ljb stay null.
        if (args != null) {
            videoIntro = args.getString("intro");
            ljb = args.getString("ljb");
            name = args.getString("name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.video_detail_intro,null);
        videoName = (TextView) view.findViewById(R.id.video_name);
        txtIntro = (TextView) view.findViewById(R.id.txt_intro);
        videoName.setText(name);

        txtIntro.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A null or empty intro leaves the intro view as inflated.
        if (!(videoIntro==null||TextUtil.IsEmpty(videoIntro))){
            try {
                // Invalid Base64 throws IllegalArgumentException, which is caught below and leaves
                // the intro blank.
                byte[] bytes = Base64.decode(videoIntro, Base64.DEFAULT);
                String s = new String(bytes);
                txtIntro.setText(Html.fromHtml(s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}
