/*
 * Gson type token capturing List<UserOper>, used by the page-size buyer list in MallApi.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.UserOper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserOperListTokenB extends TypeToken<List<UserOper>> {
    final MallApi owner;

    UserOperListTokenB(MallApi owner) {
        this.owner = owner;
    }
}
