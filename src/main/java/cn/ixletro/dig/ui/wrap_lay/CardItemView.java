/*
 * A list card that shows either an activity or a social theme in the same inflated item layout: a
 * cover image, a name, a count line, a status button and a mask view. The constructor inflates the
 * layout and keeps its child views. bindActivity or bindTheme then fill those views from one model
 * object and attach new click listeners to the cover area and the status button. A card can be
 * bound again, and each bind overwrites every text, image, visibility and listener it sets.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class CardItemView extends FrameLayout {

    private View maskView;
    private View coverClickView;
    private ImageView coverImage;
    private TextView nameText;
    private TextView countText;
    private View statusView;
    private TextView statusText;

    Context context;

    public CardItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        // attachToRoot is true, so the item layout becomes a child of this FrameLayout. The
        // findViewById calls below search inside that layout, so they must come after this line.
        LayoutInflater.from(this.context).inflate(R.layout.item_list_reference_in_article, this, true);

        coverClickView = findViewById(R.id.item_main);
        maskView = findViewById(R.id.divider);
        coverImage = (ImageView) findViewById(R.id.img);
        nameText = (TextView) findViewById(R.id.txt_title);
        countText = (TextView) findViewById(R.id.txt_count);
        statusView = findViewById(R.id.lay_go);
        statusText = (TextView) findViewById(R.id.btn_go);

        // 状态区视图
        UiHelper.setPressFeedback(statusView, R.color.press_feedback_alpha);
    }

    /**
     * A null entity returns at once and leaves the previous bind on screen. isFirst makes the mask
     * INVISIBLE rather than GONE, so the first card keeps the same space as the others.
     */
    public void bindActivity(final ActivityObj entity, final boolean isFirst) {
        if (null == entity) {
            return;
        }

        // 朦层
        maskView.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);

        // 活动主图
        ImageLoader.loadImage(context, entity.cover, R.drawable.bg_loading).into(coverImage);

        // 活动名
        nameText.setText(null == entity.name ? "" : entity.name);
        // 活动参加人数
        countText.setText(getResources().getString(R.string.activity_join_count, entity.joinCount));

        // 活动状态
        if (entity.isExpired()) {
            // Expired activities get the gray background and the ended text. The else branch sets
            // both back, which matters when a reused card last showed an expired activity.
            statusView.setBackgroundResource(R.drawable.bg_btn_gray);
            statusText.setText(R.string.card_activity_ended);
        } else {
            statusView.setBackgroundResource(R.drawable.btn_green_new);
            statusText.setText(R.string.card_activity_join);
        }

        // 视图点击响应
        coverClickView.setOnClickListener(new ActivityClickListener(this, entity));
        // New listener objects are made on each bind, so clicks on a reused card act on the entity
        // bound last.
        statusView.setOnClickListener(new ActivityClickListener2(this, entity));
    }

    /**
     * Follows the same flow as bindActivity, except that the count uses attentionCount. The status
     * button has no expired case: it always gets the green background and the enter text.
     */
    public void bindTheme(final SocialTheme entity, final boolean isFirst) {

        if (null == entity) {
            return;
        }

        // 朦层
        maskView.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);

        // 主题主图
        ImageLoader.loadImage(context, entity.cover, R.drawable.bg_loading).into(coverImage);

        // 主题名
        nameText.setText(null == entity.name ? "" : entity.name);
        // 关注人数
        countText.setText(getResources().getString(R.string.fans_count_format, entity.attentionCount));

        // 主题状态
        statusView.setBackgroundResource(R.drawable.btn_green_new);
        statusText.setText(R.string.card_enter_theme);

        // 视图点击响应
        coverClickView.setOnClickListener(new ThemeClickListener2(this, entity));
        statusView.setOnClickListener(new ThemeClickListener3(this, entity));
    }
}
