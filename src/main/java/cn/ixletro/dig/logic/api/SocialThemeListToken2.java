/*
 * Subclasses Gson's TypeToken so that List<SocialTheme> keeps its element type at runtime for
 * deserialization.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialTheme;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SocialThemeListToken2 extends TypeToken<List<SocialTheme>> {
    SocialThemeListToken2(ThemeService manager) {
        this.manager = manager;
    }

    final ThemeService manager;
}
