/*
 * Captures the List<PerformArea> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.PerformArea;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PerformAreaListType extends TypeToken<List<PerformArea>> { }
