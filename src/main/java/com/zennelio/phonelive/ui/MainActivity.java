/*
 * Switches between a home area holding a three-page ViewPager and a lazily created me area, both
 * inside this activity. PAGE_TITLES, the pages array and the setCurrentItem indices in onClick
 * share one order, so title i always belongs to page i; swipes update the titles through the page
 * listener, and title taps move the pager. The me fragment is added on first use only, and back
 * closes every open activity.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zennelio.phonelive.AppManager;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.fragment.HotFragment;
import com.zennelio.phonelive.fragment.IattentionFragment;
import com.zennelio.phonelive.fragment.MyInformationFragment;
import com.zennelio.phonelive.fragment.NewestFragment;

/**
 * 主页: the home tab (following, hot and newest pages), the publish button, the message centre
 * and the me tab.
 */
public class MainActivity extends BaseActivity {
    /**
     * Order must match the pages array: attention 0, hot 1, newest 2.
     */
    private static final int[] PAGE_TITLES = {R.id.tv_attention, R.id.tv_hot, R.id.tv_newest};

    private ViewPager mViewPager;
    private View mHome;
    private View mMe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void initView() {
        mHome = findViewById(R.id.ll_home);
        mMe = findViewById(R.id.fl_me);
        mViewPager = (ViewPager) findViewById(R.id.vp_home);
        final Fragment[] pages = {new IattentionFragment(), new HotFragment(), new NewestFragment()};
        // A limit of 2, one less than the page count, keeps all three fragments alive while
        // swiping.
        mViewPager.setOffscreenPageLimit(pages.length - 1);
        // The adapter hands out the same fragment instances each time; the pager asks for one only
        // when it is not already attached.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps the highlighted title in step with swipes, not only with title taps.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        for (int id : PAGE_TITLES) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_message).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        findViewById(R.id.tv_tab_home).setOnClickListener(this);
        findViewById(R.id.tv_tab_me).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mViewPager.setCurrentItem(1);
        // Called directly as well, so the hot title is highlighted from the start instead of
        // depending on the listener firing for the initial item.
        selectTitle(1);
        showTab(true);
    }

    private void selectTitle(int position) {
        for (int i = 0; i < PAGE_TITLES.length; i++) {
            findViewById(PAGE_TITLES[i]).setSelected(i == position);
        }
    }

    private void showTab(boolean home) {
        // The fragment is added the first time me is shown; the lookup stops a later tap from
        // adding another copy.
        if (!home && getSupportFragmentManager().findFragmentById(R.id.fl_me) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_me, new MyInformationFragment()).commit();
        }
        // Exactly one of the two areas is visible, and the bottom tab highlight follows.
        mHome.setVisibility(home ? View.VISIBLE : View.GONE);
        mMe.setVisibility(home ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_tab_home).setSelected(home);
        findViewById(R.id.tv_tab_me).setSelected(!home);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_hot:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_newest:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_publish:
                startActivity(new Intent(this, PublishActivity.class));
                break;
            case R.id.tv_message:
                startActivity(new Intent(this, ShowMessageActivity.class));
                break;
            case R.id.tv_tab_home:
                showTab(true);
                break;
            case R.id.tv_tab_me:
                showTab(false);
                break;
        }
    }

    /** Back leaves the app: every open screen closes. */
    @Override
    public void onBackPressed() {
        AppManager.getAppManager().finishAllActivity();
    }
}
