/*
 * Lets the user compose a long post in a theme: a title with a 30-character length filter, a
 * required cover image and a body of text and images held by LongPostContainerLay. parseIntent
 * needs both a theme id and a theme name; initViews wires the title field, cover, smiley picker,
 * photo and send buttons, and initData creates the service objects. The choosingCover flag set in
 * pickImages decides where a chosen image goes, the cover path or the body. submitPost checks
 * title, cover and body in that order, then packs everything into a LongPostData sent through
 * ThemeService.publishPostWithCover. The cover bitmap is held here and recycled when replaced,
 * reset or on destroy.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.logic.api.LongPostData;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.ImgWithCloseLay;
import cn.ixletro.dig.ui.view.KeyboardLayout;
import cn.ixletro.dig.ui.view.smiley.SmileyPickerV3;
import cn.ixletro.dig.ui.wrap_lay.LongPostContainerLay;
import cn.ixletro.dig.ui.wrap_lay.PostContent;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class SendLongPostActivity extends BaseImagePickActivity implements View.OnClickListener {

    private ThemeService sendLogic;
    private ServerApi themeLogic;

    // Attached to the title field in initViews; buildTagString merges what its a() returns with
    // the body container's tag links.
    private com.a.a.e mentionHelper;

    ImgWithCloseLay coverLayout;
    private LongPostContainerLay longPostContainer; // UI控件
    View photoButton;                               // UI控件
    View smileyButton;                              // UI控件
    ImageView smileyToggleIcon;                     // UI控件
    private View smileyContainer;                   // UI控件
    SmileyPickerV3 smileyPicker;                    // UI控件
    EditText contentEdit;                           // UI控件

    // Set in pickImages and read when an image comes back; it keeps its last value until the next
    // pickImages call.
    private boolean choosingCover = false;
    // Replaced, reset and destroy all go through releaseCover, so an old cover is recycled before
    // the field changes.
    private Bitmap coverBitmap; // 上传封面图
    // Two labels, camera then album, shown by the chooser that pickImages opens.
    private List<String> mentionOptions;

    String themeId;
    private String themeName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_base;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_send_long_post;
    }

    @Override
    public boolean parseIntent() {
        themeId = getIntent().getStringExtra("themeId");
        themeName = getIntent().getStringExtra("themeName");
        // Both extras are required: the id goes into the post and the name into the header hint.
        if (TextUtils.isEmpty(themeId) || TextUtils.isEmpty(themeName)) {
            UiHelper.showMessageRes(R.string.lost_params);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.publish_longpost);
        findViewById(R.id.title_right_button).setOnClickListener(new LongPostBackClickListener(this));

        KeyboardLayout keyboardLayout = (KeyboardLayout) findViewById(R.id.root_layout);
        keyboardLayout.setOnkbdStateListener(new LongPostDialogButtonListener(this));

        contentEdit = (EditText) findViewById(R.id.content_title);
        UiHelper.setMaxLengthFilter(contentEdit, 30);
        contentEdit.setOnFocusChangeListener(new TitleFocusListener(this));

        smileyPicker = (SmileyPickerV3) findViewById(R.id.emoticon_picker);
        smileyPicker.setVisibility(View.GONE);

        coverLayout = (ImgWithCloseLay) findViewById(R.id.posted_img);
        // At this point no cover has been chosen, so releaseCover finds nothing to recycle and
        // only the placeholder image is set.
        resetCover();
        coverLayout.setOnClickListener(new LongPostSubmitClickListener(this));
        coverLayout.setOnCloseClickListener(new LongPostPreviewClickListener(this));

        longPostContainer = (LongPostContainerLay) findViewById(R.id.long_post_container);
        longPostContainer.setSmileyPickerLay(smileyPicker);

        photoButton = findViewById(R.id.btn_photo);
        smileyButton = findViewById(R.id.btn_smiley);
        smileyToggleIcon = (ImageView) findViewById(R.id.smiley_toggle_icon);
        smileyContainer = findViewById(R.id.smiley_container);

        ImageView sendBtn = (ImageView) findViewById(R.id.btn_send);
        UiHelper.setPressFeedback(sendBtn, R.color.send_btn_pressed);
        UiHelper.setDebouncedClickListener(sendBtn, this);

        TextView nameView = (TextView) findViewById(R.id.publish_post_title);
        String nameHint = getString(R.string.post_in_some_theme, themeName);
        nameView.setText(nameHint);

        mentionHelper = com.a.a.e.a(contentEdit, null);
        mentionHelper.a(UiHelper.createHashtagRules(this, false));

        ImageView photoIcon = (ImageView) findViewById(R.id.photo_icon);
        UiHelper.setTouchCallback(photoButton, new LongPostImageToggleListener(this, photoIcon));
        photoButton.setOnClickListener(this);
        UiHelper.setTouchCallback(smileyButton, new LongPostIconToggleListener(this));
        smileyButton.setOnClickListener(this);

        mentionOptions = Arrays.asList(getString(R.string.camera), getString(R.string.album));
    }

    @Override
    public void initData() {
        // The null checks keep existing instances if initData runs again.
        if (sendLogic == null) {
            sendLogic = new ThemeService();
        }
        if (themeLogic == null) {
            themeLogic = new ServerApi();
        }
    }

    @Override
    public void hideTitleProgress() {
        View loadingLay = findViewById(R.id.title_right_button);
        loadingLay.setVisibility(View.GONE);
    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    @Override
    public void onRefresh() {

    }

    private void releaseCover() {
        if (coverBitmap != null) {
            // Recycled and then nulled, so a second call does nothing and checkCover sees the
            // cover as missing.
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }

    final void confirmDiscard() {
        String titleHint = getString(R.string.confirm_quit_longpost);
        UiHelper.showConfirm(this, titleHint, new SendLongPostDialogListener(this));
    }

    final void resetCover() {
        coverLayout.setCloseVisible(false);
        coverLayout.getImageView().setImageResource(R.drawable.com_default_image_small);
        releaseCover();
    }

    final boolean isSmileyShown() {
        return smileyPicker != null && smileyPicker.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // On success with this request code, the bitmap cached in JoyApp becomes the cover
            // only while a cover pick is pending and pendingCount equals 5; any other result is
            // ignored. The previous cover is recycled before the field is overwritten.
            if (8 == requestCode) {
                if (choosingCover && 5 == JoyApp.getInstance().pendingCount) {
                    releaseCover();
                    coverBitmap = JoyApp.getInstance().cachedBitmap;
                    coverLayout.getImageView().setImageBitmap(coverBitmap);
                    coverLayout.setCloseVisible(true);
                }
            }
        }
    }

    @Override
    protected void onImagesPicked(ArrayList<String> localPaths) {
        // A null or empty list is ignored; otherwise all paths go into the body in one call.
        if (localPaths != null && !localPaths.isEmpty()) {
            DebugLog.traceFormat("path = %s", localPaths);
            longPostContainer.insertImages(localPaths);
        }
    }

    @Override
    protected void onImageChosen(String path) {
        if (TextUtils.isEmpty(path)) {
            UiHelper.showMessage("get pic failed!");
        } else {
            DebugLog.traceFormat("path = %s, isChoosePicForCover = %s", path, choosingCover);
            // One callback serves both uses: for a cover the path goes to the clip screen through
            // ActivityRouter, otherwise it is passed to longPostContainer.insertText.
            if (choosingCover) {
                ActivityRouter.getInstance().openClipImageType5(this, path);
            } else {
                longPostContainer.insertText(path);
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // toggleKeyboard checks contentEdit, so this does nothing when finish runs from
        // parseIntent before initViews.
        toggleKeyboard(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send: {
                submitPost();
                break;
            }
            case R.id.btn_smiley: {
                // The button toggles: with the picker showing it asks for the keyboard, otherwise
                // it opens the picker, which in turn hides the keyboard.
                if (isSmileyShown()) {
                    toggleKeyboard(true);
                } else {
                    toggleSmiley(true);
                }
                break;
            }
            case R.id.btn_photo: {
                // A body-image pick, not a cover and with file paths, so the 15-image limit in
                // pickImages applies.
                pickImages(false, true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCover();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is taken; it opens the discard confirmation instead of
        // leaving, while auto-repeat events go to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            confirmDiscard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Joins the tags from the title helper and the body links, each passed through
    // JoyTag.getTagWithoutJing, with "/" between entries, and returns null when there are none. A
    // null entry adds nothing but keeps its separator, so "a", null, "c" give "a//c".
    public String buildTagString() {
        List<com.a.a.b_2> tagList = new ArrayList<>();
        tagList.addAll(mentionHelper.a());
        tagList.addAll(longPostContainer.getAllTagLinkList());

        if (tagList != null && !tagList.isEmpty()) {
            int size = tagList.size();
            StringBuilder buffer = new StringBuilder();
            for (int index = 0; index < size; index++) {
                String tag = tagList.get(index).a();
                if (tag != null) {
                    buffer.append(JoyTag.getTagWithoutJing(tag));
                }
                if (index != size - 1) {
                    buffer.append("/");
                }
            }
            return buffer.toString();
        }
        return null;
    }

    void toggleKeyboard(boolean show) {
        if (contentEdit != null) {
            if (show) {
                // Showing is posted with a delay through UiHelper, while hiding happens at once.
                UiHelper.postWithDelay(this, getFocusedInput());
            } else {
                UiHelper.hideKeyboard(this, getFocusedInput());
            }
        }
    }

    private View getFocusedInput() {
        // The title field wins when it has focus; otherwise the body container's focused child is
        // used.
        return contentEdit.hasFocus() ? contentEdit : longPostContainer.getFocusedChild();
    }

    private void submitPost() {
        // The checks short-circuit, so only the first failing one runs and shows its message;
        // checkImages shows no message of its own here.
        if (checkContent() && checkCover() && checkImages()) {
            toggleKeyboard(false);
            LongPostData data = new LongPostData();
            data.themeId = themeId;
            data.tag = buildTagString();
            // Every long post is sent with the fixed type "multiText".
            data.type = "multiText";
            data.title = getContentText();

            data.cover = coverBitmap;
            data.localImagePaths = longPostContainer.getLocalImgPathList();
            // Items and positions come from one PostContent taken in a single call, so the two
            // lists match.
            PostContent post = longPostContainer.getAllItemData();
            data.contentItems = post.contentItems;
            data.positions = post.positions;

            DataListener listener = createSendCallback(data.themeId);
            sendLogic.publishPostWithCover(this, data, listener);
        }
    }

    private DataListener createSendCallback(String themeId) {
        return new SendLongPostCallback(this, themeId);
    }

    final void pickImages(boolean cover, boolean get_filepath) {
        // The limit applies only to file-path picks, the body-image route; with 15 images already
        // in the body a message is shown and choosingCover keeps its old value.
        if (get_filepath && longPostContainer.getImgSize() >= 15) {
            String limit = getString(R.string.longpost_image_reach_limit, 15);
            UiHelper.showMessage(limit);
            return;
        }

        // Stored before the chooser opens so the later image callback knows its destination.
        choosingCover = cover;
        toggleKeyboard(false);

        UiHelper.showChoose(this, mentionOptions, new LongPostChoiceDialogListener(this, get_filepath));
    }

    private String getContentText() {
        return contentEdit.getText().toString().trim();
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean checkContent() {
        if (TextUtils.isEmpty(getContentText())) {
            UiHelper.showMessageRes(R.string.toast_no_title);
            return false;
        }
        return true;
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean checkCover() {
        if (coverBitmap == null) {
            UiHelper.showMessageRes(R.string.toast_no_cover);
            return false;
        }
        return true;
    }

    private boolean checkImages() {
        return longPostContainer.hasContent();
    }

    // at most 15 images in a long post
    void handleImageSource(boolean choosingCover, boolean needFilepath) {
        // A cover pick always goes to takePhoto, whatever needFilepath says.
        if (choosingCover) {
            takePhoto();
        } else if (needFilepath) {
            // The album request asks for at most the remaining slots: with 12 body images it
            // passes 3, together with the total limit of 15.
            pickFromAlbum(15 - longPostContainer.getImgSize(), 15);
        } else {
            pickImage();
        }
    }

    // Showing swaps the icon, reveals the picker and its container and hides the keyboard; hiding
    // swaps the icon back and hides both views, leaving the keyboard as it is.
    void toggleSmiley(boolean show) {
        if (show) {
            smileyToggleIcon.setImageResource(R.drawable.icon_smiley_show);
            smileyPicker.setVisibility(View.VISIBLE);
            smileyContainer.setVisibility(View.VISIBLE);
            toggleKeyboard(false);
        } else {
            smileyToggleIcon.setImageResource(R.drawable.icon_smiley_hide);
            smileyPicker.setVisibility(View.GONE);
            smileyContainer.setVisibility(View.GONE);
        }
    }

}
