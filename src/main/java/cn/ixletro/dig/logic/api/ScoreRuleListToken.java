/*
 * Gson type token for List<ScoreStatus>, passed to the score-rule PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.ScoreStatus;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ScoreRuleListToken extends TypeToken<List<ScoreStatus>> {
}
