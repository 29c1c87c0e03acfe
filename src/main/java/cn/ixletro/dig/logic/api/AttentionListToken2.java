/*
 * Subclasses Gson's TypeToken so List<SocialThemeAttention> keeps its element type at runtime for
 * JSON deserialization.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialThemeAttention;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AttentionListToken2 extends TypeToken<List<SocialThemeAttention>> {
    AttentionListToken2(ThemeService manager) {
        this.manager = manager;
    }

    final ThemeService manager;
}
