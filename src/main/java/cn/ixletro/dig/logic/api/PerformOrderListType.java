/*
 * Captures the List<PerformOrder> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.PerformOrder;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PerformOrderListType extends TypeToken<List<PerformOrder>> { }
