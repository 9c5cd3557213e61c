/*
 * Lets the user search for and pick a topic to append to the topic string passed in as the
 * "topic_result" extra. Pressing the keyboard search action or Enter calls PhoneLiveApi.search. A
 * successful reply is parsed into the user list and shown. A failed reply turns the typed text
 * itself into a #...# token. That token, or one made by tapping a list row, is appended to the
 * incoming string and returned as the "topic_result" result with RESULT_OK. onCreate must call
 * initView before setListener, which uses the views, and initData supplies the prefix that both
 * result paths use.
 */
package com.zennelio.phonelive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.UserBaseInfoAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.bean.UserBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 添加话题界面
 *
 */
public class AddTopicActivity extends Activity {
   private EditText mSearchKey;
	private ListView mLvSearch;
	private TextView mTvSearchBtn;
	/**
	 * The launching intent, stored by initData and reused to carry the result back.
	 */
	private Intent intent;
	private MyClickListener myClickListener;
	private MyItemClickListener myItemClickListener;//ListView条目点击事件
	private List<UserBean> mUserList=new ArrayList<>();//搜索到的用户数据
   /**
    * Incoming topic text that each new #...# token is appended to; initData makes sure it is never
    * null.
    */
   private String topic_result_add="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_topic);
		initView();//初始化控件
		setListener();
		initData();

	}
	
	/**
	 * 初始化所有的监听事件
	 */
	private void setListener() {
		myClickListener =new MyClickListener();
		myItemClickListener =new MyItemClickListener();
		mTvSearchBtn.setOnClickListener(myClickListener);
		mLvSearch.setOnItemClickListener(myItemClickListener);
		//点击键盘中的搜索按钮
		mSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// A soft-keyboard search action or a hardware Enter key starts the search.
				// Returning true consumes the event; any other action falls through to default
				// handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					search();
					return true;
				}

				return false;
			}
		});

	}

	private void initView() {
		mSearchKey = (EditText) findViewById(R.id.et_search_input);
		mLvSearch = (ListView) findViewById(R.id.lv_search);
		mTvSearchBtn = (TextView) findViewById(R.id.tv_cancel_search_btn);
	}

	private void initData(){
		intent=getIntent();
		topic_result_add=intent.getStringExtra("topic_result");
		// A missing extra becomes empty, so the later concatenation cannot produce the text
		// "null".
		if(topic_result_add==null){
			topic_result_add="";
		}
	}
	/**
	 * 搜索指定数据
	 */
	private void search() {
		String screenKey = mSearchKey.getText().toString().trim();
		// Blank or whitespace-only input only shows a toast; no request is sent.
		if(!screenKey.equals("")) {
			// onError is empty, so a network failure leaves the screen unchanged with no message.
			StringCallback callback=new StringCallback() {
				@Override
				public void onError(Call call, Exception e) {

				}

				@Override
				public void onResponse(String content) {
					// A null result marks a failed reply; otherwise the value is read as a JSON
					// array of users.
					String res=ApiUtils.checkIsSuccess(content, AddTopicActivity.this);
					if(res!=null){
						Gson g=new Gson();
						try {
							JSONArray searchUserJsonArray=new JSONArray(res);
							// Clearing first makes each search replace the previous results rather
							// than add to them.
							mUserList.clear();
							for(int i=0;i<searchUserJsonArray.length();i++){
								mUserList.add(g.fromJson(searchUserJsonArray.getString(i),UserBean.class));
							}
							fillUI();//填充数据
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						// Uses the untrimmed text, unlike the search key. For example, prefix
						// "#a#" and typed "b" give "#a##b#".
						String topic_result="#"+mSearchKey.getText().toString()+"#";
						// This is the same object as the intent field, so the result carries the
						// original extras with topic_result overwritten.
						Intent intent=getIntent();
						intent.putExtra("topic_result",topic_result_add+topic_result);
						setResult(RESULT_OK,intent);
						finish();
					}
				}
			};
			PhoneLiveApi.search(screenKey, callback, AppContext.getInstance().getLoginUid());
		}else {
			AppContext.showToastAppMsg(this, "请输入要搜索的内容");
		}
	}

	/**
	 *填充数据
	 */
	private void fillUI(){
		// A new adapter is built over the shared list after each successful search.
		UserBaseInfoAdapter userAdapter=new UserBaseInfoAdapter(mUserList);
		mLvSearch.setAdapter(userAdapter);
	}
	/**
	 * 监听ListView条目的点击事件
	 *
	 */
	private  class MyItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The token is a fixed label plus the row position, not any field of the tapped user.
			// For example, row 2 ends the label with ":2" inside the #...# pair.
			String topic_result="#测直播标题:"+position+"#";
			intent.putExtra("topic_result",topic_result_add+topic_result);
			setResult(RESULT_OK,intent);
			finish();

		}
	}
	
	/**
	 * 监听控件的点击事件
	 *
	 */
	private class MyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_cancel_search_btn:
				// Clearing the text and finishing without setResult hands RESULT_CANCELED back to
				// the caller.
				mSearchKey.setText("");
				finish();
				break;
			default:
				break;
			}
			
		}
		
	}

}
