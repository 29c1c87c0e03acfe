/*
 * Adapts the generic DataListener callbacks of the gag-check request into GagStatusListener calls,
 * turning the response data into two flags.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import org.json.JSONException;
import org.json.JSONObject;

class GagCheckCallback implements DataListener {
    final GagStatusListener listener;
    final GroupChatApi owner;

    GagCheckCallback(GroupChatApi owner, GagStatusListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if(null != listener){
            listener.onStart();
        }
    }

    @Override
    public void onFail(DataFail failResult) {
        if(null != listener){
            listener.onError(failResult);
        }
    }

    /**
     * Parses data.toString() as JSON. isGag is true only when the "isGag" value reads "0", and
     * isClose only when "isClosed" reads "1"; optString also turns a numeric 0 into "0". For
     * example, {"isGag":"0","isClosed":"1"} gives (true, true), and missing keys leave false.
     */
    @Override
    public void onSuccess(DataSuccess success) {
        boolean isGag = false;
        boolean isClose = false;
        if(null != success.data){
            try{
                String json = success.data.toString();
                JSONObject root = new JSONObject(json);
                if(root.has("isGag")){
                    isGag = "0".equals(root.optString("isGag"));
                }
                if(root.has("isClosed")){
                    isClose = "1".equals(root.optString("isClosed"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(null != listener){
                listener.onGagStatus(isGag, isClose);
            }
        }else{
            // Null data is reported as an error with ERROR_PARSE_RESULT instead of as a status.
            if(null != listener){
                listener.onError(new DataFail(Result.ERROR_PARSE_RESULT));
            }
        }
    }
}
