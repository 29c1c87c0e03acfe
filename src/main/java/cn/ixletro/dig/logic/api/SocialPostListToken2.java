/*
 * A Gson TypeToken subclass that preserves the generic type List<SocialPost> past erasure for
 * deserializing JSON.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialPost;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SocialPostListToken2 extends TypeToken<List<SocialPost>> {
    SocialPostListToken2(ThemeService manager) {
        this.manager = manager;
    }

    final ThemeService manager;
}
