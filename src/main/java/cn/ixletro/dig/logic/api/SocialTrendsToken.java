package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialTrends;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken capturing List<SocialTrends> for the paged trends loader; holds its SocialLogic.
 */
class SocialTrendsToken extends TypeToken<List<SocialTrends>> {
    final SocialLogic logic;

    SocialTrendsToken(SocialLogic logic) {
        this.logic = logic;
    }
}
