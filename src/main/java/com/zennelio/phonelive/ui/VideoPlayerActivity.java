/*
 * Viewer side of a live show. The host's UserBean and a push flag arrive in the "USER_INFO"
 * bundle, and initData asks the server for fresh host info. The reply fills in the audience count
 * and follow state and starts playing the host's pull address. onClick sends the room's buttons to
 * follow, chat, share, private chat, gift, profile and ranking actions, using the chat input,
 * menus and chat list inherited from ShowLiveActivityBase. The player is stopped when the screen
 * is destroyed.
 */
package com.zennelio.phonelive.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.ShowLiveActivityBase;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.ShareUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.VideoSurfaceView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 观看直播：主播的视频、观众数、关注、聊天、分享、私信和送礼物
 */
public class VideoPlayerActivity extends ShowLiveActivityBase {
	/** the gift the gift button sends */
	private static final int GIFT_ID = 1;
	RelativeLayout ll_yp_labe;
	RelativeLayout ll_top_menu;
	ListView lv_live_room;
	FrameLayout fl_bottom_menu;
	VideoSurfaceView mVideoSurfaceView;
	RelativeLayout mLayoutLoading;
	Button mFollowEmcee;
	TextView tv_count_audience;
	/**
	 * Holds the caller's copy at first and is replaced by the server's reply in initData; every
	 * click handler reads whichever copy is current.
	 */
	private UserBean mEmceeInfo;
	/** opened from a push or after login: nothing lies below, so leaving opens the main screen */
	private boolean mIsPush;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_player;
	}

	@Override
	protected boolean hasActionBar() {
		return false;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The intent carries a Bundle under "USER_INFO" (see UIHelper.showLookLiveActivity), which
		// itself holds the UserBean under the same key; this bundle is required.
		Bundle bundle = getIntent().getBundleExtra("USER_INFO");
		mEmceeInfo = (UserBean) bundle.getSerializable("USER_INFO");
		mIsPush = bundle.getBoolean("IS_PUSH", false);
	}

	@Override
	public void initView() {
		initChatList(lv_live_room);
		mEmceeHead.setAvatarUrl(mEmceeInfo.getAvatar());
		mEmceeName.setText(mEmceeInfo.getUser_nicename());
		// The loading overlay stays visible until the player reports that it is prepared.
		mVideoSurfaceView.setOnPreparedListener(new VideoSurfaceView.OnPreparedListener() {
			@Override
			public void onPrepared(VideoSurfaceView view) {
				mLayoutLoading.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void initData() {
		PhoneLiveApi.getHomePageUInfo(AppContext.getInstance().getLoginUid(), mEmceeInfo.getId(),
				new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						AppContext.showToastAppMsg(VideoPlayerActivity.this, getString(R.string.live_load_fail));
					}

					@Override
					public void onResponse(String response) {
						String res = ApiUtils.checkIsSuccess(response, VideoPlayerActivity.this);
						if (res == null) {
							return;
						}
						// The reply is parsed into a new UserBean that replaces the caller's copy,
						// so later actions use the server's data.
						mEmceeInfo = new Gson().fromJson(res, UserBean.class);
						tv_count_audience.setText(mEmceeInfo.getNums());
						// The server marks following with the string "1"; anything else, including
						// null, shows the follow label.
						showFollowState("1".equals(mEmceeInfo.getIsattention()));
						// Without a pull address nothing plays and the loading overlay stays.
						if (mEmceeInfo.getPull() != null) {
							mVideoSurfaceView.setVideoPath(mEmceeInfo.getPull());
							mVideoSurfaceView.start();
						}
					}
				});
	}

	private void showFollowState(boolean following) {
		mFollowEmcee.setText(following ? R.string.live_followed : R.string.live_follow);
	}

	private void followEmcee() {
		PhoneLiveApi.showFollow(AppContext.getInstance().getLoginUid(), mEmceeInfo.getId(), new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
			}

			@Override
			public void onResponse(String response) {
				String res = ApiUtils.checkIsSuccess(response, VideoPlayerActivity.this);
				if (res != null) {
					// The follow call answers with the resulting state: "1" shows the followed
					// label, and any other value shows follow.
					showFollowState("1".equals(res));
				}
			}
		});
	}

	private void sendChat() {
		String text = mChatInput.getText().toString().trim();
		if (text.length() == 0) {
			AppContext.showToastAppMsg(this, getString(R.string.live_chat_empty));
			return;
		}
		// The message is only added to the local chat list under the logged-in nickname; then the
		// input is cleared and the menus are hidden.
		addChatMessage(AppContext.getInstance().getLoginUser().getUser_nicename() + "：" + text);
		mChatInput.setText("");
		hideMenus();
	}

	private void sendGift() {
		PhoneLiveApi.sendGift(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(),
				mEmceeInfo.getId(), GIFT_ID, new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							// This reply is read directly rather than through ApiUtils: data.code
							// 0 means success, with the remaining balance in data.info.coin.
							JSONObject data = new JSONObject(response).getJSONObject("data");
							if (data.getInt("code") == 0) {
								// the balance left, for the recharge screen
								UserBean me = AppContext.getInstance().getLoginUser();
								me.setCoin(data.getJSONObject("info").getString("coin"));
								// The changed user is saved, so other screens read the new
								// balance.
								AppContext.getInstance().updateUserInfo(me);
								addChatMessage(getString(R.string.live_gift_sent));
							} else {
								AppContext.showToastAppMsg(VideoPlayerActivity.this, data.getString("msg"));
								// too few diamonds: on to the recharge screen with the balance
								Bundle bundle = new Bundle();
								bundle.putString("diamonds", AppContext.getInstance().getLoginUser().getCoin());
								UIHelper.showMyDiamonds(VideoPlayerActivity.this, bundle);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_follow:
				followEmcee();
				break;
			case R.id.iv_live_chat:
				showChatInput();
				break;
			case R.id.bt_send_chat:
				sendChat();
				break;
			case R.id.iv_live_shar:
				showShareMenu();
				break;
			// All five share targets go through one call, and ShareUtils tells them apart by the
			// view id.
			case R.id.ll_live_shar_sinna:
			case R.id.ll_live_shar_qq:
			case R.id.ll_live_shar_wechat:
			case R.id.ll_live_shar_qqzone:
			case R.id.ll_live_shar_pyq:
				ShareUtils.share(this, v.getId(), getString(R.string.live_share_text, mEmceeInfo.getUser_nicename()),
						mEmceeInfo.getAvatar(), mEmceeInfo.getOkid());
				hideMenus();
				break;
			case R.id.iv_live_emcee_head:
			case R.id.ll_live_room_info:
				UIHelper.showHomePageActivity(this, mEmceeInfo.getId());
				break;
			case R.id.ll_yp_labe:
				UIHelper.showDedicateOrderActivity(this, mEmceeInfo.getId());
				break;
			// The chat opens only after the server returns the host's chat profile; see
			// UIHelper.showPrivateChatWith.
			case R.id.iv_live_privatechat:
				UIHelper.showPrivateChatWith(this, mEmceeInfo.getId());
				break;
			case R.id.iv_live_gift:
				sendGift();
				break;
			// Tapping the loading layer closes any open menu.
			case R.id.rl_loading:
				hideMenus();
				break;
			case R.id.iv_live_back:
			case R.id.btn_back_index:
				if (mIsPush) {
					UIHelper.showMainActivity(this);
				}
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped before the base class tears down the screen.
		mVideoSurfaceView.stopPlayback();
		super.onDestroy();
	}
}
