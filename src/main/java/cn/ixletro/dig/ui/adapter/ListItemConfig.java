package cn.ixletro.dig.ui.adapter;

/**
 * Display switches shared by the rows of one post list. Every switch starts off; the adapter's
 * setters turn them on.
 */
public class ListItemConfig {
    /** Rows show the theme a post belongs to. */
    public boolean showThemeTag;
    /** The list is a theme page, so "top" means pinned in the theme. */
    public boolean themeMode;
    public boolean showAgree;
    public boolean showAvatar;
    public boolean showComments;
    public boolean showFollowed;
    /** The first row keeps a gap above it. */
    public boolean showTopSpacer;
    /** Passed to the content text as its selectable flag. */
    public boolean contentStyle;
    /** Passed to the content text as its has-tag flag. */
    public boolean contentMode;
}
