/*
 * Binds one article row of the list. bindView runs once per inflated row: it looks up the child
 * views, works out the width available to the description, builds the three type-icon spans scaled
 * to the description's text size, and attaches the click listeners. bindData runs on every reuse:
 * it first stores the article as the row's item_data tag, then fills the fields. The click
 * listeners read that tag through getArticle, so a click always acts on the article shown most
 * recently.
 */
package cn.ixletro.dig.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class ArticleHolder extends ViewHolder<Article> {
    final ArticleAdapter2 owner;
    View contentView;
    RoundImageView avatar;
    TextView typeName;
    TextView timeText;
    TextView titleText;
    TextView descriptionText;
    TextView programName;
    View divider;
    /**
     * Pixel width that the description is ellipsized to. It is computed once in bindView and
     * reused on every bind.
     */
    int descriptionWidth;
    ScaleImageSpan topicIcon;
    ScaleImageSpan videoIcon;
    ScaleImageSpan imageIcon;
    ForegroundColorSpan highlightSpan;

    ArticleHolder(ArticleAdapter2 aa2) {
        this.owner = aa2;
    }

    private View.OnClickListener typeClickListener() {
        return new ArticleTypeClickListener(this);
    }

    private View.OnClickListener articleClickListener() {
        return new cn.ixletro.dig.ui.adapter.ArticleClickListener2(this);
    }

    /**
     * The tag is absent until bindData has run, and it could hold a different type. In both cases
     * this returns null, and the listeners treat null as a click to ignore.
     */
    final Article getArticle() {
        Object tag = this.contentView.getTag(R.id.item_data);
        return (tag == null || !(tag instanceof Article)) ? null : (Article) tag;
    }

    @Override
    public void bindView(View view) {
        this.contentView = view.findViewById(R.id.item_main);
        this.divider = view.findViewById(R.id.divider);
        // Screen width minus the default gap on both sides minus 40dp. Example with screen 1080px,
        // gap 30px and 40dp = 120px: 1080 - 60 - 120 = 900px.
        this.descriptionWidth = (UiHelper.getScreenWidth() - (this.owner.resources.getDimensionPixelSize(R.dimen.default_gap) * 2)) - UiHelper.dpToPx(this.owner.context, 40.0f);
        Drawable topicDrawable = this.owner.resources.getDrawable(R.drawable.img_type_topic);
        // Fixed bounds of 32x17dp for the topic badge and 15x11dp for the video and picture
        // badges. The spans draw at these sizes before the scale set below is applied.
        topicDrawable.setBounds(0, 0, UiHelper.dpToPx(this.owner.context, 32.0f), UiHelper.dpToPx(this.owner.context, 17.0f));
        this.topicIcon = new ScaleImageSpan(topicDrawable);
        Drawable videoDrawable = this.owner.resources.getDrawable(R.drawable.img_type_video);
        videoDrawable.setBounds(0, 0, UiHelper.dpToPx(this.owner.context, 15.0f), UiHelper.dpToPx(this.owner.context, 11.0f));
        this.videoIcon = new ScaleImageSpan(videoDrawable);
        Drawable imgDrawable = this.owner.resources.getDrawable(R.drawable.img_type_pic);
        imgDrawable.setBounds(0, 0, UiHelper.dpToPx(this.owner.context, 15.0f), UiHelper.dpToPx(this.owner.context, 11.0f));
        this.imageIcon = new ScaleImageSpan(imgDrawable);
        this.highlightSpan = new ForegroundColorSpan(this.owner.resources.getColor(R.color.article_programa_highlight));
        this.avatar = (RoundImageView) view.findViewById(R.id.avatar);
        this.avatar.setCircle(true);
        this.typeName = (TextView) view.findViewById(R.id.name);
        this.timeText = (TextView) view.findViewById(R.id.time);
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.descriptionText = (TextView) view.findViewById(R.id.content);
        this.programName = (TextView) view.findViewById(R.id.txt_from_theme);
        // All three icons take the description's text scale, so they grow with the user's font
        // size along with the text.
        float textScale = TextViewUtils.getTextScale(this.descriptionText);
        this.topicIcon.setScale(textScale);
        this.videoIcon.setScale(textScale);
        this.imageIcon.setScale(textScale);
        // Each helper call creates a new listener instance. The avatar, the user area and the
        // category label all open the article's category, while the main area opens the article
        // itself.
        this.contentView.setOnClickListener(articleClickListener());
        this.avatar.setOnClickListener(typeClickListener());
        view.findViewById(R.id.lay_for_user).setOnClickListener(typeClickListener());
        this.programName.setOnClickListener(typeClickListener());
    }

    @Override
    public void bindData(Article article, int position) {
        if (article != null) {
            // Store the tag before anything else so a click on this recycled view resolves to the
            // new article, not the one previously shown.
            this.contentView.setTag(R.id.item_data, article);
            // Only the last row (position getCount() - 1) gets INVISIBLE (4), which hides its
            // divider but keeps its space. Every other row is reset to VISIBLE (0), because
            // recycled views may arrive hidden.
            this.divider.setVisibility(position == this.owner.getCount() + -1 ? 4 : 0);
            ImageLoader.loadImage(this.owner.context, article.newTypeCover, R.drawable.bg_loading).into(this.avatar);
            this.typeName.setText(article.newTypeName == null ? "" : article.newTypeName);
            String relativeTime = TimeUtils.formatRelativeTime(article.updateTime, false);
            TextView textView = this.timeText;
            if (relativeTime == null) {
                relativeTime = "";
            }
            textView.setText(relativeTime);
            this.titleText.setText(article.title == null ? "" : article.title);
            if (TextUtils.isEmpty(article.description)) {
                this.descriptionText.setVisibility(View.GONE);
            } else {
                String description = article.description == null ? "" : article.description;
                // The text is trimmed to descriptionWidth before the icon is appended, so the
                // badge is not cut off by the ellipsis.
                CharSequence ellipsizeText = UiHelper.ellipsizeText(this.descriptionText, description, this.descriptionWidth);
                // The trailing spaces leave room for the type icon span
                SpannableStringBuilder sb;
                // The type string chooses the badge. For ellipsized text of length 10, the builder
                // holds 12 chars and the span covers [11,12), the second space, while the first
                // space stays as a gap. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Any other type gets
                // plain text with no badge.
                if ("mediaVideo".equals(article.type)) {
                    sb = new SpannableStringBuilder(ellipsizeText + "  ");
                    sb.setSpan(this.videoIcon, ellipsizeText.length() + 1, ellipsizeText.length() + 2, 33);
                    this.descriptionText.setText(sb);
                }else if ("images".equals(article.type)) {
                    (sb = new SpannableStringBuilder(ellipsizeText + "  ")).setSpan(this.imageIcon, ellipsizeText.length() + 1, ellipsizeText.length() + 2, 33);
                    this.descriptionText.setText(sb);
                }else if ("topic".equals(article.type)) {
                    (sb = new SpannableStringBuilder(ellipsizeText + "  ")).setSpan(this.topicIcon, ellipsizeText.length() + 1, ellipsizeText.length() + 2, 33);
                    this.descriptionText.setText(sb);
                } else {
                    this.descriptionText.setText(ellipsizeText);
                }
                // Set VISIBLE explicitly because a recycled row may have been hidden by an earlier
                // empty description.
                this.descriptionText.setVisibility(View.VISIBLE);
            }
            CharSequence programaName = article.programaParentName == null ? "" : article.programaParentName;
            // The parent column name is formatted into the string resource. A null name becomes an
            // empty argument.
            SpannableString spannableString = new SpannableString(this.owner.resources.getString(R.string.article_programa_from, programaName));
            // Only the tail of the formatted text is colored. That is the last 4 chars when
            // newType is "programa" and the last 3 when it is "star". For a 20-char result those
            // are [16,20) and [17,20). Any other type leaves the text uncolored.
            if ("programa".equals(article.newType)) {
                spannableString.setSpan(this.highlightSpan, spannableString.length() - 4, spannableString.length(), 33);
            } else if ("star".equals(article.newType)) {
                spannableString.setSpan(this.highlightSpan, spannableString.length() - 3, spannableString.length(), 33);
            }
            this.programName.setText(spannableString);
        }
    }
}
