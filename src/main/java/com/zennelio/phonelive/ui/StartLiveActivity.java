/*
 * Lets the logged-in user broadcast: the camera preview runs on a SurfaceView, and once the server
 * accepts the start request the preview frames go to a streamer that pushes them to the address
 * the server returned. The camera follows the surface, opened in surfaceCreated and released in
 * surfaceDestroyed. mStreamer is non-null only between a successful start and stopLive, and the
 * start button toggles between the two. Preview size and rotation reach the streamer through the
 * static fields of CameraSharedData, written in openCamera and read in feedStreamer. Leaving the
 * screen stops a running stream, reports the end to the server and releases the camera.
 */
package com.zennelio.phonelive.ui;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.KsyStreamerCore;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 开始直播：摄像头预览，开播后预览画面和麦克风推流到服务器给的地址，可切换摄像头；离开时停止推流并下播
 */
public class StartLiveActivity extends BaseActivity implements SurfaceHolder.Callback {
	private static final String TAG = "StartLiveActivity";
	SurfaceView mPreviewView;
	EditText mTitleInput;
	Button mStartButton;
	private SurfaceHolder mHolder;
	Camera mCamera;
	/**
	 * Which lens to use. It starts from the streamer config's default and is flipped by
	 * switchCamera.
	 */
	private boolean mFrontCamera = new KSYStreamerConfig().getDefaultFront();
	/** the streamer while the show is live, else null */
	KsyStreamerCore mStreamer;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_start_live;
	}

	@Override
	protected boolean hasActionBar() {
		return false;
	}

	@Override
	public void initView() {
		mPreviewView = (SurfaceView) findViewById(R.id.surface_start_live);
		mTitleInput = (EditText) findViewById(R.id.et_start_live_title);
		mStartButton = (Button) findViewById(R.id.btn_start_live);
		mStartButton.setOnClickListener(this);
		findViewById(R.id.iv_live_switch_camera).setOnClickListener(this);
		findViewById(R.id.iv_live_back).setOnClickListener(this);
		mPreviewView.getHolder().addCallback(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHolder = holder;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		closeCamera();
		mHolder = null;
	}

	/** Opens the camera facing mFrontCamera, shows its preview and feeds it to the streamer if live. */
	private void openCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int id = 0;
		// Picks the first camera whose facing matches mFrontCamera; if none matches, id stays 0
		// and that camera is used.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == mFrontCamera) {
				id = i;
				break;
			}
		}
		try {
			Camera.getCameraInfo(id, info);
			mCamera = Camera.open(id);
			// The front camera uses the complementary angle. A front sensor at 270 degrees gives
			// (360 - 270) % 360 = 90, a back sensor at 90 gives 90, and % 360 keeps a front angle
			// of 0 at 0 rather than 360.
			mCamera.setDisplayOrientation(mFrontCamera ? (360 - info.orientation) % 360 : info.orientation);
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (Exception e) {
			LogUtil.e(TAG, "camera: " + e);
			closeCamera();
			AppContext.showToastAppMsg(this, getString(R.string.startlive_camera_fail));
			return;
		}
		// feedStreamer reads these static values, so they are written before it runs.
		// previewDegrees holds the raw sensor orientation, not the display angle computed above.
		Camera.Size size = mCamera.getParameters().getPreviewSize();
		CameraSharedData.previewWidth = size.width;
		CameraSharedData.previewHeight = size.height;
		CameraSharedData.previewDegrees = info.orientation;
		// When the surface is recreated or the lens switched while live, the new camera is
		// connected to the running streamer here.
		if (mStreamer != null) {
			feedStreamer();
		}
	}

	/** Hands the preview the camera gives to the streamer. */
	private void feedStreamer() {
		mStreamer.setSourceSize(CameraSharedData.previewWidth, CameraSharedData.previewHeight);
		mStreamer.onCameraSwitched(mFrontCamera);
		// If the camera failed to open, only the size and facing are passed on; frames resume once
		// openCamera succeeds again.
		if (mCamera != null) {
			mCamera.setPreviewCallback(mStreamer);
		}
	}

	private void closeCamera() {
		if (mCamera != null) {
			// The preview callback is cleared before release, so the streamer receives no frames
			// from a released camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	private void switchCamera() {
		mFrontCamera = !mFrontCamera;
		// Without a surface only the flag changes; surfaceCreated opens the chosen lens later.
		if (mHolder != null) {
			closeCamera();
			openCamera();
		}
	}

	/** Tells the server the show starts; its answer gives the address the streamer pushes to. */
	private void startLive() {
		// The button stays disabled until the server answers, so repeated taps cannot send several
		// start requests.
		mStartButton.setEnabled(false);
		PhoneLiveApi.startLive(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(),
				mTitleInput.getText().toString().trim(), new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						mStartButton.setEnabled(true);
						AppContext.showToastAppMsg(StartLiveActivity.this, getString(R.string.startlive_fail));
					}

					@Override
					public void onResponse(String response) {
						mStartButton.setEnabled(true);
						String res = ApiUtils.checkIsSuccess(response, StartLiveActivity.this);
						if (res == null) {
							return;
						}
						// If the screen is already finishing when the server accepts, the show is
						// ended at once instead of starting a stream for a closing screen.
						if (isFinishing()) {
							PhoneLiveApi.stopLive(AppContext.getInstance().getLoginUid(),
									AppContext.getInstance().getToken(), null);
							return;
						}
						try {
							// The success payload must be a JSON object with "pushurl". Without it
							// only a log line results and mStreamer stays null, so the next tap
							// tries to start again.
							startStreamer(new JSONObject(res).getString("pushurl"));
						} catch (JSONException e) {
							LogUtil.e(TAG, "startLive: " + e);
						}
					}
				});
	}

	private void startStreamer(String pushUrl) {
		KSYStreamerConfig config = new KSYStreamerConfig();
		config.setUrl(pushUrl);
		// mStreamer becomes non-null here; onClick and onDestroy test it to know the show is live.
		mStreamer = new KsyStreamerCore(new CameraSharedData(), config);
		// Frames are connected before start, so the streamer has its source size and facing when
		// it begins pushing.
		feedStreamer();
		mStreamer.start();
		mStartButton.setText(R.string.startlive_stop);
	}

	/** Stops and releases the streamer and tells the server the show has ended. */
	private void stopLive() {
		// Frames are cut off first, so no callback reaches the streamer after it is released.
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
		}
		// mStreamer is non-null on every path here, because onClick and onDestroy both check it
		// first.
		mStreamer.stop();
		mStreamer.release();
		mStreamer = null;
		PhoneLiveApi.stopLive(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), null);
		mStartButton.setText(R.string.startlive_start);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_start_live:
				if (mStreamer == null) {
					startLive();
				} else {
					stopLive();
				}
				break;
			case R.id.iv_live_switch_camera:
				switchCamera();
				break;
			case R.id.iv_live_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping before closeCamera means the server is told the show ended even when the user
		// leaves while live.
		if (mStreamer != null) {
			stopLive();
		}
		closeCamera();
		super.onDestroy();
	}
}
