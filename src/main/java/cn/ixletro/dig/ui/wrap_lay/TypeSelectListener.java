package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.ValueListener;

/**
 * 类型选择监听器
 *
 * <pre>
 *     TypeSelectListener listener = new TypeSelectListener(this);
 * </pre>
 */
class TypeSelectListener implements ValueListener {
    // 所有者
    final ThemeBasicView owner;

    /**
     * 构造监听器
     *
     * @param owner 所有者
     */
    TypeSelectListener(ThemeBasicView owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int value) {
        // Passes the chosen position on; setSelectedType ignores positions outside typeNames.
        ThemeBasicView.setSelectedTypeFromValue(owner, value);
    }
}
