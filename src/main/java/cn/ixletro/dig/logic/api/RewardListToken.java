/*
 * Gson type token for List<MyRewardInfo>, passed to the reward-list PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.MyRewardInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RewardListToken extends TypeToken<List<MyRewardInfo>> {
}
