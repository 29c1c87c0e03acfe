/*
 * Composes and sends a comment or reply on a shared item described by an ExtraData extra: text
 * plus one attachment mode, either pictures, a video link or a voice recording. The inputMode
 * field decides which panel shows and which sender sendByMode calls. Picture paths, the share
 * target index and the anonymous flag live in fields that are read when buildComment creates the
 * CommentParams handed to CommentManager. notifyCommentAdded broadcasts ADD_COMMENT so an open
 * comment list can refresh, then shares to the selected platform or finishes. Anonymous mode and
 * replies drop back to the default mode and clear any picked media.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3.ExtraData;
import cn.ixletro.dig.data.model.YoukuVideo.JoyYouKuVideo;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.CommentParams;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.smiley.SmileyPickerV3;
import cn.ixletro.dig.ui.wrap_lay.RecordLay;
import cn.ixletro.dig.ui.wrap_lay.SendPicLay;
import cn.ixletro.dig.ui.wrap_lay.VideoInputLay;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * 发布评论/回复
 */
public class CommentV3Activity extends BaseImagePickActivity implements TextWatcher, View.OnClickListener {
	private EditText contentEdit;
	private TextView countText;

	/** 三个分享图标 <br> item的index就是入参'shareTarget'*/
	private ArrayList<ImageView> shareIcons = new ArrayList<ImageView>();
	/**
	 * -1 means no platform is selected. 0, 1 and 2 index shareIcons and both icon lists.
	 */
	private int shareTarget = -1;

	/**
	 * These lists run parallel to shareIcons by index and hold the normal and the selected
	 * drawable for each share platform.
	 */
	private List<Integer> shareNormalIcons = Arrays.asList(R.drawable.share_sina_normal, R.drawable.share_circle_normal, R.drawable.share_friends_normal),
			shareSelectedIcons = Arrays.asList(R.drawable.share_sina_selected, R.drawable.share_circle_selected, R.drawable.share_friends_selected);

	private CommentManager commentLogic;
	private ServerApi videoLogic;
	private ShareHelper shareHelper;
	/**
	 * -1 is text only, 1 pictures, 2 video link and 3 voice. showInputPanel uses the same numbers
	 * as literal switch cases, so they must stay in step.
	 */
	private static final int INPUT_MODE_DEFAULT = -1, INPUT_MODE_PIC = 1, INPUT_MODE_VIDEO = 2, INPUT_MODE_RECORD = 3;
	private boolean isAnonymous = false;

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	/**
	 * contentEdit is still null when parseIntent finishes early, which is why it is checked here.
	 */
	@Override
	public void finish() {
		super.finish();
		if (contentEdit != null)
			UiHelper.hideKeyboard(this, contentEdit);
	}

	@Override
	public int getLayoutId() {
		return R.layout.comment_v3;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.title_comment_v3;
	}

	ExtraData extraData;

	@Override
	public boolean parseIntent() {
		// The reply target, the share and anonymity flags and the ParamShare all come from this
		// one extra. A missing extra or a missing paramShare aborts.
		extraData = (ExtraData) getIntent().getSerializableExtra("extraData");
		if (extraData == null || extraData.paramShare == null) {
			UiHelper.showMessageRes(R.string.param_error);
			finish();
			return false;
		} else {
			return true;
		}
	}

	private String getReplyHint() {

		// With a reply id the title is "reply to" plus the user name, or a generic reply-user
		// string when the name is null. Without a reply id it is the plain reply string.
		return hasReplyTarget() ? extraData.replyUserName != null ? getString(R.string.msg_reply_to) + " " + extraData.replyUserName
				: getString(R.string.msg_reply_user) : getString(R.string.msg_reply) + "";
	}

	/**
	 * A reply is detected only by a non-null replyId, so an empty string still counts as one.
	 */
	private boolean hasReplyTarget() {
		return extraData.replyId != null;
	}

