/*
 * Captures the List<PerformObj> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.PerformObj;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PerformObjListType extends TypeToken<List<PerformObj>> { }
