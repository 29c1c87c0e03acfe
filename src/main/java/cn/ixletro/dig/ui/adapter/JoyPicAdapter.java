/*
 * Shows JoyPic items in rows built in code rather than inflated: a RelativeLayout holding a
 * FitHeightImageView and a GIF badge. Their ids, joy_pic and gif_image, are the ones
 * JoyPicViewHolder looks up. imageWidth is fixed at construction and read by each holder to size
 * its picture.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.ui.view.FitHeightImageView;

public class JoyPicAdapter extends ListStateAdapter<JoyPic> {

    /**
     * Size handed to each holder; a value of zero or below turns off the per-picture width
     * calculation.
     */
    int imageWidth;

    public JoyPicAdapter(Context context, int imageWidth) {
        super(context);
        this.imageWidth = imageWidth;
    }

    @Override
    public ViewHolder<JoyPic> createViewHolder(int itemType) {
        return new JoyPicViewHolder(this);
    }

    @Override
    public View createItemView(int itemType) {
        // 相对布局
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 图片
        FitHeightImageView imageView = new FitHeightImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imageParams);
        // The id must be set before the badge rules below, which read it through getId.
        imageView.setId(R.id.joy_pic);
        rootLayout.addView(imageView);

        // GIF标签
        ImageView gifTag = new ImageView(context);
        gifTag.setId(R.id.gif_image);
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These two rules pin the badge to the picture's bottom-right corner.
        tagParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
        tagParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
        gifTag.setLayoutParams(tagParams);

        gifTag.setImageResource(R.drawable.bg_gif_tag);

        rootLayout.addView(gifTag);

        return rootLayout;
    }

}
