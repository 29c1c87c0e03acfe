/*
 * Shows a user avatar as a circular image centred inside a ring. A small badge is pinned to the
 * ring's bottom-right corner and appears only for two user types. The constructor builds the three
 * children at a 63dp default and stores the inner-image, badge and badge-margin sizes as ratios of
 * that default, which setAvatarSizeWithCircle later uses to rescale all three. Each load method
 * sets the badge from a type string first, then fills the image either from a resource or through
 * ImageUtils with a placeholder.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

public class UserAvatarLay extends RelativeLayout {

    private RoundImageView avatarImage;
    private ImageView ringView;
    private ImageView vipBadge;
    /**
     * Current outer size in pixels; it starts at 63dp and is replaced by any positive size passed
     * to setAvatarSizeWithCircle.
     */
    private int avatarSize;
    /**
     * The three ratios are fixed once in initViews from the pixel sizes of the defaults (61, 15
     * and 5 dp over 63 dp), so later resizes keep the default proportions.
     */
    private double innerSizeRatio;
    private double badgeSizeRatio;
    private double badgeMarginRatio;

    public UserAvatarLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserAvatarLay(Context context) {
        super(context);
        initViews(context);
    }

    public UserAvatarLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // A parent that adds the avatar without layout params (UserHeadLay's avatar column) wraps
        // it to its ring, so the row beside it still takes taps.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        avatarSize = UiHelper.dpToPx(context, 63);
        int innerSize = UiHelper.dpToPx(context, 61);
        int badgeMargin = UiHelper.dpToPx(context, 5);
        int badgeSize = UiHelper.dpToPx(context, 15);
        innerSizeRatio = ((double) innerSize) / ((double) avatarSize);
        badgeMarginRatio = ((double) badgeMargin) / ((double) avatarSize);
        badgeSizeRatio = ((double) badgeSize) / ((double) avatarSize);
        this.ringView = new ImageView(context);
        // The id lets the badge's ALIGN_BOTTOM and ALIGN_RIGHT rules anchor to the ring.
        this.ringView.setId(R.id.avatar_ring);
        RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(this.avatarSize, this.avatarSize);
        ringParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.ringView.setLayoutParams(ringParams);
        this.ringView.setBackgroundResource(R.drawable.circle_yellow_ring);
        addView(this.ringView);
        this.avatarImage = new RoundImageView(context);
        this.avatarImage.setCircle(true);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(innerSize, innerSize);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.avatarImage.setLayoutParams(imageParams);
        this.avatarImage.setScaleType(ScaleType.CENTER_CROP);
        this.avatarImage.setImageResource(R.drawable.default_image_head);
        addView(this.avatarImage);
        this.vipBadge = new ImageView(context);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(badgeSize, badgeSize);
        badgeParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.avatar_ring);
        badgeParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.avatar_ring);
        badgeParams.rightMargin = badgeMargin;
        this.vipBadge.setLayoutParams(badgeParams);
        this.vipBadge.setScaleType(ScaleType.FIT_XY);
        this.vipBadge.setImageResource(R.drawable.icon_star_big);
        addView(this.vipBadge);
        // The badge stays hidden until a load method passes a recognised type.
        this.vipBadge.setVisibility(View.GONE);
    }

    /**
     * Only "blueV" and "starV" show the badge, each with its own icon; null or any other string
     * hides it, and calling equals on the literal keeps a null type from throwing.
     */
    private void setIconVByType(String type) {
        if ("blueV".equals(type)) {
            this.vipBadge.setImageResource(R.drawable.icon_blue_big);
            this.vipBadge.setVisibility(View.VISIBLE);
        } else if ("starV".equals(type)) {
            this.vipBadge.setImageResource(R.drawable.icon_star_big);
            this.vipBadge.setVisibility(View.VISIBLE);
        } else {
            this.vipBadge.setVisibility(View.GONE);
        }
    }

    public void setAvatarSize(int size, boolean isMyBrocastPage) {
        setAvatarSizeWithCircle(size, isMyBrocastPage, true);
    }

    /**
     * A size of zero or less leaves everything unchanged, and the existing layout params are
     * edited in place. For example, at density 1 a size of 126 gives an inner image of 126 × 61/63
     * = 122 on the broadcast page (126 elsewhere), a badge of 126 × 15/63 = 30, and a margin of
     * 126 × 5/63 = 10, or 0 when the image is not a circle.
     */
    public void setAvatarSizeWithCircle(int size, boolean isMyBrocastPage, boolean isCircle) {

        if (size > 0) {
            int innerSize;
            int badgeSize;
            int badgeMargin;

            avatarImage.setCircle(isCircle);
            avatarSize = size;

            // Only the broadcast page shrinks the image so the ring shows around it; elsewhere the
            // image covers the whole ring area.
            if (isMyBrocastPage) {
                innerSize = (int) ((double) avatarSize * innerSizeRatio);
            } else {
                innerSize = avatarSize;
            }
            badgeSize = (int) ((double) avatarSize * badgeSizeRatio);
            badgeMargin = isCircle ? (int) ((double) avatarSize * badgeMarginRatio) : 0;

            ViewGroup.LayoutParams ringParams = ringView.getLayoutParams();
            ringParams.width = avatarSize;
            ringParams.height = avatarSize;

            ViewGroup.LayoutParams imageParams = avatarImage.getLayoutParams();
            imageParams.width = innerSize;
            imageParams.height = innerSize;

            LayoutParams badgeParams = (LayoutParams) vipBadge.getLayoutParams();
            badgeParams.width = badgeSize;
            badgeParams.height = badgeSize;
            badgeParams.rightMargin = badgeMargin;

            // INVISIBLE rather than GONE keeps the hidden ring laid out at full size, so the badge
            // still has an anchor to align to.
            ringView.setVisibility(isMyBrocastPage ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A null user hides the badge and shows the default head image without any request. Otherwise
     * the head picture URL is requested with that image as placeholder, and callback is handed to
     * the request builder.
     */
    public void loadUserAvatar(User user, LoadListener<String, Bitmap> callback) {
        String type = null;
        if (user != null) {
            type = user.type;
        }
        setIconVByType(type);
        if (user == null) {
            this.avatarImage.setImageResource(R.drawable.default_image_head);
        } else {
            ImageUtils.buildStringBitmapRequest(getContext(), user.headPic, 0, callback).placeholder(R.drawable.default_image_head).into(this.avatarImage);
        }
    }

    /**
     * Uses the square default image as placeholder, unlike loadUserAvatar, which uses the head
     * default.
     */
    public void loadAvatar(String type, String url) {
        loadAvatarWithPlaceholder(type, url, R.drawable.default_image_square);
    }

    public void loadAvatarWithPlaceholder(String type, String url, int placeholderId) {
        setIconVByType(type);
        // A null or empty URL shows the placeholder directly, without a request.
        if (TextUtils.isEmpty(url)) {
            this.avatarImage.setImageResource(placeholderId);
        } else {
            ImageUtils.loadImage(getContext(), url, placeholderId).into(this.avatarImage);
        }
    }

    public void setAvatarForNotLogin(int resId) {
        // Hides the badge before showing the given resource.
        setIconVByType(null);
        this.avatarImage.setImageResource(resId);
    }
}
