/*
 * Serves as the discovery tab: it inflates a layout holding three tappable rows and opens a
 * separate activity for each. onCreateView only inflates; the rows are looked up and given this
 * fragment as their shared click listener in onViewCreated, and onClick tells them apart by view
 * id.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.video.VideoHomeActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VotePageActivity;

/**发现
 *
 */
public class DiscoveryFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout rlGain;
    private RelativeLayout rl_faxian;
    private RelativeLayout rl_toupiao;

    public DiscoveryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still lets the layout's root parameters resolve
        // against it.
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlGain = (RelativeLayout) view.findViewById(R.id.rl_gain);
        rl_faxian = (RelativeLayout) view.findViewById(R.id.rl_video);
        rl_toupiao = (RelativeLayout) view.findViewById(R.id.rl_toupiao);
        rl_faxian.setOnClickListener(this);
        rlGain.setOnClickListener(this);
        rl_toupiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case starts a new activity with the hosting activity as context; ids other than the
        // three rows fall to default and do nothing.
        switch (v.getId()) {
            case R.id.rl_video:
                intent = new Intent(getActivity(), VideoHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_gain:
                intent = new Intent(getActivity(), Dumpling_MainActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_toupiao://vote
                Intent intent_vote = new Intent(getActivity(), VotePageActivity.class);
                startActivity(intent_vote);
                break;

            default:
                break;
        }
    }
}
