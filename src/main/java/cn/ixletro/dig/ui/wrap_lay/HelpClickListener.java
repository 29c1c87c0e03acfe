package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * 主题信息录入帮助点击监听器
 *
 * <pre>
 *     View.OnClickListener l = new HelpClickListener(this);
 * </pre>
 */
class HelpClickListener implements View.OnClickListener {
    // 所有者
    final ThemeDetailView owner;

    /**
     * 构造监听器
     *
     * @param owner 所有者
     */
    HelpClickListener(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Shows the same star help image whichever section is visible, using the owner's stored
        // context.
        UiHelper.showHelpImage(owner.context, R.drawable.help_img_star);
    }
}
