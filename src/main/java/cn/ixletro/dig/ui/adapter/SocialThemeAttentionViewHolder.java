/*
 * Binds one theme row. bindView sizes a circular cover to a quarter of the width left after
 * padding and attaches a SocialThemeClickListener. bindData loads the cover and name and tags the
 * row with the item, so the listener can read it back.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAttention;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

class SocialThemeAttentionViewHolder extends ViewHolder<SocialThemeAttention> {
    final SocialThemeAttentionAdapter adapter;
    RoundImageView coverImage;
    TextView nameText;
    View itemView;

    SocialThemeAttentionViewHolder(SocialThemeAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View root) {
        itemView = root.findViewById(R.id.item);
        nameText = (TextView) root.findViewById(R.id.name);
        coverImage = (RoundImageView) root.findViewById(R.id.avatar);
        coverImage.setCircle(true);

        // Side length is (screen width minus ten paddings) / 4, e.g. (1080 - 10 × 12) / 4 = 240px,
        // applied to both width and height so the circle is not stretched.
        int length = (UiHelper.getScreenWidth() - adapter.resources.getDimensionPixelSize(R.dimen.text_content_padding) * 10) / 4;
        coverImage.getLayoutParams().width = length;
        coverImage.getLayoutParams().height = length;

        itemView.setOnClickListener(new SocialThemeClickListener(this));
    }

    @Override
    public void bindData(SocialThemeAttention item, int position) {
        // A null item returns before the tag is set, so a reused row keeps its previous theme.
        if (item == null)
            return;

        itemView.setTag(R.id.tag_1, item);
        ImageLoader.loadImage(adapter.context, item.cover, R.drawable.default_img).into(coverImage);
        nameText.setText(item.themeName == null ? "" : item.themeName);
    }
}
