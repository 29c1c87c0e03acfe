/*
 * Gson type token capturing List<UserOper>, used by the page-indexed buyer list in MallApi.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.UserOper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserOperListTokenA extends TypeToken<List<UserOper>> {
    final MallApi owner;

    UserOperListTokenA(MallApi owner) {
        this.owner = owner;
    }
}
