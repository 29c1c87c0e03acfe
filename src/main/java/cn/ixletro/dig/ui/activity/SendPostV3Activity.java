/*
 * Screen for composing a post to a theme. It reads the theme id, name and post type from the
 * intent, then builds an editor with a smiley picker and a tag helper. It shows one of three input
 * panels chosen by the post type: pictures, a video link or a voice recording. Both the title-bar
 * submit and the send icon lead to sendPost, which checks the text and hands a LongPostData to
 * ThemeService; a video link is first resolved through ServerApi. Chosen picture paths live in
 * picPaths, and every add or remove is followed by refreshPictures so the counter and grid match
 * the list.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.data.model.YoukuVideo;
import cn.ixletro.dig.logic.api.LongPostData;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.smiley.SmileyPickerV3;
import cn.ixletro.dig.ui.wrap_lay.RecordLay;
import cn.ixletro.dig.ui.wrap_lay.SendPicLay;
import cn.ixletro.dig.ui.wrap_lay.VideoInputLay;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.ValueListener;

import com.a.a.b_2;
import com.a.a.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布帖子
 */
public class SendPostV3Activity extends BaseImagePickActivity implements View.OnClickListener,
		TextWatcher {

	/**
	 * Post kind from the intent extra "normalType", default 1: 1 pictures, 2 video link, 3 voice
	 * recording. It picks the title, the toggle icons, the input panel shown and the send path;
	 * other values fall back to the picture send path and show no input panel.
	 */
	private int postType;
	
	/**
	 * Local paths of the chosen pictures, capped at 9 by requestPicks; sendImagePost assigns this
	 * same list object to data.imagePaths.
	 */
	List<String> picPaths = new ArrayList();

	/**
	 * Two labels for the pick dialog in a fixed order: index 0 is take photo and index 1 is select
	 * picture, which showPickMenu turns into requestPicks(index == 0).
	 */
	private List<String> menuItems;

	private EditText contentEdit;

	private TextView titleText;

	/**
	 * Theme id and name from the intent; parseIntent finishes the screen unless both are
	 * non-empty.
	 */
	String themeId;
	private String themeName;

	/**
	 * toolPanel's visibility is the panel state: visible means input mode with the type's input
	 * panel, gone means menu mode with mediaPanel and the smiley picker.
	 */
	private View toolPanel, mediaPanel;
	private ImageView toggleIcon;
	private ImageView modeIcon;
	/**
	 * Built from contentEdit in initViews and read only by getMentionString.
	 */
	private e mentionHelper;

	private View panelContainer;
	private SmileyPickerV3 smileyPicker;

	private View optionPanel;

	// region about pic
	private TextView picCountText;
	private SendPicLay picLayout;
	private View emptyView;
	// endregion

	// region about video
	private VideoInputLay videoLayout;
	// endregion

	// region about record
	private RecordLay recordLayout;
	// endregion

	private ImageView sendButton;

	/**
	 * postSender publishes picture, voice and video posts; textPostSender is used only to resolve
	 * the video link in sendTextPost. Both are created in initData.
	 */
	private ThemeService postSender;
	private ServerApi textPostSender;

	@Override
	public boolean parseIntent() {

		themeId = getIntent().getStringExtra("themeId");
		themeName = getIntent().getStringExtra("themeName");
		postType = getIntent().getIntExtra("normalType", 1);

		// Both theme fields are required; on failure the screen shows a toast, finishes and
		// reports false.
		if (TextUtils.isEmpty(themeId) || TextUtils.isEmpty(themeName)) {
			UiHelper.showMessageRes(R.string.toast_data_invalid);
			finish();
			return false;
		}
		return true;
	}

	/**
	 * Maps postType to the title string; any value outside 1..3 keeps the plain post title.
	 */
	private int getTitleRes() {
		int res = R.string.title_post;
		switch (postType) {
			case 1:
				res = R.string.title_post;
				break;
			case 2:
				res = R.string.title_post_video;
				break;
			case 3:
				res = R.string.title_post_record;
				break;
		}
		return res;
	}

	@Override
	public int getLayoutId() {
		return R.layout.at_home;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.at_send_post_v3;
	}

	/**
	 * contentEdit is still null when finish is called before initViews, as on parseIntent's
	 * failure path, hence the check before hiding the keyboard.
	 */
	@Override
	public void finish() {
		super.finish();
		if (contentEdit != null) {
			UiHelper.hideKeyboard(this, contentEdit);
		}
	}

	@Override
	public void initViews() {
		// This local titleText is the title bar; the field this.titleText, set just below, is the
		// theme-name line.
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getTitleRes());
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendPost();
			}
		});

		contentEdit = (EditText) findViewById(R.id.edit_content);
		this.titleText = (TextView) findViewById(R.id.txt_theme_name);
		this.titleText.setText(getString(R.string.at_send_post_title, themeName));
		this.toolPanel = findViewById(R.id.layout_status);
		this.mediaPanel = findViewById(R.id.layout_func);
		this.panelContainer = findViewById(R.id.layout_menu);
		this.toggleIcon = (ImageView) findViewById(R.id.img_toggle);
		this.modeIcon = (ImageView) findViewById(R.id.img_choose);
		this.smileyPicker = (SmileyPickerV3) findViewById(R.id.smiley_picker);
		// Integer.MAX_VALUE is the same bound that insertTag compares the text length against.
		smileyPicker.bindEditText(contentEdit, Integer.MAX_VALUE);
		this.mentionHelper = e.a(contentEdit, this);
		this.mentionHelper.a(UiHelper.createHashtagRules(this,false));

		this.videoLayout = (VideoInputLay) findViewById(R.id.layout_video);
		this.optionPanel = findViewById(R.id.layout_pic);
		menuItems = Arrays.asList(getString(R.string.take_photo), getString(R.string.select_pic));

		this.emptyView = findViewById(R.id.layout_empty);
		this.picCountText = (TextView) findViewById(R.id.txt_count);
		// initPicLayout has to run before refreshPictures, which uses picLayout along with
		// emptyView and picCountText, found just above.
		initPicLayout();
		refreshPictures();
		this.recordLayout = (RecordLay) findViewById(R.id.layout_record);

		// All four input areas start hidden; refreshPanel at the end switches to input mode only
		// if toolPanel is not already visible.
		smileyPicker.setVisibility(View.GONE);
		optionPanel.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);
		recordLayout.setVisibility(View.GONE);

		sendButton = (ImageView) findViewById(R.id.btn_send);
		UiHelper.setPressFeedback(sendButton, R.color.pressed_color_alpha);
		// The send icon reaches sendPost through onClick with a debounced listener; the title-bar
		// submit calls sendPost directly.
		UiHelper.setDebouncedClickListener(sendButton, this);
		findViewById(R.id.btn_choose).setOnClickListener(this);
		findViewById(R.id.btn_toggle).setOnClickListener(this);

		View photoArea = findViewById(R.id.icon_photo);
		ImageView bgIcon = (ImageView) findViewById(R.id.icon_bg);
		// The photo icon gets a touch callback tied to bgIcon, and a click opens the user center.
		UiHelper.setTouchCallback(photoArea, new PhotoTouchCallback(this, bgIcon));
		photoArea.setOnClickListener(this);
		emptyView.setOnClickListener(this);

		refreshPanel();
	}

	/**
	 * Only ever switches toward input mode: when toolPanel is hidden it calls setPanelMode(false),
	 * otherwise nothing changes, so btn_toggle leads back from the menu and never into it.
	 */
	private void refreshPanel() {
		if (!isPanelVisible()) {
			setPanelMode(false);
		}
	}

	private boolean isPanelVisible() {
		boolean visible = toolPanel.getVisibility() == View.VISIBLE;
		return visible;
	}

	/**
	 * Returns the first resource when inMenu is true, else the second; type 1 and unknown types
	 * use the emoji pair. setPanelMode passes false in menu mode, so for type 2 in menu mode the
	 * icon is icon_keyboard_mask.
	 */
	private int getToggleIconRes(boolean inMenu) {
		int res1 = R.drawable.icon_emo_bg;
		int res2 = R.drawable.icon_emo_mask;
		switch (postType) {
			case 2:
				res1 = R.drawable.icon_keyboard_bg;
				res2 = R.drawable.icon_keyboard_mask;
				break;
			case 3:
				res1 = R.drawable.icon_keyboard_3;
				res2 = R.drawable.icon_keyboard_2;
				break;
		}
		int res = inMenu ? res1 : res2;
		return res;
	}

	/**
	 * panelContainer is made visible first either way. With menuMode true, mediaPanel and the
	 * smiley picker show and every input area hides. With false, toolPanel shows, plus
	 * optionPanel, videoLayout or recordLayout for type 1, 2 or 3, and none of them for any other
	 * type.
	 */
	void setPanelMode(boolean menuMode) {
		if (panelContainer.getVisibility() != View.VISIBLE) {
			panelContainer.setVisibility(View.VISIBLE);
		}

		if (menuMode) {
			modeIcon.setImageResource(R.drawable.icon_key_bar);
			toggleIcon.setImageResource(getToggleIconRes(false));
			toolPanel.setVisibility(View.GONE);
			mediaPanel.setVisibility(View.VISIBLE);
			smileyPicker.setVisibility(View.VISIBLE);
			optionPanel.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			recordLayout.setVisibility(View.GONE);
		} else {
			modeIcon.setImageResource(R.drawable.icon_add_bg);
			toggleIcon.setImageResource(getToggleIconRes(true));
			toolPanel.setVisibility(View.VISIBLE);
			mediaPanel.setVisibility(View.GONE);
			switch (postType) {
				case 1:
					smileyPicker.setVisibility(View.GONE);
					optionPanel.setVisibility(View.VISIBLE);
					videoLayout.setVisibility(View.GONE);
					recordLayout.setVisibility(View.GONE);
					break;
				case 2:
					smileyPicker.setVisibility(View.GONE);
					videoLayout.setVisibility(View.VISIBLE);
					optionPanel.setVisibility(View.GONE);
					recordLayout.setVisibility(View.GONE);
					break;
				case 3:
					smileyPicker.setVisibility(View.GONE);
					recordLayout.setVisibility(View.VISIBLE);
					videoLayout.setVisibility(View.GONE);
					optionPanel.setVisibility(View.GONE);
					break;
				default:
					smileyPicker.setVisibility(View.GONE);
					optionPanel.setVisibility(View.GONE);
					videoLayout.setVisibility(View.GONE);
					recordLayout.setVisibility(View.GONE);
					break;
			}
		}
	}

	/**
	 * The grid's add tile opens the pick menu, and a delete tile passes its index to removePic,
	 * which redraws the grid.
	 */
	private void initPicLayout() {
		picLayout = (SendPicLay) findViewById(R.id.layout_image);
		picLayout.setOnItemClickListener(new SendPicLay.OnItemClickListener() {

			@Override
			public void onClickAdd() {
				showPickMenu();
			}

			@Override
			public void onClickDel(int index) {
				removePic(index);
			}
		});
	}

	@Override
	public void initData() {
		// The null checks keep the existing senders if initData runs again.
		if (postSender == null) {
			postSender = new ThemeService();
		}
		if (textPostSender == null) {
			textPostSender = new ServerApi();
		}
	}

	/**
	 * Hides the title-bar submit button that initViews wired to sendPost, leaving the send icon as
	 * the way to submit.
	 */
	@Override
	public void hideTitleProgress() {
		findViewById(R.id.btn_submit).setVisibility(View.GONE);
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public void onRefresh() {

	}

	final void showPickMenu() {
		UiHelper.showChoose(this, menuItems, new ValueListener() {

			public void onValueChanged(int index) {
				requestPicks(index == 0);
			}

		});
	}

	/**
	 * On success it shows a toast and finishes through onAccountChanged; on failure it shows an
	 * alert and the screen stays open.
	 */
	private DataListener createSendCallback(final String theme) {
		return new DataListener() {
			public void onStart() {
			}

			public void onSuccess(DataSuccess success) {
				Toast.makeText(SendPostV3Activity.this, R.string.toast_send_poster_succeed,
						Toast.LENGTH_SHORT).show();
				onAccountChanged();
			}

			public void onFail(DataFail fail) {
				UiHelper.showAlert(SendPostV3Activity.this, getString(R.string.dialog_hint_send_failed));
			}
		};
	}

	/**
	 * With 9 paths already chosen, only a limit message is shown. Otherwise the album is asked for
	 * the free slots, for example 4 chosen gives pickFromAlbum(5, 9), while taking a photo adds
	 * one path at a time.
	 */
	private void requestPicks(boolean isTake) {
		if (picPaths.size() >= 9) {
			String msg = getString(R.string.toast_limit_pics, 9);
			UiHelper.showMessage(msg);
		} else {
			if (isTake) {
				takePhoto();
			} else {
				pickFromAlbum(9 - picPaths.size(), 9);
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Switches the send icon between its enabled and disabled backgrounds by whether any text is
	 * present; this changes only the look, and sendPost runs its own length check.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s != null && s.length() > 0) {
			sendButton.setBackgroundResource(R.drawable.icon_send_bg);
		} else {
			sendButton.setBackgroundResource(R.drawable.icon_send_bg_disable);
		}
	}

	/**
	 * Trimmed, so text of only spaces counts as empty for the length check and is sent without
	 * outer spaces.
	 */
	final String getContent() {
		return contentEdit.getText().toString().trim();
	}

	/**
	 * The content must have a display width above 20, as measured by
	 * FormatUtils.countDisplayWidth; a width of 20 or less shows a toast and returns false.
	 */
	private boolean checkContentLength() {
		boolean result = true;
		String content = getContent();
		if (FormatUtils.countDisplayWidth(content, true) <= 20) {
			result = false;
			UiHelper.showMessageRes(R.string.toast_limit_content);
		}
		return result;
	}

	/**
	 * Voice posts carry the record path and time, and a non-positive time is sent as an empty
	 * string: 0 gives "" and 15 gives "15".
	 */
	private void sendRecordPost() {
		if (checkContentLength()) {
			UiHelper.hideKeyboard(this, contentEdit);
			LongPostData data = new LongPostData();
			data.themeId = themeId;

			data.content = getContent();
			data.tag = getMentionString();
			data.type = "voice";
			data.recordPath = recordLayout.getRecordPath();
			data.recordTime = recordLayout.getRecordTime() <= 0 ? "" : "" + recordLayout.getRecordTime();
			postSender.publishPostWithVoice(this, data, new SendPostV3SubmitCallback(this, data.themeId));
		}
	}

	/**
	 * Pictures are optional here: an empty picPaths still sends once the text passes
	 * checkContentLength.
	 */
	private void sendImagePost() {

		if (checkContentLength()) {
			UiHelper.hideKeyboard(this, contentEdit);
			LongPostData data = new LongPostData();
			data.themeId = themeId;

			data.content = getContent();
			data.tag = getMentionString();
			data.imagePaths = picPaths;
			data.type = "image";
			postSender.publishPostWithImages(this, data, new SendPostV3SubmitCallback(this, data.themeId));
		}
	}

	/**
	 * Builds a "media" post from the given content and video with no length check of its own;
	 * mentions are read from the editor when it is called.
	 */
	void sendVideoPost(String content, YoukuVideo.JoyYouKuVideo video) {
		LongPostData data = new LongPostData();
		data.themeId = themeId;

		data.content = content;
		data.tag = getMentionString();
		data.video = video;
		data.type = "media";
		postSender.sendPost(this, data, new SendPostV3SubmitCallback(this, data.themeId));
	}

	/**
	 * Send path for postType 2. After the length check, the link from videoLayout is resolved by
	 * ServerApi.loadYoukuVideo, and YoukuVideoCallback receives the result along with the link. An
	 * empty link stops with a toast.
	 */
	private void sendTextPost() {
		if (checkContentLength()) {

			String url = videoLayout.getEditStr();

			if (TextUtils.isEmpty(url)) {
				UiHelper.showMessageRes(R.string.toast_check_input);
			} else {
				UiHelper.hideKeyboard(this, contentEdit);
				textPostSender.loadYoukuVideo(url, new YoukuVideoCallback(this,url));
			}
		}
	}

	/**
	 * The index comes from the grid's delete tile and must be within picPaths.
	 */
	void removePic(int index) {
		picPaths.remove(index);
		refreshPictures();
	}

	/**
	 * A null or empty list is ignored without redrawing.
	 */
	private void addPics(List<String> paths) {
		if (paths != null && !paths.isEmpty()) {
			picPaths.addAll(paths);
			refreshPictures();
		}
	}

	private void addPic(String path) {
		if (path != null) {
			picPaths.add(path);
			refreshPictures();
		}
	}

	/**
	 * With an empty list, emptyView shows the hint for the limit of 9, and the grid is set
	 * INVISIBLE so it keeps its space. Otherwise the counter shows the size, for example 3
	 * pictures give pic_count_title with 3, and the grid redraws with at most 9.
	 */
	private void refreshPictures() {
		if (picPaths.isEmpty()) {
			String title = getString(R.string.pic_count_hint, 9);
			picCountText.setText(title);
			emptyView.setVisibility(View.VISIBLE);
			picLayout.setVisibility(View.INVISIBLE);
		} else {
			String title = getString(R.string.pic_count_title, picPaths.size());
			picCountText.setText(title);
			emptyView.setVisibility(View.INVISIBLE);
			picLayout.setVisibility(View.VISIBLE);
			picLayout.setImages(picPaths, 9);
		}
	}

	/**
	 * An empty path shows an error message; any other path is appended as one picture.
	 */
	@Override
	protected void onImageChosen(String path) {
		if (TextUtils.isEmpty(path)) {
			UiHelper.showMessage("get pic failed!");
		} else {
			DebugLog.traceFormat("path = %s", path);
			addPic(path);
		}
	}

	/**
	 * A null or empty pick is ignored silently.
	 */
	@Override
	protected void onImagesPicked(ArrayList<String> paths) {
		if (paths != null && !paths.isEmpty()) {
			DebugLog.traceFormat("path = %s", paths);
			addPics(paths);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_send:
				sendPost();
				break;
			case R.id.btn_choose:
				setPanelMode(true);
				break;
			case R.id.btn_toggle:
				refreshPanel();
				break;
			case R.id.layout_empty:
				showPickMenu();
				break;
			// The photo icon opens the user center instead of posting.
			case R.id.icon_photo:
				ActivityRouter.getInstance().openUserCenter(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Type 1 and unknown types send a picture post, 2 goes through the video-link path and 3 sends
	 * the voice post.
	 */
	private void sendPost() {
		switch (postType) {
			case 1:
				sendImagePost();
				break;
			case 2:
				sendTextPost();
				break;
			case 3:
				sendRecordPost();
				break;
			default:
				sendImagePost();
				break;
		}
	}

	/**
	 * Tags with null or empty text are ignored. Otherwise the text from JoyTag.getTagWithJing is
	 * inserted at the cursor, and the editor is then handed to UiHelper.postWithDelay.
	 */
	private void insertTag(JoyTag tag) {
		if (tag != null && !TextUtils.isEmpty(tag.tag)) {
			int start = contentEdit.getSelectionStart();
			String text = JoyTag.getTagWithJing(tag.tag);
			if (Integer.MAX_VALUE >= contentEdit.getText().length() + text.length()) {
				contentEdit.getText().insert(start, text);
				UiHelper.postWithDelay(this, contentEdit);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Request code 7 carries a serialized JoyTag under "tag"; it is used only with
			// RESULT_OK and non-null data, and every code still reaches the superclass first.
			case 7: {
				if (Activity.RESULT_OK == resultCode && data != null) {
					JoyTag tag = (JoyTag) data.getSerializableExtra("tag");
					DebugLog.traceFormat("get tag = %s", tag);
					insertTag(tag);
				}
				break;
			}
		}
	}

	/**
	 * Recording stops whenever the screen leaves the foreground; recordLayout is null if initViews
	 * never ran.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// stop record
		if (recordLayout != null) {
			recordLayout.stopRecording();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// release record
		if (recordLayout != null) {
			recordLayout.releaseRecorder();
			recordLayout.pauseRecord();
		}
	}

	/**
	 * Back does not leave at once; it asks for confirmation through SendPostV3DialogListener.
	 */
	final void confirmExit() {
		UiHelper.showConfirm(this, getString(R.string.prompt_quit_feed),
				new SendPostV3DialogListener(this));
	}

	/**
	 * Volume keys go to FormatUtils.handleVolumeKey first. A first Back press, with repeat count
	 * 0, opens confirmExit and is consumed, and repeats and other keys fall through to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (FormatUtils.handleVolumeKey(this, keyCode)) {
			return true;
		}
		boolean consumed = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			confirmExit();
			consumed = true;
		}
		if (!consumed) {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/**
	 * Returns null when mentionHelper.a() gives nothing. Otherwise each entry's a() value, passed
	 * through JoyTag.getTagWithoutJing, is joined with "/". An entry whose a() is null adds only
	 * the separator, so three entries with the middle one null give "x//z".
	 */
	public String getMentionString(){
		String output = null;

		List<b_2> mentions = mentionHelper.a();
		if(mentions != null && !mentions.isEmpty()){
			int size = mentions.size() ;
			StringBuilder sb = new StringBuilder();
			for(int index = 0; index < size; index++){
				b_2 mention = mentions.get(index);
				String boardName = mention.a();
				if(boardName != null){
					boardName = JoyTag.getTagWithoutJing(boardName) ;
					sb.append(boardName);
				}
				if(index != size -1){
					sb.append("/");
				}
			}
			output = sb.toString();
		}
		return output;
	}

	/**
	 * Also reached from createSendCallback's success path, so any account change or successful
	 * send closes the screen.
	 */
	@Override
	public void onAccountChanged() {
		finish();
	}
}
