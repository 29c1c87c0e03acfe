/*
 * Supplies gallery pages for Advert items. Each page is a RelativeLayout with id item_view holding
 * a full-size, centre-cropped ImageView with id ad_image. AdvertGalleryViewHolder looks up these
 * ids, so changing them here breaks binding. Clicks are counted through StatManager rather than
 * through an adapter listener.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;

import com.b.a.g;
import com.b.a.h;

import java.util.List;

public class AdvertGalleryAdapter extends g<Advert> {

    public AdvertGalleryAdapter(Context context, List<Advert> list) {
        super(context, list);
        b(true);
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
        image.setId(R.id.ad_image);
        
        container.addView(image);
        return container;
    }

    @Override
    public h<Advert> c(int position) {
        return new AdvertGalleryViewHolder(this);
    }

}
