/*
 * Captures the List<PayContacts> type for Gson deserialization despite generic erasure.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.PayContacts;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PayContactsListType extends TypeToken<List<PayContacts>> { }
