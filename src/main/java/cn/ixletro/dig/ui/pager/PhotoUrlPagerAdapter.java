/*
 * Pager adapter over image URL strings, bound by PhotoUrlViewHolder. Each page is a RelativeLayout
 * wrapping a full-size b_2 view with id image. Every page's taps go to a PhotoTapFinishListener,
 * which subtracts startTime from System.currentTimeMillis, so callers must pass startTime in those
 * milliseconds.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;

import com.b.a.g;
import com.b.a.h;

import image.zoom.b_2;

import java.util.List;

public class PhotoUrlPagerAdapter extends g<String> {

    public PhotoUrlPagerAdapter(Context context, List<String> list, long startTime) {
        super(context, list);
        this.startTime = startTime;
    }

    long startTime;

    @Override
    public int d(int pos) {
        return -1;
    }

    @Override
    public View b(int position) {
        RelativeLayout container = new RelativeLayout(a);
        
        b_2 photoView = new b_2(a);
        photoView.setId(R.id.image);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
                ));
        
        container.addView(photoView);

        photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));

        return container;
    }

    @Override
    public h<String> c(int position) {
        return new PhotoUrlViewHolder(this);
    }
}
