/*
 * Lists SocialPost rows with PostViewHolder and handles deletion: confirmDelete shows a
 * confirmation with del_post_tips, and PostDeleteCallback sends the request only when the user
 * confirms.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.util.StateCallback;
import cn.ixletro.dig.util.UiHelper;

/**
 * 我的帖子
 */
public class PostAdapter extends ListStateAdapter<SocialPost>{

    SocialCollectManager postLogic;
    /**
     * One span built from auth_btn_pass, reused by every row's theme text.
     */
    ForegroundColorSpan highlightSpan;

    public PostAdapter(Context context) {
        super(context);
        postLogic = new SocialCollectManager();
        highlightSpan = new ForegroundColorSpan(resources.getColor(R.color.auth_btn_pass));
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.v_my_post_item, null);
    }

    @Override
    public ViewHolder<SocialPost> createViewHolder(int type) {
        return new PostViewHolder(this);
    }


    /**
     * 删除我的发帖
     */
    void confirmDelete(SocialPost m) {
        String msg = context.getString(R.string.del_post_tips);
        // The callback keeps m so the request names the post chosen at the moment of the tap.
        StateCallback callback = new PostDeleteCallback(this, m);
        UiHelper.showConfirm(context, msg, callback);
    }
}
