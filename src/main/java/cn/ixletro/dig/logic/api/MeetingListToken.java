/*
 * Gson type token for List<Meeting>, passed to the meeting-list PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.Meeting;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MeetingListToken extends TypeToken<List<Meeting>> {
}
