/*
 * Base list adapter that keeps items in an ArrayList and switches optional loading, empty, error
 * and footer views around the list. Every state change goes through updateViewState, which hides
 * all status views before showing the one for the requested state. Loading and error views appear
 * only while there are no items. With a footer enabled and no items, getCount reports one row and
 * getView returns the footer itself. Subclasses supply the row views and ViewHolders, and each
 * holder is kept in its view's tag for reuse.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

import java.util.ArrayList;
import java.util.List;

public abstract class ListStateAdapter<T> extends BaseAdapter {
    protected View loadingView;
    protected View emptyView;
    protected View errorView;
    protected View footView;
    protected Context context;
    protected Resources resources;

    protected ArrayList<T> items = new ArrayList<T>();

    public ListStateAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    /**
     * emptyEnabled starts true and footEnabled starts false; setFootView turns the footer flag on.
     */
    private boolean emptyEnabled = true;
    private boolean footEnabled = false;
    
    private void updateEmptyView(boolean wantShow) {
        if (emptyView == null) return;

        // The empty view shows only when requested, enabled, with no footer in use and no items;
        // in every other case it is hidden.
        if (wantShow && emptyEnabled && !footEnabled) {
            emptyView.setVisibility(isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    // state: 0 = empty/content, 1 = loading, 2 = error
    private void updateViewState(int state) {
        // Hiding all three first leaves at most one status view visible after any state change.
        updateLoadingView(false);
        updateEmptyView(false);
        updateErrorView(false);
        switch (state) {
            case 0:
                updateEmptyView(true);
                break;
            case 1:
                updateLoadingView(true);
                break;
            case 2:
                updateErrorView(true);
                break;
        }
        // The footer shows only in the content state; loading and error hide it.
        updateFootView(state);
    }

    private void updateLoadingView(boolean wantShow) {
        if (loadingView == null) return;
        if (wantShow) {
            loadingView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void updateFootView(int state) {
        if (footView != null) {
            footView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void updateErrorView(boolean wantShow) {
        if (errorView == null) return;
        if (wantShow) {
            errorView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    public abstract ViewHolder<T> createViewHolder(int type);

    public abstract View createItemView(int type);

    public void setLoadingView(View view) {
        loadingView = view;
    }

    public void setEmptyView(View target, boolean wantShow) {
        emptyView = target;
        emptyEnabled = wantShow;
    }

    public void setErrorView(View view) {
        errorView = view;
    }

    /**
     * A null list keeps the current items but still switches to the content state.
     */
    public void setItems(List<T> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        showContent();
    }

    /**
     * Sets the footer's visibility directly, without going through a state change.
     */
    public void setFootVisible(boolean wantShow) {
        if (footView != null) {
            footView.setVisibility(wantShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null view is ignored, so any existing footer and its flag stay as they are.
     */
    public void setFootView(View v) {
        if (v != null) {
            footView = v;
            footEnabled = true;
        }
    }

    /**
     * Overrides both flags; turning the footer flag off makes getCount report zero for an empty
     * list.
     */
    public void setEmptyFlags(boolean empty, boolean foot) {
        emptyEnabled = empty;
        footEnabled = foot;
    }

    public boolean isLoadingVisible() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public void showLoading() {
        updateViewState(1);
    }

    public void showContent() {
        updateViewState(0);
    }

    @Override
    public int getCount() {
        final int count = items.size();
        // With 0 items and a footer this gives 1, so the list has a row for the footer; with 3
        // items it gives 3 either way.
        return count == 0 && footEnabled ? 1 : count;
    }

    @Override
    public T getItem(int idx) {
        // Out-of-range positions return null instead of throwing; for example, index 3 of a 3-item
        // list.
        if (idx < 0 || items == null || idx > items.size() - 1) return null;
        return items.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // When the list is empty and a footer is in use, the single row is the footer view,
        // returned without binding.
        if (isEmpty() && footEnabled) return footView;

        int itemType;
        ViewHolder holder;

        // A recycled footer view has no holder in its tag, so a new row view is created instead of
        // reusing it.
        if (view == null || view == footView) {
            itemType = getItemViewType(pos);
            view = createItemView(itemType);
            holder = createViewHolder(itemType);
            holder.bindView(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final T item = getItem(pos);
        // The holder receives whatever getItem returns, which is null for a position past the end
        // of the list.
        holder.bindData(item, pos);

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    public void showError() {
        updateViewState(2);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
        showContent();
    }

    /**
     * Puts obj at the position of its first equal element. With rightNow false the change is
     * stored but not drawn until the next notify.
     */
    public void replaceItem(T obj, boolean rightNow) {
        if (obj == null) return;
        final int idx = items.indexOf(obj);
        if (idx != -1) {
            items.set(idx, obj);
            if (rightNow) {
                notifyDataSetChanged();
                showContent();
            }
        }
    }
    
    public void removeItem(T obj, ListViewFriendly newList) {
        if (obj == null) return;
        
        // Only the first equal element is removed. If that empties the list and a ListViewFriendly
        // is given, its showLoading is called.
        if (items.remove(obj)) {
            notifyDataSetChanged();
            showContent();

            if (isEmpty() && newList != null) {
                newList.showLoading();
            }
        }
    }
}
