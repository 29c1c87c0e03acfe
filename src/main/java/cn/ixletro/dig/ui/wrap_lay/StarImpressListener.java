/*
 * Callback for impression choices: onSelect receives one StarImpress, and onClear is called from
 * the more click handler.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.StarImpress;

public interface StarImpressListener {
    void onSelect(StarImpress impress);

    void onClear();
}
