/*
 * Edits a short signature text, shows how many of 32 characters remain, and returns the text to
 * the launching screen. Saving puts the text on the launching intent as the introduce extra with
 * RESULT_OK; going back finishes with no result set.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;

public class RegisterModifySignActivity extends BaseActivity {
	@InjectView(R.id.edit_input)
	EditText edit_input;
	@InjectView(R.id.iv_editInfo_clean)
	TextView iv_editInfo_clean;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_sign;
	}

	@Override
	public void initView() {
		getSupportActionBar().hide();
		edit_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Remaining count is 32 minus the current length: for example, 5 characters give
				// 27.
				int length = edit_input.getText().toString().length();
				int num = 32 - length;
				iv_editInfo_clean.setText(String.valueOf(num));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	@OnClick({ R.id.iv_back_to_pre, R.id.tv_save_sign })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_to_pre:
			finish();
			break;
		case R.id.tv_save_sign:
			String sign = edit_input.getText().toString();
			// The launching intent is reused as the result, so the caller receives its own extras
			// plus introduce.
			Intent i = getIntent().putExtra("introduce", sign);
			setResult(RESULT_OK, i );
			finish();
			break;
		default:
			break;
		}

	}
	

}
