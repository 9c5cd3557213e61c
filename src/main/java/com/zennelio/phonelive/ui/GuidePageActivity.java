/*
 * Runs a three-page intro pager and hands off to login or the main screen when the user swipes
 * past the last page. initView builds one page per background image, attaches the pages through
 * GuideAdapter, and uses a page-change listener to animate each page's foreground images and move
 * the selected dot. getEdgeField reads the pager's private right edge effect by reflection, and
 * that effect signals an overscroll at the end. redirectTo then picks the next screen by login
 * state.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.DensityUtil;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.LoginUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {
	@InjectView(R.id.vp_guide_pager)
	ViewPager vp_guide_pager;
	@InjectView(R.id.ll_guide_point)
	LinearLayout ll_guide_point;
	@InjectView(R.id.iv_guide_point1)
	ImageView iv_guide_point1;
	@InjectView(R.id.iv_guide_point2)
	ImageView iv_guide_point2;
	@InjectView(R.id.iv_guide_point3)
	ImageView iv_guide_point3;
	/**
	 * Pages are inflated once in initView and reused. GuideAdapter only adds and removes these
	 * same views.
	 */
	private List<View> viewList = new ArrayList<View>();
	/**
	 * The three arrays are indexed together by page, so they must stay the same length.
	 * backgroundPics.length sets the page count.
	 */
	private int[] backgroundPics = {R.drawable.guide_one, R.drawable.guide_two, R.drawable
	        .guide_three};
	private int[] frontPic1s = {R.drawable.iv_share_live, R.drawable.iv_wondeful_discover,
	        R.drawable
	        .iv_you_diff};
	private int[] frontPic2s = {R.drawable.iv_share_desc, R.drawable
	        .iv_wondeful_discover_desc, R.drawable.iv_you_diff_desc};
	/**
	 * 圆点大小（像素）
	 */
	private int pointSize;
	private Animation animation;
	/**
	 * This stays null if reflection fails, which turns off the redirect from the last page.
	 */
	private EdgeEffectCompat rightEdge;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide_page;
	}

	@Override
	public void initView() {
		getSupportActionBar().hide();
		// Page 0 is showing before any page-change callback arrives, so its dot is selected up
		// front.
		iv_guide_point1.setSelected(true);
		// Must run before any scroll happens, because it caches the edge effect that
		// onPageScrollStateChanged polls.
		getEdgeField();
		animation = AnimationUtils.loadAnimation(this, R.anim.text_in_translate);
		for (int i = 0; i < backgroundPics.length; i++) {
			View oneView = View.inflate(this, R.layout.guide_pic_item, null);
			ImageView iv_guide_icon = (ImageView) oneView.findViewById(R.id.iv_guide_icon);
			ImageView iv_share_life = (ImageView) oneView.findViewById(R.id.iv_share_life);
			ImageView iv_desc_share = (ImageView) oneView.findViewById(R.id.iv_desc_share);
			// Only page 0 shows its foreground images at first. Pages 1 and 2 keep them hidden
			// until onPageSelected reveals and animates them.
			if (i != 0) {
				iv_share_life.setVisibility(View.GONE);
				iv_desc_share.setVisibility(View.GONE);
			}
			iv_guide_icon.setBackgroundResource(backgroundPics[i]);
			iv_share_life.setBackgroundResource(frontPic1s[i]);
			iv_desc_share.setBackgroundResource(frontPic2s[i]);
			if (i == 0) {
				iv_share_life.setAnimation(animation);
				iv_desc_share.setAnimation(animation);
			}
			viewList.add(oneView);
		}
		vp_guide_pager.setAdapter(new GuideAdapter());
		vp_guide_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Finds the two foreground images inside the selected page and replays the shared
				// animation on them every time that page is chosen.
				View view = viewList.get(position);
				ImageView iv_share_life = (ImageView) view.findViewById(R.id.iv_share_life);
				ImageView iv_desc_share = (ImageView) view.findViewById(R.id.iv_desc_share);
				iv_share_life.startAnimation(animation);
				iv_desc_share.startAnimation(animation);
				iv_share_life.setVisibility(View.VISIBLE);
				iv_desc_share.setVisibility(View.VISIBLE);
				// Exactly one of the three dots is selected for positions 0 to 2. Any other
				// position leaves the dots unchanged.
				if (position == 0) {
					iv_guide_point1.setSelected(true);
					iv_guide_point2.setSelected(false);
					iv_guide_point3.setSelected(false);
				}
				if (1 == position) {
					iv_guide_point1.setSelected(false);
					iv_guide_point2.setSelected(true);
					iv_guide_point3.setSelected(false);
				}
				if (2 == position) {
					iv_guide_point1.setSelected(false);
					iv_guide_point2.setSelected(false);
					iv_guide_point3.setSelected(true);
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 在最后一页继续右滑（右边缘效果未结束）时跳转
				if (rightEdge != null && !rightEdge.isFinished()) {
					redirectTo();
				}
			}
		});
	}


	/**
	 * 通过反射获取ViewPager的右边缘效果
	 */
	private void getEdgeField() {
		try {
			// getDeclaredField only sees fields declared on the runtime class itself, so a
			// ViewPager subclass would throw here and leave rightEdge null.
			Field rightEdgeField = vp_guide_pager.getClass().getDeclaredField("mRightEdge");
			if (rightEdgeField != null) {
				rightEdgeField.setAccessible(true);

				rightEdge = (EdgeEffectCompat) rightEdgeField.get(vp_guide_pager);

			}
		} catch (Exception e) {
			// Failures are only printed. The guide still pages normally but never redirects on its
			// own.
			e.printStackTrace();
		}
	}

	/**
	 * Logged-out users go to login. Logged-in users are signed in to chat and have their chat groups
	 * and conversations loaded, then MainActivity opens. Either way this screen finishes, so back does not return to
	 * it.
	 */
	private void redirectTo() {
		if (!AppContext.getInstance().isLogin()) {
			Intent intent = new Intent(this, LoginOrRegisterActivity.class);
			startActivity(intent);
			finish();
		} else {
			LoginUtils.getInstance().loginToHuanXin();
			EMClient.getInstance().groupManager().loadAllGroups();
			EMClient.getInstance().chatManager().loadAllConversations();
			Intent intent = new Intent(this, MainActivity.class);
			// If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every
			// activity above it before the intent is delivered.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 动态添加圆点
	 * 
	 * @param position 当前页位置
	 * 
	 */
	private void addPoints(int position) {
		ll_guide_point.removeAllViews();
		pointSize = DensityUtil.dip2px(this, 10);
		for (int i = 0; i < backgroundPics.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(R.drawable.point_selector);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
					(pointSize,
							pointSize);
			params.leftMargin = pointSize;
			if (i == position) {
				imageView.setSelected(false);
			} else {
				imageView.setSelected(true);
			}
			imageView.setLayoutParams(params);
			ll_guide_point.addView(imageView);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, which matches what instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = viewList.get(position);
			// A page view can have only one parent, so destroyItem must remove it before the pager
			// adds it again.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));
		}
	}
}
