/*
 * Gson type token that keeps the generic List<Advert> type, passed to the PagedLoader built by
 * loadAds.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.Advert;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdvertListType extends TypeToken<List<Advert>> {
}
