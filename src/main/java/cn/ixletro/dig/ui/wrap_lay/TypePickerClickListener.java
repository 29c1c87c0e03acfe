/*
 * Opens the owning ThemeBasicView's type picker dialog through showTypePicker when the clicked
 * view is tapped.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * 类型选择按钮点击监听器
 */
class TypePickerClickListener implements View.OnClickListener {
    // 所有者
    final ThemeBasicView owner;

    /**
     * 构造监听器
     *
     * @param owner 所有者
     */
    TypePickerClickListener(ThemeBasicView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showTypePicker();
    }
}
