/*
 * Binds one JoyPic to the picture and GIF badge of a row made by JoyPicAdapter, widening the
 * picture to keep the source aspect ratio against the adapter's size.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.FitHeightImageView;

class JoyPicViewHolder extends ViewHolder<JoyPic> {

    FitHeightImageView picImage;
    ImageView gifBadge;
    final JoyPicAdapter adapter;

    JoyPicViewHolder(JoyPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        picImage = ((FitHeightImageView) view.findViewById(R.id.joy_pic));
        gifBadge = ((ImageView) view.findViewById(R.id.gif_image));
    }

    @Override
    public void bindData(JoyPic item, int position) {
        if (item != null) {
            if (adapter.imageWidth > 0 && item.width > 0 && item.height > 0) {
                // Integer math from the adapter size and the picture's ratio. A size of 300 and an
                // 800x600 picture give 300*800/600 = 400, while a 1x1000 picture gives 0, which
                // the next check skips.
                int imageWidth = adapter.imageWidth * item.width / item.height;
                if (imageWidth > 0) {
                    picImage.setWidthActual(imageWidth);
                }
            }
            ImageLoader.loadImage(adapter.context, item.getStaticPicPath(),
                    R.drawable.bg_default_image).thumbnail(0.3F).into(picImage);
            gifBadge.setVisibility(item.isGifPic() ? View.VISIBLE : View.GONE);
        } else {
            picImage.setImageResource(R.drawable.bg_default_image);
            gifBadge.setVisibility(View.GONE);
        }
    }
}
