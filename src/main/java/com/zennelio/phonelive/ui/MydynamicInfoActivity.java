/*
 * Shows one moment in a list header: its author, text, picture, praise count and comment count.
 * Its comments appear as paged rows in the ListView below. initView builds the header and an
 * adapter over the shared info list. initData reads the moment from the starting Intent, fills the
 * header and asks for comment page 0. Each load callback parses a JSON array of comments and
 * appends it to info. Posting or deleting a comment clears info and reloads page 0, while pull-up
 * fetches the next page. Deleting the moment needs a confirmation and a successful answer; it then
 * returns the opening screen's list position and closes.
 */
package com.zennelio.phonelive.ui;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.StateCommentAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.MomentCommentBean;
import com.zennelio.phonelive.utils.InputMethodUtils;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;
import com.zennelio.phonelive.widget.PullToRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class MydynamicInfoActivity extends BaseActivity {

    private String TAG = "MydynamicInfoActivity";
    @InjectView(R.id.lv_comment)
    ListView listView;
    @InjectView(R.id.et_private_chat_message)
    EditText mMessageInput;
    @InjectView(R.id.iv_private_chat_send)
    Button mSendChatBtn;
    @InjectView(R.id.iv_click_to_add_others)
    ImageView iv_click_to_add_others;
    /**
     * Created by fillUI in initView and again on the first detail response; callbackmore and
     * callbackshangla call notifyDataSetChanged on it.
     */
    private StateCommentAdapter adapter;
    private AvatarView avatarView;
    /**
     * Comment rows behind the adapter. Each load callback appends to this same list, and because
     * the header takes row 0, list row i + 1 shows info.get(i).
     */
    private List<MomentCommentBean> info = new ArrayList<>();
    private String moment_id;
    private String uid;
    /**
     * Index of the last comment page requested. loadMoreComment advances it before each call, and
     * a posted or deleted comment resets it to 0.
     */
    private int pager = 0;
    PopupWindow popupWindow;
    private boolean isWritten;
    @InjectView(R.id.tv_long_click_speak)
    TextView tv_long_click_speak;
    private TextView nick_name;
    private TextView tv_pub_state_words;
    private TextView tv_pub_time;
    private TextView tv_state_comments;
    private TextView tv_praise_num;
    private LoadUrlImageView pub_img;
    @InjectView(R.id.tv_who)
    TextView tv_who;
    @InjectView(R.id.rl_delete)
    RelativeLayout rl_delete;
    /**
     * Comment count shown in the header, kept as text. The send path and the long-click path both
     * parse it as an int, so it has to stay numeric.
     */
    private String comment;
    private MomentCommentBean momentCommentBean;
    private int deletePosition = -1;
    String from_id;
    String to_id;
    String comments;
    String token;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_comment;
    }

    @InjectView(R.id.main_pull_refresh_view)
    PullToRefreshLayout main_pull_refresh_view;
    private AttentionUserBean attentionUserBean;
    /**
     * This moment's list position in the opening screen, or -1 when the Intent has no "position"
     * extra. It is handed back when the moment is deleted.
     */
    private int position=-1;

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // The page uses main_pull_refresh_view for pulling, so the swipe_refresh view is hidden.
        findViewById(R.id.swipe_refresh).setVisibility(View.GONE);
        main_pull_refresh_view.setOnRefreshListener(new MyListener());
        View headView = getLayoutInflater().inflate(R.layout.comment_head, null);
        avatarView = (AvatarView) headView.findViewById(R.id.iv_home_page_head);
        nick_name = (TextView) headView.findViewById(R.id.tv_state_nick_name);
        tv_pub_time = (TextView) headView.findViewById(R.id.tv_pub_time);
        tv_pub_state_words = (TextView) headView.findViewById(R.id.tv_pub_state_words);
        tv_praise_num = (TextView) headView.findViewById(R.id.tv_praise_num);
        tv_state_comments = (TextView) headView.findViewById(R.id.tv_state_comments);
        pub_img = (LoadUrlImageView) headView.findViewById(R.id.iv_pub);
        // The header becomes list row 0 before the adapter is set, which older ListView versions
        // require. Every row handler below subtracts 1 from the row to index info.
        listView.addHeaderView(headView);
        fillUI();
        listView.setOnScrollListener(new OnScrollListener());
        mMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows the send button while the box has text and the add-others icon while it is
            // empty, so the two never show together.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mMessageInput.getText().toString().equals("")) {
                    mSendChatBtn.setVisibility(View.VISIBLE);
                    iv_click_to_add_others.setVisibility(View.GONE);
                } else {
                    mSendChatBtn.setVisibility(View.GONE);
                    iv_click_to_add_others.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        InputMethodUtils.isShowSoft(this);
    }

    @Override
    public void initData() {
        // The starting Intent must carry a "USER_INFO" bundle with the AttentionUserBean under
        // "dynimicinfo"; otherwise this line fails on a null reference. The header views filled
        // below are created by initView, which must have run first.
        Bundle bundle=getIntent().getBundleExtra("USER_INFO");
        position=getIntent().getIntExtra("position",-1);
       attentionUserBean = (AttentionUserBean) bundle.getSerializable("dynimicinfo");
        moment_id = attentionUserBean.getId();
        uid = attentionUserBean.getUid();
        String userId = String.valueOf(AppContext.getInstance().getLoginUid());
        // Page 0 is requested before the header is filled. Its answer arrives later on callback,
        // which rebuilds the adapter.
        PhoneLiveApi.getUstateDetial(moment_id, String.valueOf(pager), callback);
        comment = attentionUserBean.getComment();
        tv_who.setText(attentionUserBean.getNickname());
        avatarView.setAvatarUrl(attentionUserBean.getPortrait());
        nick_name.setText(attentionUserBean.getNickname());
        pub_img.setImageLoadUrl(attentionUserBean.getDefault_image());
        tv_pub_time.setText(attentionUserBean.getAdd_time());
        tv_state_comments.setText(comment);
        tv_praise_num.setText(attentionUserBean.getFav());

        if (attentionUserBean.getDescription() != null)
            tv_pub_state_words.setText(StringUtils.getDecodeString(attentionUserBean.getDescription()));
        else
            tv_pub_state_words.setText("");
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author uid must parse as an int, or the tap throws NumberFormatException.
                int uid = Integer.parseInt(attentionUserBean.getUid());
                UIHelper.showHomePageActivity(MydynamicInfoActivity.this, uid);
            }
        });
        // The delete button is hidden, and the row long-click and tap listeners are attached, only
        // when the moment belongs to someone other than the logged-in user. For the owner the
        // button stays visible and both listeners stay unset.
        if (!uid.equals(userId)) {
            rl_delete.setVisibility(View.GONE);
            listView.setOnItemLongClickListener(new LongListener());
            listView.setOnItemClickListener(new OnItemListener());
        }

    }

    private void fillUI() {
        adapter = new StateCommentAdapter(info, this);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.rl_delete, R.id.rl_back, R.id.iv_private_chat_send, R.id.iv_click_to_add_others, R.id.et_private_chat_message})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_delete:
                deleteMoment();
                break;
            case R.id.iv_private_chat_send:
                //点击发送

                if (TextUtils.isEmpty(mMessageInput.getText().toString())) {
                    AppContext.showToastAppMsg(this, "不能发送空消息");
                } else {
                    from_id = String.valueOf(AppContext.getInstance().getLoginUid());
                    token = AppContext.getInstance().getToken();
                    to_id = attentionUserBean.getUid();
                    comments = mMessageInput.getText().toString();
                    Log.e(TAG, "222");
                    // The header count goes up locally before the server answers, for example "4"
                    // becomes "5". The rows themselves refresh only when commentsCallback reloads
                    // page 0.
                    int i = Integer.parseInt(comment);
                    comment = (i + 1) + "";
                    tv_state_comments.setText(comment);
                    PhoneLiveApi.doComment(moment_id, from_id, token, to_id, comments, commentsCallback);
                }
                // Runs in both branches, so an empty send also clears the box and hides the
                // keyboard. Clearing the box fires the TextWatcher, which shows the add-others
                // icon again.
                mMessageInput.setText("");
                hideEditText();
                break;
            case R.id.iv_click_to_add_others:
                AppContext.showToastAppMsg(this, "还没有输入任何类容");
                break;
            default:
                break;
        }
    }

    /**
     * 删除我的动态
     */
    private void deleteMoment() {
        // The request goes out only from the dialog's confirm button. delCallback then schedules
        // the screen to close if the server accepts.
        new AlertDialog.Builder(MydynamicInfoActivity.this).setTitle("删除动态")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhoneLiveApi.delMoment(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), moment_id, delCallback);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Answers the first page load started by initData.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            Log.e(TAG, "评论请求出错");
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "111" + response);
            // checkIsSuccess gives the payload text on success and null otherwise. The payload is
            // read as a JSON array of comment objects, and Gson maps each one before it is
            // appended to info.
            String res = ApiUtils.checkIsSuccess(response, MydynamicInfoActivity.this);
            if (res != null) {
                Gson g = new Gson();
                try {
                    JSONArray commentJsonArray = new JSONArray(res);
                    for (int i = 0; i < commentJsonArray.length(); i++) {
                        info.add(g.fromJson(commentJsonArray.getString(i), MomentCommentBean.class));
                    }
                    // Unlike the other loaders, this one builds a new adapter over the same list
                    // instead of notifying the existing one.
                    fillUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * 回复消息的popuwindow
     */
    public void showPopuwindow() {
        // Opens a focusable reply bar at the bottom of rl_huifu. Its box and button grow from half
        // to full size over 300 ms. Tapping the button or the bar's background dismisses it, while
        // tapping the box does nothing.
        View view = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popwindow_huifu, null);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(0xFF444444);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(findViewById(R.id.rl_huifu),
                Gravity.BOTTOM, 0, 0);
        final EditText huifu = (EditText) view.findViewById(R.id.et_private_chat_message);
        final Button fasong = (Button) view.findViewById(R.id.iv_private_chat_send);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f);
        scaleAnimation.setDuration(300);
        huifu.startAnimation(scaleAnimation);
        fasong.startAnimation(scaleAnimation);
        scaleAnimation.setDuration(300);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.et_private_chat_message:
                        break;
                    case R.id.iv_private_chat_send:

                        popupWindow.dismiss();
                        break;

                    default:
                        popupWindow.dismiss();
                }
            }
        };
        view.setOnClickListener(listener);
        huifu.setOnClickListener(listener);
        fasong.setOnClickListener(listener);
    }

    protected void showEditText() {
        // Focus has to be allowed in touch mode before requestFocus, or the box cannot take focus
        // on a touch-driven screen.
        mMessageInput.setFocusable(true);
        mMessageInput.setFocusableInTouchMode(true);
        mMessageInput.requestFocus();
        //跳软键盘的方法
        InputMethodUtils.toggleSoftKeyboardState(this);
    }

    /**
     * Same steps as showEditText. The row tap uses this one to open the box for a reply.
     */
    protected void showhuifuEditText() {
        mMessageInput.setFocusable(true);
        mMessageInput.setFocusableInTouchMode(true);
        mMessageInput.requestFocus();
        //跳软键盘的方法
        InputMethodUtils.toggleSoftKeyboardState(this);
    }

    protected void hideEditText() {
        // Asks for the keyboard to close only when it is reported as shown.
        if (InputMethodUtils.isShowSoft(this)) {
            //强制隐藏软键盘的方法
            InputMethodUtils.closeSoftKeyboard(this);
        }
    }

    /**
     * Answers a comment delete started by LongListener, which already lowered the header count.
     */
    StringCallback delCommentCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            AppContext.showToastAppMsg(MydynamicInfoActivity.this, "删除失败");
        }

        @Override
        public void onResponse(String response) {
            // Reloads from page 0, as after a new comment.
            info.clear();
            pager = 0;
            PhoneLiveApi.getUstateDetial(moment_id, String.valueOf(pager), callbackmore);
        }
    };
    /**
     * Appends a reloaded page to info and redraws it through the existing adapter. It serves both
     * posting and deleting a comment, each time after info has been cleared and pager set to 0.
     */
    StringCallback callbackmore = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            Log.e(TAG, "评论请求出错");
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "发布评论返回" + response);
            String res = ApiUtils.checkIsSuccess(response, MydynamicInfoActivity.this);
            if (res != null) {
                Gson g = new Gson();
                try {
                    JSONArray commentJsonArray = new JSONArray(res);
                    for (int i = 0; i < commentJsonArray.length(); i++) {
                        info.add(g.fromJson(commentJsonArray.getString(i), MomentCommentBean.class));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Any answer that reaches onResponse clears the rows and fetches page 0 again, so the new
     * comment appears as the server has stored it.
     */
    StringCallback commentsCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

            AppContext.showToastAppMsg(MydynamicInfoActivity.this, "评论失败");
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "onResponse()=" + response);
            info.clear();
            pager = 0;
            PhoneLiveApi.getUstateDetial(moment_id, String.valueOf(pager), callbackmore);
        }
    };

    class LongListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // Row 0 is the header and is ignored. For row n the comment is info.get(n - 1), so
            // long-pressing the third list row deletes the second comment.
            new AlertDialog.Builder(MydynamicInfoActivity.this).setTitle("删除后将不会出现在你的评论中")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (position != 0) {
                                String comment_id = info.get(position - 1).getId();
                                String from_id = String.valueOf(AppContext.getInstance().getLoginUid());
                                String token = AppContext.getInstance().getToken();
                                String moment_id = info.get(position - 1).getMoment_id();
                                int i = Integer.parseInt(comment);
                                // The count drops before the server answers. delCommentCallback
                                // then reloads page 0.
                                comment = (i - 1) + "";
                                tv_state_comments.setText(comment);
                                PhoneLiveApi.delComment(comment_id, from_id, token, moment_id, delCommentCallback);
                            }
                        }
                    }).setNegativeButton("取消", null).show();
            // Returning true consumes the long press, so OnItemListener does not also fire for the
            // same touch.
            return true;
        }
    }

    class OnItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long id) {
            // Skips the header row. The tapped comment's from_id must parse as an int, or the tap
            // throws; after that the box gets focus with a comment hint.
            if (position != 0) {
                MomentCommentBean commentBean = info.get(position - 1);
                String toid = commentBean.getFrom_id();
                Integer.parseInt(toid);
                showhuifuEditText();
                mMessageInput.setHint("输入评论");
            }
        }
    }

    private class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down reloads nothing. It only ends the refresh animation after 1000 ms.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    main_pull_refresh_view.refreshFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 1000);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The animation ends after 1000 ms however far the request has got. New rows appear
            // whenever the response lands.
            loadMoreComment();
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件加载完毕了哦！
                    main_pull_refresh_view.loadmoreFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 上拉加载更多评论
     */
    private void loadMoreComment() {
        // Kept local to each pull-up, and it appends to info the same way callbackmore does.
        StringCallback callbackshangla = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "没有更多评论");
            }

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "上拉评论返回" + response);
                String res = ApiUtils.checkIsSuccess(response, MydynamicInfoActivity.this);
                if (res != null) {
                    Gson g = new Gson();
                    try {
                        JSONArray commentJsonArray = new JSONArray(res);
                        for (int i = 0; i < commentJsonArray.length(); i++) {
                            info.add(g.fromJson(commentJsonArray.getString(i), MomentCommentBean.class));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // pager is pre-incremented, so after the first load the first pull-up asks for page 1 and
        // the next for page 2. It advances even when the request then fails.
        PhoneLiveApi.getUstateDetial(moment_id, String.valueOf(++pager), callbackshangla);

    }

    boolean isLastRow = false;

    class OnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            System.out.println("firstVisibleItem=" + firstVisibleItem);
            System.out.println("visibleItemCount=" + visibleItemCount);

            // True when the last row is on screen, for example first 5 plus visible 6 equals total
            // 11. An empty list never sets it.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                System.out.println("已经到最后一行了");
                isLastRow = true;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            System.out.println("789");
            // The flag is cleared once scrolling comes to rest.
            if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                isLastRow = false;
            }
        }
    }

    /**
     * Runs 500 ms after a moment delete succeeds. It returns the list position to the opening
     * screen as "deletePosition", then closes the screen.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // position comes from the Intent, so the caller gets back the row it passed in, or -1
            // if it passed none.
            deletePosition=position;
            setResult(RESULT_OK, new Intent().putExtra("deletePosition",deletePosition));
            finish();
        }
    };
    StringCallback delCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            // Only a successful answer closes the screen; a refusal shows the server's message.
            if (ApiUtils.checkIsSuccess(response, MydynamicInfoActivity.this) != null) {
                // The 500 ms delay runs before handler reports the position and closes the screen.
                handler.sendEmptyMessageDelayed(1, 500);
            }

        }
    };
}
