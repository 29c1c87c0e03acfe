/*
 * Opens the give-records screen for the ranked user at a fixed position, passing the user's id and
 * the layout's rankKey.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.ScoreUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ScoreRankClickListener implements View.OnClickListener {
    final ScoreTopRankLay rankLay;
    final int position;
    ScoreRankClickListener(ScoreTopRankLay rankLay, int position) {
        this.rankLay = rankLay;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if(rankLay.users == null){
            return ;
        }
        // A missing list, a position outside the list or a null entry ends the click without
        // navigating, since the list may have changed after the view was bound.
        if (position < 0 || position >= rankLay.users.size()) {
            return ;
        }
        ScoreUser user = (ScoreUser) rankLay.users.get(position);
        if (user == null) {
            return ;
        }
        ActivityRouter.getInstance().openGiveRecords(rankLay.context, user.userId, rankLay.rankKey);
    }
}
