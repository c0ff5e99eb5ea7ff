/*
 * Shows a swipeable intro of full-screen images and moves on to MainActivity once the user reaches
 * the last page. The pager adapter builds one ImageView per page and reuses views the pager has
 * removed. The page-change listener shows a start button only while the last page is current.
 * Tapping that button or the last image calls startMainActivity, which records that the intro has
 * been seen and finishes this screen. The back key is swallowed, so it does not close the intro.
 */
package com.gd.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.utils.AppVersionPrefs;
import com.gyf.immersionbar.ImmersionBar;

import java.util.LinkedList;

public class IntroduceActivity extends AppCompatActivity {

    /**
     * Array order is page order. The last entry decides which page shows the start button and
     * accepts taps.
     */
    private static final int[] INTRODUCE_IMAGES_RES = {
            R.drawable.first_introduce_01,
            R.drawable.first_introduce_02
    };

    private ViewPager mViewPager;
    private ImageView mImgStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(IntroduceActivity.this).init();
        setContentView(R.layout.activity_introduce);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.intro_view_pager);
        mImgStart = (ImageView) findViewById(R.id.img_start);
        mViewPager.setAdapter(new IntroducePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge of the scroll. Dragging from page 0 toward
                // page 1 keeps it at 0, so the button stays hidden until page 1 settles. Dragging
                // back from the last page drops position to the page before and hides the button.
                if (position == INTRODUCE_IMAGES_RES.length - 1) {
                    mImgStart.setVisibility(View.VISIBLE);
                } else {
                    mImgStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the test when a page is selected, so the button also matches page
                // changes that do not involve dragging.
                if (position == INTRODUCE_IMAGES_RES.length - 1) {
                    mImgStart.setVisibility(View.VISIBLE);
                } else {
                    mImgStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mImgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainActivity();
            }
        });
    }

    /**
     * 点击了图片，开始跳到APP首页
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Marks that the app has started before and stores the version name; LoadingActivity reads
        // these through isFirstStart and isVersionChanged on the next launch.
        AppVersionPrefs.setNotFirstStart(this);
        AppVersionPrefs.setVersionName(this, "");
        // Finishing takes the intro off the back stack, so pressing back in MainActivity does not
        // return here.
        this.finish();
    }

    /**
     * Not calling super means back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // 引导页屏蔽返回键
    }

    class IntroducePagerAdapter extends PagerAdapter {

        /**
         * Holds ImageViews taken out of the pager so instantiateItem can reuse them instead of
         * creating new ones.
         */
        private LinkedList<ImageView> recycledViews;

        public IntroducePagerAdapter() {
            recycledViews = new LinkedList<>();
        }

        @Override
        public int getCount() {
            return INTRODUCE_IMAGES_RES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView img = (ImageView) object;
            container.removeView(img);
            recycledViews.add(img);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imgView;
            // Scaling is set only on new views. Every view in the list was created here, so reused
            // views already have FIT_XY.
            if (recycledViews.size() == 0) {
                imgView = new ImageView(container.getContext());
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imgView = recycledViews.pop();
            }
            container.addView(imgView);

            // Each page's image, on a reused or a new view, is reloaded by resource id. Glide is
            // bound to the activity, so the load follows the activity's lifecycle.
            com.bumptech.glide.Glide.with(IntroduceActivity.this)
                    .load(Integer.valueOf(INTRODUCE_IMAGES_RES[position]))
                    .into(imgView);
            // The click listener is reset on every bind because a reused view may still carry the
            // last page's listener. Only the last page starts MainActivity when tapped.
            if (position == INTRODUCE_IMAGES_RES.length - 1) {
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startMainActivity();
                    }
                });
            } else {
                imgView.setOnClickListener(null);
            }

            return imgView;
        }
    }


}
