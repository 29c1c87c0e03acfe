/*
 * Captures the List<Award> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.Award;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AwardListType extends TypeToken<List<Award>> { }
