/*
 * Binds one post row: bindView wires four click targets, and bindData stores the SocialPost as the
 * root's keyed tag, which getPost returns to each listener. bindData also fills the time, comment
 * count, type icon and theme link.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.ui.wrap_lay.JoyContentTxt;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class PostViewHolder extends ViewHolder<SocialPost> {

    final PostAdapter adapter;
    View root;
    JoyContentTxt contentText;
    View commentArea;
    TextView timeText;
    TextView commentCountText;
    TextView themeText;

    PostViewHolder(PostAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each call builds a new listener, so the content text and the root get separate instances
     * that both read getPost.
     */
    private View.OnClickListener createContentClickListener(){
        return new PostDetailClickListener(this);
    }

    public SocialPost getPost(){
        Object tag = root.getTag(R.id.tag_data);
        if(tag != null && tag instanceof SocialPost){
            return (SocialPost) tag;
        } else {
            return null;
        }
    }

    @Override
    public void bindView(View view) {
        root = view.findViewById(R.id.root);
        contentText = (JoyContentTxt) view.findViewById(R.id.tv_content);
        commentArea = view.findViewById(R.id.tv_comment_area);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
        themeText = (TextView) view.findViewById(R.id.tv_theme_link);

        commentArea.setOnClickListener(new PostAuthorClickListener(this));
        contentText.setOnClickListener(createContentClickListener());
        root.setOnClickListener(createContentClickListener());
        themeText.setOnClickListener(new PostThemeClickListener(this));
    }

    @Override
    public void bindData(SocialPost data, int position) {
        if(data != null){

            // Alternates the background by position: 0, 2 and 4 get the even color, 1, 3 and 5 the
            // odd one.
            root.setBackgroundColor(adapter.resources.getColor(position % 2 == 0 ?
                    R.color.background_cell_even : R.color.background_cell_odd));
            root.setTag(R.id.tag_data, data);

            String timeStr = TimeUtils.formatRelativeTime(data.createTime, false);
            timeText.setText(timeStr);
            // Appending an empty string turns the count into text; an int passed to setText would
            // be taken as a string resource id.
            commentCountText.setText(data.commentsCount + "");
            commentCountText.setVisibility(View.VISIBLE);

            contentText.bind(data, true, true);

            int drResId = SocialPost.getTypeImgRes(data.type);
            // -1 means no type icon; clearing all drawables keeps a reused view from showing an
            // earlier post's icon.
            if(drResId == -1){
                contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drResId, 0);
                contentText.setCompoundDrawablePadding(UiHelper.dpToPx(adapter.context, 5.0F));
            }

            //frm link text
            String name = data.themeName == null ? "" : data.themeName;
            // Pads the name with one space on each side before it goes into post_frm.
            name = " " + name + " ";
            String text = adapter.resources.getString(R.string.post_frm, name);
            SpannableString ss = new SpannableString(text);
            // Colors name.length() characters from index 2, which covers the padded name only if
            // post_frm places it there; e.g. theme ab gives " ab " and the span [2, 6). setSpan
            // throws if the text is shorter than name.length() + 2.
            ss.setSpan(adapter.highlightSpan, 2, name.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            themeText.setText(ss);
        }
    }

}
