/*
 * Gson type token capturing the generic type List<Award> for deserialization.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.Award;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AwardListToken extends TypeToken<List<Award>> {
}
