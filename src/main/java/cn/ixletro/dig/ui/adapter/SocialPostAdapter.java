/*
 * Base list adapter for post feeds that mixes four row types over one item list: ordinary posts
 * (0), pinned posts (1), a theme pager (2) and an advert pager (3). getItemViewType decides the
 * type per position and records pinned positions. createItemView and createViewHolder build the
 * matching view and holder, and pager views are kept so resumeMedia and pauseMedia can drive them.
 * Subclasses supply the conversion from a SocialPost or a post id to their template type, which
 * the on...Changed methods use to find a loaded item, change it and refresh its row.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.ui.view.MyProgressBar;
import cn.ixletro.dig.ui.wrap_lay.AdvertPagerLay;
import cn.ixletro.dig.ui.wrap_lay.OnPostChangedListener;
import cn.ixletro.dig.ui.wrap_lay.SocialPostItemLay;
import cn.ixletro.dig.ui.wrap_lay.SocialPostItemView;
import cn.ixletro.dig.ui.wrap_lay.ThemePagerLay;
import cn.ixletro.dig.util.UiHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class SocialPostAdapter<T extends SocialPostTemplateInterface> extends ListStateAdapter<T> {

    /**
     * Read by the pager holders on each bind; set through setThemes and setAdverts.
     */
    List<SocialTheme> themes;
    List<Advert> adverts;
    /**
     * One config object shared by all holders; the chained setters below change it in place.
     */
    ListItemConfig config;
    OnPostChangedListener clickListener;
    /**
     * Positions reported as pinned by getItemViewType. Its size shifts where the pager rows go,
     * and an entry is removed once its position is reported as not pinned.
     */
    private HashSet<Integer> topPositions;
    /**
     * Each theme or advert pager view made by createItemView is added to these sets so resumeMedia
     * and pauseMedia reach it; this class never removes one.
     */
    private HashSet<ThemePagerLay> secondTypeViews;
    private HashSet<AdvertPagerLay> thirdTypeViews;

    private CommentManager commentApi;

    private View footerContent;
    private View footerProgress;

    public SocialPostAdapter(Context context, boolean showFooter) {
        super(context);
        config = new ListItemConfig();
        topPositions = new HashSet<>();
        secondTypeViews = new HashSet<>();
        thirdTypeViews = new HashSet<>();
        clickListener = new SocialPostActionListener(this);
        if (showFooter) {
            // The image frame's first child becomes footerContent, and a progress view is added on
            // top, hidden at first. Padding is twice spec_fr above and below, so a spec_fr of 8px
            // gives 16px on each side.
            FrameLayout footerView = UiHelper.createImageFrame(context, R.drawable.bg_loading_footer);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            int marge = resources.getDimensionPixelSize(R.dimen.spec_fr) * 2;
            footerView.setPadding(0, marge, 0, marge);
            footerContent = footerView.getChildAt(0);
            footerProgress = LayoutInflater.from(context).inflate(R.layout.footer_common, null);
            MyProgressBar progressBar = ((MyProgressBar) footerProgress.findViewById(R.id.drawable_progress));
            progressBar.setSizeByDrawable(R.drawable.ic_loading_grey);
            footerView.addView(footerProgress);

            footerProgress.setVisibility(View.GONE);
            setFootView(footerView);
        }
        commentApi = new CommentManager();
    }

    public void setThemes(List<SocialTheme> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four types, 0 to 3, returned by getItemViewType and built in createItemView.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        T item = getItem(position);
        if (item == null) {
            return 0;
        } else {
            // The pinned set is updated as a side effect, so its size, and with it where the
            // pagers appear, depends on which positions have been queried so far.
            if (updateViewState(position)) {
                topPositions.add(position);
                return 1;
            } else {
                topPositions.remove(position);
                if (config.showThemeTag) {
                    // The pagers sit right after the pinned rows. With no pinned positions
                    // recorded, position 1 becomes the theme pager and position 2 the advert
                    // pager; with two recorded, positions 3 and 4 do. A pinned position is never a
                    // pager, because it returns type 1 first.
                    int count = topPositions.size();
                    if (position == 2 + (count - 1)) {
                        return 2;
                    }
                    if (position == 3 + (count - 1)) {
                        return 3;
                    }
                }
                return 0;
            }
        }
    }

    // Whether the item at the position is pinned to the top of the list or theme
    boolean updateViewState(int position) {
        // Theme mode uses the item's theme pin flag, and list mode uses its general pin flag.
        // Out-of-range positions and null items count as not pinned, which lets callers probe
        // position + 1 past the end.
        if (position >= 0 && position < getCount()) {
            T item = getItem(position);
            if (item != null) {
                if (config.themeMode && item.isBeThemeTop() || !config.themeMode && item.isBeTop()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public View createItemView(int itemType) {
        View itemView;
        // View types and holder types must agree, since each holder casts the view it receives to
        // the class chosen here.
        switch (itemType) {
            case 1:
                itemView = new SocialPostItemView<>(context);
                break;
            case 2:
                itemView = new ThemePagerLay<>(context);
                secondTypeViews.add((ThemePagerLay) itemView);
                break;
            case 3:
                itemView = new AdvertPagerLay<>(context);
                thirdTypeViews.add((AdvertPagerLay) itemView);
                break;
            default:
                itemView = new SocialPostItemLay<>(context);
                break;
        }
        return itemView;
    }

    /**
     * Used by SocialPostActionListener to turn a changed post into the list's item type for
     * replaceItem.
     */
    protected abstract T toTemplateFromPost(SocialPost post);

    /**
     * Builds a probe from an id alone. Lookups through items.indexOf succeed only where T's equals
     * treats the probe and the stored item with that id as equal.
     */
    protected abstract T toTemplateFromId(String postId);

    @Override
    public ViewHolder<T> createViewHolder(int itemType) {
        ViewHolder<T> viewHolder;
        switch (itemType) {
            case 1:
                viewHolder = new TopPostViewHolder(this);
                break;
            case 2:
                viewHolder = new SecondTypeViewHolder(this);
                break;
            case 3:
                viewHolder = new ThirdTypeViewHolder(this);
                break;
            default:
                viewHolder = new PostViewHolder2(this);
                break;
        }
        return viewHolder;
    }

    /**
     * Calls refreshPage on each recorded theme pager, then on each advert pager; pauseMedia stops
     * their loops in the same order.
     */
    public void resumeMedia() {
        Iterator<ThemePagerLay> iterator1 = secondTypeViews.iterator();
        while (iterator1.hasNext()) {
            iterator1.next().refreshPage();
        }
        Iterator<AdvertPagerLay> iterator2 = thirdTypeViews.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().refreshPage();
        }
    }

    public void pauseMedia() {
        Iterator<ThemePagerLay> iterator1 = secondTypeViews.iterator();
        while (iterator1.hasNext()) {
            iterator1.next().stopLoop();
        }
        Iterator<AdvertPagerLay> iterator2 = thirdTypeViews.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().stopLoop();
        }
    }

    /**
     * Only the exact status "agree" counts as agreed; any other value, including null, passes
     * false. The stored item, not the probe, is changed before its row is replaced.
     */
    public final void onAgreeChanged(String postId, String agreeStatus) {
        if (!TextUtils.isEmpty(postId) && items != null) {
            T condition = toTemplateFromId(postId);
            int index = items.indexOf(condition);
            if (index != -1) {
                condition = items.get(index);
                condition.doOnAgreed("agree".equals(agreeStatus));
                replaceItem(condition, true);
            }
        }
    }

    public final void onShootScoreChanged(String postId) {
        if (!TextUtils.isEmpty(postId) && items != null) {
            T condition = toTemplateFromId(postId);
            int index = items.indexOf(condition);
            if (index != -1) {
                condition = items.get(index);
                // The new score comes from AppSettings, not from the caller.
                condition.doOnShootScore(AppSettings.getShootScore());
                replaceItem(condition, true);
            }
        }
    }

    /**
     * Reads the list through getItems; hasAdd is passed straight to the item's doOnCollected.
     */
    public final void onCollectChanged(String postId, boolean hasAdd) {
        List<T> items = getItems();
        if (items != null) {
            T condition = toTemplateFromId(postId);
            int index = items.indexOf(condition);
            if (index != -1) {
                condition = items.get(index);
                condition.doOnCollected(hasAdd);
                replaceItem(condition, true);
            }
        }
    }

    /**
     * Bumps the count on the loaded item and refreshes its row right away, then asks
     * CommentManager for the post's comments. CommentSubmitCallback later applies the returned
     * commenters to that same item.
     */
    public final void onCommentAdded(String postId) {
        if (!TextUtils.isEmpty(postId)) {
            List<T> items = getItems();
            if (items != null) {
                T convert = toTemplateFromId(postId);
                int index = items.indexOf(convert);
                if (index != -1) {
                    SocialPostTemplateInterface post = items.get(index);
                    post.doOnCommentCountAdded();
                    replaceItem((T) post, true);
                    commentApi.loadPostComments(postId, new CommentSubmitCallback(this, post));
                }
            }
        }
    }

    /**
     * Sets config.showAgree and returns this adapter, so the config setters can be chained.
     */
    public SocialPostAdapter updateEmptyView(boolean showZhuangbi) {
        config.showAgree = showZhuangbi;
        return this;
    }

    /**
     * Sets config.themeMode, which switches updateViewState to the theme pin flag.
     */
    public SocialPostAdapter updateErrorView(boolean isThemeMode) {
        config.themeMode = isThemeMode;
        return this;
    }

    public SocialPostAdapter updateLoadingView(boolean isThemeMode) {
        config.showAvatar = isThemeMode;
        return this;
    }

    public SocialPostAdapter setShowComments(boolean showComments) {
        config.showComments = showComments;
        return this;
    }

    /**
     * Also gates the theme and advert pager rows in getItemViewType.
     */
    public SocialPostAdapter setShowThemeTag(boolean showThemeTag) {
        config.showThemeTag = showThemeTag;
        return this;
    }

    public SocialPostAdapter setShowFollowed(boolean showFollowed) {
        config.showFollowed = showFollowed;
        return this;
    }

    @Override
    public void setFootVisible(boolean visible) {
        // With showFollowed, the footer always stays visible and the flag only picks its content:
        // true shows the image, false shows the progress view. This path relies on the footer
        // built when showFooter was true; otherwise the base class handles visibility.
        if (config.showFollowed) {
            footView.setVisibility(View.VISIBLE);
            if (visible) {
                footerContent.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
            } else {
                footerContent.setVisibility(View.GONE);
                footerProgress.setVisibility(View.VISIBLE);
            }
        } else {
            super.setFootVisible(visible);
        }
    }
}
