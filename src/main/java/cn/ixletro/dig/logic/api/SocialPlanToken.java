package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialPlan;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken capturing List<SocialPlan> for the month plan list; holds its SocialLogic.
 */
class SocialPlanToken extends TypeToken<List<SocialPlan>> {


    final SocialLogic logic;

    SocialPlanToken(SocialLogic logic) {
        this.logic = logic;
    }
}
