/*
 * Click handler that calls ScoreRuleActivity's loadScores on every click, with no checks of its
 * own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ScoreRuleClickListener implements View.OnClickListener {

    final ScoreRuleActivity owner;

    ScoreRuleClickListener(ScoreRuleActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadScores();
    }
}