	@Override
	public void initViews() {
		// 设置标题
		((TextView) findViewById(R.id.title_tv)).setText(getReplyHint());

		// 编辑
		contentEdit = (EditText) findViewById(R.id.edit_text);
		// The 300-character limit appears in three places: this filter, the smiley picker binding
		// and the counter text, including in afterTextChanged. Change all of them together.
		UiHelper.setMaxLengthFilter(contentEdit, 300);
		countText = (TextView) findViewById(R.id.text_count);

		contentEdit.addTextChangedListener(this);
		countText.setText("0/300");

		smileyPicker = (SmileyPickerV3) findViewById(R.id.face_picker_panel);
		smileyPicker.bindEditText(contentEdit, 300);

		shareArea = findViewById(R.id.share_area);
		shareArea.setVisibility(extraData.needShowShare ? View.VISIBLE : View.GONE);

		// 分享对象
		findViewById(R.id.share_sina).setOnClickListener(this);
		findViewById(R.id.share_circle).setOnClickListener(this);
		findViewById(R.id.share_friends).setOnClickListener(this);
		// The order of these adds defines the indices: 0 for Weibo, 1 for Moments and 2 for WeChat
		// friends. selectShare, onClick and notifyCommentAdded all rely on this order.
		shareIcons.add((ImageView) findViewById(R.id.share_sina_icon));
		shareIcons.add((ImageView) findViewById(R.id.share_circle_icon));
		shareIcons.add((ImageView) findViewById(R.id.share_friends_icon));

		// 输入方式
		defaultPanel = findViewById(R.id.default_panel);

		videoInputLay = (VideoInputLay) findViewById(R.id.video_input_panel);
		picturePanel = findViewById(R.id.picture_panel);

		pickOptions = Arrays.asList(getString(R.string.take_pic), getString(R.string.select_pic));
		emptyPicHint = findViewById(R.id.tv_send_pic);
		picCountText = (TextView) findViewById(R.id.tv_pic_count);
		// initPicLay must run before refreshPictureUi, which touches picLay, picCountText and
		// emptyPicHint.
		initPicLay();
		refreshPictureUi();

		recordLay = (RecordLay) findViewById(R.id.rl_voice);

		replyBar = findViewById(R.id.reply_placeholder);
		toolbarPanel = findViewById(R.id.index_input_bar);
		mediaPanel = findViewById(R.id.media_panel);
		inputPanel = findViewById(R.id.input_mode_panel);
		switchIcon = (ImageView) findViewById(R.id.switch_index);
		inputModeIcon = (ImageView) findViewById(R.id.show_input_panel);
		anonymousIcon = (ImageView) findViewById(R.id.iv_anonymous);
		// Starts anonymous when nobody is logged in. setAnonymous touches replyBar, toolbarPanel,
		// every mode panel and the picture views, so all of them must be found before this call.
		setAnonymous(!UserSession.getInstance().isLoggedIn());
		// All input panels start hidden. The branch at the end of this method decides what to
		// show.
		defaultPanel.setVisibility(View.GONE);
		smileyPicker.setVisibility(View.GONE);
		picturePanel.setVisibility(View.GONE);
		videoInputLay.setVisibility(View.GONE);
		recordLay.setVisibility(View.GONE);

		sendIcon = (ImageView) findViewById(R.id.btn_send);
		UiHelper.setPressFeedback(sendIcon, R.color.common_green);
		// Debounced so that quick repeated taps do not start several sends.
		UiHelper.setDebouncedClickListener(sendIcon, this);

		anonymousToggle = findViewById(R.id.rl_anonymous_area);
		anonymousToggle.setOnClickListener(this);
		anonymousToggle.setVisibility(extraData.needShowAnonym ? View.VISIBLE : View.GONE);

		findViewById(R.id.show_index_bar).setOnClickListener(this);
		replyBar.setOnClickListener(this);
		findViewById(R.id.tv_picture_chooser).setOnClickListener(this);
		findViewById(R.id.tv_video_chooser).setOnClickListener(this);
		findViewById(R.id.tv_record_chooser).setOnClickListener(this);
		emptyPicHint.setOnClickListener(this);

		// A mode already set before this point is re-applied. Otherwise, when the reply bar is
		// visible (not anonymous and not a reply), resetInputMode shows the default toolbar
		// layout.
		if (inputMode != INPUT_MODE_DEFAULT) {
			setInputMode(inputMode);
		} else if (replyBar.getVisibility() == View.VISIBLE)
			resetInputMode();
	}

	private void initPicLay() {
		picLay = (SendPicLay) findViewById(R.id.send_pic_lay);
		picLay.setOnItemClickListener(new CommentV3ItemClickListener(this));
	}

	private void initShareHelper() {
		shareHelper = new CommentV3ShareListener(this, this);
	}

