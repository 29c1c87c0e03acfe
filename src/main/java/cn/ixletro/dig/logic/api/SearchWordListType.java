/*
 * Captures the List<SearchWord> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SearchWord;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchWordListType extends TypeToken<List<SearchWord>> { }
