/*
 * Binds one theme into a ranked row: cover, name, two formatted counts, an optional score and a
 * rank badge chosen by list position. The row container stores the theme as a tag so
 * ThemeClickListener2 and RankClickListener can find it on click. applyRank runs last in bindData
 * and depends on the adapter's hideRank flag, which can hide the rank container of the top three
 * rows.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.FormatUtils;

class SocialThemeViewHolder extends ViewHolder<SocialThemeDetail> {

    final SocialThemeAdapter2 adapter;

    SocialThemeViewHolder(SocialThemeAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    View rankContainer;
    RoundImageView cover;
    TextView name;
    TextView attentionCountText;
    TextView floverCountText;
    View scoreContainer;
    TextView scoreText;
    TextView rankText;
    ImageView rankIcon;

    /**
     * Null before the first bind or when the tag is another type.
     */
    final SocialThemeDetail getTheme() {
        Object tag = rankContainer.getTag(R.id.tag_object);
        return tag!=null && (tag instanceof SocialThemeDetail) ? (SocialThemeDetail)tag : null;
    }

    /**
     * Positions 0, 1 and 2 get the rank1, rank2 and rank3 icons with high, middle and low text
     * colors. Every later row shows its number instead in the normal color; for example, position
     * 3 shows "4".
     */
    public void applyRank(int position) {
        switch (position) {
            case 0:
                // With hideRank set, the top three rows hide the whole rank container and leave
                // the icon, number and colors as they were.
                if (adapter.hideRank) {
                    rankContainer.setVisibility(View.GONE);
                } else {
                    //隐藏rankNum
                    rankText.setVisibility(View.GONE);
                    //显示rankIcon并设置icon
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setBackgroundResource(R.drawable.icon_rank1);
                    //设置人气字体colors
                    attentionCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_high_text_blue));
                    floverCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_high_text_blue));
                    scoreText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_high_text_blue));
                }
                break;
            case 1:
                if (adapter.hideRank) {
                    rankContainer.setVisibility(View.GONE);
                } else {
                    //隐藏rankNum
                    rankText.setVisibility(View.GONE);
                    //显示rankIcon并设置icon
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setBackgroundResource(R.drawable.icon_rank2);
                    //设置人气字体colors
                    attentionCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_middle_text_blue));
                    floverCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_middle_text_blue));
                    scoreText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_middle_text_blue));
                }
                break;
            case 2:
                if (adapter.hideRank) {
                    rankContainer.setVisibility(View.GONE);
                } else {
                    //隐藏rankNum
                    rankText.setVisibility(View.GONE);
                    //显示rankIcon并设置icon
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setBackgroundResource(R.drawable.icon_rank3);
                    //设置人气字体colors
                    attentionCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_low_text_blue));
                    floverCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_low_text_blue));
                    scoreText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_low_text_blue));
                }
                break;
            default:
                // A recycled row may have been hidden at a top position, so with hideRank set it
                // is shown again here.
                if (adapter.hideRank) {
                    //显示rankContainer
                    rankContainer.setVisibility(View.VISIBLE);
                }
                // Position is zero-based, so one is added before turning it into text.
                rankText.setText(position + 1 + "");
                rankText.setVisibility(View.VISIBLE);
                // The icon is hidden because a recycled row may have shown a top-three icon.
                rankIcon.setVisibility(View.GONE);
                // Colors are reset for the same reason, since top rows tinted these texts.
                attentionCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_normal_text_blue));
                floverCountText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_normal_text_blue));
                scoreText.setTextColor(adapter.context.getResources().getColor(R.color.theme_rank_normal_text_blue));
                break;
        }
    }

    @Override
    public void bindView(View root) {
        rankContainer = root.findViewById(R.id.rank_container);

        cover = (RoundImageView) root.findViewById(R.id.theme_head);
        // Draws the cover as a circle; this is set once per inflated row.
        cover.setCircle(true);
        name = (TextView) root.findViewById(R.id.theme_name);
        attentionCountText = (TextView) root.findViewById(R.id.theme_flower);
        floverCountText = (TextView) root.findViewById(R.id.theme_attention);
        scoreContainer = root.findViewById(R.id.score_container);
        scoreText = (TextView) root.findViewById(R.id.theme_score);
        rankText = (TextView) root.findViewById(R.id.theme_rank_num);
        rankIcon = (ImageView) root.findViewById(R.id.theme_rank_icon);

        // The score text opens the rating screen and the row container opens the theme; both
        // listeners read the theme from the container tag.
        scoreText.setOnClickListener(new RankClickListener(this));
        rankContainer.setOnClickListener(new ThemeClickListener2(this));
    }

    @Override
    public void bindData(SocialThemeDetail data, int position) {
        if (data!=null){
            rankContainer.setTag(R.id.tag_object,data);
            // Loads the cover URL into the circular view, with the default cover drawable as the
            // fallback resource.
            ImageUtils.loadImage(adapter.context, data.cover ,R.drawable.theme_list_cover_default).into(cover);
            name.setText(data.name == null ? "" : data.name);
            // Counts go through FormatUtils.formatCount before they fill the attention and flover
            // strings.
            attentionCountText.setText(
                    adapter.resources.getString(R.string.theme_attention,
                            FormatUtils.formatCount(data.attentionCount)));
            floverCountText.setText(
                    adapter.resources.getString(R.string.theme_flover,
                            FormatUtils.formatCount(data.floverCount)));

            // Only star-type themes with a signed V show a score. Otherwise the score text and its
            // container are hidden together, so a recycled row cannot keep another theme's score.
            if (SocialTheme.isStarType(data.type) && data.isHasSignedV()) {
                float score = FormatUtils.roundOneDecimal(data.compositeScore);
                scoreText.setText(adapter.resources.getString(R.string.theme_score,
                        FormatUtils.floatToTrimmedString(score)));
                scoreText.setVisibility(View.VISIBLE);
                scoreContainer.setVisibility(View.VISIBLE);
            } else {
                scoreText.setVisibility(View.GONE);
                scoreContainer.setVisibility(View.GONE);
            }
            // Uses the list position, not the theme, so the rank follows the adapter's row order.
            applyRank(position);
        }
    }

}
