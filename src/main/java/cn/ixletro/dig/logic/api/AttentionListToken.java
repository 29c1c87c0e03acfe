/*
 * Gson type token for List<SocialUser>, passed to the attention-list PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialUser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AttentionListToken extends TypeToken<List<SocialUser>> {
}
