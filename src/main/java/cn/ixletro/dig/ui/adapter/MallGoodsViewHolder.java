/*
 * Binds one mall goods row. bindView sizes the cover and attaches the row click listener once, and
 * bindData tags the row with the item and fills the image, name, description, price and status
 * tag. The click listener reads the tag at click time, so it follows whichever item the row
 * currently shows. A null item leaves the row unchanged.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MallGoods;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

class MallGoodsViewHolder extends ViewHolder<MallGoods> {
    final MallGoodsAdapter adapter;

    View rootView;
    ImageView coverImage;
    ImageView soldOutTag;
    TextView nameText;
    TextView descText;
    TextView priceText;


    MallGoodsViewHolder(MallGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View convertView) {
        rootView = convertView.findViewById(R.id.row);
        coverImage = (ImageView) convertView.findViewById(R.id.coverImage);
        // The cover width is the screen width minus twice the side padding and four space_2 gaps,
        // halved, and the height is that width divided by 1.6. For example, a 1080px screen with
        // 30px padding and 10px gaps gives 980, halved to 490 wide, and (int) 306.25 = 306 high.
        int width = UiHelper.getScreenWidth()
                - adapter.resources.getDimensionPixelSize(R.dimen.mall_default_padding_lr) * 2
                - adapter.resources.getDimensionPixelSize(R.dimen.space_2) * 4;
        width /= 2;
        int height = (int) (width / 1.6);
        coverImage.getLayoutParams().height = height;
        soldOutTag = (ImageView) convertView.findViewById(R.id.soldOutTag);
        nameText = (TextView) convertView.findViewById(R.id.nameText);
        descText = (TextView) convertView.findViewById(R.id.descText);
        priceText = (TextView) convertView.findViewById(R.id.priceText);

        UiHelper.clearClickListener(rootView);
        rootView.setOnClickListener(new MallGoodsClickListener(this));
    }

    @Override
    public void bindData(MallGoods mallGoods, int position) {
        if (mallGoods == null) return;
        rootView.setTag(R.id.tag_data, mallGoods);
        ImageLoader.loadImage(adapter.context, mallGoods.cover, R.drawable.default5)
                .into(coverImage);
        nameText.setText(TextUtils.isEmpty(mallGoods.name) ? "" : mallGoods.name);
        // An empty description falls back to the joy_goods_default_desc string, while an empty
        // name shows nothing.
        descText.setText(TextUtils.isEmpty(mallGoods.desc) ? adapter.resources.getString(R.string.joy_goods_default_desc) : mallGoods.desc);
        priceText.setText(FormatUtils.formatWhole(mallGoods.price));
        // Exchange-over takes priority over hot. With neither, the tag is INVISIBLE and keeps its
        // space in the layout.
        if (mallGoods.isExchangeOver()) {
            soldOutTag.setImageResource(R.drawable.mall_images_over);
            soldOutTag.setVisibility(View.VISIBLE);
        } else if (mallGoods.isHotGoods()) {
            soldOutTag.setImageResource(R.drawable.mall_tag_hot);
            soldOutTag.setVisibility(View.VISIBLE);
        } else {
            soldOutTag.setVisibility(View.INVISIBLE);
        }
    }
}