	@Override
	public void initData() {

		initShareHelper();

		if (commentLogic == null)
			commentLogic = new CommentManager();
		if (videoLogic == null)
			videoLogic = new ServerApi();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.empty).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
	}

	private View replyBar;
	private View toolbarPanel, mediaPanel, inputPanel;
	private ImageView switchIcon, inputModeIcon;
	private ImageView anonymousIcon;
	private SmileyPickerV3 smileyPicker;
	private View defaultPanel, picturePanel;

	final void pickPictures() {
		// The user picks from pickOptions, take photo or select picture, and CommentV3SortListener
		// receives the choice.
		UiHelper.showChoose(this, pickOptions, new CommentV3SortListener(this));
	}

	/** Takes a photo or opens the album for the remaining picture slots. */
	final void choosePictureSource(boolean fromCamera) {
		// A comment holds at most 9 pictures. The album is asked only for the slots left, so with
		// 4 picked it may return 5 more.
		if (picturePaths.size() >= 9)
			UiHelper.showMessage(getString(R.string.err_max_pics, 9));
		else if (fromCamera)
			takePhoto();
		else
			pickFromAlbum(9 - picturePaths.size(), 9);
	}

	/** 文字录音表情 面板 */
	private void showInputPanel(boolean isShowPanel) {
		// true shows the smiley picker in the media panel and hides the toolbar. false shows the
		// toolbar and the panel for the current inputMode, and -1 or any unknown mode falls back
		// to the default panel.
		if (inputPanel.getVisibility() != View.VISIBLE)
			inputPanel.setVisibility(View.VISIBLE);
		if (isShowPanel) {
			inputModeIcon.setImageResource(R.drawable.smiley_left);
			switchIcon.setImageResource(getModeIcon(false));
			toolbarPanel.setVisibility(View.GONE);
			mediaPanel.setVisibility(View.VISIBLE);
			smileyPicker.setVisibility(View.VISIBLE);
			defaultPanel.setVisibility(View.GONE);
			picturePanel.setVisibility(View.GONE);
			videoInputLay.setVisibility(View.GONE);
			recordLay.setVisibility(View.GONE);
		} else {
			inputModeIcon.setImageResource(R.drawable.smiley);
			switchIcon.setImageResource(getModeIcon(true));
			toolbarPanel.setVisibility(View.VISIBLE);
			mediaPanel.setVisibility(View.GONE);
			switch (inputMode) {
			case 1:
				smileyPicker.setVisibility(View.GONE);
				defaultPanel.setVisibility(View.GONE);
				picturePanel.setVisibility(View.VISIBLE);
				videoInputLay.setVisibility(View.GONE);
				recordLay.setVisibility(View.GONE);
				break;
			case 2:
				smileyPicker.setVisibility(View.GONE);
				defaultPanel.setVisibility(View.GONE);
				videoInputLay.setVisibility(View.VISIBLE);
				picturePanel.setVisibility(View.GONE);
				recordLay.setVisibility(View.GONE);
				break;
			case 3:// voice mode
				smileyPicker.setVisibility(View.GONE);
				defaultPanel.setVisibility(View.GONE);
				recordLay.setVisibility(View.VISIBLE);
				videoInputLay.setVisibility(View.GONE);
				picturePanel.setVisibility(View.GONE);
				break;
			default:
				defaultPanel.setVisibility(View.VISIBLE);
				smileyPicker.setVisibility(View.GONE);
				picturePanel.setVisibility(View.GONE);
				videoInputLay.setVisibility(View.GONE);
				recordLay.setVisibility(View.GONE);
				break;
			}
		}
	}

	private int getModeIcon(boolean isDefault) {
		// Gives edit_b in default mode and edit_c in any other mode when isDefault is true, and
		// edit_a whenever isDefault is false.
		return inputMode == INPUT_MODE_DEFAULT ? (isDefault ? R.drawable.edit_b : R.drawable.edit_a) : (isDefault ? R.drawable.edit_c : R.drawable.edit_a);
	}

	private int inputMode = INPUT_MODE_DEFAULT;
	private RecordLay recordLay;
	private VideoInputLay videoInputLay;
	/** is auto share when send */
	private View shareArea;
	private View anonymousToggle;
	private View emptyPicHint;
	private SendPicLay picLay;
	private List<String> pickOptions;
	private TextView picCountText;

	private void setInputMode(int inputMode) {
		// Stores the mode, then redraws the toolbar layout for it, which also closes the smiley
		// panel.
		this.inputMode = inputMode;
		showInputPanel(false);
	}

	/**
	 * 设置匿名
	 */
	private void setAnonymous(boolean anonymous) {
		// The flag sent to the server stays false whenever the anonymity toggle is hidden, but the
		// icon still follows the requested value.
		if (!extraData.needShowAnonym)
			isAnonymous = false;
		else
			isAnonymous = anonymous;
		if (anonymousIcon != null)
			anonymousIcon.setImageResource(anonymous ? R.drawable.private_cq : R.drawable.private_gq);
		// Anonymous users and replies lose the reply bar and all attachments: the mode returns to
		// default, every mode panel is hidden, and the pictures, voice playback and video link are
		// cleared. In all other cases the reply bar is shown, and tapping it calls resetInputMode.
		if (anonymous || hasReplyTarget()) {
			inputMode = INPUT_MODE_DEFAULT;
			if (isPanelShown())
				inputPanel.setVisibility(View.GONE);
			replyBar.setVisibility(View.GONE);
			switchIcon.setImageResource(getModeIcon(false));
			toolbarPanel.setVisibility(View.GONE);
			defaultPanel.setVisibility(View.GONE);
			picturePanel.setVisibility(View.GONE);
			videoInputLay.setVisibility(View.GONE);
			recordLay.setVisibility(View.GONE);

			clearInput();
		} else
			replyBar.setVisibility(View.VISIBLE);
	}

	private CommentParams buildComment(String msg) {
		// The text is set only when it is non-empty, and parentId only for replies. Anonymity is
		// read from the current isAnonymous field at send time.
		CommentParams params = new CommentParams();
		params.sourceId = extraData.paramShare.id;
		if (!TextUtils.isEmpty(msg))
			params.text = msg;
		params.source = extraData.paramShare.source;
		if (extraData.replyId != null)
			params.parentId = extraData.replyId;
		params.anonymous = isAnonymous;
		return params;
	}

	private boolean isShareSelected(int target) {
		return target == shareTarget;
	}

	/** (必须调用在 shareIcons.size()==3)<br>
	 * This function must be called with 'shareIcons.size()' 3!
	 * */
	void selectShare(int target) {
		// Always clears first, so at most one icon is selected. An out-of-range target leaves
		// nothing selected and shareTarget at -1.
		resetShareIcons();
		if (target < 0 || target >= shareIcons.size())
			return;
		shareTarget = target;
		shareIcons.get(target).setImageResource(shareSelectedIcons.get(target));
	}

	private void resetShareIcons() {
		shareTarget = -1;
		for (int i = 0, count = shareIcons.size(); i < count; i++) {
			shareIcons.get(i).setImageResource(shareNormalIcons.get(i));
		}
	}

	private void clearInput() {
		// Resets the mode and drops every attachment. The text typed in contentEdit is kept.
		inputMode = INPUT_MODE_DEFAULT;
		clearPictures();
		recordLay.stopPlay();
		videoInputLay.setEditTxt("");
	}

	private void clearPictures() {
		picturePaths.clear();
		refreshPictureUi();
	}

	private void resetInputMode() {
		// Attachments are dropped only when leaving a non-default mode while the toolbar is
		// showing. clearInput then sets the mode to default, so the default panel appears.
		if (inputMode != INPUT_MODE_DEFAULT && isPanelShown())
			clearInput();
		showInputPanel(false);
	}

	private boolean isPanelShown() {
		return toolbarPanel.getVisibility() == View.VISIBLE;
	}

	private void toggleAnonymous() {
		// Turning anonymity off needs a logged-in user, so a logged-out anonymous user is sent to
		// login instead. onAccountChanged re-derives anonymity from the login state.
		if (isAnonymous && !UserSession.getInstance().isLoggedIn())
			// leaving anonymous mode requires login
			ActivityRouter.getInstance().openLogin(null);
		else
			setAnonymous(!isAnonymous);
	}

	@Override
	public void onAccountChanged() {
		setAnonymous(!UserSession.getInstance().isLoggedIn());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the selected platform deselects it. Any other platform is selected only when
		// shareHelper reports it ready.
		case R.id.share_sina:// 0
			if (isShareSelected(0))
				resetShareIcons();
			else if (shareHelper.isPlatformReady(shareHelper.getPlatform(SinaWeibo.NAME)))
				selectShare(0);
			break;
		case R.id.share_circle:// 1
			if (isShareSelected(1))
				resetShareIcons();
			else if (shareHelper.isPlatformReady(shareHelper.getPlatform(WechatMoments.NAME)))
				selectShare(1);
			break;
		case R.id.share_friends:// 2
			if (isShareSelected(2))
				resetShareIcons();
			else if (shareHelper.isPlatformReady(shareHelper.getPlatform(Wechat.NAME)))
				selectShare(2);
			break;
		case R.id.reply_placeholder:
			resetInputMode();
			break;
		case R.id.rl_anonymous_area:
			toggleAnonymous();
			break;
		case R.id.show_index_bar:
			// 表情列表
			showInputPanel(true);
			break;
		case R.id.tv_picture_chooser:
			setInputMode(INPUT_MODE_PIC);
			break;
		case R.id.tv_video_chooser:
			setInputMode(INPUT_MODE_VIDEO);
			break;
		case R.id.tv_record_chooser:
			setInputMode(INPUT_MODE_RECORD);
			break;
		case R.id.tv_send_pic:
			pickPictures();
			break;
		case R.id.btn_send:
			sendByMode();
			break;
		}
	}

	/** pick pictures for send */
	List<String> picturePaths = new ArrayList<String>();

	@Override
	protected void onImagesPicked(ArrayList<String> paths) {
		// This handles the album result with several paths. A null or empty list is ignored.
		if (paths != null && !paths.isEmpty()) {
			DebugLog.traceFormat("path = %s", paths);
			addPictures(paths);
		}
	}

	@Override
	protected void onImageChosen(String path) {
		// This handles a single camera result. An empty path shows a failure message.
		if (TextUtils.isEmpty(path)) {
			UiHelper.showMessage("get pic failed!");
		} else {
			DebugLog.traceFormat("path = %s", path);
			addPicture(path);
		}
	}

	/**
	 * Appends without re-checking the 9-picture cap. Only choosePictureSource limits how many may
	 * be added.
	 */
	private void addPicture(String comPath) {
		if (comPath != null) {
			picturePaths.add(comPath);
			refreshPictureUi();
		}
	}

	private void addPictures(List<String> comPaths) {
		if (comPaths == null || comPaths.isEmpty())
			return;
		picturePaths.addAll(comPaths);
		refreshPictureUi();
	}

	/**
	 * Shows the empty hint, or the picked pictures with their count.
	 */
	private void refreshPictureUi() {
		// With no pictures the max-nine hint is shown. picLay becomes INVISIBLE rather than GONE,
		// so it keeps its space.
		if (picturePaths.isEmpty()) {
			picCountText.setText(getString(R.string.lb_max_nine_pic, 9));
			emptyPicHint.setVisibility(View.VISIBLE);
			picLay.setVisibility(View.INVISIBLE);
		} else {
			picCountText.setText(getString(R.string.lb_input_pics, picturePaths.size()));
			emptyPicHint.setVisibility(View.INVISIBLE);
			picLay.setVisibility(View.VISIBLE);
			picLay.setImages(picturePaths, 9);
		}
	}

	void removePicture(int index) {
		// Removes by position in picturePaths, so the index must be in range.
		picturePaths.remove(index);
		refreshPictureUi();
	}

	@Override
	public void afterTextChanged(Editable text) {
		if (text != null)
			countText.setText(FormatUtils.countDisplayWidth(text.toString(), false) / 2 + "/300");

		// This is only visual: any text makes the button look enabled. The real emptiness checks
		// happen in each sender.
		sendIcon.setBackgroundResource(text != null && text.length() > 0 ? R.drawable.button_bg_common_green : R.drawable.button_bg_common_green_disabled);
	}

	private ImageView sendIcon;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/** 发送文字，有视频时附带视频 */
	void sendComment(String text, JoyYouKuVideo video) {
		// Without a video, only the text is sent, still through sendVideoComment. A video is
		// serialized to JSON with the app's shared Gson instance.
		CommentParams param = buildComment(text);
		if (video != null)
			param.videoJson = JoyApp.getInstance().getGson().toJson(video);
		commentLogic.sendVideoComment(this, param, createSendCallback());
	}

	private DataListener createSendCallback() {
		// A new callback is created for each send.
		return new CommentV3LiveCallback(this);
	}

	final void notifyCommentAdded() {
		// These keys match what CommentListActivity reads. A null or empty reply_comment_id makes
		// it reload the list, and otherwise it reloads the replies under outer_comment_id.
		Bundle extras = new Bundle();
		extras.putString("source_id", extraData.paramShare.id);
		extras.putString("source", extraData.paramShare.source);
		extras.putString("reply_comment_id", extraData.replyId);
		extras.putString("outer_comment_id", extraData.outerCommentId);
		JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ADD_COMMENT", extras);
		// When sharing is hidden, the screen closes at once. Otherwise Weibo (0) opens the share
		// editor, friends (2) and Moments (1) share through shareHelper with true selecting
		// Moments, and no selection closes the screen.
		if (!extraData.needShowShare)
			finishWithResult();
		else if (isShareSelected(0))
			ActivityRouter.getInstance().openShareEdit(this, extraData.paramShare);
		else if (isShareSelected(2))
			shareHelper.shareToWechat(extraData.paramShare.paramWechat, false);
		else if (isShareSelected(1))
			shareHelper.shareToWechat(extraData.paramShare.paramWechat, true);
		else
			finishWithResult();
	}

	final void finishWithResult() {
		// The screen finishes first, then opens the list for the same item when needGoList is set.
		finish();
		if (extraData.needGoList)
			ActivityRouter.getInstance().openCommentList(this, extraData.paramShare);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	private void sendByMode() {
		// Default mode also uses sendPictures, which sends text only when no pictures are picked.
		switch (inputMode) {
		case INPUT_MODE_PIC:// picture
			sendPictures();
			break;
		case INPUT_MODE_VIDEO:// video
			sendVideo();
			break;
		case INPUT_MODE_RECORD:// voice
			sendRecord();
			break;
		default:// default
			sendPictures();
			break;
		}
	}

	private void sendRecord() {
		final String text = contentEdit.getText().toString().trim();
		// A send needs either a recording with a path and a positive length, or text; otherwise an
		// error is shown. Text and voice may go together.
		if ((recordLay.getRecordPath() == null || recordLay.getRecordTime() <= 0) && text.isEmpty()) {
			UiHelper.showMessageRes(R.string.err_empty_info);
			return;
		}
		UiHelper.hideKeyboard(this, contentEdit);
		CommentParams param = buildComment(text);
		param.voiceLength = recordLay.getRecordTime();
		param.voicePath = recordLay.getRecordPath();

		commentLogic.sendVoiceComment(this, param, createSendCallback());
	}

	private void sendPictures() {
		final String text = contentEdit.getText().toString().trim();
		// A send needs at least one picture or non-blank text. Text is trimmed, so whitespace
		// alone counts as empty.
		if ((picturePaths == null || picturePaths.isEmpty()) && text.isEmpty()) {
			UiHelper.showMessageRes(R.string.err_empty_info);
			return;
		}
		UiHelper.hideKeyboard(this, contentEdit);
		CommentParams param = buildComment(text);
		param.imagePaths = picturePaths;
		commentLogic.sendMediaComment(this, param, createSendCallback());
	}

	private void sendVideo() {
		final String text = contentEdit.getText().toString().trim();
		final String videoUrl = videoInputLay.getEditStr();
		// With a link, the video info is fetched first, and CommentV3VideoCallback gets the text
		// and the link. With text only, sendComment sends at once with no video.
		if (!TextUtils.isEmpty(videoUrl) || !text.isEmpty()) {
			UiHelper.hideKeyboard(this, contentEdit);
			if (TextUtils.isEmpty(videoUrl))
				sendComment(text, null);
			else
				videoLogic.loadYoukuVideo(videoUrl, new CommentV3VideoCallback(this, text, videoUrl));
		} else {
			UiHelper.showMessageRes(R.string.err_empty_info);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys go to FormatUtils first, and a true result consumes the event.
		if (FormatUtils.handleVolumeKey(this, keyCode))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recorder is released and paused when the screen is destroyed.
		if (recordLay != null) {
			recordLay.releaseRecorder();
			recordLay.pauseRecord();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Recording stops whenever the screen pauses, and any share loading indicator is
		// dismissed.
		if (recordLay != null)
			recordLay.stopRecording();
		if (shareHelper != null)
			shareHelper.dismissLoading();
	}
}
