/*
 * Fills the search box with a tapped SearchWord and then runs the search; a tap on a null word, or
 * on one with empty searchWords, does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SearchWord;

class SearchWordClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;
    final SearchWord word;

    SearchWordClickListener(GlobalSearchActivity activity, SearchWord word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        if (word != null && !TextUtils.isEmpty(word.searchWords)) {
            activity.searchInput.setText(word.searchWords);
            activity.performSearch();
        }
    }
}
