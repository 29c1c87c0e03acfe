/*
 * Builds a social-post list item entirely in code as a vertical LinearLayout and fills it from any
 * SocialPostTemplateInterface item. The constructor runs initLayout, which creates the header,
 * text, the media blocks (long picture, two-image row, video, audio), theme tag, action row and
 * commenter row inside one white card, then attaches click listeners that each receive this view.
 * bind() stores the item as a tag on the card and shows at most one media block, chosen by the
 * item's content type; getCurTagData reads that tag back. The package-visible action methods take
 * that item and work through the lazily created service helpers, the ActionLock, the share pop-up
 * or ActivityRouter.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentUserInfo.CommentUser;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.ListItemConfig;
import cn.ixletro.dig.ui.view.AudioPlayView;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.SquareImageView;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子视图封装类
 */
public class SocialPostItemLay<T extends SocialPostTemplateInterface> extends LinearLayout {

    /**
     * Created on first use by ensureHelpers, so it stays null until an agree or collect action
     * runs; agreePost sends its request through it.
     */
    private ThemeService actionHelper;
    /**
     * Created together with actionHelper in ensureHelpers; toggleCollect uses it to add or cancel
     * a collect.
     */
    private SocialCollectManager collectHelper;

    /**
     * Pop-up built once in initLayout; shareTo shows it and setShareListener passes a listener
     * into it.
     */
    private PostMenuPopup shareHelper;
    /**
     * Gate for the agree request: agreePost sends only while isUnlocked() is true and locks it
     * first, so repeated taps while it is locked send nothing.
     */
    ActionLock loginGuard;

    /**
     * The constructor's context, used for every child view and for navigation; shareTo casts it to
     * Activity, so sharing needs this view to be built with an Activity.
     */
    Context context;

    /**
     * 边缘空隙
     */
    private int sideGap;
    /**
     * 内容块的下间隔
     */
    private int bottomGap;

    /**
     * Spacer of 10dp above the card, shown by bind only for the item at position 0 when the config
     * asks for a top spacer.
     */
    private View topSpace;

    /**
     * White card holding all post content; it also carries the bound item under R.id.dataIdTag and
     * gets the same post click listener as the text and video block.
     */
    private LinearLayout contentLay;

    private UserAvatarLay avatarLay;
    private TextView nickNameText;
    private UserGenderLay genderLay;
    private UserScoreLay scoreLay;
    private TextView timeText;

    /**
     * Padded frame around moreIcon so the tap area is larger than the icon; tapping it runs a
     * DetailClickListener.
     */
    FrameLayout moreFrame;
    ImageView moreIcon;

    private JoyContentTxt contentText;
    /**
     * Thumbnails for the first two pictures; each is square and sits in an equal-weight cell of
     * imageRow.
     */
    private SquareImageView image1, image2;
    /**
     * Label over the top-right of image2, shown only when a post has more than two pictures.
     */
    private TextView picCountText;
    private ImageView gifMark1, gifMark2;
    private LinearLayout imageRow;
    /**
     * Block for "multiText" posts: a cover image with a badge, hidden until bind picks that type.
     */
    private RelativeLayout longPicLay;
    private FitWidthImageView longPicView;
    /**
     * Block for "media" posts: cover, dark mask and play icon, shown only when the media is valid.
     */
    private RelativeLayout videoLay;
    private ImageView videoCover;
    /**
     * Player shown only for "voice" posts.
     */
    private AudioPlayView audioView;
    private FromThemeTxt themeText;

    /**
     * Counters in the action row; agreeCountText also swaps its icon to show whether the user has
     * already agreed.
     */
    private TextView agreeCountText, readCountText;
    private TextView commentActionText;
    private ImageView collectIcon;
    private FrameLayout shareFrame;

    /**
     * Row listing up to three commenter names and a count; it and commentDivider are hidden
     * together when the post has no commenters.
     */
    private LinearLayout commentRow;
    private TextView commentNamesText, commentCountText;
    private ImageView commentDivider;

