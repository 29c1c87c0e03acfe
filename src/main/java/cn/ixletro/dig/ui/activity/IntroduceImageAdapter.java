/*
 * Makes the intro pager's pages. Each page is a full-size ImageView stretched to fill, and binding
 * sets the item's drawable id together with a click listener keyed to that id.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixletro.dig.ui.pager.RecycleViewFactory;

class IntroduceImageAdapter implements RecycleViewFactory {

    final cn.ixletro.dig.ui.activity.IntroduceActivity activity;

    IntroduceImageAdapter(cn.ixletro.dig.ui.activity.IntroduceActivity activity) {
        this.activity = activity;
    }


    @Override
    public View createView() {
        ImageView imageView = new ImageView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void bindView(View view, Object item, int position) {
        // A null item leaves the recycled view with the image and listener it had before; a
        // non-Integer item fails the cast.
        if (item != null) {
            int resId = (Integer) item;
            ImageView imageView = (ImageView) view;
            imageView.setImageResource(resId);
            imageView.setOnClickListener(new IntroduceImageClickListener(this, resId));
        }
    }
}
