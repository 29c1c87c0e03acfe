/*
 * Captures the List<ActivityObj> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.ActivityObj;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ActivityObjListType extends TypeToken<List<ActivityObj>> { }
