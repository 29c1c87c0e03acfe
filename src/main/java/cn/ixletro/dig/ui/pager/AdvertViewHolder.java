/*
 * Holds the views of one advert page: the view-setup a finds the root, cover, title and
 * description and attaches one AdvertOpenListener, and the bind a fills them from an Advert.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.ImageUtils;

class AdvertViewHolder extends com.b.a.h<Advert> {
    final AdvertAdapter adapter;
    View rootView;
    ImageView imageView;
    TextView titleView, descriptionView;

    AdvertViewHolder(AdvertAdapter owner) {adapter = owner;}

    //初始化视图.
    @Override
    public void a(View view) {
        rootView = view.findViewById(R.id.root);
        imageView = (ImageView) view.findViewById(R.id.hot_ad_cover);
        titleView = (TextView) view.findViewById(R.id.title);
        descriptionView = (TextView) view.findViewById(R.id.description);
        rootView.setOnClickListener(new AdvertOpenListener(this));
    }

    //绑定数据.
    @Override
    public void a(Advert advert, int position) {
        // A null advert leaves the previous image, texts and tag in place.
        if(advert != null) {
            // AdvertOpenListener reads this tag on click, so it must be refreshed on every bind.
            rootView.setTag(R.id.tag_cover, advert);

            //图片
            ImageUtils.loadImage(adapter.a, advert.imagePath, R.drawable.pic_bg).into(imageView);
            titleView.setText(advert.sourceTitle == null? "" : advert.sourceTitle);
            descriptionView.setText(advert.description == null? "" : advert.description);
        }
    }
}
