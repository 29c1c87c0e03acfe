/*
 * Captures the List<UserForTicket> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.UserForTicket;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserForTicketListType extends TypeToken<List<UserForTicket>> { }
