/*
 * Displays one star row (view type 2) with avatar, name and relative time. bindData stores the
 * item as a container tag, and StarItemClickListener reads it back through getTrends when the
 * container is clicked. bindView must run before bindData, because bindData uses container.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.TimeUtils;

class StarHolder extends ViewHolder<SocialTrends> {
    View container;
    ImageView avatarView;
    TextView nameView;
    TextView timeView;

    final TrendsAdapter adapter;
    StarHolder(TrendsAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Returns the item stored by bindData, or null before any bind or when the tag holds another
     * type.
     */
    final SocialTrends getTrends(){
        Object object = container.getTag(R.id.idTagObjden);
        return (object!=null&&object instanceof SocialTrends)?((SocialTrends)object):null;
    }

    @Override
    public void bindView(View view) {
        container = view.findViewById(R.id.idTag4Container);
        avatarView = (ImageView)view.findViewById(R.id.idTagStarAvatarImg);
        nameView = (TextView)view.findViewById(R.id.idTagStarNameTv);
        timeView = (TextView)view.findViewById(R.id.idTag4TimeTv);

        container.setOnClickListener(new StarItemClickListener(this));
    }

    @Override
    public void bindData(SocialTrends data, int visualPos) {
        if(data!=null){
            container.setTag(R.id.idTagObjden,data);

            // Without a star, all three views are reset, so a reused row shows nothing from its
            // previous item.
            if(data.star==null){
                avatarView.setImageResource(R.drawable.ic_img_default2);
                nameView.setText("");
                timeView.setText("");
            } else {
                ImageUtils.loadImage(adapter.context,data.star.logo_img,R.drawable.ic_img_default2).into(avatarView);
                // A null name shows as an empty string.
                nameView.setText(data.star.name==null?"":data.star.name);

                // add_time is in milliseconds
                int second = (int)(data.add_time/1000);

                timeView.setText(TimeUtils.formatRelativeTime(second,false));
            }
        }
    }
}
