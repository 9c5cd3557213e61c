/*
 * First step of phone registration: the user enters a phone number, a login password
 * (et_enter_code), an SMS verification code and an optional invitation code. Requesting a code
 * first asks the server whether the number may register, then requests the SMS; the reply text is
 * stored in AppContext.md5 and later compared with the MD5 of the typed code, so the next step can
 * pass only after a code request stored a matching value. A Handler-posted runnable counts the
 * button down from 20 seconds before re-enabling it. On success the fields and the incoming
 * USERINFO bundle go to CompleteInfoActivity.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.RegisterBean;
import com.zennelio.phonelive.utils.IMD5;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class RegisterFirstStepActivity extends BaseActivity {
	@InjectView(R.id.et_enter_phonenum)
	EditText et_enter_phonenum;

	@InjectView(R.id.et_enter_code)
	EditText et_enter_code;

	@InjectView(R.id.et_enter_verificationcode)
	EditText et_enter_verificationcode;

	@InjectView(R.id.et_enter_invitationcode)
	EditText et_enter_invitationcode;

	@InjectView(R.id.btn_get_verificationcode)
	Button btn_get_verificationcode;

	@InjectView(R.id.iv_next_step)
	ImageView iv_next_step;

	@InjectView(R.id.tv_anchor_agreement)
	TextView tv_anchor_agreement;

	/**
	 * Read from the launching intent in initView and passed on unchanged as the USERINFO extra of
	 * CompleteInfoActivity.
	 */
	private Bundle bundle;
	private static final String TAG = "RegisterFirstStepActivity";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register_first_step;
	}

	@Override
	public void initView() {
		getSupportActionBar().hide();
		bundle = getIntent().getBundleExtra("USERINFO");

		// The next-step image is marked selected only when phone, password and verification code
		// are all non-empty; the watcher sits on the verification field only, so edits to the
		// phone or password fields refresh this state only once the verification field changes
		// again.
		et_enter_verificationcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				String phonenumStr = et_enter_phonenum.getText().toString();
				String SignInCodeStr = et_enter_code.getText().toString();
				String verificationCodeStr = et_enter_verificationcode.getText()
						.toString();
				if (!"".equals(phonenumStr) && !"".equals(SignInCodeStr)
						&& !"".equals(verificationCodeStr)) {
					iv_next_step.setSelected(true);
				} else {
					iv_next_step.setSelected(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		tv_anchor_agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showWebView(RegisterFirstStepActivity.this,"http://app.example/about%20us/service.html","主播协议");
			}
		});
	}

	@Override
	public void initData() {
		// Limits password input to the characters listed in the code_only_can_input string
		// resource; keys outside that list are rejected by DigitsKeyListener.
		et_enter_code.setKeyListener(new DigitsKeyListener() {

			@Override
			public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}

			@Override
			protected char[] getAcceptedChars() {
				return getStringData(R.string.code_only_can_input)
						.toCharArray();
			}
		});

		// Same character restriction as the password field, applied to the verification code.
		et_enter_verificationcode.setKeyListener(new DigitsKeyListener() {

			@Override
			public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}

			@Override
			protected char[] getAcceptedChars() {
				return getStringData(R.string.code_only_can_input)
						.toCharArray();
			}
		});

	}

	public String getStringData(int id) {
		return getResources().getString(id);
	}

	/**
	 * One handler for the three ids wired by the injector; any other id falls through and does
	 * nothing.
	 */
	@Override
	@OnClick({ R.id.iv_back_to_pre, R.id.btn_get_verificationcode,
			R.id.rl_register_next_step })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_to_pre:
			finish();
			break;
		case R.id.btn_get_verificationcode:
			checkIsRegistered();
			break;
		case R.id.rl_register_next_step:
			registerNextStep();
			break;
		default:
			break;
		}
	}

	/**
	 * 判断当前手机号是否已经注册，只有当接口返回1时，程序才继续获取验证码
	 */
	private void checkIsRegistered() {
		// The number's format is checked locally before any network call; a bad format only shows
		// a toast.
		if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
			PhoneLiveApi.checkPhoneNumIsRegistered(et_enter_phonenum.getText()
					.toString(), new StringCallback() {

				@Override
				public void onError(Call call, Exception e) {
					AppContext.showToastAppMsg(RegisterFirstStepActivity.this, getString(R.string.error_please_request_again));
				}

				@Override
				public void onResponse(String response) {
					Gson gson = new Gson();
					RegisterBean registerBean = gson.fromJson(response,
							RegisterBean.class);
					// The SMS request is sent only when ret is 200 and the data code is 1; every
					// other combination shows the same toast.
					if (registerBean.getRet() == 200
							&& registerBean.getData().getCode() == 1) {
						getVerificationCode();
					} else {
						AppContext.showToastAppMsg(
								RegisterFirstStepActivity.this,
								getString(R.string.please_enter_in_direct));
					}
				}
			});

		} else {
			AppContext.showToastAppMsg(RegisterFirstStepActivity.this,
					getString(R.string.plasecheckyounumiscorrect));
		}
	}

	/**
	 * 获取验证码
	 */
	private void  getVerificationCode() {
		// This toast is shown as soon as the request is issued, before the server answers.
		AppContext.showToastAppMsg(RegisterFirstStepActivity.this,
				getString(R.string.codehasbeensend));

		StringCallback CodeCallback = new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				AppContext.showToastAppMsg(RegisterFirstStepActivity.this, getString(R.string.error_please_request_again));
			}

			@Override
			public void onResponse(String response) {
				// checkIsSuccess yields the reply info or null; a non-null value replaces
				// AppContext.md5, which checkVerificationCodeIsCorrect later compares against,
				// while null leaves the earlier value in place.
				String info = ApiUtils.checkIsSuccess(response);
				if (info != null) {
					AppContext.md5 = info;
				}
			}
		};
		PhoneLiveApi.getMessageCode(et_enter_phonenum.getText().toString(),
				CodeCallback);

		// Starts the countdown: the button is disabled and shows 20, the first tick runs after one
		// second, and after twenty ticks waitTime reaches 0 and the button is restored.
		btn_get_verificationcode.setEnabled(false);
		btn_get_verificationcode.setTextColor(
				getResources().getColor(R.color.white));
		btn_get_verificationcode.setText("(" + waitTime + ")重新获取");
		handler.postDelayed(runnable, 1000); // 每隔1s执行
	}

	/**
	 * 进入下一页
	 */
	private void registerNextStep() {
		// Checks run in order phone, password length, verification code, and only the first
		// failing check's toast is shown.
		if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
			if (checkCodeIsCorrect(et_enter_code.getText().toString().trim())) {
				if (checkVerificationCodeIsCorrect()) {
					// 当且仅当以上判断都完成之后才让程序往下执行。
					Intent intent = new Intent(RegisterFirstStepActivity.this,
							CompleteInfoActivity.class);
					String code = et_enter_code.getText().toString();
					String phonenum = et_enter_phonenum.getText().toString();
					intent.putExtra("code", code);
					intent.putExtra("phonenum", phonenum);
					intent.putExtra("verificationcode", et_enter_verificationcode.getText().toString());
					intent.putExtra("invitationcode", et_enter_invitationcode
							.getText().toString());
					intent.putExtra("USERINFO", bundle);
					startActivity(intent);
					// The countdown is stopped before finishing so the runnable no longer updates
					// the button of a closed screen.
					handler.removeCallbacks(runnable);
					finish();
				} else {
					AppContext.showToastAppMsg(
							RegisterFirstStepActivity.this,
							getString(R.string.enter_wrong_verification_code));
				}
			} else {
				AppContext.showToastAppMsg(RegisterFirstStepActivity.this,
						getString(R.string.check_code_six_sixtheen));
			}
		} else {
			AppContext.showToastAppMsg(RegisterFirstStepActivity.this,
					getString(R.string.plasecheckyounumiscorrect));
		}

	}
	
	/**
	 * Runs the same local checks, then asks the server to register; on ret 200 with data code 0 it
	 * opens CompleteInfoActivity without the verificationcode or USERINFO extras, and on codes 1
	 * or 2 it shows the server's message.
	 */
	private void registerNextStep2() {
		if (checkPhoneNumIsCorrect(et_enter_phonenum.getText().toString())) {
			if (checkCodeIsCorrect(et_enter_code.getText().toString().trim())) {
				if (checkVerificationCodeIsCorrect()) {
					// 当且仅当以上判断都完成之后才让程序往下执行。
					StringCallback callback = new StringCallback() {

						@Override
						public void onError(Call call, Exception e) {
							AppContext.showToastAppMsg(RegisterFirstStepActivity.this, getString(R.string.error_please_request_again));
							LogUtil.e(TAG, "callback==onError():"+e.getMessage().toString());
						}

						@Override
						public void onResponse(String response) {
							LogUtil.e(TAG, "返回的数据为：" + response);
							Gson g = new Gson();
							RegisterBean b = g.fromJson(response,
									RegisterBean.class);
							if (b.getRet() == 200 && b.getData().getCode() == 0) {
								Intent intent = new Intent(
										RegisterFirstStepActivity.this,
										CompleteInfoActivity.class);
								String code = et_enter_code.getText()
										.toString();
								String phonenum = et_enter_phonenum
										.getText().toString();
								intent.putExtra("code", code);
								intent.putExtra("phonenum", phonenum);
								intent.putExtra("invitationcode",
										et_enter_invitationcode.getText()
												.toString());
								startActivity(intent);
								handler.removeCallbacks(runnable);
								finish();

							} else if (b.getData() == null) {
								AppContext.showToastAppMsg(RegisterFirstStepActivity.this, getString(R.string.error_please_request_again));
							} else if (b.getData().getCode() == 1) {
								AppContext
										.showToastAppMsg(
												RegisterFirstStepActivity.this,
												b.getData().getMsg()
														.toString());
							} else if (b.getData().getCode() == 2) {
								AppContext
										.showToastAppMsg(
												RegisterFirstStepActivity.this,
												b.getData().getMsg()
														.toString());

							}
						}
					};

					String text = et_enter_invitationcode.getText().toString();
					String invite_code = "";
					if (text != null || !"".equals(text)) {
						invite_code = text;
					}
					PhoneLiveApi.isRegisterSuccess(et_enter_phonenum.getText()
							.toString(), et_enter_code.getText().toString(),
							et_enter_verificationcode.getText().toString(),
							invite_code, callback);

				} else {
					AppContext.showToastAppMsg(
							RegisterFirstStepActivity.this,
							getString(R.string.enter_wrong_verification_code));
				}
			} else {
				AppContext.showToastAppMsg(RegisterFirstStepActivity.this,
						getString(R.string.have_no_enter_code));
			}
		} else {
			AppContext.showToastAppMsg(RegisterFirstStepActivity.this,
					getString(R.string.plasecheckyounumiscorrect));
		}
	}
	
	
	/**
	 * Used only to post the countdown runnable on the thread that created the activity;
	 * handleMessage adds nothing of its own.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};
	/**
	 * Shared between getVerificationCode, which shows the starting value, and the runnable, which
	 * counts it down and sets it back to 20 at the end.
	 */
	private int waitTime = 20;

	// 定时任务
	Runnable runnable = new Runnable() {
		public void run() {
			// Decrements before updating the label, so the first tick shows 19 and the twentieth
			// tick shows 0.
			waitTime--;
			btn_get_verificationcode.setText("(" + waitTime + ")"+"重新获取");
			// At zero the runnable stops rescheduling itself, restores the button text and
			// re-enables it for a new request.
			if (waitTime <= 0) {
				handler.removeCallbacks(runnable);
				btn_get_verificationcode
						.setText(getString(R.string.send_verification_code));
				btn_get_verificationcode.setEnabled(true);
				waitTime = 20;
			} else {
				handler.postDelayed(this, 1000); // 每隔1s执行
			}

		}
	};

	/**
	 * 检查手机号是否正确
	 */
	private boolean checkPhoneNumIsCorrect(String num) {
		// The pattern needs a 1, then one of 3, 4, 5, 7 or 8, then nine digits, and matches() must
		// cover the whole string: 13812345678 passes, while 12812345678 (second digit 2) and a
		// 10-digit number fail.
		String reg = "[1][34578]\\d{9}";// 此处电话号码格式为 13/15/18等开头，共11位。
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(num);
		return matcher.matches();
	}

	/**
	 * 检查用户设置的登录密码是否在6-16位之间
	 */
	private boolean checkCodeIsCorrect(String trimNum) {
		// Length bounds are inclusive and the caller trims first: 5 characters fail, 6 and 16
		// pass, 17 fail.
		if (trimNum.length() >= 6 && trimNum.length() <= 16) {
			return true;
		}
		return false;
	}

	private boolean checkVerificationCodeIsCorrect() {
		String trimCode = et_enter_verificationcode.getText().toString().trim();
		// The trimmed code is hashed and lowercased so that it can be compared with the value
		// stored by the code request.
		String md5sum = IMD5.getMessageDigest(trimCode.getBytes()).toLowerCase();
			LogUtil.e(TAG,
					"测试MD5:"
							+ IMD5.getMessageDigest(
									"123456".getBytes())
									.toLowerCase());
		// Passes only when the hash equals the value last stored in AppContext.md5.
		return md5sum.equals(AppContext.md5);
	}

	@Override
	protected void onDestroy() {
		// Removing pending ticks keeps the runnable from running against a destroyed activity.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
