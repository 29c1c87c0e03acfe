/*
 * Gson type token for List<MeetingReservation>, passed to the star-name reservation PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.MeetingReservation;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StarNameReservationListToken extends TypeToken<List<MeetingReservation>> {
}
