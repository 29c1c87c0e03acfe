/*
 * Pager adapter for JoyPic items, bound by JoyPicViewHolder. Each page is a RelativeLayout with id
 * item_view around a full-size, centre-cropped ImageView with id ad_image. Alongside the items it
 * keeps paths, the list of each item's path, which is rebuilt every time a(List) replaces the
 * data.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyPic;

import com.b.a.g;
import com.b.a.h;

import java.util.ArrayList;
import java.util.List;

public class JoyPicPagerAdapter extends g<JoyPic> {

    public JoyPicPagerAdapter(Context context, List<JoyPic> list) {
        super(context, list);
        b(true);
    }

    ArrayList<String> paths;

    /**
     * paths stays null until the first a(List) call, which creates it here before filling it.
     */
    final void ensurePaths() {
        if (paths == null) {
            paths = new ArrayList<String>();
        }
    }

    @Override
    public void a(List<JoyPic> list) {
        super.a(list);
        ensurePaths();
        // The list is cleared before refilling so that a new data set replaces the old one;
        // replacing three items with two leaves two paths.
        paths.clear();
        for (int i = 0; i < c; i++) {
            JoyPic pic = (JoyPic) f(i);
            String path = pic.path;
            paths.add(path);
        }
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
    public h<JoyPic> c(int position) {
        return new JoyPicViewHolder(this);
    }

}
