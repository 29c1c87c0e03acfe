/*
 * Collects the basic fields of a theme (content type, title, introduction, small cover and big
 * cover) and writes them into a bound SocialThemeAdd. bindData copies the model into the inputs
 * and syncs the type markers; taps on the three type rows go through updateTypeSelection, which
 * rewrites data.type. The cover images record which slot was tapped and ask the hosting activity
 * to pick an image. The next button runs submit, which checks the fields in order, stops at the
 * first gap with a message, and only then forwards the click to the listener set by
 * setGoNextListener.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.activity.BaseImagePickActivity;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题基本信息
 * @see cn.ixletro.dig.data.model.SocialThemeAdd
 */
public class ThemeBasicView extends LinearLayout implements View.OnClickListener {
    private EditText nameEdit;
    private EditText introEdit;
    private BaseImagePickActivity activity;
    private List<String> typeNames;
    private TextView typeText;
    private View typePicker;
    private SocialThemeAdd data;
    private TextView nextButton;
    private OnClickListener goNextListener;
    /**
     * checkMarks and typeLabels are filled in the same row order (idol, film, other), so one
     * position from 0 to 2 selects the matching marker and label in both lists.
     */
    private ArrayList<View> checkMarks = new ArrayList<View>();
    private ArrayList<TextView> typeLabels = new ArrayList<TextView>();
    /**
     * Position chosen through the type picker dialog; getTypeKey reads it to decide between star
     * and star_group when the idol row is selected.
     */
    private int selectedIndex = 0;
    private ImageView bigCoverImage;
    private ImageView coverImage;
    /**
     * Set to 3 for the small cover and 4 for the big cover just before pickImage, and returned
     * unchanged by getCurChooseType.
     */
    private int curChooseType;

    /**
     * Returns 1 for a star-group type and 0 for anything else, including null data, matching the
     * two positions in typeNames.
     */
    private int getTypeFlag(SocialThemeAdd data) {
        return data == null ? 0 : (SocialTheme.isStarGroupType(data.type) ? 1 : 0);
    }

    /**
     * 显示类型选择对话框
     */
    final void showTypePicker() {
        // TypeSelectListener hands the chosen position back through setSelectedTypeFromValue.
        UiHelper.showChoose(activity, typeNames, new TypeSelectListener(this));
    }

    /**
     * typeNames holds two entries, so only 0 and 1 are accepted and anything else is ignored. When
     * the current type counts as a star type, position 1 turns it into star_group and 0 into star;
     * other types keep their value.
     */
    private void setSelectedType(int index) {
        if (index >= 0 && index < typeNames.size()) {
            selectedIndex = index;
            typeText.setText(typeNames.get(index));

            if (this.data != null && SocialTheme.isStarType(this.data.type)) {
                if (1 == selectedIndex) {
                    this.data.type = "star_group";
                } else {
                    this.data.type = "star";
                }
            }
        }
    }


