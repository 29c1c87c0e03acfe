/*
 * A Gson TypeToken subclass preserving the generic type List<SocialThemeDetail> past erasure for
 * deserializing JSON arrays.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialThemeDetail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeDetailListToken2 extends TypeToken<List<SocialThemeDetail>> {
    ThemeDetailListToken2(ThemeService manager) {
        this.manager = manager;
    }

    final ThemeService manager;
}