    /**
     * The only constructor; it builds the whole view tree at once, so every view field is set
     * before bind can be called.
     */
    public SocialPostItemLay(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Returns a new listener object per call; bindListeners calls it once for each view that uses
     * it.
     */
    private View.OnClickListener postClickListener() {
        return new CommunityClickListener(this);
    }

    /**
     * The index is fixed per thumbnail, 0 for image1 and 1 for image2.
     */
    private View.OnClickListener imageClickListener(int index) {
        return new PositionClickListener(this, index);
    }

    private View.OnClickListener userClickListener() {
        return new UserClickListener(this);
    }

    /**
     * Callback for collect requests; toggleCollect passes true when adding and false when
     * cancelling.
     */
    private DataListener agreeCallback(boolean isAgree) {
        return new ToastResultCallback(this, isAgree);
    }

    private View createDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(0xffe4e4e4);
        int divLen = UiHelper.dpToPx(context, 17f);
        LinearLayout.LayoutParams divLp = new LinearLayout.LayoutParams(UiHelper.dpToPx(context, 0.5f), divLen);
        divLp.setMargins(sideGap, 0, sideGap, 0);
        divider.setLayoutParams(divLp);
        return divider;
    }

    /**
     * Builds one counter for the action row: icon on the left, half of sideGap between icon and
     * text, 4dp vertical padding, and a single line cut with an ellipsis once it reaches the
     * layCommentWidth dimension.
     */
    private PatchedTextView createStatView(int drawRes) {
        PatchedTextView statView = new PatchedTextView(context);
        statView.setCompoundDrawablesWithIntrinsicBounds(drawRes, 0, 0, 0);
        statView.setCompoundDrawablePadding(sideGap / 2);
        int statPad = UiHelper.dpToPx(context, 4f);
        statView.setPadding(0, statPad, 0, statPad);
        statView.setGravity(Gravity.CENTER);
        statView.setMaxWidth(this.getResources().getDimensionPixelSize(R.dimen.layCommentWidth));
        statView.setSingleLine(true);
        statView.setEllipsize(TextUtils.TruncateAt.END);
        statView.setTextColor(0xff888888);
        statView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        statView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return statView;
    }

    /**
     * Order matters here: bottomGap and sideGap are read by every init step, so they are set
     * first; each init step appends to contentLay, so the call order is the on-screen order from
     * header to bottom divider; bindListeners comes last because it needs every view to exist.
     */
    private void initLayout(Context context) {
        this.context = context;
        bottomGap = UiHelper.dpToPx(this.context, 11f);
        sideGap = this.getResources().getDimensionPixelSize(R.dimen.socialImageRowBottomGap);
        int vGap = UiHelper.dpToPx(this.context, 10f);
        setOrientation(LinearLayout.VERTICAL);

        shareHelper = new PostMenuPopup(context);
        loginGuard = new ActionLock(context);

        topSpace = new View(this.context);
        LinearLayout.LayoutParams spaceLp = new LayoutParams(LayoutParams.MATCH_PARENT, vGap);
        addView(topSpace, spaceLp);

        contentLay = new LinearLayout(this.context);
        contentLay.setOrientation(LinearLayout.VERTICAL);
        // Only b is non-zero; these four values become the theme tag's padding, giving it 4dp
        // below.
        int l = 0, r = 0, b = UiHelper.dpToPx(context, 4f), t = 0;
        contentLay.setBackgroundColor(this.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLp.bottomMargin = vGap;
        addView(contentLay, contentLp);

        initHeader();
        initContent();
        initLongPic();
        initImages();
        initVideo();
        initAudio();

        // Theme tag between the media blocks and the action row; bind hides it unless
        // config.showThemeTag is set.
        themeText = new FromThemeTxt(this.context);
        themeText.setPadding(l, t, r, b);
        LinearLayout.LayoutParams fromLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        fromLp.setMargins(sideGap, 0, sideGap, 0);
        contentLay.addView(themeText, fromLp);

        initActionRow();
        initCommentRow();


        // A 1dp line in the dividerLight color closing the bottom of the card.
        View endDiv = new View(this.context);
        endDiv.setBackgroundColor(this.getResources().getColor(R.color.dividerLight));
        LinearLayout.LayoutParams endLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                UiHelper.dpToPx(this.context, 1f));
        contentLay.addView(endDiv, endLp);

        bindListeners();
    }

