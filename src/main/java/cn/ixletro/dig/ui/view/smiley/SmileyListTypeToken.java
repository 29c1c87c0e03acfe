/*
 * Gson type token for List<Smiley>, which SmileyManager uses to parse the smiley JSON asset.
 */
package cn.ixletro.dig.ui.view.smiley;

import cn.ixletro.dig.data.model.Smiley;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SmileyListTypeToken extends TypeToken<List<Smiley>> {
    final SmileyManager manager;
    SmileyListTypeToken(SmileyManager manager) {this.manager = manager;}
}
