/*
 * Binds a pinned post row to its SocialPostItemView, also telling it whether the next position is
 * pinned too.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.ui.wrap_lay.SocialPostItemView;

class TopPostViewHolder extends ViewHolder {

    SocialPostItemView topView;
    final SocialPostAdapter adapter;

    TopPostViewHolder(SocialPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        topView = (SocialPostItemView) view;
    }

    public void bindData(SocialPostTemplateInterface item, int position) {
        // updateViewState(position + 1) returns false past the end of the list, so the last pinned
        // row sees no pinned row after it.
        topView.bind(item, position, adapter.updateViewState(position + 1), adapter.config);
    }

    @Override
    public void bindData(Object item, int position) {
        bindData((SocialPostTemplateInterface) item, position);
    }
}