    /**
     * Lays out the avatar on the left, the time-and-more block on the right and the name block
     * between them; the name block's LEFT_OF and RIGHT_OF rules rely on the ids set on avatarLay
     * and moreLay, and RelativeLayout resolves them at layout time, so moreLay may be added after
     * the rule that names it.
     */
    private void initHeader() {
        RelativeLayout headerLay = new RelativeLayout(this.context);
        int l = sideGap, r = 0, t = 0, b = 0;
        headerLay.setPadding(l, t, r, b);
        contentLay.addView(headerLay);

        Context context = this.context;
        avatarLay = new UserAvatarLay(context);
        int picLen = UiHelper.dpToPx(context, 40f);
        avatarLay.setAvatarSizeWithCircle(picLen, false, false);
        avatarLay.setId(R.id.avatarLay);
        RelativeLayout.LayoutParams avatarLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The avatar's top and bottom margins of sideGap set the header's height around the 40dp
        // picture.
        avatarLp.topMargin = sideGap;
        avatarLp.bottomMargin = sideGap;
        avatarLp.addRule(RelativeLayout.CENTER_VERTICAL);
        headerLay.addView(avatarLay, avatarLp);

        LinearLayout whoLay = new LinearLayout(this.context);
        whoLay.setOrientation(LinearLayout.VERTICAL);
        whoLay.setGravity(Gravity.CENTER_VERTICAL);
        int side = UiHelper.dpToPx(context, 10f);
        whoLay.setPadding(side, 0, side, 0);
        // Fixed height from socialAvatarLayWidth, with the name above and gender and level below,
        // centred vertically.
        RelativeLayout.LayoutParams whoLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                this.getResources().getDimensionPixelSize(R.dimen.socialAvatarLayWidth));
        whoLp.addRule(RelativeLayout.CENTER_VERTICAL);
        whoLp.addRule(RelativeLayout.LEFT_OF, R.id.timeLay);
        whoLp.addRule(RelativeLayout.RIGHT_OF, R.id.avatarLay);
        headerLay.addView(whoLay, whoLp);

