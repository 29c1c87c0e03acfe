/*
 * Gson type token for List<ScoreUser>, passed to the award-user PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.ScoreUser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AwardUserListToken extends TypeToken<List<ScoreUser>> {
}
