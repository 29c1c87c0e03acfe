/*
 * Displays one post-style trend row: a title, an optional quoted or liked Weibo text, up to two
 * thumbnails with a picture count or video badge, and the TrendsInfoLay header. bindView looks up
 * the views once and attaches five listeners. bindData stores the item as a container tag, fills
 * the text for the item's type, and then lays out the pictures. The listeners read the item back
 * through getTrends at click time. bindPictures depends on retweetView's visibility having been
 * set by the switch first, so that order in bindData matters.
 */
package cn.ixletro.dig.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.wrap_lay.TrendsInfoLay;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

class PostHolder extends ViewHolder<SocialTrends> {
    View container;
    TrendsInfoLay infoLayout;

    TextView titleView;
    TextView retweetView;
    /**
     * Wraps both thumbnails, the count label and the video icon; hidden when the item has no
     * pictures.
     */
    View picturesContainer;
    ImageView picture1View;
    ImageView picture2View;
    TextView moreCountView;
    View videoIconView;
    final TrendsAdapter adapter;

    PostHolder(TrendsAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Each thumbnail gets its own listener that carries its list index.
     */
    private View.OnClickListener createPictureClickListener(final int pos){
        return new PictureClickListener(this,pos);
    }

    /**
     * Returns the item stored by bindData, or null before the first bind or when the tag holds
     * another type.
     */
    final SocialTrends getTrends(){
        Object object = container.getTag(R.id.idTagObjden);
        return (object!=null&&object instanceof SocialTrends)?((SocialTrends)object):null;
    }

    private void bindWeiboText(TextView view, SocialTrends.WeiboContent content){
        if(content==null||content.text==null){
            view.setVisibility(View.GONE);
        } else {
            if(content.user!=null&&content.user.screen_name!=null){
                // highlight the leading "@name：" prefix
                String userName = "@" + content.user.screen_name + "：";
                SpannableString spText = new SpannableString(userName + content.text);
                UiHelper.setForegroundColorSpan(spText, 0, userName.length(), adapter.resources.getColor(R.color.color_blue_iios));
                view.setText(spText);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setText(content.text);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the item's current Weibo URL only for weibo items that have a non-empty weibo_url; in
     * every other case it does nothing. RetweetClickListener also uses it as a fallback.
     */
    void openWeiboContent(SocialTrends trends){
        if(trends!=null&&trends.isForWeibo()){
            SocialTrends.WeiboContent weiboContent = trends.getCurWeiboContent(true);
            if(weiboContent!=null&&!TextUtils.isEmpty(weiboContent.weibo_url)){
                ActivityRouter.getInstance().openWeb(adapter.context,weiboContent.weibo_url,null);
            }
        }
    }

    /**
     * With pictures, the first one is always loaded. A video badge then replaces the second
     * thumbnail and the count; without a video, the second thumbnail shows for two or more
     * pictures and the count label for three or more. For example, 5 pictures and no video show
     * both thumbnails plus weibo_pic_num_tip with 5.
     */
    private void bindPictures(SocialTrends trends){
        ArrayList<String> picUrlList = trends.getPicUrlList();
        if(picUrlList==null||picUrlList.isEmpty()){
            picturesContainer.setVisibility(View.GONE);
        } else {
            // The tinted background marks the pictures as part of the quoted block when
            // retweetView is showing; otherwise it is transparent.
            if(retweetView.getVisibility()==View.VISIBLE){
                picturesContainer.setBackgroundColor(adapter.resources.getColor(R.color.body_bgd));
            } else {
                picturesContainer.setBackgroundColor(Color.TRANSPARENT);
            }
            picturesContainer.setVisibility(View.VISIBLE);

            // Reset the second thumbnail and the count first, so a reused row does not keep them
            // from a previous item with more pictures. INVISIBLE keeps the second slot's space.
            picture2View.setVisibility(View.INVISIBLE);
            moreCountView.setVisibility(View.GONE);
            ImageUtils.loadImage(adapter.context,picUrlList.get(0),R.drawable.ic_img_default2).into(picture1View);


            if(!TextUtils.isEmpty(trends.getVideoUrl())){
                videoIconView.setVisibility(View.VISIBLE);
            } else {
                videoIconView.setVisibility(View.GONE);
                int picSize = picUrlList.size();
                if(picSize>1){
                    picture2View.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(adapter.context,picUrlList.get(1),R.drawable.ic_img_default2).into(picture2View);
                }
                if(picSize>2){
                    moreCountView.setText(adapter.resources.getString(R.string.weibo_pic_num_tip,picSize));
                    moreCountView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void bindView(View view) {
        container = view.findViewById(R.id.idTag4Container);
        infoLayout = (TrendsInfoLay)view.findViewById(R.id.idTagTrendsInfoLay);

        titleView = (TextView)view.findViewById(R.id.idTagTitleTv);
        retweetView = (TextView)view.findViewById(R.id.idTagRetweetTv);

        picturesContainer = view.findViewById(R.id.idTagPicturesContainer);
        picture1View = (ImageView)view.findViewById(R.id.idTagPic1Img);
        picture2View = (ImageView)view.findViewById(R.id.idTagPic2Img);
        moreCountView = (TextView)view.findViewById(R.id.idMoreCountTv);
        videoIconView = view.findViewById(R.id.idVideoIconView);

        // The indices 0 and 1 must match the order of picUrlList, which PictureClickListener
        // indexes into.
        picture1View.setOnClickListener(createPictureClickListener(0));
        picture2View.setOnClickListener(createPictureClickListener(1));


        // The header opens the star's page, the container opens the post itself, and the quoted
        // text opens the quoted post.
        infoLayout.setOnClickListener(new PostStarClickListener(this));
        container.setOnClickListener(new PostClickListener2(this));
        retweetView.setOnClickListener(new RetweetClickListener(this));
    }

    @Override
    public void bindData(SocialTrends data, int visualPos) {
        if(data!=null){
            container.setTag(R.id.idTagObjden,data);

            infoLayout.setData(data);

            // A null type is treated as an empty string, so it falls to the default case instead
            // of failing in the switch.
            switch (data.type == null ? "" : data.type){
                case "weibo_new":
                    String title;
                    if(data.data_weibo_new==null||data.data_weibo_new.text==null){
                        title = "";
                    } else {
                        title = data.data_weibo_new.text;
                    }

                    // For a repost, the title gets the retweet tip, a tab and the text. The
                    // reposted content is shown in retweetView, and bindWeiboText hides that view
                    // when there is no repost.
                    SocialTrends.WeiboContent retweetData = data.getWeiboRetweetData();
                    if(retweetData!=null){
                        String retweetTip = adapter.resources.getString(R.string.weibo_retweet_tip);
                        title = retweetTip+"\t"+title;
                    }
                    titleView.setText(title);
                    bindWeiboText(retweetView,retweetData);
                    break;
                case "weibo_like":
                    titleView.setText(R.string.weibo_like_tip);
                    // The liked post is shown in the same quoted area that reposts use.
                    bindWeiboText(retweetView,data.getWeiboLikeData());
                    break;
                case "ins_new":
                    titleView.setText(data.data_ins_new==null||data.data_ins_new.text==null?"":data.data_ins_new.text);
                    retweetView.setVisibility(View.GONE);
                    break;
                case "tw_new":
                    titleView.setText(data.data_tw_new==null||data.data_tw_new.text==null?"":data.data_tw_new.text);
                    retweetView.setVisibility(View.GONE);
                    break;
                case "weibo_top":
                    String topContent = data.data_weibo_top==null||data.data_weibo_top.text==null?"":data.data_weibo_top.text;
                    // The top tip and the text are separated by a blank line.
                    String topTxt = adapter.resources.getString(R.string.weibo_top_tip)+"\n\n"+topContent;
                    titleView.setText(topTxt);
                    retweetView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Must run after the switch, because it reads retweetView's visibility, which the
            // cases above have just set.
            bindPictures(data);
        }
    }
}
