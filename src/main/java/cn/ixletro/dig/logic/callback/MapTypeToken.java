/*
 * Gson type token for Map<String, String>, used by DataSuccess.toMap so the generic type survives
 * at run time.
 */
package cn.ixletro.dig.logic.callback;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, String>> {

	MapTypeToken(DataSuccess o) {
		owner = o;
	}

	final DataSuccess owner;

}
