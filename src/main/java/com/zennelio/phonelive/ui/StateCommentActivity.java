/*
 * Shows one moment above its comment list and lets the user comment on it, reply to a comment,
 * delete a comment or delete the moment. setHeadView reads a Serializable bean from the USER_INFO
 * bundle, using a CommentBean when ACTION is 1 and an AttentionUserBean when it is 2, and fills
 * the header and moment_id. initData then requests comments page by page, and callback fills data,
 * the header counters and the list. Two input rows take turns: llInput posts a top-level comment,
 * and llInput1 appears after an item tap to reply. Both send through doComment, and
 * commentsCallback raises the counter and appends the new item. momentCommentBean holds the item
 * last tapped or deleted and is shared by the adapter callbacks and the reply and delete handlers.
 */
package com.zennelio.phonelive.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.StateCommentAdapter2;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.CommentBean;
import com.zennelio.phonelive.bean.MomentCommentBean;
import com.zennelio.phonelive.utils.InputMethodUtils;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.LoadUrlImageView;
import com.zennelio.phonelive.widget.customrecycleview.EndlessRecyclerOnScrollListener;
import com.zennelio.phonelive.widget.customrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.zennelio.phonelive.widget.customrecycleview.LoadingFooter;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewStateUtils;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class StateCommentActivity extends BaseActivity implements StateCommentAdapter2.OnItemInteractionListener {


    /**
     * The inner adapter for the comment rows. The recycler actually holds a header/footer wrapper
     * around it, so headView can sit above the rows.
     */
    private StateCommentAdapter2 adapter;
    private StateCommentAdapter2.OnItemInteractionListener listener;
    /**
     * The inflated header showing the moment itself. It is created in setHeadView and attached to
     * the recycler by callback only once a response arrives.
     */
    private View headView;
    /**
     * The same list instance is handed to the adapter and refilled by callback. It is cleared only
     * when page 0 loads, so later pages are appended.
     */
    private List<MomentCommentBean> data = new ArrayList<>();
    /**
     * The moment author's user id as a string. The avatar click parses it as an integer, so it
     * must be numeric.
     */
    private String uid;
    private CommentBean commentBean;
    private AttentionUserBean attentionUserBean;

    /**
     * Page index sent with each request. Pull-to-refresh sets it back to 0, and scrolling to the
     * end increments it before the next load.
     */
    private int page = 0;
    private AvatarView avatarView;
    private TextView nick_name;
    private TextView tv_pub_time;
    private TextView tv_pub_state_words;
    private TextView tv_praise_num;
    private TextView tv_state_comments;
    private LoadUrlImageView pub_img;


    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * 1 or 2, read from the intent. It picks which bean filled the header and which one supplies
     * the recipient when sending.
     */
    private int action;
    /**
     * Set from the intent bean, then replaced by the first list item's moment_id after each
     * non-empty load. Later pages, new comments and deletes all use it.
     */
    private String moment_id;
    @InjectView(R.id.et_private_chat_message)
    EditText etPrivateChatMessage;

    /**
     * Scratch text for the comment counter, rewritten by both the delete-comment and the
     * new-comment callbacks.
     */
    private String comment;
    @InjectView(R.id.tv_long_click_speak)
    TextView tvLongClickSpeak;
    @InjectView(R.id.iv_click_to_add_others)
    ImageView ivClickToAddOthers;
    @InjectView(R.id.iv_private_chat_send)
    Button ivPrivateChatSend;
    @InjectView(R.id.tv_who)
    TextView tvWho;
    @InjectView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @InjectView(R.id.et_private_chat_message1)
    EditText etPrivateChatMessage1;
    @InjectView(R.id.tv_long_click_speak1)
    TextView tvLongClickSpeak1;
    @InjectView(R.id.iv_click_to_add_others1)
    ImageView ivClickToAddOthers1;
    @InjectView(R.id.iv_private_chat_send1)
    Button ivPrivateChatSend1;
    @InjectView(R.id.rl_huifu)
    RelativeLayout rlHuifu;
    @InjectView(R.id.ll_input)
    LinearLayout llInput;
    @InjectView(R.id.ll_input1)
    LinearLayout llInput1;
    /**
     * The comment most recently tapped or sent for deletion. The reply send path and
     * delCommentCallback read it, so it must be set before either runs.
     */
    private MomentCommentBean momentCommentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_comment;
    }

    @Override
    public void initView() {
        listener = this;
        getSupportActionBar().hide();
        // Hides a view from the shared layout that this screen does not use.
        findViewById(R.id.main_pull_refresh_view).setVisibility(View.GONE);
        // The screen starts with the top-level comment row showing and the reply row hidden.
        // onClickListener and the reply send swap them.
        llInput.setVisibility(View.VISIBLE);
        llInput1.setVisibility(View.GONE);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.base_text_blue), Color.RED
                , Color.GREEN, Color.YELLOW);
        // The spinner shows during the first load. Both paths of callback turn it off.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 0 makes callback clear data before refilling it, instead of
                // appending a duplicate first page.
                page = 0;
                initData();
            }
        });
        //设置适配器
        adapter = new StateCommentAdapter2(this, data, listener);
        // The wrapper lets RecyclerViewUtils add headView above the rows and lets the footer show
        // load state below them.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recycler.setAdapter(headerAndFooterRecyclerViewAdapter);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);

        //设置滚动加载
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // The next index is used for this request. callback appends the results because
                // page is no longer 0.
                page++;
                initData();
            }
        });
        // Also sets moment_id, action and uid from the intent. initData depends on this having
        // run.
        setHeadView();
        etPrivateChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, spaces included, swaps in the send button. The send handler
                // trims the text and refuses to post whitespace only.
                if (!etPrivateChatMessage.getText().toString().equals("")) {
                    ivPrivateChatSend.setVisibility(View.VISIBLE);
                    ivClickToAddOthers.setVisibility(View.GONE);

                } else {
                    ivPrivateChatSend.setVisibility(View.GONE);
                    ivClickToAddOthers.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPrivateChatMessage1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same toggle as the top-level field, applied to the reply row's buttons.
                if (!etPrivateChatMessage1.getText().toString().equals("")) {

                    ivPrivateChatSend1.setVisibility(View.VISIBLE);
                    ivClickToAddOthers1.setVisibility(View.GONE);
                } else {
                    ivPrivateChatSend1.setVisibility(View.GONE);
                    ivClickToAddOthers1.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    @Override
    public void initData() {
        // The page index is sent as text, so page 2 becomes "2". Every response lands in callback.
        PhoneLiveApi.getUstateDetial(moment_id, String.valueOf(page), callback);
    }

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // The null check covers the case where the view injector's reset has already cleared
            // swipeRefresh.
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // A failure on the first page replaces the list with the no-data view. A failure on a
            // later page leaves the visible list unchanged.
            if (page == 0) {
                llNoData.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response) {
            // A null res is treated as failure and takes the else branch, which shows the no-data
            // view.
            String res = ApiUtils.checkIsSuccess(response, StateCommentActivity.this);
            Gson g = new Gson();
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (res != null) {
                try {
                    JSONArray commentJsonArray = new JSONArray(res);
                    if (commentJsonArray.length() > 0) {
                        if (page == 0) {
                            // Only the first page wipes the list, so for pages above 0 the parsed
                            // items are appended.
                            data.clear();
                        }
                        for (int i = 0; i < commentJsonArray.length(); i++) {
                            MomentCommentBean commentBean = g.fromJson(commentJsonArray.getString(i), MomentCommentBean.class);
                            data.add(commentBean);
                        }
                        // Both counters come from the first item of the whole list, not of this
                        // page. A null or "" value shows "0", so an empty comment field reads "0".
                        if (data.get(0).getComment() != null&&!"".equals(data.get(0).getComment())) {
                            tv_state_comments.setText(data.get(0).getComment());
                        } else {
                            tv_state_comments.setText("0");
                        }
                        if (data.get(0).getFav() != null&&!"".equals(data.get(0).getFav())) {
                            tv_praise_num.setText(data.get(0).getFav());
                        } else {
                            tv_praise_num.setText("0");
                        }
                        moment_id = data.get(0).getMoment_id();
                        adapter.setData(data);
                        // Attaches the header again on every non-empty response. This runs after
                        // adapter.setData so the header sits above the refreshed rows.
                        RecyclerViewUtils.setHeaderView(recycler, headView);
                    } else {//服务器数据已返回空值
                        // On an empty first page the header is still attached, and the list is
                        // left holding one bean with id "0".
                        if (page == 0) {
                            RecyclerViewUtils.setHeaderView(recycler, headView);
                            MomentCommentBean bean = new MomentCommentBean();
                            bean.setId("0");

                            tv_state_comments.setText("0");
                            data.clear();
                            data.add(bean);
                            adapter.setData(data);
                        } else {
                            // A later page that comes back empty marks the footer as the end of
                            // the list, and data is left as it was.
                            RecyclerViewStateUtils.setFooterViewState(recycler, LoadingFooter.State.TheEnd);
                        }
                    }
                    // Any parsed response, empty or not, brings the list back and hides the
                    // no-data view. A JSONException skips this, leaving visibility as it was, with
                    // the spinner already stopped above.
                    llNoData.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {//网络请求服务器返回的是 res==null
                // Shown for both first and later pages when res is null, unlike onError, which
                // does this only for page 0.
                llNoData.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Inflates the header, finds its views, then fills them from the intent bundle. The intent
     * must carry a USER_INFO bundle, otherwise bundle.getInt runs on null. An ACTION other than 1
     * or 2 leaves the header blank and moment_id null.
     */
    private void setHeadView() {
        headView = getLayoutInflater().inflate(R.layout.comment_head, null);
        avatarView = (AvatarView) headView.findViewById(R.id.iv_home_page_head);
        nick_name = (TextView) headView.findViewById(R.id.tv_state_nick_name);
        tv_pub_time = (TextView) headView.findViewById(R.id.tv_pub_time);
        tv_pub_state_words = (TextView) headView.findViewById(R.id.tv_pub_state_words);
        tv_praise_num = (TextView) headView.findViewById(R.id.tv_praise_num);
        tv_state_comments = (TextView) headView.findViewById(R.id.tv_state_comments);
        pub_img = (LoadUrlImageView) headView.findViewById(R.id.iv_pub);
        Bundle bundle = getIntent().getBundleExtra("USER_INFO");
        action = bundle.getInt("ACTION");
        if (action == 1) {
            commentBean = (CommentBean) bundle.getSerializable("commentBean");
            moment_id = commentBean.getMoment_id();
            uid = commentBean.getTo_id();
            comment = commentBean.getComment();
            // For action 1 the delete row is always shown. For action 2 it is hidden only when the
            // moment's author is not the logged-in user, and otherwise keeps the layout's own
            // visibility.
            rlDelete.setVisibility(View.VISIBLE);
            tvWho.setText(commentBean.getT_nickname());
            avatarView.setAvatarUrl(commentBean.getT_portrait());
            nick_name.setText(commentBean.getT_nickname());
            pub_img.setImageLoadUrl(commentBean.getDefault_image());
            tv_pub_time.setText(commentBean.getM_add_time());
            tv_praise_num.setText(commentBean.getFav());
            if (commentBean.getDescription() != null) {
                // The description is stored encoded and decoded for display, the reverse of the
                // getEncodeString call applied to outgoing comments.
                tv_pub_state_words.setText(StringUtils.getDecodeString(commentBean.getDescription()));
            } else {
                tv_pub_state_words.setText("");
            }
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showHomePageActivity(StateCommentActivity.this, Integer.valueOf(uid));
                }
            });
        } else if (action == 2) {
            attentionUserBean = (AttentionUserBean) bundle.getSerializable("infoBean");
            moment_id = attentionUserBean.getId();
            uid = attentionUserBean.getUid();
            // uid must parse as an integer, or parseInt throws here. It is compared with the
            // logged-in id as a number.
            if (Integer.parseInt(uid) != AppContext.getInstance().getLoginUid()) {
                rlDelete.setVisibility(View.GONE);
            }
            comment = attentionUserBean.getComment();
            tvWho.setText(attentionUserBean.getNickname());
            avatarView.setAvatarUrl(attentionUserBean.getPortrait());
            nick_name.setText(attentionUserBean.getNickname());
            pub_img.setImageLoadUrl(attentionUserBean.getDefault_image());
            tv_pub_time.setText(attentionUserBean.getAdd_time());
            tv_praise_num.setText(attentionUserBean.getFav());
            if (attentionUserBean.getDescription() != null) {
                tv_pub_state_words.setText(StringUtils.getDecodeString(attentionUserBean.getDescription()));
            } else {
                tv_pub_state_words.setText("");
            }
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showHomePageActivity(StateCommentActivity.this, Integer.valueOf(uid));
                }
            });
        }
    }

    /**
     * Scratch values for the last send. Both send branches overwrite them before calling
     * doComment.
     */
    String from_id;
    String to_id;
    String token;
    String comments;

    /**
     * Dispatches by view id. A tap on et_private_chat_message matches no case and does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_delete, R.id.et_private_chat_message, R.id.iv_click_to_add_others, R.id.iv_private_chat_send, R.id.iv_click_to_add_others1, R.id.iv_private_chat_send1})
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
                // Input is trimmed first, so "  " counts as empty and only a toast is shown.
                // Either way the field is cleared and the keyboard closed below.
                if (TextUtils.isEmpty(etPrivateChatMessage.getText().toString().trim())) {
                    AppContext.showToastAppMsg(this, "不能发送空消息");
                } else {
                    // The recipient is always the moment's author: to_id from the CommentBean for
                    // action 1, the AttentionUserBean's uid otherwise.
                    if (1 == action) {
                        to_id = commentBean.getTo_id();
                    } else {
                        to_id = attentionUserBean.getUid();
                    }
                    from_id = String.valueOf(AppContext.getInstance().getLoginUid());
                    token = AppContext.getInstance().getToken();
                    comments = etPrivateChatMessage.getText().toString().trim();
                    // Encoded before sending. setHeadView decodes descriptions with the matching
                    // StringUtils call.
                    comments = StringUtils.getEncodeString(comments);
                    PhoneLiveApi.doComment(moment_id, from_id, token, to_id, comments, commentsCallback);
                    etPrivateChatMessage.setHint("输入评论");
                }
                etPrivateChatMessage.setText("");
                hideEditText();
                break;
            case R.id.iv_click_to_add_others:
                AppContext.showToastAppMsg(this, "还没有输入");
                break;
            case R.id.iv_click_to_add_others1:
                AppContext.showToastAppMsg(this, "还没有输入");
                break;
            case R.id.iv_private_chat_send1:
                if (TextUtils.isEmpty(etPrivateChatMessage1.getText().toString().trim())) {
                    AppContext.showToastAppMsg(this, "不能发送空消息");
                } else {
                    from_id = String.valueOf(AppContext.getInstance().getLoginUid());
                    token = AppContext.getInstance().getToken();
                    if (1 == action) {
                        to_id = commentBean.getTo_id();
                    } else {
                        to_id = attentionUserBean.getUid();
                    }
                    // Replying to someone else's comment prefixes their nickname, so nick "Ann"
                    // and text "hi" become "@Ann:hi". Replying to one's own comment sends the text
                    // alone. Unlike the top-level path, the sent text is not trimmed. The from_id
                    // of momentCommentBean must be numeric.
                    if(Integer.parseInt(momentCommentBean.getFrom_id())!=AppContext.getInstance().getLoginUid()){
                        comments="@"+momentCommentBean.getF_nickname()+":"+etPrivateChatMessage1.getText().toString();
                    }else {
                        comments=etPrivateChatMessage1.getText().toString();
                    }
                    comments=StringUtils.getEncodeString(comments);
                    PhoneLiveApi.doComment(moment_id, from_id, token, to_id, comments, commentsCallback);
                    etPrivateChatMessage1.setHint("输入评论");
                    // After a reply is sent the top-level row returns. An empty reply keeps the
                    // reply row open.
                    llInput1.setVisibility(View.GONE);
                    llInput.setVisibility(View.VISIBLE);
                }
                etPrivateChatMessage1.setText("");
                hideEditText();
                break;
        }
    }

    /**
     * Asks for confirmation first. The negative button has no listener, so it only closes the
     * dialog.
     */
    private void deleteMoment() {
        new AlertDialog.Builder(this)
                .setTitle("删除动态")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // delCallback finishes the activity once the server reports success. On
                        // error it does nothing.
                        PhoneLiveApi.delMoment(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken()
                                , moment_id, delCallback);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    StringCallback delCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            // Only a result that checkIsSuccess accepts closes the screen. Any other response
            // leaves it open.
            if (ApiUtils.checkIsSuccess(response, StateCommentActivity.this) != null) {
                StateCommentActivity.this.finish();
            }
        }
    };

    @Override
    public void onClickListener(MomentCommentBean bean) {
        momentCommentBean = bean;
        showHuifuEditText();
        llInput.setVisibility(View.GONE);
        llInput1.setVisibility(View.VISIBLE);
        if(Integer.parseInt(bean.getFrom_id())!=AppContext.getInstance().getLoginUid()){
            etPrivateChatMessage1.setHint("@" + bean.getF_nickname());
        }else {
            etPrivateChatMessage1.setHint("输入评论");
        }
    }

    @Override
    public void onDeleteClickListener(MomentCommentBean bean) {
        momentCommentBean = bean;
        new AlertDialog.Builder(this)
                .setTitle("删除评论")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String from_id = String.valueOf(AppContext.getInstance().getLoginUid());
                        String token = AppContext.getInstance().getToken();
                        PhoneLiveApi.delComment(bean.getId(), from_id, token, bean.getMoment_id(), delCommentCallback);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    StringCallback delCommentCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // Only a toast is shown. The row and the counter stay as they were.
            AppContext.showToastAppMsg(StateCommentActivity.this, "删除失败");
        }

        @Override
        public void onResponse(String response) {
            if (momentCommentBean != null && ApiUtils.checkIsSuccess(response, StateCommentActivity.this) != null) {
                // The counter is derived from the displayed text, which must hold an integer, for
                // example "5" becomes "4". The row is removed once the server reports success.
                comment = tv_state_comments.getText().toString().trim();
                int i = Integer.parseInt(comment);
                comment = (i - 1) + "";
                tv_state_comments.setText(comment);
                adapter.removeItem(momentCommentBean);
            }
        }
    };
    /**
     * Expects the response array's first element to be the new comment. Its comment field is read
     * as the count before this comment, so "7" shows "8", and the item is appended through
     * adapter.addItem. parseInt throws if that field is not numeric. An empty array changes
     * nothing.
     */
    StringCallback commentsCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            AppContext.showToastAppMsg(StateCommentActivity.this, "评论失败");
        }

        @Override
        public void onResponse(String response) {
            String res = ApiUtils.checkIsSuccess(response, StateCommentActivity.this);
            if (res != null) {
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(res);
                    if (jsonArray.length() > 0) {
                        MomentCommentBean commentBean = gson.fromJson(jsonArray.getString(0), MomentCommentBean.class);
                        comment = commentBean.getComment();
                        int i = Integer.parseInt(comment);
                        comment = (i + 1) + "";
                        tv_state_comments.setText(comment);
                        adapter.addItem(commentBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Makes the top-level field focusable and gives it focus before InputMethodUtils changes the
     * keyboard state, so typed input goes to this field.
     */
    protected void showEditText() {
        etPrivateChatMessage.setFocusable(true);
        etPrivateChatMessage.setFocusableInTouchMode(true);
        etPrivateChatMessage.requestFocus();
        InputMethodUtils.toggleSoftKeyboardState(this);
    }

    protected void hideEditText() {
        // Closes the keyboard only when InputMethodUtils reports it as showing.
        if (InputMethodUtils.isShowSoft(this)) {
            InputMethodUtils.closeSoftKeyboard(this);
        }
    }

    /**
     * Same as showEditText, but for the reply field. onClickListener calls it before showing the
     * reply row.
     */
    protected void showHuifuEditText() {
        etPrivateChatMessage1.setFocusable(true);
        etPrivateChatMessage1.setFocusableInTouchMode(true);
        etPrivateChatMessage1.requestFocus();
        InputMethodUtils.toggleSoftKeyboardState(this);
    }
}
