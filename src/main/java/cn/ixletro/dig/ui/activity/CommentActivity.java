/*
 * A bottom-sheet editor for commenting on an article, trend or post, or replying to a comment, as
 * described by the ExtraData in the intent. The user types up to 300 characters, optionally with
 * the emoji picker, and in shareable mode may mark at most one of three share tabs. Send posts the
 * text through CommentService. sendComment broadcasts the new comment and then, depending on the
 * marked tab, opens the comment list, shares to WeChat, or closes. initViews relies on replyId,
 * replyUserName and isCommentOnly having been set by parseIntent.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.ShareParam;
import cn.ixletro.dig.logic.ShareService;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.service.CommentService;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.ui.view.smiley.SmileyPickerV3;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity implements TextWatcher, View.OnClickListener {


	/*弹出表情*/
	SmileyPickerV3 emojiPicker;
	private ImageView emojiButton;
	/**
	 * This flag is the last requested picker state. The picker becomes visible only after a 200 ms
	 * delay, so isShown can lag behind it.
	 */
	boolean emojiShown = false;
	
	/*输入*/
	private EditText inputView;
	private TextView countView;
	
	ShareParam shareParams;
	
	/**
	 * Set in parseIntent. It is true for replies and for trend or post comments, which hide the
	 * share row. Only a new comment on any other type, such as an article, can offer sharing.
	 */
	private boolean isCommentOnly = true;
	private boolean needGoList = false;
	private String replyId;
	private String replyUserName;
	private boolean anonymous = false;
	
	/**
	 * initViews fills this list with the Sina, WeChat and WeChat-friends views at indexes 0, 1 and
	 * 2. A tab counts as selected when its second child is visible, so a tab with fewer than two
	 * children never reads as selected.
	 */
	private ArrayList<RelativeLayout> shareTabs = new ArrayList<>();
	private CommentService commentService;
	private ShareService shareService;
	
	
	/**
	 * The screen finishes first; the comment list opens only when the intent asked for needGoList.
	 */
	final void finishAndNotify() {
		finish();
		if (needGoList) {
			ActivityRouter.getInstance().openCommentList(this, shareParams);
		}
	}
	
	/**
	 * Keeps the tabs mutually exclusive: only pos stays marked, so selectTab(1) clears tabs 0 and
	 * 2.
	 */
	private void selectTab(int pos) {
		int len = shareTabs.size();
		for (int i = 0; i < len; i++) {
			setTabSelected(shareTabs.get(i), i == pos);
		}
	}
	
	void resetEmojiButton(View v, boolean isHideFace) {
		emojiButton.setBackgroundResource(R.drawable.selector_insert_emoji);
		if (isHideFace && emojiPicker != null) {
			if (emojiPicker.isShown()) {
				emojiPicker.setVisibility(View.GONE);
			}
		}
	}
	
	private void setTabSelected(RelativeLayout tab, boolean selected) {
		if (tab.getChildCount() >= 2) {
			tab.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	/**
	 * Showing emoji swaps the button to the keypad icon, hides the keyboard and shows the picker
	 * 200 ms later. Hiding emoji hides the picker at once and brings the keyboard back through a
	 * delayed post. With changeFocus false the keyboard is left alone, as on the back-key path.
	 */
	private void setEmojiVisible(boolean visible, boolean changeFocus) {
		emojiShown = visible;
		if (visible) {
			emojiButton.setBackgroundResource(R.drawable.selector_content_keypad);
			/*延迟显示表情面板*/
			emojiPicker.postDelayed(new CommentPostDelayTask(this), 200);
			if (changeFocus) {
				UiHelper.hideKeyboard(this, inputView);
			}
		} else {
			emojiButton.setBackgroundResource(R.drawable.selector_insert_emoji);
			emojiPicker.setVisibility(View.GONE);
			if (changeFocus) {
				UiHelper.postWithDelay(this, inputView);
			}
		}
	}
	
	private void clearTab(int pos) {
		int len = shareTabs.size();
		if (pos >= 0 && pos < len) {
			setTabSelected(shareTabs.get(pos), false);
		}
	}
	
	private boolean isTabSelected(int pos) {
		int len = shareTabs.size();
		if (pos >= 0 && pos < len) {
			RelativeLayout tab = shareTabs.get(pos);
			if (tab.getChildCount() >= 2) {
				return tab.getChildAt(1).getVisibility() == View.VISIBLE;
			}
		}
		return false;
	}
	
	private void initShareService() {
		shareService = new ShareServiceFactory(this, this);

	}

	/**
	 * Text that is empty or only whitespace is rejected, but accepted text is sent untrimmed. The
	 * request goes to the method that matches shareParams.type, and any other type sends nothing.
	 */
	private void submitComment() {
		Editable text = inputView.getText();
		if (text == null || text.toString().trim().length() == 0) {
			UiHelper.showMessageRes(R.string.comment_text_no_empty);
			return;
		}
		String comment = text.toString();
		if ("article".equals(shareParams.type)) {
			commentService.postArticleComment(this, shareParams.id, comment, replyId, anonymous, createCommentCallback());
		} else if ("trend".equals(shareParams.type)) {
			commentService.postTrendComment(this, shareParams.id, comment, replyId, anonymous, createCommentCallback());
		} else if("post".equals(shareParams.type)){
			commentService.postPostComment(this, shareParams.id, comment, replyId, anonymous, createCommentCallback());
		}
	}

	private LoadCallback createCommentCallback() {
		return new CommentCallbackImpl(this);
	}

	/**
	 * The ADD_COMMENT broadcast carries the source id and type so that listening screens can
	 * update. Tabs are then checked in the order 0, 1, 2, and the first marked one decides the
	 * follow-up. With none marked, the screen finishes and opens the comment list only if
	 * needGoList is set.
	 */
	final void sendComment() {
		// 通知评论已添加
		Bundle extra = new Bundle();
		extra.putString("source_id", shareParams.id);
		extra.putString("source", shareParams.type);
		sendBroadcastAction("cn.ixletro.dig.action.ADD_COMMENT", extra);
		// Tab 0 opens the comment list rather than sharing. Tabs 1 and 2 share the same content,
		// with the flag false for WeChat friends and true for moments.
		if (isTabSelected(0)) {
			ActivityRouter.getInstance().openCommentList(CommentActivity.this, shareParams);

		} else if (isTabSelected(1)) {
			/*分享到微信好友*/
			shareService.shareTo(shareParams.content, false);

		} else if (isTabSelected(2)) {
			/*分享到微信朋友圈*/
			shareService.shareTo(shareParams.content, true);

		} else {
			/*不作任何分享*/
			finishAndNotify();
		}
	}
	
	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public int getEnterAnimId() {
		return 0;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_comment;
	}
	
	@Override
	public int getExitAnimId() {
		return R.anim.slide_out_bottom;
	}

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	@Override
	public void finish() {
		// Every close path passes through here, including cancel and finishAndNotify, so the
		// keyboard is always hidden when the screen closes.
		super.finish();
		if (this.inputView != null) {
			UiHelper.hideKeyboard(this, this.inputView);
		}
	}
	
	@Override
	public boolean parseIntent() {
		boolean isValid = false;
		// Without ExtraData this returns false and does not finish. With ExtraData but no share
		// parameters, it shows an error, finishes and returns false.
		CommentV3.ExtraData exData = (CommentV3.ExtraData) getIntent().getSerializableExtra("extraData");
		if (exData != null) {
			isValid = true;
			needGoList = exData.needGoList;
			replyId = exData.replyId;
			shareParams = (ShareParam) exData.paramShare;
			replyUserName = exData.replyUserName;
			anonymous = false;
			if (shareParams == null) {
				isValid = false;
				UiHelper.showMessageRes(R.string.loader_user_type_error);
				finish();
			} else {
				isCommentOnly = replyId != null || "trend".equals(shareParams.type) || "post".equals(shareParams.type);
			}
		}
		return isValid;
		
	}
	
	@Override
	public void initViews() {
		setupWindow();
		
		findViewById(R.id.empty_view).setOnTouchListener(new CommentTouchListener(this));
		FrameWithNight input = (FrameWithNight) findViewById(R.id.input_view_started);
		input.setOnTouchListener(new NightFrameTouchListener(this));
		View inputView = LayoutInflater.from(this).inflate(R.layout.module_input_view, null);
		
		input.setContent(inputView);
		
		UiHelper.applyStyle(inputView.findViewById(R.id.send), R.style.TextView_NormalBlue);
		
		this.inputView = (EditText) inputView.findViewById(R.id.edit);
		countView = (TextView) inputView.findViewById(R.id.text_count);
		// The 300 limit is applied in four places: this filter, the emoji picker binding, the
		// initial counter text and afterTextChanged. Changing it means editing all four.
		UiHelper.setMaxLengthFilter(this.inputView, 300);
		this.inputView.addTextChangedListener(this);
		countView.setText("0/300");

		emojiPicker = (SmileyPickerV3) findViewById(R.id.emoji_picker);
		emojiPicker.bindEditText(this.inputView, 300);
		
		emojiButton = (ImageView) findViewById(R.id.switch_emoji);
		emojiButton.setOnClickListener(this);
		// The screen starts in keyboard mode with the picker hidden, and focus goes to the input.
		setEmojiVisible(false, true);
		this.inputView.setOnFocusChangeListener(new CommentFocusChangeListener(this));
		this.inputView.setOnClickListener(new CommentClickListener(this));

		inputView.findViewById(R.id.layout_share).setVisibility(!isCommentOnly ? View.VISIBLE : View.GONE);
		TextView tvTip = (TextView) inputView.findViewById(R.id.input_tip);
		// A reply names the user being answered when that name is known. Otherwise the tip differs
		// between comment-only and shareable mode.
		if (replyId != null) {
			if (replyUserName != null) {
				tvTip.setText(this.getString(R.string.comment_tip2) + " " + replyUserName);
			} else {
				tvTip.setText(R.string.input_tip2);
			}
		} else if (isCommentOnly) {
			tvTip.setText(R.string.input_tip1);
		} else {
			tvTip.setText(R.string.input_tip3);
		}
		
		/*分享*/
		RelativeLayout shareLayout1 = (RelativeLayout) inputView.findViewById(R.id.share_sina);
		RelativeLayout shareLayout2 = (RelativeLayout) inputView.findViewById(R.id.share_wx);
		RelativeLayout shareLayout3 = (RelativeLayout) inputView.findViewById(R.id.share_wx_friends);
		 
		shareTabs.add(0, shareLayout1);
		shareTabs.add(1, shareLayout2);
		shareTabs.add(2, shareLayout3);
		for (RelativeLayout tab : shareTabs) {
			tab.setOnClickListener(this);
		}
		inputView.findViewById(R.id.send).setOnClickListener(this);

	}
	
	@Override
	public void initData() {
		commentService = new CommentService();
		initShareService();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onAccountChanged() {
		
	}

	@Override
	public void onClick(View v) {
		boolean selected;
		switch (v.getId()) {
			case R.id.btn_cancel: {
				finish();
				break;
			}
			case R.id.switch_emoji: {
				selected = !emojiPicker.isShown();
				setEmojiVisible(selected, true);
				break;
			}
			case R.id.send: {
				submitComment();
				break;
			}
			case R.id.share_sina: {
				if (isTabSelected(0)) {
					clearTab(0);
					break;
				}
				// Tapping a marked tab clears it. Otherwise the tab is marked only if its share
				// platform is available, and marking it unmarks the other two. The two WeChat
				// cases below follow the same rule.
				if (shareService.isAvailable(shareService.getPlatform(SinaWeibo.NAME))) {
					selectTab(0);
				}
				break;
			}
			case R.id.share_wx: {
				if (isTabSelected(1)) {
					clearTab(1);
					break;
				}
				if (shareService.isAvailable(shareService.getPlatform(Wechat.NAME))) {
					selectTab(1);
				}
				break;
			}
			case R.id.share_wx_friends: {
				if (isTabSelected(2)) {
					clearTab(2);
					break;
				}
				if (shareService.isAvailable(shareService.getPlatform(WechatMoments.NAME))) {
					selectTab(2);
				}
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji picker and consumes the key. Only a second back reaches
        // the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && emojiPicker != null && emojiPicker.isShown()) {
            setEmojiVisible(false, false);
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The share service is released on every pause, including when the activity goes to the
		// background.
		if (shareService != null) {
			shareService.release();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			// The counter follows the editor's current length, so 42 characters shows 42/300.
			countView.setText(s.length() + "/300");
		}
	}
}
