/*
 * Supplies banner pages for Advert items. Each page is a RelativeLayout with id item_view holding
 * a full-size, centre-cropped ImageView with id image. Each page gets an AdvertBannerViewHolder,
 * which loads the picture and hangs an AdvertClickListener on it. That listener reads the optional
 * clickListener after a valid advert has been opened.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.ui.wrap_lay.AdvertListener;

import com.b.a.g;
import com.b.a.h;

import java.util.List;

public class AdvertBannerAdapter extends g<Advert> {

    public AdvertBannerAdapter(Context context, List<Advert> list) {
        super(context, list);
        b(true);
    }

    AdvertListener clickListener;

    public void setClickListener(AdvertListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View b(int position) {
        RelativeLayout container = new RelativeLayout(a);
        container.setId(R.id.item_view);

        ImageView image = new ImageView(a);
        image.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setId(R.id.image);

        container.addView(image);
        return container;
    }

    @Override
    public h<Advert> c(int position) {
        return new AdvertBannerViewHolder(this);
    }

}
