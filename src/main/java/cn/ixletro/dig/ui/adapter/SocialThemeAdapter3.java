/*
 * List adapter for social theme details of one status string, which its holders read to choose
 * layout and actions. updateTheme merges edits from a SocialThemeAdd back into the matching item.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.data.model.SocialThemeDetail;

public class SocialThemeAdapter3 extends ListStateAdapter<SocialThemeDetail> {
    String status;

    public SocialThemeAdapter3(Context context, String status) {
        super(context);
        this.status = status;
    }

    @Override
    public View createItemView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_social_theme3, null);
        return view;
    }

    public void updateTheme(SocialThemeAdd data) {
        if (data != null && data.themeId != null && items != null) {
            // indexOf compares with equals against a probe built from themeId alone, so the match
            // depends on how SocialThemeDetail.equals treats that id; a result of -1 leaves the
            // list unchanged.
            int index = items.indexOf(new SocialThemeDetail(data.themeId));
            if (index != -1) {
                SocialThemeDetail socialTheme = items.get(index);
                socialTheme.setEditableSocialTheme(data);
                replaceItem(socialTheme, true);
            }
        }
    }

    @Override
    public ViewHolder<SocialThemeDetail> createViewHolder(int position) {
        return new SocialThemeHolder2(this);
    }
}
