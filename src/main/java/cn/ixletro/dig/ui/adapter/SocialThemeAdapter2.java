/*
 * Backs a ranked theme list drawn by SocialThemeViewHolder. It adds in-place count updates, found
 * by theme id, and a hideRank flag that the holders read while binding.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeDetail;

public class SocialThemeAdapter2 extends ListStateAdapter<SocialThemeDetail> {
    /**
     * Read in applyRank; updateEmptyView only sets it, so the change takes effect on the next
     * bind.
     */
    boolean hideRank = false;

    public SocialThemeAdapter2(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.item_socialtheme, null);
    }

    public void increaseFlover(String themeId) {
        if (!TextUtils.isEmpty(themeId) && items != null) {
            // The probe carries only the id, so the lookup relies on SocialThemeDetail.equals; an
            // unknown id leaves the list unchanged.
            int position = items.indexOf(new SocialThemeDetail(themeId));
            if (position != -1) {
                SocialThemeDetail theme = items.get(position);
                theme.floverCount += 1;
                replaceItem(theme, true);
            }
        }
    }

    public void updateFollowState(String themeId, boolean attention) {
        if (!TextUtils.isEmpty(themeId) && items != null) {
            int position = items.indexOf(new SocialThemeDetail(themeId));
            if (position != -1) {
                SocialThemeDetail theme = items.get(position);
                theme.setBeFollowed(attention);
                // Following adds one and unfollowing removes one; for example, attentionCount 10
                // becomes 11 or 9.
                int change = attention ? 1 : -1;
                theme.attentionCount = theme.attentionCount + change;
                replaceItem(theme, true);
            }
        }
    }

    public void updateEmptyView(boolean isHide) {
        hideRank = isHide;
    }

    @Override
    public ViewHolder<SocialThemeDetail> createViewHolder(int viewType) {
        return new SocialThemeViewHolder(this);
    }
}
