/*
 * Gson TypeToken that captures List<SocialPost> for the paged post-collection loader and also
 * holds the SocialCollectManager that created it.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialPost;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SocialPostListToken extends TypeToken<List<SocialPost>> {

    final SocialCollectManager manager;

    SocialPostListToken(SocialCollectManager manager) {
        this.manager = manager;
    }
}
