/*
 * Click handler that reloads RatingActivity's scores by calling loadScores on every click.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class RatingActivityClickListener implements View.OnClickListener {

    final RatingActivity owner;

    RatingActivityClickListener(RatingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadScores();
    }
}
