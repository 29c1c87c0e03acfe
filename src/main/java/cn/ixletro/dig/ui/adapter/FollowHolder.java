/*
 * Displays one follow or unfollow trend row: a title tip, the followed account's avatar, name and
 * fan count, and the TrendsInfoLay header. bindView looks up the child views once and attaches two
 * click listeners. bindData stores the SocialTrends item as a tag on the container, and getTrends
 * reads it back from there when a click arrives, so the listeners act on the last non-null item
 * bound to this row. bindView must run before bindData or getTrends, because both use container.
 * getFollowId supplies the account id that FollowUserClickListener opens.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.wrap_lay.TrendsInfoLay;

class FollowHolder extends ViewHolder<SocialTrends> {
    /**
     * Row root. It holds the bound item as a tag and is the click target for
     * FollowStarClickListener.
     */
    View container;
    TrendsInfoLay infoLayout;
    TextView titleView;

    ImageView avatarView;
    TextView nameView;
    TextView fansView;

    /**
     * Owning adapter. It supplies context and resources, and the listeners reach it through this
     * field.
     */
    final TrendsAdapter adapter;
    FollowHolder(TrendsAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Returns the item stored by bindData, or null when nothing has been bound yet or the tag
     * holds some other type.
     */
    final SocialTrends getTrends(){
        Object object = container.getTag(R.id.idTagObjden);
        return (object!=null&&object instanceof SocialTrends)?((SocialTrends)object):null;
    }

    /**
     * Only the weibo_add_follow and weibo_cancel_follow types can yield an id, taken from the
     * matching payload when that id is non-empty. Null input, a missing payload, an empty id or
     * any other type gives null, and the click handler then does nothing.
     */
    String getFollowId(SocialTrends trends){
        String userId = null;
        // isForWeibo must also hold; a matching type string alone is not enough.
        if(trends!=null&&trends.isForWeibo()){
            if("weibo_add_follow".equals(trends.type)&&trends.data_weibo_add_follow!=null
                    &&!TextUtils.isEmpty(trends.data_weibo_add_follow.id)){
                userId = trends.data_weibo_add_follow.id;
            } else if("weibo_cancel_follow".equals(trends.type)&&trends.data_weibo_cancel_follow!=null
                    &&!TextUtils.isEmpty(trends.data_weibo_cancel_follow.id)){
                userId = trends.data_weibo_cancel_follow.id;
            }
        }
        return userId;
    }

    @Override
    public void bindView(View view) {
        container = view.findViewById(R.id.idTag4Container);
        infoLayout = (TrendsInfoLay)view.findViewById(R.id.idTagTrendsInfoLay);

        titleView = (TextView)view.findViewById(R.id.idTagTitleTv);
        avatarView = (ImageView)view.findViewById(R.id.idTag4AvatarImg);
        nameView = (TextView)view.findViewById(R.id.idTag4NameTv);
        fansView = (TextView)view.findViewById(R.id.idTag4FansNumTv);

        // The follow-user image opens the followed account's page. A click anywhere else on the
        // container goes to FollowStarClickListener, which uses the star's weibo_id instead.
        view.findViewById(R.id.idTag4FollowUserImg).setOnClickListener(new FollowUserClickListener(this));
        container.setOnClickListener(new FollowStarClickListener(this));
    }

    @Override
    public void bindData(SocialTrends data, int visualPos) {
        if(data!=null){
            // The tag is set before any branch below, so the listeners see this item even when its
            // payload turns out to be missing.
            container.setTag(R.id.idTagObjden,data);

            infoLayout.setData(data);

            // The adapter's getItemViewType sends only the six add_follow/cancel_follow types to
            // view type 3, and createViewHolder pairs that type with this holder.
            switch (data.type){
                // Each case fills all four views from its own payload and returns. The payloads
                // name their fields differently: screen_name/fansNum for weibo,
                // name/followers_count for tw, ins_username/fans_num for ins.
                case "weibo_add_follow":
                    if(data.data_weibo_add_follow!=null){
                        titleView.setText(R.string.weibo_add_follow_tip);
                        ImageUtils.loadImage(adapter.context,data.data_weibo_add_follow.profile_image_url,R.drawable.ic_img_default2).into(avatarView);
                        nameView.setText(data.data_weibo_add_follow.screen_name==null?"":data.data_weibo_add_follow.screen_name);
                        // The fan count is formatted through the profile_fans_nums string
                        // resource.
                        fansView.setText(adapter.resources.getString(R.string.profile_fans_nums,data.data_weibo_add_follow.fansNum));
                        return;
                    }
                    // A missing payload breaks out to the reset below, so a reused row does not
                    // keep the previous item's title, name or count.
                    break;
                case "weibo_cancel_follow":
                    if(data.data_weibo_cancel_follow!=null){
                        titleView.setText(R.string.weibo_cancel_follow_tip);
                        ImageUtils.loadImage(adapter.context,data.data_weibo_cancel_follow.profile_image_url,R.drawable.ic_img_default2).into(avatarView);
                        nameView.setText(data.data_weibo_cancel_follow.screen_name==null?"":data.data_weibo_cancel_follow.screen_name);
                        fansView.setText(adapter.resources.getString(R.string.profile_fans_nums,data.data_weibo_cancel_follow.fansNum));
                        return;
                    }
                    break;
                case "tw_add_follow":
                    if(data.data_tw_add_follow!=null){
                        titleView.setText(R.string.tw_add_follow_tip);
                        ImageUtils.loadImage(adapter.context,data.data_tw_add_follow.profile_image_url,R.drawable.ic_img_default2).into(avatarView);
                        nameView.setText(data.data_tw_add_follow.name==null?"":data.data_tw_add_follow.name);
                        fansView.setText(adapter.resources.getString(R.string.profile_fans_nums,data.data_tw_add_follow.followers_count));
                        return;
                    }
                    break;
                case "tw_cancel_follow":
                    if(data.data_tw_cancel_follow!=null){
                        titleView.setText(R.string.tw_cancel_follow_tip);
                        ImageUtils.loadImage(adapter.context,data.data_tw_cancel_follow.profile_image_url,R.drawable.ic_img_default2).into(avatarView);
                        nameView.setText(data.data_tw_cancel_follow.name==null?"":data.data_tw_cancel_follow.name);
                        fansView.setText(adapter.resources.getString(R.string.profile_fans_nums,data.data_tw_cancel_follow.followers_count));
                        return;
                    }
                    break;
                case "ins_add_follow":
                    if(data.data_ins_add_follow!=null){
                        titleView.setText(R.string.ins_add_follow_tip);
                        ImageUtils.loadImage(adapter.context,data.data_ins_add_follow.profile_picture,R.drawable.ic_img_default2).into(avatarView);
                        nameView.setText(data.data_ins_add_follow.ins_username==null?"":data.data_ins_add_follow.ins_username);
                        fansView.setText(adapter.resources.getString(R.string.profile_fans_nums,data.data_ins_add_follow.fans_num));
                        return;
                    }
                    break;
                case "ins_cancel_follow":
                    if(data.data_ins_cancel_follow!=null){
                        titleView.setText(R.string.ins_cancel_follow_tip);
                        ImageUtils.loadImage(adapter.context,data.data_ins_cancel_follow.profile_picture,R.drawable.ic_img_default2).into(avatarView);
                        nameView.setText(data.data_ins_cancel_follow.ins_username==null?"":data.data_ins_cancel_follow.ins_username);
                        fansView.setText(adapter.resources.getString(R.string.profile_fans_nums,data.data_ins_cancel_follow.fans_num));
                        return;
                    }
                    break;
                default:
                    break;
            }

            // unknown type or missing payload: clear the item
            titleView.setText("");
            // This also replaces any avatar left in the image view from an earlier bind.
            avatarView.setImageResource(R.drawable.ic_img_default2);
            nameView.setText("");
            fansView.setText("");
        }
    }
}
