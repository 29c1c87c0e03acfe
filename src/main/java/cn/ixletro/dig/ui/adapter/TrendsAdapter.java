/*
 * List adapter for the trends feed, using four row kinds. getItemViewType maps each SocialTrends
 * type string to a view type from 0 to 3, and both createItemView and createViewHolder must map
 * those same numbers to a matching layout and holder. Type 0 is posts, 1 topics, 2 stars and 3
 * follows. With isExt, the constructor builds a footer holding an end mark and a loading view.
 * Once updateEmptyView(true) has been called, setFootVisible shows one of those two instead of the
 * inherited footer behavior.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.ui.view.MyProgressBar;
import cn.ixletro.dig.util.UiHelper;

public class TrendsAdapter extends ListStateAdapter<SocialTrends> {
    /**
     * First child of the footer frame, captured before loadingView3 is added.
     */
    private View endView;

    private View loadingView3;
    /**
     * The footer views are created only when isExt is true; otherwise the inherited footer is left
     * as is.
     */
    public TrendsAdapter(Context context, boolean isExt) {
        super(context);
        if(isExt){
            FrameLayout footerView = UiHelper.createImageFrame(context,R.drawable.ic_end);
            footerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
            // Top and bottom padding are each twice default_margin4.
            int paddingTop = 2*resources.getDimensionPixelSize(R.dimen.default_margin4);
            footerView.setPadding(0, paddingTop, 0, paddingTop);

            endView = footerView.getChildAt(0);

            loadingView3 = LayoutInflater.from(context).inflate(R.layout.tag_load_progress,null);
            MyProgressBar progressBar = (MyProgressBar)loadingView3.findViewById(R.id.idProgsdssareView);
            progressBar.setSizeByDrawable(R.drawable.ic_bar_base);
            footerView.addView(loadingView3);
            // The loading view starts hidden, so the footer first shows only the end mark.
            loadingView3.setVisibility(View.GONE);

            this.setFootView(footerView);
        }
    }

    @Override
    public View createItemView(int viewType) {
        int layoutId;
        // Must agree with createViewHolder: the same number selects both the layout and the holder
        // that binds it. Unknown numbers fall back to the post layout.
        switch (viewType){
            case 1:
                layoutId = R.layout.tag_t_trends_topic;
                break;
            case 2:
                layoutId = R.layout.tag_t_trends_star;
                break;
            case 3:
                layoutId = R.layout.tag_t_trends_follow;
                break;
            case 0:
            default:
                layoutId = R.layout.tag_t_trends_post;
                break;
        }
        return LayoutInflater.from(context).inflate(layoutId,null);
    }

    // when set, the footer toggles between the end mark and the loading indicator
    private boolean footerEnabled = false;
    public void updateEmptyView(boolean enabled){
        this.footerEnabled = enabled;
    }

    /**
     * PostHolder is the fallback, matching getItemViewType's default of 0.
     */
    @Override
    public ViewHolder<SocialTrends> createViewHolder(int viewType){
        switch (viewType){
            case 1:
                return new TopicHolder(this);
            case 2:
                return new StarHolder(this);
            case 3:
                return new FollowHolder(this);
            case 0:
            default:
                return new PostHolder(this);
        }
    }

    @Override
    public void setFootVisible(boolean cancel) {
        if(!footerEnabled){
            super.setFootVisible(cancel);
        } else {
            footView.setVisibility(View.VISIBLE);
            if(cancel){
                endView.setVisibility(View.VISIBLE);
                loadingView3.setVisibility(View.GONE);
            } else {
                endView.setVisibility(View.GONE);
                loadingView3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four view types 0 to 3 returned by getItemViewType.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        SocialTrends trends = getItem(position);

        int viewType;
        // A missing item or type goes to type 0, so the row is bound by PostHolder.
        if(trends==null || trends.type==null){
            viewType = 0;
        } else {
            switch (trends.type){
                case "weibo_top":
                case "weibo_new":
                case "weibo_like":
                case "ins_new":
                case "tw_new":
                    viewType = 0;
                    break;
                // weibo_online and type_weibo_online_head both use the star row.
                case "weibo_online":
                case "type_weibo_online_head":
                    viewType = 2;
                    break;
                case "weibo_add_follow":
                case "weibo_cancel_follow":
                case "ins_add_follow":
                case "ins_cancel_follow":
                case "tw_add_follow":
                case "tw_cancel_follow":
                    viewType = 3;
                    break;
                case "weibo_search":
                case "weibo_huati":
                    viewType = 1;
                    break;
                // Unrecognized types also go to the post row.
                default:
                    viewType = 0;
                    break;
            }
        }

        return viewType;
    }
}
