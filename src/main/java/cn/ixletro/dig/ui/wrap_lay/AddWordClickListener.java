package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.util.UiHelper;

/**
 * 添加词条按钮点击监听器
 *
 * <pre>
 *     View.OnClickListener l = new AddWordClickListener(this);
 * </pre>
 */
class AddWordClickListener implements View.OnClickListener {
    // 所有者
    final ThemeDetailView owner;

    /**
     * 构造监听器
     *
     * @param owner 所有者
     */
    AddWordClickListener(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Opens the word dialog in add mode with no title or content. The owner receives the
        // result through onSubmit.
        UiHelper.showAddWordEntry(owner.context, null, null, false, owner);
    }
}
