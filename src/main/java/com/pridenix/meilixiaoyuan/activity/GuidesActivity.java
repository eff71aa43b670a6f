/*
 * Shows a three-page first-run guide in a ViewPager, with a row of dots and a separate selected
 * dot that slides as the pages scroll. The start button appears only on the last page. Tapping it
 * stores KEY_ISFIRST as false, opens MainActivity and finishes this screen.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.meilixiaoyuan.MainActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.GuidesAdapter;
import com.pridenix.meilixiaoyuan.utils.ImageTools;
import com.pridenix.sinologin.util.SPUtils;

public class GuidesActivity extends SinoBaseActivity {

    ViewPager guides;
    Button guideButton;
    LinearLayout guideIndicatorNomal;
    ImageView guideIndicatorSelected;
    GuidesAdapter guidesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        isTemplate = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guides);
        guides = (ViewPager) findViewById(R.id.vp_guides);
        guideButton = (Button) findViewById(R.id.guide_button);
        guideIndicatorNomal = (LinearLayout) findViewById(R.id.guide_indicator_nomal);
        guideIndicatorSelected = (ImageView) findViewById(R.id.guide_indicator_selected);
        guidesAdapter = new GuidesAdapter(this);

        initIndicator();
        guides.setAdapter(guidesAdapter);
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before leaving, and finish() keeps Back from returning to the
                // guide.
                SPUtils.put(GuidesActivity.this, "KEY_ISFIRST", false);
                Intent intent = new Intent(GuidesActivity.this, MainActivity.class);
                GuidesActivity.this.startActivity(intent);
                GuidesActivity.this.finish();
            }
        });
        setStatusBarColor(R.color.yellow);
        index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
    }

    private void initIndicator() {
        ImageView imageNomal;
        // One LayoutParams with a 10dp left margin is shared by the second and third dots; the
        // first dot keeps default params with no margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The count of 3 matches the position == 2 last-page check in onPageSelected.
        for (int i = 0; i < 3; i++) {
            imageNomal = new ImageView(this);
            imageNomal.setBackgroundResource(R.drawable.splash_guide_normal);
            if (i > 0) {
                linearParams.leftMargin = ImageTools.dip2px(GuidesActivity.this, 10);
                imageNomal.setLayoutParams(linearParams);
            }
            guideIndicatorNomal.addView(imageNomal);
        }
        pagerIndicator();
    }

    private void pagerIndicator() {
        guides.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Translation is (position + offset) × (selected-dot width + 10dp). For example,
                // with a 20px dot and 10dp = 30px, each step is 50px, so halfway from page 0 to
                // page 1 gives 25px.
                guideIndicatorSelected.setTranslationX((position + positionOffset) * (guideIndicatorSelected.getWidth() + ImageTools.dip2px
                        (GuidesActivity.this, 10)));
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages.
                if (position == 2) {
                    guideButton.setVisibility(View.VISIBLE);
                } else {
                    guideButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
