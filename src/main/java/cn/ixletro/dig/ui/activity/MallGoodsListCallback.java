/*
 * Fills the activity's user list with the returned users and passes the user_list_empty_shoutou
 * text for the empty case. Start and failure do nothing.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class MallGoodsListCallback implements DataListener {

    final MallGoodsDetailActivity activity;

    MallGoodsListCallback(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail msg) {
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if(!activity.isFinishing() ){
            // Null data or a finishing activity leaves the list untouched; a value that is not a
            // List fails the cast.
            if( data.data != null ){
                List list = (List) data.data;
                activity.userList.setUsers(list, R.string.user_list_empty_shoutou );
            }
        }
    }
}
