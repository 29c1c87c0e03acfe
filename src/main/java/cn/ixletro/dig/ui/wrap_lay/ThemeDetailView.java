/*
 * Collects the type-specific details of a theme and its list of word entries, both kept in a bound
 * SocialThemeAdd. bindData stores the model, and refreshForm shows only the section for data.type
 * (star, film_tv, or one section shared by other and star-group types), fills its inputs and
 * rebuilds one OptionBar per word entry. Word dialogs from UiHelper.showAddWordEntry receive this
 * view as their SubmitCallback, and onSubmit passes the result to addOrUpdateWord; editing depends
 * on onLeftClick having stored the bar first. The next button saves and validates the inputs for
 * the type, requires at least one word, then forwards the click to goNextListener.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.ui.view.OnOptionClickListener;
import cn.ixletro.dig.ui.view.OptionBar;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.SubmitCallback;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 主题明细的录入控件
 *
 * @see SocialTheme
 */
public class ThemeDetailView extends LinearLayout implements View.OnClickListener,
        SubmitCallback, OnOptionClickListener {
    /**
     * Package-visible so the click listeners in this package can open dialogs with it through
     * their owner.
     */
    Context context;
    // 明星UI
    private EditText starNameEdit;
    private TextView birthdayText;
    private EditText starHeightEdit;
    TextView bloodTypeText;
    private TextView starSignText;
    private EditText starHometownEdit;
    private EditText starSummaryEdit;
    /**
     * Choices for the blood-type dialog, loaded from the blood_type array resource in
     * initStarViews.
     */
    List<String> bloodTypeOptions;
    // 电影、电视UI
    private EditText filmNameEdit;
    private EditText filmStarringEdit;
    private EditText filmDirectorEdit;
    private EditText filmDescribeEdit;
    private EditText filmSummaryEdit;
    // 其它UI
    private EditText otherSummaryEdit;

    private TextView titleText;
    private TextView goNextText;
    private TextView addWordButton;

    // 基本信息布局
    private View basicSection;
    // 主题信息布局
    private View middleSection;
    // 底部信息布局
    private View bottomSection;
    // 明星信息布局
    private View starSection;
    // 电影、电视布局
    private View filmSection;
    // 其它信息布局
    private View otherSection;

    private View wordsBlock;
    private LinearLayout wordsLayout;
    /**
     * The bound model; it stays null until bindData, and most handlers return early while it is
     * null.
     */
    SocialThemeAdd data;
    private OnClickListener goNextListener;
    /**
     * Bar chosen by onLeftClick; addOrUpdateWord edits the entry tagged on it and then clears it.
     */
    private OptionBar editingWordView;
    /**
     * Seed for the date picker; the month is zero-based as in Calendar, so the defaults mean 1
     * January 1970. loadBirthday overwrites these from the stored birthday.
     */
    private int birthYear = 1970;
    private int birthMonth = 0;
    private int birthDay = 1;
    /**
     * Set by bindData; when true and only one word bar remains, that bar's right button is hidden.
     */
    private boolean allowRemove;

    public ThemeDetailView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Each bar carries its WordEntry as the tag, which getWordEntry reads back on clicks; a null
     * word gives a bare bar with no tag and no listener.
     */
    private OptionBar createWordItem(SocialThemeAdd.WordEntry word) {
        OptionBar v = new OptionBar(context);
        if (word != null) {
            v.setTag(word);
            v.setTextStr(word.title == null ? "" : word.title);
            v.setOnHandleListener(this);
        }
        return v;
    }

    /**
     * Formats the date with TimeUtils, derives the zodiac sign from the parsed result, writes both
     * into the model when one is bound, and shows them; null results show as empty text.
     */
    void setBirthday(int year, int month, int day) {
        birthYear = year;
        birthMonth = month;
        birthDay = day;
        String birthday = TimeUtils.formatDateOf(
                birthYear, birthMonth, birthDay);
        String stars = TimeUtils.getZodiacSign(TimeUtils.parseDate(birthday));

        if (data != null) {
            data.birthday = birthday;
            data.stars = stars;
        }

        birthdayText.setText(birthday == null ? "" : birthday);
        starSignText.setText(stars == null ? "" : stars);
    }

    private void initViews(Context context) {
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(this.context).inflate(R.layout.cellar_create_theme_detail, this, true);
        basicSection = findViewById(R.id.section_basic);
        // 主题信息
        middleSection = findViewById(R.id.section_theme);
        // 底部布局
        bottomSection = findViewById(R.id.section_bottom);
        titleText = (TextView) findViewById(R.id.text_title);
        wordsBlock = findViewById(R.id.block_words);
        wordsLayout = (LinearLayout) findViewById(R.id.layout_words);

        initStarViews();
        initFilmViews();
        initOtherViews();

        addWordButton = (TextView) findViewById(R.id.btn_add_word);
        UiHelper.setPressFeedback(addWordButton, R.color.press_feedback_alpha);
        addWordButton.setOnClickListener(new AddWordClickListener(this));
        findViewById(R.id.help_img_star).setOnClickListener(new HelpClickListener(this));
        goNextText = (TextView) findViewById(R.id.text_go_next);
        UiHelper.setPressFeedback(goNextText, R.color.press_feedback_alpha);
        goNextText.setOnClickListener(this);
    }

    /**
     * Validation is chosen by data.type: star, film_tv, or other and star-group; any other type
     * skips validation. Each validator saves the inputs and shows its own message on failure.
     * After that, a null or empty word list stops the step with a message.
     */
    private void onNextClicked(View v) {
        if (this.data == null) {
            return;
        }

        boolean flag = true;
        if ("star".equals(data.type)) {
            flag = validateStarInfo();
        } else if ("film_tv".equals(data.type)) {
            flag = validateFilmInfo();
        } else if ("other".equals(data.type)
                || SocialTheme.isStarGroupType(data.type)) {
            flag = validateOtherInfo();
        }

        if (!flag) {
            return;
        }

        if (this.data.wordsList == null || this.data.wordsList.isEmpty()) {
            UiHelper.showMessageRes(R.string.text_please_config_theme_word);
            return;
        }

        if (this.goNextListener != null) {
            this.goNextListener.onClick(v);
        }
    }

    // 供日期选择回调使用
    static void applyBirthday(ThemeDetailView view, int year, int month, int day) {
        view.setBirthday(year, month, day);
    }

    private SocialThemeAdd.WordEntry getWordEntry(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof SocialThemeAdd.WordEntry) {
            return (SocialThemeAdd.WordEntry) tag;
        } else {
            return null;
        }
    }

    /**
     * With isEdit false, a new entry is appended to the list and a bar for it to the layout,
     * creating the list if it is null. With isEdit true, the entry tagged on editingWordView is
     * updated in place and its bar relabelled; with no bar being edited nothing changes.
     * refreshWords runs in both cases.
     */
    private void addOrUpdateWord(String word, String means, boolean isEdit) {
        if (this.data == null) {
            return;
        }
        if (this.data.wordsList == null) {
            this.data.wordsList = new ArrayList<SocialThemeAdd.WordEntry>();
        }

        if (!isEdit) {
            // add word
            SocialThemeAdd.WordEntry item = new SocialThemeAdd.WordEntry();
            item.title = word;
            item.content = means;

            this.data.wordsList.add(item);

            this.wordsLayout.addView(createWordItem(item));
        } else {
            if (editingWordView != null) {
                Object tag = editingWordView.getTag();
                if (tag != null && tag instanceof SocialThemeAdd.WordEntry) {
                    SocialThemeAdd.WordEntry item = (SocialThemeAdd.WordEntry) tag;

                    item.title = word;
                    item.content = means;

                    editingWordView.setTextStr(word == null ? "" : word);
                }

                // Cleared so a later edit result cannot reach this bar unless onLeftClick selects
                // it again.
                editingWordView = null;
            }
        }

        refreshWords();
    }

    /**
     * All three sections are hidden first, so a null model or an unknown type shows none of them;
     * a star-group type uses the other section but gets the star word label.
     */
    private void refreshForm() {
        starSection.setVisibility(View.GONE);
        filmSection.setVisibility(View.GONE);
        otherSection.setVisibility(View.GONE);

        if (this.data == null) {
            return;
        }

        if ("star".equals(this.data.type)) {
            // 明星
            titleText.setText(R.string.text_idol_details);
            addWordButton.setText(R.string.add_star_word);
            starSection.setVisibility(View.VISIBLE);

            starNameEdit.setText(this.data.infoName == null ? "" : this.data.infoName);

            loadBirthday();

            bloodTypeText.setText(this.data.bloodType == null ? "" : this.data.bloodType);
            // A height of zero or less shows as an empty field.
            starHeightEdit.setText(this.data.height <= 0 ? "" : String.valueOf(this.data.height));
            starHometownEdit.setText(this.data.hometown == null ? "" : this.data.hometown);
            starSummaryEdit.setText(this.data.summary == null ? "" : this.data.summary);

        } else if ("film_tv".equals(this.data.type)) {
            // 电影、电视
            titleText.setText(R.string.text_film_details);
            addWordButton.setText(R.string.add_film_word);
            filmSection.setVisibility(View.VISIBLE);

            filmNameEdit.setText(this.data.infoName == null ? "" : this.data.infoName);
            filmStarringEdit.setText(this.data.starring == null ? "" : this.data.starring);
            filmDirectorEdit.setText(this.data.director == null ? "" : this.data.director);
            filmDescribeEdit.setText(this.data.describe == null ? "" : this.data.describe);
            filmSummaryEdit.setText(this.data.summary == null ? "" : this.data.summary);
        } else if ("other".equals(this.data.type)
                || SocialTheme.isStarGroupType(data.type)) {
            // 其它
            titleText.setText(R.string.text_other_details);
            addWordButton.setText(SocialTheme.isStarGroupType(data.type) ? R.string.add_star_word : R.string.add_other_word);
            otherSection.setVisibility(View.VISIBLE);

            otherSummaryEdit.setText(this.data.summary == null ? "" : this.data.summary);
        }

        // Bars are rebuilt from scratch so the layout mirrors wordsList in order, one bar per
        // entry.
        wordsLayout.removeAllViews();
        if (this.data.wordsList != null && !this.data.wordsList.isEmpty()) {
            final int count = this.data.wordsList.size();
            for (int i = 0; i < count; i++) {
                SocialThemeAdd.WordEntry item = this.data.wordsList.get(i);
                wordsLayout.addView(createWordItem(item));
            }
        }

        refreshWords();
    }

    private void initStarViews() {
        // Arrays.asList returns a fixed-size list backed by the resource array.
        bloodTypeOptions = Arrays.asList(getResources().getStringArray(R.array.blood_type));
        starSection = findViewById(R.id.section_star);
        starNameEdit = (EditText) findViewById(R.id.edit_star_name);
        findViewById(R.id.view_star_birthday).setOnClickListener(this);
        findViewById(R.id.layout_blood_type).setOnClickListener(this);
        birthdayText = (TextView) findViewById(R.id.text_star_birthday);
        bloodTypeText = (TextView) findViewById(R.id.text_star_blood_type);
        starHeightEdit = (EditText) findViewById(R.id.edit_star_height);
        starSignText = (TextView) findViewById(R.id.text_star_sign);
        starHometownEdit = (EditText) findViewById(R.id.edit_star_hometown);
        starSummaryEdit = (EditText) findViewById(R.id.edit_star_summary);
    }

    private void initFilmViews() {
        filmSection = findViewById(R.id.section_film);
        filmNameEdit = (EditText) findViewById(R.id.edit_film_name);
        filmStarringEdit = (EditText) findViewById(R.id.edit_film_starring);
        filmDirectorEdit = (EditText) findViewById(R.id.edit_film_director);
        filmDescribeEdit = (EditText) findViewById(R.id.edit_film_describe);
        filmSummaryEdit = (EditText) findViewById(R.id.edit_film_summary);
    }

    private void initOtherViews() {
        otherSection = findViewById(R.id.section_other);
        otherSummaryEdit = (EditText) findViewById(R.id.edit_word_describe);

    }

    private void refreshWords() {
        updateWordsVisibility();
        updateWordItemStates();
    }

    /**
     * The word block is shown only while the bound model has at least one word entry.
     */
    private void updateWordsVisibility() {
        if (this.data != null && this.data.wordsList != null && !this.data.wordsList.isEmpty()) {
            wordsBlock.setVisibility(View.VISIBLE);
        } else {
            wordsBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Every child is an OptionBar, because this class adds only createWordItem bars to
     * wordsLayout. With allowRemove set and exactly one bar, that bar's right button is hidden;
     * otherwise every bar shows it, including a single bar when allowRemove is false.
     */
    private void updateWordItemStates() {
        final int count = this.wordsLayout.getChildCount();

        if (count == 1 && allowRemove) {
            ((OptionBar) this.wordsLayout.getChildAt(0))
                    .setRightButtonVisible(false);
        } else {
            for (int i = 0; i < count; i++) {
                ((OptionBar) this.wordsLayout.getChildAt(i))
                        .setRightButtonVisible(true);
            }
        }
    }

    private void showBloodTypePicker() {
        UiHelper.showChoose(context, bloodTypeOptions, new BloodTypeSelectListener(this));
    }

    /**
     * The dialog opens on birthYear, birthMonth and birthDay, so it starts at the stored birthday
     * or at 1 January 1970; BirthdayDateListener receives the chosen date.
     */
    private void showBirthdayPicker() {
        DatePickerDialog dialog = new DatePickerDialog(context,
                new BirthdayDateListener(this), birthYear, birthMonth, birthDay);
        dialog.show();
    }

    /**
     * Shows the stored text as is, then reseeds the picker fields from it; an empty or unparsable
     * birthday resets them to 1970-01-01. Without a model nothing changes.
     */
    private void loadBirthday() {
        if (this.data != null) {
            birthdayText.setText(this.data.birthday == null ? "" : this.data.birthday);
            starSignText.setText(this.data.stars == null ? "" : this.data.stars);

            if (!TextUtils.isEmpty(data.birthday)) {
                Calendar cal = TimeUtils.parseCalendar(data.birthday);
                if (cal != null) {
                    birthYear = cal.get(Calendar.YEAR);
                    birthMonth = cal.get(Calendar.MONTH);
                    birthDay = cal.get(Calendar.DAY_OF_MONTH);

                    return;
                }
            }
            birthYear = 1970;
            birthMonth = 0;
            birthDay = 1;
        }
    }

    /**
     * Saves the inputs first so the checks see the current text. A star needs a name and a
     * summary; the name is checked first, so only its message shows when both are empty.
     */
    private boolean validateStarInfo() {
        DebugLog.traceFormat("data = %s", this.data);
        if (this.data == null) {
            return false;
        }
        saveFields();

        if (TextUtils.isEmpty(this.data.infoName)) {
            UiHelper.showMessageRes(R.string.text_alert_star_name);
            return false;
        } else if (TextUtils.isEmpty(this.data.summary)) {
            UiHelper.showMessageRes(R.string.text_alert_summary_necessary);
            return false;
        }

        return true;
    }

    /**
     * Same order for film_tv: name first, then summary.
     */
    private boolean validateFilmInfo() {
        DebugLog.traceFormat("data = %s", this.data);
        if (this.data == null) {
            return false;
        }
        saveFields();

        if (TextUtils.isEmpty(this.data.infoName)) {
            UiHelper.showMessageRes(R.string.text_alert_film_name);
            return false;
        } else if (TextUtils.isEmpty(this.data.summary)) {
            UiHelper.showMessageRes(R.string.text_alert_summary_necessary);
            return false;
        }

        return true;
    }

    /**
     * Other and star-group types only need a non-empty summary.
     */
    private boolean validateOtherInfo() {
        DebugLog.traceFormat("data = %s", this.data);
        if (this.data == null) {
            return false;
        }
        saveFields();

        if (TextUtils.isEmpty(this.data.summary)) {
            UiHelper.showMessageRes(R.string.text_alert_summary_necessary);
            return false;
        }

        return true;
    }

    /**
     * Goes through the add button's own listener, so it opens the same add dialog as a tap.
     */
    public void clickAddWord() {
        addWordButton.performClick();
    }

    /**
     * A null model is ignored, which leaves allowRemove and the form unchanged.
     */
    public void bindData(SocialThemeAdd data, boolean allowRemove) {
        if (data != null) {
            this.allowRemove = allowRemove;
            this.data = data;

            refreshForm();
        }
    }

    /**
     * 左滑按钮监听器
     */
    @Override
    public void onLeftClick(OptionBar view) {
        // Stored before the dialog opens, so the later onSubmit with isEdit true knows which bar
        // to update; a bar without an entry tag opens no dialog but is still stored.
        editingWordView = view;
        SocialThemeAdd.WordEntry item = getWordEntry(view);
        if (item != null) {
            UiHelper.showAddWordEntry(context, item.title, item.content, true,
                    this);
        }
    }

    /**
     * 添加词汇回调接口
     *
     * @see cn.ixletro.dig.util.SubmitCallback#onSubmit(java.lang.String,
     * java.lang.String, boolean)
     */
    @Override
    public void onSubmit(String title, String content, boolean isEdit) {
        addOrUpdateWord(title, content, isEdit);
    }

    /**
     * Copies only the inputs of the section matching data.type into the model, trimmed; fields of
     * the other sections stay as they were. Height is parsed with FormatUtils.parseIntOr.
     */
    public void saveFields() {
        if (this.data == null) {
            return;
        }

        if ("star".equals(this.data.type)) {
            this.data.infoName = this.starNameEdit.getText().toString().trim();
            this.data.height = FormatUtils.parseIntOr(starHeightEdit.getText()
                    .toString().trim());
            this.data.hometown = starHometownEdit.getText().toString().trim();
            this.data.summary = starSummaryEdit.getText().toString().trim();
        } else if ("film_tv".equals(data.type)) {
            this.data.infoName = filmNameEdit.getText().toString().trim();
            this.data.starring = filmStarringEdit.getText().toString().trim();
            this.data.director = filmDirectorEdit.getText().toString().trim();
            this.data.describe = filmDescribeEdit.getText().toString().trim();
            this.data.summary = filmSummaryEdit.getText().toString().trim();
        } else if ("other".equals(data.type)
                || SocialTheme.isStarGroupType(data.type)) {
            this.data.summary = this.otherSummaryEdit.getText().toString().trim();
        }
    }

    /**
     * 右滑按钮监听器
     */
    @Override
    public void onRightClick(OptionBar view) {
        if (this.data == null) {
            return;
        }
        // The tagged entry leaves wordsList and its bar leaves the layout; refreshWords may then
        // hide the block or the right button of a last remaining bar.
        SocialThemeAdd.WordEntry item = getWordEntry(view);
        if (item != null) {
            this.data.wordsList.remove(item);
            this.wordsLayout.removeView(view);
            refreshWords();
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_star_birthday:
                showBirthdayPicker();
                break;

            case R.id.layout_blood_type:
                showBloodTypePicker();
                break;

            case R.id.text_go_next:
                onNextClicked(v);
                break;
        }
    }

    public void setGoNextListener(OnClickListener listener) {
        this.goNextListener = listener;
    }

    /**
     * Null or empty text keeps the current label.
     */
    public void setGoNextTxtStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.goNextText.setText(str);
        }
    }

    /**
     * 2 shows only the theme section, 3 only the bottom word section, and any other value shows
     * all three.
     */
    public void setShowType(int type) {
        switch (type) {
            case 2:               // 主题信息表单
                basicSection.setVisibility(GONE);
                middleSection.setVisibility(VISIBLE);
                bottomSection.setVisibility(GONE);
                break;
            case 3:               // 词条表单
                basicSection.setVisibility(GONE);
                middleSection.setVisibility(GONE);
                bottomSection.setVisibility(VISIBLE);
                break;
            default:
                basicSection.setVisibility(VISIBLE);
                middleSection.setVisibility(VISIBLE);
                bottomSection.setVisibility(VISIBLE);
                break;

        }
    }

}
