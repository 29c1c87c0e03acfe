/*
 * b inflates viewpager_item_advert for every position, and c returns a new AdvertViewHolder, which
 * binds each Advert and handles its click.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;

import java.util.List;

public class AdvertAdapter extends com.b.a.g<Advert>{

    public AdvertAdapter(Context context, List<Advert> datas) {
        super(context, datas);
        b(true);
    }

    //adapter视图.
    @Override
    public View b(int i) {
        return LayoutInflater.from(a).inflate(R.layout.viewpager_item_advert, null);
    }

    //加载广告的辅助类.
    @Override
    public com.b.a.h<Advert> c(int i) {
        return new AdvertViewHolder(this);
    }
}