        // Single line with an ellipsis so a long nickname cannot push into the time and more
        // block.
        nickNameText = new PatchedTextView(context);
        nickNameText.setPadding(0, 0, sideGap / 2, 0);
        nickNameText.setSingleLine(true);
        nickNameText.setEllipsize(TextUtils.TruncateAt.END);
        nickNameText.setTextColor(0xff333333);
        nickNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f);
        whoLay.addView(nickNameText);

        LinearLayout userInfo = new LinearLayout(context);
        userInfo.setOrientation(LinearLayout.HORIZONTAL);
        userInfo.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams uInLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        uInLp.topMargin = sideGap / 2;
        whoLay.addView(userInfo, uInLp);

        this.genderLay = new UserGenderLay(context);
        userInfo.addView(genderLay);

        scoreLay = new UserScoreLay(context);
        LinearLayout.LayoutParams scoreLp =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreLp.leftMargin = sideGap / 2;
        userInfo.addView(scoreLay, scoreLp);

        // Holds the relative time and the more button, pinned to the right edge.
        LinearLayout moreLay = new LinearLayout(context);
        moreLay.setOrientation(LinearLayout.HORIZONTAL);
        moreLay.setGravity(Gravity.CENTER_VERTICAL);
        moreLay.setId(R.id.timeLay);
        RelativeLayout.LayoutParams moreLp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreLp.addRule(RelativeLayout.CENTER_VERTICAL);
        headerLay.addView(moreLay, moreLp);

        timeText = new PatchedTextView(context);
        timeText.setSingleLine(true);
        timeText.setEllipsize(TextUtils.TruncateAt.END);
        timeText.setTextColor(0xffa1a1a1);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        moreLay.addView(timeText);

        moreFrame = new FrameLayout(context);
        moreFrame.setPadding(sideGap / 2, sideGap / 2, sideGap, sideGap / 2);
        moreLay.addView(moreFrame);

        moreIcon = new ImageView(context);
        moreIcon.setImageResource(R.drawable.icon_more_post);
        moreFrame.addView(moreIcon);
    }

    /**
     * Post text, cut at four lines with a 1.2 line-spacing multiplier; its content is set by
     * JoyContentTxt.bind using the config.
     */
    private void initContent() {
        this.contentText = new JoyContentTxt(context);
        this.contentText.setPadding(0, 0, 0, this.sideGap / 2);
        contentText.setLineSpacing(0, 1.2f);
        contentText.setMaxLines(4);
        contentText.setTextColor(0xff333333);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        LinearLayout.LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLp.leftMargin = sideGap;
        contentLp.rightMargin = sideGap;
        contentLay.addView(contentText, contentLp);
    }

    /**
     * Hidden at creation; bind shows it only for "multiText" posts. The image keeps the fixed
     * width-to-height ratio given below, and the badge is pinned to the image's bottom-right
     * corner through R.id.img.
     */
    private void initLongPic() {
        longPicLay = new RelativeLayout(context);
        LinearLayout.LayoutParams longPicLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        longPicLp.leftMargin = sideGap;
        longPicLp.rightMargin = sideGap;
        longPicLp.bottomMargin = bottomGap;
        contentLay.addView(longPicLay, longPicLp);
        longPicLay.setVisibility(GONE);

        longPicView = new FitWidthImageView(context);
        longPicView.setId(R.id.img);
        longPicView.setWidthHeightRatio(1.567398119122257);
        RelativeLayout.LayoutParams longPicViewLp = new RelativeLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        longPicLay.addView(longPicView, longPicViewLp);

        ImageView longPicGif = new ImageView(context);
        longPicGif.setImageResource(R.drawable.icon_long_pic);
        RelativeLayout.LayoutParams gifRlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        gifRlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img);
        gifRlp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.img);
        longPicLay.addView(longPicGif, gifRlp);
    }

    /**
     * Two cells share the row with weight 1 and width 0, so each takes half the width after the
     * half-sideGap gap on the first cell's right. Each cell holds a square thumbnail with a GIF
     * badge in its bottom-right corner, hidden until setImgLay decides.
     */
    private void initImages() {
        imageRow = new LinearLayout(context);
        imageRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams imgRowLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        imgRowLp.leftMargin = sideGap;
        imgRowLp.rightMargin = sideGap;
        imgRowLp.bottomMargin = bottomGap;
        contentLay.addView(imageRow, imgRowLp);

        RelativeLayout img1Lay = new RelativeLayout(context);
        LinearLayout.LayoutParams img1Lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        img1Lp.rightMargin = sideGap / 2;
        imageRow.addView(img1Lay, img1Lp);

        image1 = new SquareImageView(context);
        image1.setId(R.id.socialContentImage1);
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image1.setImageResource(R.drawable.defualt_image);
        RelativeLayout.LayoutParams image1Lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        img1Lay.addView(image1, image1Lp);

        gifMark1 = new ImageView(context);
        gifMark1.setImageResource(R.drawable.icon_gif_post);
        RelativeLayout.LayoutParams gifDLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        gifDLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.socialContentImage1);
        gifDLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.socialContentImage1);
        img1Lay.addView(gifMark1, gifDLp);
        gifMark1.setVisibility(GONE);

        RelativeLayout img2Lay = new RelativeLayout(context);
        LinearLayout.LayoutParams imgLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        imageRow.addView(img2Lay, imgLp);

        image2 = new SquareImageView(context);
        image2.setId(R.id.socialContentImage2);
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2.setImageResource(R.drawable.defualt_image);
        RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        img2Lay.addView(image2, imageLp);

        gifMark2 = new ImageView(context);
        gifMark2.setImageResource(R.drawable.icon_gif_post);
        RelativeLayout.LayoutParams gifDLp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        gifDLp2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.socialContentImage2);
        gifDLp2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.socialContentImage2);
        img2Lay.addView(gifMark2, gifDLp2);
        gifMark2.setVisibility(GONE);

        // Picture-count label, placed 4dp inside the top-right corner of image2.
        picCountText = new PatchedTextView(context);
        picCountText.setBackgroundResource(R.drawable.ic_rc_left);
        picCountText.setGravity(Gravity.CENTER);
        picCountText.setPadding(UiHelper.dpToPx(context, 16f), 0, 0, 0);
        picCountText.setSingleLine(true);
        picCountText.setEllipsize(TextUtils.TruncateAt.END);
        picCountText.setTextColor(0xffffffff);
        picCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        RelativeLayout.LayoutParams picCountLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        int vGap = UiHelper.dpToPx(context, 4f);
        picCountLp.topMargin = vGap;
        picCountLp.rightMargin = vGap;
        picCountLp.addRule(RelativeLayout.ALIGN_TOP, R.id.socialContentImage2);
        picCountLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.socialContentImage2);
        img2Lay.addView(picCountText, picCountLp);

    }

    /**
     * Fixed-size box from the pic_youku_width and socialVideoLayHeight dimensions, hidden until
     * bind finds a valid "media" post; its children stack as cover, translucent black mask, then a
     * centred play icon.
     */
    private void initVideo() {
        videoLay = new RelativeLayout(context);
        LinearLayout.LayoutParams videoLp = new LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.pic_youku_width),
                this.getResources().getDimensionPixelSize(R.dimen.socialVideoLayHeight));
        videoLp.setMargins(sideGap, 0, sideGap, bottomGap);
        contentLay.addView(videoLay, videoLp);
        videoLay.setVisibility(GONE);

        videoCover = new ImageView(context);
        videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoCover.setImageResource(R.drawable.defualt_image);
        RelativeLayout.LayoutParams vcLp =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLay.addView(videoCover, vcLp);

        View mask = new View(context);
        mask.setBackgroundColor(this.getResources().getColor(R.color.transparentBlack));
        videoLay.addView(mask, vcLp);

        ImageView playBtn = new ImageView(context);
        playBtn.setImageResource(R.drawable.icon_play);
        RelativeLayout.LayoutParams playLp =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        playLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoLay.addView(playBtn, playLp);

    }

    /**
     * Audio player, hidden until bind finds a "voice" post.
     */
    private void initAudio() {
        audioView = new AudioPlayView(context);
        LinearLayout.LayoutParams audioLp =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        audioLp.setMargins(sideGap, 0, sideGap, bottomGap);
        contentLay.addView(audioView, audioLp);
        audioView.setVisibility(GONE);
    }


    /**
     * Left group in order: read count, comment count, agree count, each followed by a vertical
     * divider, then the collect icon; the share frame is aligned to the right edge on its own.
     */
    private void initActionRow() {
        RelativeLayout actionRow = new RelativeLayout(context);
        LinearLayout.LayoutParams actionRowLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        actionRowLp.setMargins(sideGap, 0, 0, UiHelper.dpToPx(context, 4));
        contentLay.addView(actionRow, actionRowLp);

        LinearLayout actionLay = new LinearLayout(context);
        actionLay.setOrientation(LinearLayout.HORIZONTAL);
        int actionPad = UiHelper.dpToPx(context, 4f);
        actionLay.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        actionRow.addView(actionLay, actionLp);

        readCountText = createStatView(R.drawable.more_read_ic);
        actionLay.addView(readCountText);

        actionLay.addView(createDivider());

        commentActionText = createStatView(R.drawable.comment_ic);
        actionLay.addView(commentActionText);

        actionLay.addView(createDivider());

        agreeCountText = createStatView(R.drawable.thumb_ic);
        actionLay.addView(agreeCountText);

        actionLay.addView(createDivider());

        // Right padding of sideGap with 4dp elsewhere enlarges the tap area; bind swaps the image
        // by collect state.
        collectIcon = new ImageView(context);
        collectIcon.setImageResource(R.drawable.collect_normal_ic);
        collectIcon.setPadding(actionPad, actionPad, sideGap, actionPad);
        LinearLayout.LayoutParams collectLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        actionLay.addView(collectIcon, collectLp);

        shareFrame = new FrameLayout(context);
        shareFrame.setPadding(actionPad, actionPad, sideGap, actionPad);
        RelativeLayout.LayoutParams shareFrameLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        shareFrameLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionRow.addView(shareFrame, shareFrameLp);

        ImageView shareIcon = new ImageView(context);
        shareIcon.setImageResource(R.drawable.share_ic);
        FrameLayout.LayoutParams shareLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        shareLp.gravity = Gravity.CENTER;
        shareFrame.addView(shareIcon);
    }

    /**
     * A 0.5dp horizontal line, then a row with the commenter names, capped at 200dp and
     * ellipsized, followed by the count text sideGap to the right.
     */
    private void initCommentRow() {
        commentDivider = new ImageView(context);
        commentDivider.setBackgroundColor(0xffe4e4e4);
        int divLen = UiHelper.dpToPx(context, 0.5f);
        LinearLayout.LayoutParams divLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, divLen);
        divLp.setMargins(sideGap, 0, sideGap, 0);
        contentLay.addView(commentDivider, divLp);

        commentRow = new LinearLayout(context);
        commentRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams commentRowLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        commentRowLp.setMargins(sideGap, 0, sideGap, 0);
        contentLay.addView(commentRow, commentRowLp);

        commentNamesText = new PatchedTextView(context);
        commentNamesText.setGravity(Gravity.CENTER);
        commentNamesText.setMaxWidth(UiHelper.dpToPx(context, 200f));
        int cPading = UiHelper.dpToPx(context, 8f);
        commentNamesText.setPadding(0, cPading, 0, cPading);
        commentNamesText.setSingleLine(true);
        commentNamesText.setEllipsize(TextUtils.TruncateAt.END);
        commentNamesText.setTextColor(0xff888888);
        commentNamesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams namesLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        commentRow.addView(commentNamesText, namesLp);

        commentCountText = new PatchedTextView(context);
        commentCountText.setPadding(0, cPading, 0, cPading);
        commentCountText.setSingleLine(true);
        commentCountText.setEllipsize(TextUtils.TruncateAt.END);
        commentCountText.setTextColor(0xff666666);
        commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams commentCountLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        commentCountLp.leftMargin = sideGap;
        commentRow.addView(commentCountText, commentCountLp);

    }

    /**
     * Every view sharing the post click behaviour gets its own listener object; collect and share
     * go through UiHelper.setDebouncedClickListener, while the others are set directly. It must
     * run after all init steps, since every field it touches is created there.
     */
    private void bindListeners() {

        image1.setOnClickListener(imageClickListener(0));
        image2.setOnClickListener(imageClickListener(1));

        commentNamesText.setOnClickListener(postClickListener());
        commentCountText.setOnClickListener(postClickListener());

        agreeCountText.setOnClickListener(new TagSelectClickListener(this));

        commentActionText.setOnClickListener(new FirstActionClickListener(this));

        UiHelper.setDebouncedClickListener(collectIcon, new SecondActionClickListener(this));
        UiHelper.setDebouncedClickListener(shareFrame, new ShareClickListener(this));

        videoLay.setOnClickListener(postClickListener());
        contentText.setOnClickListener(postClickListener());
        contentLay.setOnClickListener(postClickListener());

        moreFrame.setOnClickListener(new DetailClickListener(this));

        avatarLay.setOnClickListener(userClickListener());
        nickNameText.setOnClickListener(userClickListener());
        genderLay.setOnClickListener(userClickListener());

        themeText.setOnClickListener(new ThemeClickListener4(this));

        scoreLay.setOnClickListener(new ScoreClickListener(this));

    }

    /**
     * Called by bind for "image" posts. It hides the other media blocks, then shows the row only
     * when the list has pictures. Only image2 is hidden, not its cell, so image1 stays at half
     * width. Example: three pictures load the first two thumbnails and show photoCountFmt
     * formatted with 3; one picture loads image1 only and hides the label.
     */
    private void setImgLay(List<JoyPic> imgs) {
        imageRow.setVisibility(VISIBLE);
        longPicLay.setVisibility(GONE);
        videoLay.setVisibility(GONE);
        audioView.setVisibility(GONE);
        if (imgs == null || imgs.isEmpty()) {
            imageRow.setVisibility(GONE);
        } else {
            imageRow.setVisibility(VISIBLE);
            image2.setVisibility(INVISIBLE);

            JoyPic img1 = imgs.get(0);
            ImageLoader.loadImage(context, img1.getStaticPicPath(), R.drawable.defualt_image).into(image1);
            gifMark1.setVisibility(img1.isGifPic() ? VISIBLE : GONE);

            // img2 stays null for a single picture, and the null check on the next line keeps the
            // second GIF badge hidden then.
            JoyPic img2 = null;
            int picSize = imgs.size();
            if (picSize > 1) {
                img2 = imgs.get(1);
            }
            gifMark2.setVisibility(img2 != null && img2.isGifPic() ? VISIBLE : GONE);
            if (picSize > 1) {
                image2.setVisibility(VISIBLE);
                ImageLoader.loadImage(context, img2.getStaticPicPath(), R.drawable.defualt_image).into(image2);
            }
            if (picSize > 2) {
                String numTxt = this.getResources().getString(R.string.photoCountFmt, picSize);
                picCountText.setText(numTxt);
                picCountText.setVisibility(VISIBLE);
            } else {
                picCountText.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns without changes when the config or item is null, so the view keeps whatever it last
     * showed. Otherwise it stores the item as the card's tag, fills header, text, theme tag and
     * counters, then picks a media block by getPostContentType: "media", "image", "voice" and
     * "multiText" each show their block, and every branch hides the others because bind may run
     * again on this view with another kind of post; any other type hides all four.
     */
    public void bind(T spti, int position, ListItemConfig config) {
        if (config == null) {
            return;
        }
        if (spti == null) {
            return;
        }
        // Stored before anything else so getCurTagData returns this item for later taps.
        contentLay.setTag(R.id.dataIdTag, spti);

        topSpace.setVisibility(position == 0 && config.showTopSpacer ? VISIBLE : GONE);

        avatarLay.loadAvatar(spti.getPostUserType(), spti.getPostUserHeadPic());
        nickNameText.setText(spti.getPostUserNickName());

        genderLay.setData(spti.getPostUserSex());
        String level = spti.getPostUserLevel();
        // INVISIBLE rather than GONE keeps the level badge's space, so the row does not shift when
        // a user has no level.
        if (TextUtils.isEmpty(level)) {
            scoreLay.setVisibility(INVISIBLE);
        } else {
            scoreLay.setVisibility(VISIBLE);
            scoreLay.setText(level);
        }

        // A null formatted time is shown as an empty string, so text from a previous bind is
        // cleared.
        String tStr = TimeUtils.formatRelativeTime(spti.getPostCreateTime(), false);
        timeText.setText(tStr != null ? tStr : "");

        contentText.bind(spti, config.contentStyle, config.contentMode);

        if (config.showThemeTag) {
            themeText.setFromTheme(spti.getPostThemeName());
            themeText.setVisibility(VISIBLE);
        } else {
            themeText.setVisibility(GONE);
        }

        // Counts go through FormatUtils.formatCount; the agree icon is picked from isAgree on
        // every bind so a reused view shows the current state.
        agreeCountText.setText(FormatUtils.formatCount(spti.getPostAgreeCount()));
        agreeCountText.setCompoundDrawablesWithIntrinsicBounds(
                spti.isAgree() ? (R.drawable.thumb_is_ic) : (R.drawable.thumb_ic), 0, 0, 0);

        readCountText.setText(FormatUtils.formatCount(spti.getPostReadCount()));

        commentActionText.setText(FormatUtils.formatCount(spti.getPostCommentCount()));

        int colRes = spti.isPostHasCollected() ? R.drawable.collect__ic : R.drawable.collect_normal_ic;
        collectIcon.setImageResource(colRes);

        if ("media".equals(spti.getPostContentType())) {
            longPicLay.setVisibility(GONE);
            imageRow.setVisibility(GONE);
            audioView.setVisibility(GONE);
            // Media that fails isPostMediaValid leaves the video block hidden; valid media also
            // puts the item on videoLay as its own tag.
            if (spti.isPostMediaValid()) {
                videoLay.setTag(spti);
                videoLay.setVisibility(VISIBLE);
                ImageLoader.loadImage(context, spti.getPostMediaCover(), R.drawable.defualt_image).into(videoCover);
            } else {
                videoLay.setVisibility(GONE);
            }
        } else if ("image".equals(spti.getPostContentType())) {
            setImgLay(spti.getPostImageList());
        } else if ("voice".equals(spti.getPostContentType())) {
            longPicLay.setVisibility(GONE);
            imageRow.setVisibility(GONE);
            videoLay.setVisibility(GONE);
            audioView.setVisibility(VISIBLE);
            audioView.setAudio(spti.getPostAudioLength(), spti.getPostAudioUrl());
        } else if ("multiText".equals(spti.getPostContentType())) {
            longPicLay.setVisibility(VISIBLE);
            imageRow.setVisibility(GONE);
            videoLay.setVisibility(GONE);
            audioView.setVisibility(GONE);
            ImageLoader.loadImage(context, spti.getPostLongPicCover(), R.drawable.defualt_image).into(longPicView);
        } else {
            longPicLay.setVisibility(GONE);
            imageRow.setVisibility(GONE);
            videoLay.setVisibility(GONE);
            audioView.setVisibility(GONE);
        }

        setCommentLay(spti);
    }

    /**
     * Ignores null. Hides the divider and row when the commenter list is null or empty; otherwise
     * writes the count text and up to three names. The count comes from getPostCommentUserCount,
     * not the list size, and picks commentsCountFmt when it is above 3 and commentsCount3Fmt
     * otherwise. Example: a count of 5 with list names A, B, C, D gives commentsCountFmt with 5
     * and the names "A, B, C".
     */
    private void setCommentLay(T spti) {
        if (spti == null) {
            return;
        }
        List<CommentUser> users = spti.getPostCommentUserList();
        if (users == null || users.isEmpty()) {
            commentDivider.setVisibility(GONE);
            commentRow.setVisibility(GONE);
        } else {
            String namesStr;
            int countStrId = spti.getPostCommentUserCount() > 3 ? R.string.commentsCountFmt : R.string.commentsCount3Fmt;
            namesStr = this.getResources().getString(countStrId, spti.getPostCommentUserCount());
            commentCountText.setText(namesStr);
            commentDivider.setVisibility(VISIBLE);
            commentRow.setVisibility(VISIBLE);
            int nameLen = users.size() > 3 ? 3 : users.size();
            StringBuilder nameBuilder = new StringBuilder();
            //最多显示3个人
            for (int i = 0; i < nameLen; i++) {
                String userName = users.get(i).nickName;
                // A null nickname becomes empty, so its separator still appears, as in "A, , C".
                if (userName == null) {
                    userName = "";
                }
                nameBuilder.append(userName);
                if (i != nameLen - 1) {
                    nameBuilder.append(", ");
                }
            }
            namesStr = nameBuilder.toString();
            commentNamesText.setText(namesStr);
        }
    }



    /**
     * Returns the item last stored by bind, cast without a check, or null if bind has never got
     * past its null checks.
     */
    final T getCurTagData() {
        Object tagData = contentLay.getTag(R.id.dataIdTag);
        if (tagData != null) {
            return (T) tagData;
        }
        return null;
    }

    /**
     * Returns when the item is null or UserSession.requireLogin() is false. An item already agreed
     * shows agreeToast and one marked isCombat shows combatAgreeToast; only otherwise, and only
     * while loginGuard is unlocked, it locks the guard and sends an "agree" request for the post
     * id with a LoadingResultCallback. It does not change the counter or icon itself.
     */
    final void agreePost(final T spti) {
        if (spti == null || !UserSession.getInstance().requireLogin()) {
            return;
        }
        if (spti.isAgree()) {
            UiHelper.showMessageRes(R.string.agreeToast);
        } else if (spti.isCombat()) {
            UiHelper.showMessageRes(R.string.combatAgreeToast);
        } else if (loginGuard.isUnlocked()) {
            loginGuard.lock();
            ensureHelpers();
            actionHelper.agreeOrCombat("post", spti.getPostUniqueId(), "agree",
                    new LoadingResultCallback(this));
        }
    }


    /**
     * Creates each helper only when null, so both are built once and reused; callers run it before
     * touching either field.
     */
    private void ensureHelpers() {
        if (actionHelper == null) {
            actionHelper = new ThemeService();
        }
        if (collectHelper == null) {
            collectHelper = new SocialCollectManager();
        }
    }

    /**
     * Chooses by the item's current collect flag: collected posts are cancelled, others added,
     * each with a ToastResultCallback carrying that choice. A null item does nothing, and the icon
     * is not changed here.
     */
    void toggleCollect(T spti) {
        if (spti != null) {
            ensureHelpers();
            if (spti.isPostHasCollected()) {
                collectHelper.cancelPostCollect(spti.getPostUniqueId(), agreeCallback(false));
            } else {
                collectHelper.addPostCollect(spti.getPostUniqueId(), agreeCallback(true));
            }
        }
    }

    /**
     * Does nothing when the item has no pictures. An out-of-range position opens the post detail
     * through openLink instead. Otherwise it passes every picture's path, not the static path used
     * for thumbnails, to the big-image pager starting at position; for four pictures and position
     * 1 the pager gets four paths and opens on the second.
     */
    final void previewImages(T spti, int position) {
        if (spti == null || spti.getPostImageList() == null || spti.getPostImageList().isEmpty()) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        int len = spti.getPostImageList().size();
        if (position < 0 || position >= len) {
            openLink(spti.getPostUniqueId());
        } else {
            for (int i = 0; i < len; i++) {
                images.add(spti.getPostImageList().get(i).path);
            }
            ActivityRouter.getInstance().openBigImgPager(context, images, position);
        }
    }

    /**
     * Opens the CommentV3 screen through ActivityRouter with an ExtraData built from the item's
     * share parameters; a null item is ignored.
     */
    void sharePost(T spti) {
        if (spti != null) {
            ActivityRouter.getInstance().openCommentV3(context, new CommentV3.ExtraData(spti.getParamForShare()));
        }
    }

    /**
     * Sets the dismiss listener, which is given iconImage, before showing the pop-up, and switches
     * the icon to menu_ic only when show reports true. The cast means the context must be an
     * Activity.
     */
    void shareTo(T spti, View targetView, final ImageView iconImage) {
        shareHelper.setOnDismissListener(new ShareMenuListener(this, iconImage));
        boolean result = shareHelper.show((Activity) context, targetView, spti.getPostData());
        if (result) {
            iconImage.setImageResource(R.drawable.menu_ic);
        }
    }

    /**
     * A null or empty post id opens nothing.
     */
    void openLink(String postId) {
        if (!TextUtils.isEmpty(postId)) {
            ActivityRouter.getInstance().openPostDetail(context, postId);
        }
    }


    /**
     * Null is ignored, so a listener set earlier on the pop-up stays in place.
     */
    public void setShareListener(OnPostChangedListener li) {
        if (li != null) {
            shareHelper.setListener(li);
        }
    }

}