    /**
     * Checks run in the order type, title, title length, introduction, cover, big cover. The first
     * failure shows its message and returns, so goNextListener runs only when every check passes.
     * The title and introduction are written into data even when a later check fails.
     */
    private void submit(View view) {
        if (this.data == null) {
            return;
        }

        if (TextUtils.isEmpty(this.data.type)) {
            UiHelper.showMessageRes(R.string.text_please_select_type);
            return;
        }

        // 验证名称长度
        data.name = this.nameEdit.getText().toString();

        if (TextUtils.isEmpty(this.data.name)) {
            UiHelper.showMessageRes(R.string.text_please_input_theme_title);
            return;
        }

        String title = this.data.name;
        try {
            // Encoding to GB2312 and reading the bytes back as ISO-8859-1 gives one char per byte,
            // so the length below counts GB2312 bytes. Example: 25 Chinese characters take 2 bytes
            // each, 50 is over 40 and the title is rejected, while 40 ASCII letters pass. If
            // encoding throws, the unconverted text and its char count are used.
            title = new String(title.getBytes("gb2312"), "iso-8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (title.length() > 40) {
            UiHelper.showMessageRes(R.string.text_theme_title_alert);
            return;
        }

        // 验证主题说明
        data.introduce = this.introEdit.getText().toString();
        if (TextUtils.isEmpty(data.introduce)) {
            UiHelper.showMessageRes(R.string.text_please_input_theme_direction);
            return;
        }

        // Either a URL or a picked bitmap satisfies each cover check; setImgCover(Bitmap) nulls
        // the URL, so after a pick only the bitmap counts.
        if (TextUtils.isEmpty(this.data.cover) && this.data.bitmapCover == null) {
            UiHelper.showMessageRes(R.string.text_please_add_theme_cover);
            return;
        }

        if (TextUtils.isEmpty(this.data.bigCover) && this.data.bitmapBigCover == null) {
            UiHelper.showMessageRes(R.string.text_please_add_theme_big_cover);
            return;
        }

        if (this.goNextListener != null) {
            this.goNextListener.onClick(view);
        }
    }

    /**
     * The activity must provide pickImage, since taps on either cover call it.
     */
    public ThemeBasicView(BaseImagePickActivity activity) {
        super(activity);
        initViews(activity);
    }

    /**
     * 初始化界面组件
     */
    private void initViews(BaseImagePickActivity activity) {
        this.activity = activity;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below find them.
        LayoutInflater.from(activity).inflate(R.layout.cellar_create_theme_basic, this, true);

        typePicker = findViewById(R.id.view_select_type);
        typeText = (TextView) findViewById(R.id.text_select_type);
        // Only the idol and film names feed the picker dialog; the other type is reached only
        // through its row.
        typeNames = new ArrayList<String>();
        typeNames.add(getResources().getString(R.string.text_idol));
        typeNames.add(getResources().getString(R.string.text_film));
        typePicker.setOnClickListener(new TypePickerClickListener(this));

        findViewById(R.id.view_idol_flag).setOnClickListener(this);
        findViewById(R.id.view_film_flag).setOnClickListener(this);
        findViewById(R.id.view_other_flag).setOnClickListener(this);

        checkMarks.clear();
        checkMarks.add(findViewById(R.id.id_icon_idol_checked));
        checkMarks.add(findViewById(R.id.id_icon_film_checked));
        checkMarks.add(findViewById(R.id.id_icon_other_checked));

        typeLabels.clear();

        typeLabels.add((TextView)findViewById(R.id.id_text_idol));
        typeLabels.add((TextView)findViewById(R.id.id_text_film));
        typeLabels.add((TextView)findViewById(R.id.id_text_other));

        nameEdit = (EditText) findViewById(R.id.edit_theme_title);
        introEdit = (EditText) findViewById(R.id.edit_theme_intro);
        // The introduction is capped at 15 characters as it is typed, so submit only checks that
        // it is not empty.
        UiHelper.setMaxLengthFilter(introEdit, 15);

        findViewById(R.id.image_big_cover_help).setOnClickListener(this);
        findViewById(R.id.image_cover_help).setOnClickListener(this);

        coverImage = (ImageView) findViewById(R.id.image_cover);
        bigCoverImage = (ImageView) findViewById(R.id.image_big_cover);

        coverImage.setOnClickListener(this);
        bigCoverImage.setOnClickListener(this);

        // The small cover is a square one sixth of the screen width; the big cover is 2.5 times
        // that wide and half as tall as it is wide. Example: on a 1080px screen the cover is
        // 180×180 and the big cover 450×225.
        int coverWidth = UiHelper.getScreenWidth() / 6;
        int bigCoverWidth = (int) (coverWidth * 2.5);
        coverImage.getLayoutParams().width = coverWidth;
        coverImage.getLayoutParams().height = coverWidth;
        bigCoverImage.getLayoutParams().width = bigCoverWidth;
        bigCoverImage.getLayoutParams().height = (int)(bigCoverWidth / 2.0);

        // 确定主题内容类型
        int flag = getPosFromData();
        // data is still null here, so getPosFromData returns 0 and the idol row starts highlighted
        // without writing any model.
        updateTypeSelection(flag);

        nextButton = (TextView) findViewById(R.id.text_go_next);
        UiHelper.setPressFeedback(nextButton, R.color.press_feedback_alpha);
        nextButton.setOnClickListener(this);
    }

    /**
     * Static bridge that lets TypeSelectListener in this package reach the private
     * setSelectedType.
     */
    static void setSelectedTypeFromValue(ThemeBasicView view, int value) {
        view.setSelectedType(value);
    }

    /**
     * Maps a row position to its type string: 0 gives star_group when selectedIndex is 1 and star
     * otherwise, 1 gives film_tv, 2 gives other, and anything outside 0 to 2 gives null.
     */
    private String getTypeKey(int selected) {
        if (selected < 0 || selected > 2) {
            return null;
        }

        String key = null;

        switch (selected) {
            case 0:
                key = 1 == selectedIndex ? "star_group" : "star";
                break;

            case 1:
                key = "film_tv";
                break;

            case 2:
                key = "other";
                break;
        }

        return key;
    }

    /**
     * 更新主题内容类型的选择
     * @param curSeltected 选中的类型位置
     */
    private void updateTypeSelection(int curSeltected) {
        // 更新提示
        int hint = R.string.text_hint_idol_theme_name;
        // The hint starts as the idol text, so position 0 and any position not listed both keep
        // it.
        switch (curSeltected) {
            case 1:
                hint = R.string.text_hint_film_theme_name;
                break;

            case 2:
                hint = R.string.text_hint_other_theme_name;
                break;
        }
        nameEdit.setHint(hint);

        // 取消所有已选标记
        for (View view : checkMarks) {
            view.setVisibility(View.GONE);
        }

        // 取消所有选中标记文本颜色
        for (TextView tv : typeLabels) {
            tv.setTextColor(activity.getResources().getColor(R.color.gray3));
        }

        // Markers and labels were all reset above, so afterwards only the chosen row is
        // highlighted; an out-of-range position leaves none highlighted and keeps data.type and
        // the picker view unchanged.
        if (curSeltected >= 0 && curSeltected <= 2) {
            checkMarks.get(curSeltected).setVisibility(View.VISIBLE);
            typeLabels.get(curSeltected).setTextColor(
                    getResources().getColor(R.color.bg_red));

            if (this.data != null) {
                this.data.type = getTypeKey(curSeltected);
            }
            typePicker.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse of getTypeKey: star types map to 0, film_tv to 1, other to 2, and null data or any
     * other value to 0.
     */
    private int getPosFromData() {
        int ret = 0;
        if (this.data != null) {
            if (SocialTheme.isStarType(this.data.type)) {
                ret = 0;
            } else if ("film_tv".equals(this.data.type)) {
                ret = 1;
            } else if ("other".equals(this.data.type)) {
                ret = 2;
            }
        }

        return ret;
    }

    /**
     * Null data is ignored and the previous binding stays. A null type becomes star before
     * anything reads it; needOption only picks the next button's label.
     */
    public void bindData(SocialThemeAdd data, boolean needOption) {
        if (data != null) {
            this.data = data;
            if (this.data.type == null) {
                this.data.type = "star";
            }
            nameEdit.setText(this.data.name == null ? "" : this.data.name);
            introEdit.setText(this.data.introduce == null ? "" : this.data.introduce);
            // 内容类型
            setSelectedType(getTypeFlag(this.data));
            updateTypeSelection(getPosFromData());

            // Only when both URLs are present are they loaded; otherwise the bitmap setters run,
            // and they null data.cover and data.bigCover, so a lone URL is dropped and a missing
            // bitmap shows the select placeholder.
            if (!TextUtils.isEmpty(this.data.cover) && !TextUtils.isEmpty(this.data.bigCover)) {
                setImgCover(this.data.cover);
                setImgBigCover(this.data.bigCover);
            } else {
                setImgCover(this.data.bitmapCover);
                setImgBigCover(this.data.bitmapBigCover);
            }

            if (needOption) {
                nextButton.setText(R.string.title_edit);
            } else {
                nextButton.setText(R.string.toolbar_title_add_theme);
            }
        }
    }

    public int getCurChooseType() {
        return curChooseType;
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Type rows reselect the type, the next button runs submit, the help icons show a help
        // image, and cover taps store their slot before asking the activity for an image.
        switch (v.getId()) {
            case R.id.view_idol_flag:
                updateTypeSelection(0);
                break;

            case R.id.view_film_flag:
                updateTypeSelection(1);
                break;

            case R.id.view_other_flag:
                updateTypeSelection(2);
                break;

            case R.id.text_go_next:
                submit(v);
                break;

            case R.id.image_big_cover_help:
                UiHelper.showHelpImage(activity, R.drawable.help_big_cover);
                break;

            case R.id.image_cover_help:
                UiHelper.showHelpImage(activity, R.drawable.help_img_theme);
                break;
            case R.id.image_cover:
                curChooseType = 3;
                activity.pickImage();
                break;
            case R.id.image_big_cover:
                curChooseType = 4;
                activity.pickImage();
                break;

        }
    }

    public void setGoNextListener(OnClickListener listener) {
        this.goNextListener = listener;
    }

    /**
     * Storing a bitmap nulls data.bigCover, so submit then depends on the bitmap rather than an
     * older URL; a null bitmap restores the select placeholder.
     */
    public void setImgBigCover(Bitmap cover) {
        if (bigCoverImage != null) {
            if (this.data != null) {
                this.data.bigCover = null;
            }
            if (cover == null) {
                bigCoverImage.setImageResource(R.drawable.btn_big_cover_select);
            } else {
                bigCoverImage.setImageBitmap(cover);
            }
        }
    }

    /**
     * Only changes the image shown and does not write the URL into data; an empty URL shows the
     * placeholder, and the same drawable is passed to ImageLoader.
     */
    public void setImgBigCover(String url) {
        if (bigCoverImage != null) {
            if (TextUtils.isEmpty(url)) {
                bigCoverImage.setImageResource(R.drawable.btn_big_cover_select);
            } else {
                ImageLoader.loadImage(activity,
                        url, R.drawable.btn_big_cover_select)
                        .into(bigCoverImage);
            }
        }
    }

    /**
     * Same as the big-cover setter: nulls data.cover, then shows the bitmap or the placeholder
     * when null.
     */
    public void setImgCover(Bitmap cover) {
        if (coverImage != null) {
            if (this.data != null) {
                this.data.cover = null;
            }
            if (cover == null) {
                coverImage.setImageResource(R.drawable.btn_cover_select);
            } else {
                coverImage.setImageBitmap(cover);
            }
        }
    }

    public void setImgCover(String url) {
        if (coverImage != null) {
            if (TextUtils.isEmpty(url)) {
                coverImage.setImageResource(R.drawable.btn_cover_select);
            } else {
                ImageLoader.loadImage(activity, url,
                        R.drawable.btn_cover_select).into(coverImage);
            }
        }
    }
}
