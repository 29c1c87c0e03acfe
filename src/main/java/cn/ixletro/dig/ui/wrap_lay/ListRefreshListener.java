/*
 * Maps PostListLay's refresh header states to loads: state 1 calls loadData(true), state 2 calls
 * loadData(false), and state 5 updates the empty state, reporting no more data when fewer than 10
 * rows are present.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener {
    final PostListLay owner;

    ListRefreshListener(PostListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onHeadStateChanged(int state) {
        switch (state) {
            case 1:
                owner.loadData(true);
                break;
            case 2:
                owner.loadData(false);
                break;
            case 5:
                owner.updateEmptyState(false,
                        owner.getCount() < 10);
                break;
            default:
                break;
        }
    }

}
