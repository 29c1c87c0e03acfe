/*
 * Holds one article row. bindView looks up the row's views once and attaches an
 * ArticleClickListener. bindData fills the views from an Article on each bind and stores that
 * Article as the click view's tag, which the listener reads back to open it.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TimeUtils;

class ArticleViewHolder extends ViewHolder<Article> {
    final ArticleAdapter adapter;
    ImageView coverImage;
    TextView titleText;
    ImageView typeIcon;
    TextView descriptionText;
    TextView timeText;
    TextView readCountText;
    TextView commentCountText;
    View divider;
    View itemClickView;

    ArticleViewHolder(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View root) {
        coverImage = (ImageView) root.findViewById(R.id.avatar);
        titleText = (TextView) root.findViewById(R.id.title);
        typeIcon = (ImageView) root.findViewById(R.id.type);
        descriptionText = (TextView) root.findViewById(R.id.description);
        timeText = (TextView) root.findViewById(R.id.time);
        readCountText = (TextView) root.findViewById(R.id.read_count);
        commentCountText = (TextView) root.findViewById(R.id.comment_count);
        divider = root.findViewById(R.id.divider);
        itemClickView = root.findViewById(R.id.item);

        itemClickView.setOnClickListener(new ArticleClickListener(this));
    }

    @Override
    public void bindData(Article item, int position) {
        if (item == null) {
            return;
        }

        // Only the last row drops its divider: with getCount() of 5, position 4 hides it and
        // positions 0 to 3 show it.
        divider.setVisibility(position == adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
        // ArticleClickListener reads this tag, so it must be refreshed on every bind for a reused
        // row to open the right article.
        itemClickView.setTag(R.id.tag_1, item);

        ImageLoader.loadImage(adapter.context, item.cover, R.drawable.default_img).into(coverImage);
        titleText.setText(item.title == null ? "" : item.title);
        String descriptionStr = item.description == null ? "" : item.description;
        descriptionText.setText(descriptionStr);
        int imgRes = Article.getTypeImgResBig(item.type);
        // -1 means the type has no icon, so the icon is hidden instead of keeping a previous row's
        // image.
        if (imgRes == -1) {
            typeIcon.setVisibility(View.GONE);
        } else {
            typeIcon.setImageResource(imgRes);
            typeIcon.setVisibility(View.VISIBLE);
        }

        String timeStr = TimeUtils.formatRelativeTime(FormatUtils.parseIntOr(item.modifyTime), false);
        timeText.setText(timeStr == null ? "" : timeStr);
        // Appending "" makes a String; TextView.setText(int) would treat the number as a resource
        // id.
        readCountText.setText(item.readCount + "");
        commentCountText.setText(item.commentsCount + "");
    }
}
