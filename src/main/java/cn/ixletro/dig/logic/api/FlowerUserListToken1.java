/*
 * Subclasses Gson's TypeToken so that List<FlowerUser> keeps its element type at runtime for
 * deserialization.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.FlowerUser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FlowerUserListToken1 extends TypeToken<List<FlowerUser>> {
    FlowerUserListToken1(ThemeService manager) {
        this.manager = manager;
    }

    final ThemeService manager;
}
