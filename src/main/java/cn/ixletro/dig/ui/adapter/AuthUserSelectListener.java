/*
 * Callback for a tap on a row's action text, receiving that row's user.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.data.model.AuthUser;

public interface AuthUserSelectListener {
    void onUserSelected(AuthUser u);
}
