/*
 * Captures the List<PerformTicket> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.PerformTicket;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PerformTicketListType extends TypeToken<List<PerformTicket>> { }
