/*
 * Builds a user profile header. The top area is as tall as the screen width divided by 1.8 and
 * layers a background image, a mask, an info bar and a bottom-aligned column holding the avatar,
 * gender, level, join-days and verification texts; below it sits a row of four tappable stat
 * items. bindUser pushes one User, or zero defaults for null, into all of these views. The avatar
 * load reports its bitmap to HeadPicLoadCallback, and showBackground blurs a given bitmap
 * asynchronously into HeadBitmapCallback; the two held bitmaps are released only by
 * recycleBitmaps. The context must be an Activity.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.ui.view.MarqueeTextView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.ImageBlur;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

public class UserHeadLay extends LinearLayout {

    private UserAvatarLay avatarLay;
    private UserInfoBarLay coverView;
    private UserGenderLay genderLay;
    private UserScoreLay scoreLay;
    private TextView joinDaysText;
    private MarqueeTextView legalizeText;
    /**
     * Pixel height of the top area, fixed at construction and exposed through getBgHeight.
     */
    private int bgHeight;
    private TextView postCountText;
    private TextView followerCountText;
    private TextView fansCountText;
    private TextView scoreText;
    /**
     * Set first thing in initViews; createStatItem and createDivider build their views from it, so
     * they work only after that assignment.
     */
    Activity activity;
    User user;
    ImageView backgroundImage;
    /**
     * bgBitmap and headBitmap are package-visible and released only by recycleBitmaps;
     * showBackground reuses headBitmap when called without a bitmap.
     */
    Bitmap bgBitmap;
    boolean isUserCenter = true;
    Bitmap headBitmap = null;
    /**
     * One listener instance, created with the field initialisers before initViews runs, is passed
     * to every avatar load.
     */
    private LoadListener<String, Bitmap> avatarCallback = new HeadPicLoadCallback(this);

    public UserHeadLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserHeadLay(Context context) {
        super(context);
        initViews(context);
    }

    public UserHeadLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * 创建头部下方的统计项，上方为数值，下方为标题
     *
     * @param valueColorId 数值文字颜色
     * @param tipsResId    标题文字
     * @return 统计项视图
     */
    private LinearLayout createStatItem(int valueColorId, int tipsResId) {
        LinearLayout render = new LinearLayout(activity);
        render.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 makes the four items share equally the row width left after the
        // dividers.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        render.setLayoutParams(lp);
        render.setGravity(Gravity.CENTER);

        TextView number = new PatchedTextView(activity);
        number.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        number.setSingleLine(true);
        number.setEllipsize(TruncateAt.END);
        number.setTextColor(this.getResources().getColor(valueColorId));
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        number.getPaint().setFakeBoldText(true);
        // The value view is child 0, and initViews reads it back with getChildAt(0), so it must
        // stay the first child added.
        render.addView(number);

        TextView tips = new PatchedTextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.margin_card_title_top);
        tips.setLayoutParams(params);
        tips.setSingleLine(true);
        tips.setEllipsize(TruncateAt.END);
        tips.setTextColor(this.getResources().getColor(R.color.textColorSecondary));
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tips.setText(tipsResId);
        render.addView(tips);

        UiHelper.setTouchCallback(render, new PressHighlightListener(this));
        return render;
    }

    /**
     * Parses the string with FormatUtils.parseIntOr and formats the number for display; what text
     * that is not a number yields depends on parseIntOr.
     */
    private String formatCount(String countStr) {
        return FormatUtils.formatCount(FormatUtils.parseIntOr(countStr));
    }

    private void initViews(Context context) {
        // The cast throws ClassCastException when the view is created with a context that is not
        // an Activity, such as an application context.
        this.activity = (Activity) context;
        setOrientation(LinearLayout.VERTICAL);
        // For example, a 1080 px wide screen gives a 600 px top area.
        bgHeight = (int) (UiHelper.getScreenWidth() / 1.8);
        // 顶部设置背景
        RelativeLayout topRel = new RelativeLayout(context);
        addView(topRel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, bgHeight));
        backgroundImage = new ImageView(context);
        RelativeLayout.LayoutParams defaultLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundImage.setLayoutParams(defaultLayoutParams);
        backgroundImage.setScaleType(ScaleType.CENTER_CROP);
        topRel.addView(backgroundImage);

        // 背景内的覆层
        ImageView headMask = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        headMask.setLayoutParams(layoutParams);
        headMask.setBackgroundResource(R.drawable.topbar_user_bg_mask);
        topRel.addView(headMask);

        // 信息栏局
        coverView = new UserInfoBarLay(context);
        // Children of topRel draw in the order they are added, so the info bar sits above the mask
        // and background, and iconLay, added next, sits above them all.
        topRel.addView(coverView);

        LinearLayout iconLay = new LinearLayout(context);
        iconLay.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Bottom-aligned with a 16dp bottom padding, so the avatar column grows upward from the
        // foot of the top area.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconLay.setLayoutParams(lp);
        iconLay.setGravity(Gravity.CENTER_HORIZONTAL);
        iconLay.setPadding(0, 0, 0, UiHelper.dpToPx(context, 16));
        topRel.addView(iconLay);

        // 头像
        avatarLay = new UserAvatarLay(context);
        iconLay.addView(avatarLay);

        LinearLayout infoLay = new LinearLayout(context);
        infoLay.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams infoLayParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        infoLayParams.topMargin = UiHelper.dpToPx(context, 14);
        infoLay.setLayoutParams(infoLayParams);
        infoLay.setGravity(Gravity.CENTER_VERTICAL);
        iconLay.addView(infoLay);

        genderLay = new UserGenderLay(context);
        LinearLayout.LayoutParams genLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        genLP.rightMargin = getResources().getDimensionPixelSize(R.dimen.content_margin_left);
        genderLay.setLayoutParams(genLP);
        infoLay.addView(genderLay);

        scoreLay = new UserScoreLay(context);
        infoLay.addView(scoreLay);

        joinDaysText = new PatchedTextView(context);
        LinearLayout.LayoutParams joinLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int textMargin = getResources().getDimensionPixelSize(R.dimen.card_title_padding);
        joinLP.setMargins(textMargin, UiHelper.dpToPx(context, 9), textMargin, 0);
        joinDaysText.setLayoutParams(joinLP);
        joinDaysText.setSingleLine(true);
        joinDaysText.setEllipsize(TruncateAt.END);
        joinDaysText.setTextColor(getResources().getColor(R.color.white95));
        joinDaysText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        iconLay.addView(joinDaysText);

        legalizeText = new MarqueeTextView(context);
        
        // Shares joinLP with joinDaysText, so both texts get the same margins and any change to
        // that object affects both.
        legalizeText.setLayoutParams(joinLP);
        legalizeText.setSingleLine(true);
        legalizeText.setEllipsize(TruncateAt.END);
        legalizeText.setTextColor(getResources().getColor(R.color.white95));
        legalizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        iconLay.addView(legalizeText);
        legalizeText.setVisibility(View.GONE);

        // 积分图表栏
        LinearLayout chartContainer = new LinearLayout(context);
        chartContainer.setOrientation(LinearLayout.HORIZONTAL);
        chartContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 68)));
        chartContainer.setBackgroundColor(getResources().getColor(R.color.white95));
        addView(chartContainer);

        LinearLayout total = this.createStatItem(R.color.mainColor, R.string.post);
        LinearLayout talk = this.createStatItem(R.color.chartTalk, R.string.follower);
        LinearLayout friend = this.createStatItem(R.color.chartFriend, R.string.fans);
        LinearLayout record = this.createStatItem(R.color.chartRecord, R.string.score_str);

        chartContainer.addView(total);
        chartContainer.addView(this.createDivider());
        chartContainer.addView(talk);
        chartContainer.addView(this.createDivider());
        chartContainer.addView(friend);
        chartContainer.addView(this.createDivider());
        chartContainer.addView(record);

        // Each stat item's value TextView is kept so bindUser and updateFansCount can write into
        // it.
        postCountText = (TextView) total.getChildAt(0);
        followerCountText = (TextView) talk.getChildAt(0);
        fansCountText = (TextView) friend.getChildAt(0);
        scoreText = (TextView) record.getChildAt(0);

        View statBlurReserver = new View(context);
        // A 0.5dp line under the stat row.
        statBlurReserver.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 0.5f)));
        statBlurReserver.setBackgroundColor(getResources().getColor(R.color.white_dark));
        addView(statBlurReserver);

        UiHelper.setTextShadow(joinDaysText);
        UiHelper.setTextShadow(legalizeText);

        this.avatarLay.setOnClickListener(new LoginCheckClickListener(this));
        this.scoreLay.setOnClickListener(new MessageClickListener(this));

        total.setOnClickListener(new UserDetailClickListener(this));
        talk.setOnClickListener(new ChatClickListener(this));
        friend.setOnClickListener(new FansClickListener(this));
        record.setOnClickListener(new FollowersClickListener(this));

        // The initial binding has no user, giving zero counts and the default level; isInit skips
        // the background load, so the background image stays empty until bind is called.
        this.bindUser(null, true);
    }

    /**
     * 设置用户背景，bitmap 为空时使用默认背景
     *
     * @param bitmap 背景来源图片
     */
    void showBackground(Bitmap bitmap) {
        // Without a bitmap, the held headBitmap is reused if there is one. Otherwise the default
        // background shows at once while the same resource is also loaded as a bitmap for
        // BackgroundBitmapCallback. A given bitmap is never shown directly; it is only passed to
        // ImageBlur.blurAsync, whose result goes to HeadBitmapCallback.
        if (bitmap == null) {
            if (headBitmap != null) {
                backgroundImage.setImageBitmap(headBitmap);
            } else {
                backgroundImage.setImageResource(R.drawable.bg_user);
                ImageUtils.loadResourceBitmap(activity, R.drawable.bg_user, new BackgroundBitmapCallback(this));
            }
        } else {
            ImageBlur.blurAsync(bitmap, 9, new HeadBitmapCallback(this));
        }
    }

    /**
     * isInit is true only for the constructor's call; bind passes false.
     */
    private void bindUser(User user, boolean isInit) {
        // Must be assigned before the calls below, since updateJoinDaysText and isVerifiedUser
        // read the field rather than the argument.
        this.user = user;
        this.coverView.setUser(user);
        this.updateJoinDaysText();
        this.avatarLay.loadUserAvatar(user, this.avatarCallback);
        // The verification line is shown only for a verified user with non-empty legalizeInfo; in
        // every other case it is hidden, so text from a previously bound user does not linger.
        if (this.isVerifiedUser() && !TextUtils.isEmpty(this.user.legalizeInfo)) {
            this.legalizeText.setText(this.user.legalizeInfo);
            this.legalizeText.setVisibility(View.VISIBLE);
        } else {
            this.legalizeText.setVisibility(View.GONE);
        }
        if (this.user == null) {
            if (!isInit) {
                showBackground(null);
            }
            // With no user the gender view is given "f", so it shows the female icon.
            this.genderLay.setData("f");
            String levelStr = getResources().getString(R.string.score_level_default);
            this.scoreLay.setText(levelStr);
            // 全部置0
            this.postCountText.setText("0");
            this.followerCountText.setText("0");
            this.fansCountText.setText("0");
            this.scoreText.setText("0");
        } else {
            this.genderLay.setData(user.sex);
            // An empty or null level falls back to the default level string, as for a null user.
            this.scoreLay.setText(TextUtils.isEmpty(user.level) ? getResources().getString(R.string.score_level_default) : user.level);
            this.postCountText.setText(this.formatCount(user.postCount));
            this.followerCountText.setText(this.formatCount(user.followerCount));
            this.fansCountText.setText(this.formatCount(user.fansCount));
            this.scoreText.setText(this.formatCount(user.score));
        }
    }

    private View createDivider() {
        View divider = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiHelper.dpToPx(activity, 0.5f), LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(this.getResources().getColor(R.color.black_dark));
        return divider;
    }

    private boolean isVerifiedUser() {
        return this.user != null && this.user.isVUser();
    }

    private void updateJoinDaysText() {
        // Zero days when no user is bound. The coloured span assumes the formatted string ends
        // with the day number followed by exactly one character: for a string of length 10 and
        // joinDays 12 (2 digits), the span runs from 10 − 1 − 2 = 7 to 9, covering the two digits.
        int joinDays = 0;
        if (this.user != null) {
            joinDays = TimeUtils.getDaysSince(FormatUtils.parseIntOr(this.user.createTimeStamp));
        }
        // Verified users get a different template; both take the day count as the format argument.
        String tipsStr = this.getResources().getString(this.isVerifiedUser() ? R.string.join_days_v : R.string.join_days, joinDays);
        int length = (joinDays + "").length();
        int totalLength = tipsStr.length();
        SpannableString str = new SpannableString(tipsStr);
        UiHelper.setForegroundColorSpan(str, totalLength - 1 - length, totalLength - 1, this.getResources().getColor(R.color.white90));
        this.joinDaysText.setText(str);

    }

    public void recycleBitmaps() {
        // Each field is nulled after recycling, so a second call, or a later showBackground, does
        // not touch a recycled bitmap.
        if (headBitmap != null) {
            headBitmap.recycle();
            headBitmap = null;
        }
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    public void bind(User user) {
        this.bindUser(user, false);
    }

    public void setCoverVisible(boolean isVisible) {
        this.coverView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void updateFansCount(boolean isIncr) {
        // Does nothing without a bound user. The count changes on the model as well as on the
        // view, so a later bind shows the same value. It never goes below zero: decrementing "0"
        // gives -1, clamped to 0, and incrementing "12" gives "13".
        if (this.user != null) {
            int fansCount = FormatUtils.parseIntOr(this.user.fansCount);
            if (isIncr) {
                fansCount++;
            } else {
                fansCount--;
            }
            if (fansCount < 0) {
                fansCount = 0;
            }
            this.user.fansCount = fansCount + "";
            this.fansCountText.setText(this.formatCount(this.user.fansCount));
        }
    }

    public int getBgHeight() {
        return this.bgHeight;
    }

    public void setIsUserCenter(boolean isUserCenter) {
        // Stored here and forwarded to the info bar.
        this.isUserCenter = isUserCenter;
        this.coverView.setIsUserCenter(isUserCenter);
    }
}
