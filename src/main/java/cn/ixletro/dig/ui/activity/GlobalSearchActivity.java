/*
 * A search screen that first loads a list of search words and shows them two per row, with rank
 * icons on the first three. When a keyword is submitted, it sends the keyword to the search
 * service and rebuilds the result container from the returned themes, users and posts. The three
 * services are created lazily by ensureServices, which must run before any of them is used. Each
 * result row is tagged with its model object. onBroadcast finds a row by that tag and updates both
 * the model and the row's views when follow or flower actions arrive, so the rows stay current
 * without a new search.
 */
package cn.ixletro.dig.ui.activity;

import android.view.Gravity;
import android.util.TypedValue;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.GlobalSearchResult;
import cn.ixletro.dig.data.model.SearchUser;
import cn.ixletro.dig.data.model.SearchWord;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.SearchWordApi;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.adapter.ArticleAdapter2;
import cn.ixletro.dig.ui.adapter.SocialPostAdapter2;
import cn.ixletro.dig.ui.adapter.ViewHolder;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.ui.wrap_lay.ArticleCategoryAction;
import cn.ixletro.dig.ui.wrap_lay.ProgramaNameTxt;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class GlobalSearchActivity extends BaseActivity
{
  /**
   * Made visible by setPanelVisible(true) and hidden by setPanelVisible(false).
   */
  private View resultPanel;
  private View historyPanel;
  /**
   * The only panel that setPanelVisible(false) shows; it is hidden whenever setPanelVisible(true)
   * runs.
   */
  private View emptyPanel;
  /**
   * Holds the rows built by showHistory. Its child count decides whether the history panel may be
   * shown and whether the back key returns to it.
   */
  private LinearLayout historyContainer;
  /**
   * Receives every result row and section. It is cleared at the start of each showSearchResult,
   * and onBroadcast searches it by tag.
   */
  private LinearLayout resultContainer;
  /**
   * Package-private, so other classes in this package can reach it. submitSearch and performSearch
   * read the keyword from it.
   */
  EditText searchInput;
  /**
   * This field and the two below are null until ensureServices creates them; after that the same
   * instances are reused.
   */
  private ArticleCategoryLogic searchService;
  private SearchWordApi hotWordService;
  UserManager recordService;
  ArticleCategoryAction pageHelper;
  ThemeFollowAction viewHelper;
  /**
   * Set to the keyword just before each search request is sent, and only after the keyword has
   * passed the empty check.
   */
  String lastQuery;
  
  @Override
  public boolean hasTitleBar()
  {
    return true;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.title_global_search;
  }
  
  @Override
  public int getContentLayoutId()
  {
    return R.layout.global_search_lay;
  }
  
  @Override
  public void initViews()
  {
    ((TextView)findViewById(R.id.title_txt)).setText(R.string.search_title);
    findViewById(R.id.lay_back).setOnClickListener(new SearchButtonClickListener(this));
    this.resultPanel = findViewById(R.id.tips_lay);
    this.historyPanel = findViewById(R.id.lay_for_keywrods);
    this.emptyPanel = findViewById(R.id.lay_for_search);
    this.historyContainer = ((LinearLayout)findViewById(R.id.container_keywords));
    this.resultContainer = ((LinearLayout)findViewById(R.id.lay_content));
    this.searchInput = ((EditText)findViewById(R.id.search_edit));
    this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    findViewById(R.id.lay_go).setOnClickListener(new ClearInputClickListener(this));
    findViewById(R.id.btn_back).setOnClickListener(new GlobalSearchClickListener(this));
  }
  
  @Override
  public void initData()
  {
    // Both helpers are created once per activity, before the first request for search words goes
    // out.
    this.pageHelper = new ArticleCategoryAction(this);
    this.viewHelper = new ThemeFollowAction(this);
    loadInitialData();
  }
  
  /**
   * Each service is created only if it is still null, so repeated calls from loadInitialData and
   * performSearch reuse the same objects.
   */
  final void ensureServices()
  {
    if (this.searchService == null) {
      this.searchService = new ArticleCategoryLogic();
    }
    if (this.hotWordService == null) {
      this.hotWordService = new SearchWordApi();
    }
    if (this.recordService == null) {
      this.recordService = new UserManager();
    }
  }
  
  final void showHistory(List<SearchWord> records)
  {
    // On null or empty input the container is not cleared, so any rows already in it stay, and the
    // panels are still switched to the history state.
    if ((records == null) || (records.isEmpty()))
    {
      setPanelVisible(true);
      return;
    }
    // Old rows are removed before rebuilding, so repeated loads do not stack duplicates.
    this.historyContainer.removeAllViews();
    int count = records.size();
    // Rounds up so an odd last word still gets a row. For example, 5 words give ceil(2.5) = 3
    // rows.
    int rows = (int)Math.ceil(count / 2.0D);
    for (int r = 0; r < rows; r++)
    {
      int start = r * 2;
      int end = start + 2;
      // Clamps the last row. With 5 words, row 2 has start 4 and end 6, which is cut to 5, so
      // subList(4, 5) holds one word.
      if (end > count) {
        end = count;
      }
      // The absolute start index is passed so buildHistoryRow can give rank icons across rows, not
      // per row.
      LinearLayout row = buildHistoryRow(records.subList(start, end), start);
      this.historyContainer.addView(row);
    }
    setPanelVisible(true);
  }
  
  // Each row holds at most two search words
  private LinearLayout buildHistoryRow(List<SearchWord> rowRecords, int startIndex)
  {
    LinearLayout rowLayout = new LinearLayout(this);
    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
    rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    // A list longer than two, or null, yields an empty row rather than an overfull one.
    if ((rowRecords == null) || (rowRecords.size() > 2)) {
      return rowLayout;
    }
    int count = rowRecords.size();
    int pad = UiHelper.dpToPx(this, 8.0F);
    for (int i = 0; i < count; i++)
    {
      SearchWord record = (SearchWord)rowRecords.get(i);
      TextView tv = new PatchedTextView(this);
      // The absolute index picks the icon. Row 0 gets the first and second rank icons, row 1 gets
      // the third on its first word, and later words get none.
      int drawableRes = iconForIndex(startIndex + i);
      if (drawableRes != -1)
      {
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        tv.setCompoundDrawablePadding(UiHelper.dpToPx(this, 6.0F));
      }
      // Zero width with weight 1 makes the words in a row share its width equally.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1.0F);
      // 16 is Gravity.CENTER_VERTICAL.
      lp.gravity = 16;
      tv.setLayoutParams(lp);
      tv.setPadding(0, pad, pad, pad);
      tv.setGravity(Gravity.CENTER_VERTICAL);
      tv.setSingleLine(true);
      tv.setEllipsize(TextUtils.TruncateAt.END);
      tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
      tv.setTextColor(-13421773);
      // A null word is shown as empty text rather than failing.
      tv.setText(record.searchWords == null ? "" : record.searchWords);
      rowLayout.addView(tv);
      // The listener holds the record it was built for, so a tap acts on that word.
      tv.setOnClickListener(new SearchWordClickListener(this, record));
    }
    return rowLayout;
  }
  
  // Rank icons for the first three search words
  private int iconForIndex(int index)
  {
    // -1 means no icon. buildHistoryRow checks for it before setting a drawable.
    int drawable = -1;
    switch (index)
    {
    case 0: 
      drawable = R.drawable.num_square_1;
      break;
    case 1: 
      drawable = R.drawable.num_square_2;
      break;
    case 2: 
      drawable = R.drawable.num_square_3;
      break;
    }
    return drawable;
  }
  
  /**
   * Builds the full-width, single-line label with a grey search icon on its left that the article
   * and post sections use as their "more" entry.
   */
  private TextView createSectionTitle(int resId)
  {
    TextView title = new PatchedTextView(this);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
    lp.gravity = 16;
    title.setLayoutParams(lp);
    int padding = getResources().getDimensionPixelSize(R.dimen.default_gap);
    title.setPadding(padding, padding, padding, padding);
    title.setGravity(Gravity.CENTER_VERTICAL);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
    title.setTextColor(getResources().getColor(R.color.search_section_title_text));
    title.setSingleLine(true);
    title.setText(resId);
    title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_gray, 0, 0, 0);
    title.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.default_margin_half));
    return title;
  }
  
  /**
   * A vertical white container for one result section. Its 1dp bottom margin leaves a thin gap
   * between stacked sections.
   */
  private LinearLayout createSectionLayout()
  {
    LinearLayout section = new LinearLayout(this);
    section.setOrientation(LinearLayout.VERTICAL);
    section.setBackgroundResource(R.drawable.bg_white_new);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
    lp.bottomMargin = UiHelper.dpToPx(this, 1.0F);
    section.setLayoutParams(lp);
    return section;
  }
  
  /**
   * Adds a single-line title with gap margins, then a full-width divider image stretched with
   * FIT_XY, so every section starts with the same header.
   */
  private void addSectionHeader(LinearLayout section, int titleResId)
  {
    TextView title = new PatchedTextView(this);
    LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(-2, -2);
    tlp.leftMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
    tlp.rightMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
    tlp.topMargin = UiHelper.dpToPx(this, 16.0F);
    tlp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
    title.setLayoutParams(tlp);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
    title.setTextColor(getResources().getColor(R.color.search_section_title_text));
    title.setSingleLine(true);
    title.setText(titleResId);
    section.addView(title);
    ImageView line = new ImageView(this);
    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
    llp.leftMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
    llp.rightMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
    line.setLayoutParams(llp);
    line.setScaleType(ImageView.ScaleType.FIT_XY);
    line.setImageResource(R.drawable.divider_list);
    section.addView(line);
  }
  
  /**
   * Each category is inflated as its own row and added straight to resultContainer, with no
   * section wrapper or header, unlike articles and posts.
   */
  private void showCategories(List<ArticleCategory> categories)
  {
    if ((categories == null) || (categories.isEmpty())) {
      return;
    }
    int count = categories.size();
    for (int i = 0; i < count; i++)
    {
      ArticleCategory category = (ArticleCategory)categories.get(i);
      // Inflated with a null parent, so the XML root's layout attributes are not applied and
      // addView uses the container's default params.
      View rowView = LayoutInflater.from(this).inflate(R.layout.item_search_article_category, null);
      RoundImageView ivLogo = (RoundImageView)rowView.findViewById(R.id.category_img);
      ivLogo.setCircle(true);
      View vV = rowView.findViewById(R.id.category_icon_v);
      TextView tvName = (TextView)rowView.findViewById(R.id.category_name);
      ProgramaNameTxt tvProName = (ProgramaNameTxt)rowView.findViewById(R.id.category_type_icon);
      TextView tvFollowNum = (TextView)rowView.findViewById(R.id.category_txt_count_attention);
      TextView tvDesc = (TextView)rowView.findViewById(R.id.category_txt_intro);
      bindCategoryClick(rowView.findViewById(R.id.item_main), category);
      View focusLayout = rowView.findViewById(R.id.category_lay_attention);
      ImageView ivFollow = (ImageView)rowView.findViewById(R.id.category_img_attention);
      bindCategoryAvatar(focusLayout, ivFollow, category);
      ImageLoader.loadImage(this, category.cover, R.drawable.bg_loading).into(ivLogo);
      // 0 is View.VISIBLE and 8 is View.GONE.
      vV.setVisibility(category.isHasSignedV() ? 0 : 8);
      tvName.setText(category.name == null ? "" : category.name);
      tvProName.setTag(category.programaParentName, category.type);
      tvFollowNum.setText(category.attentionCount + "");
      ivFollow.setBackgroundResource(category.isHasAttentioned() ? R.drawable.icon_attention_cancel : R.drawable.icon_attention_add);
      Drawable drawable = getResources().getDrawable(R.drawable.icon_intro_green);
      // Fixed bounds make the intro icon 25 by 13 dp, whatever its intrinsic size.
      drawable.setBounds(0, 0, UiHelper.dpToPx(this, 25.0F), UiHelper.dpToPx(this, 13.0F));
      ScaleImageSpan imageSpan = new ScaleImageSpan(drawable);
      imageSpan.setScale(TextViewUtils.getTextScale(tvDesc));
      
      // Leading spaces leave room for the image span
      String desc = "   " + (TextUtils.isEmpty(category.describe) ? getString(R.string.theme_intro_default) : category.describe);
      SpannableString spannableString = new SpannableString(desc);
      // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers only the first of the three
      // leading spaces.
      spannableString.setSpan(imageSpan, 0, 1, 33);
      tvDesc.setText(spannableString);
      
      // The tag lets a type-3 attention broadcast find this row by matching an ArticleCategory
      // built from the broadcast id and type.
      rowView.setTag(category);
      this.resultContainer.addView(rowView);
    }
  }
  
  private void bindCategoryClick(View clickView, ArticleCategory category)
  {
    if ((clickView == null) || (category == null)) {
      return;
    }
    clickView.setOnClickListener(new CategoryClickListener(this, category));
  }
  
  /**
   * Unlike the theme and user rows, the whole follow container is the debounced click target here,
   * not just the icon.
   */
  private void bindCategoryAvatar(View focusLayout, ImageView ivFollow, ArticleCategory category)
  {
    if ((focusLayout == null) || (ivFollow == null) || (category == null)) {
      return;
    }
    UiHelper.setTouchFeedbackFrom(focusLayout, ivFollow, R.color.press_feedback_alpha);
    UiHelper.setDebouncedClickListener(focusLayout, new CategoryFollowClickListener(this, category));
  }
  
  /**
   * One inflated row per theme, added directly to resultContainer. The counts are underlined, and
   * signed themes get a different background and badge.
   */
  private void showThemes(List<SocialTheme> themes)
  {
    if ((themes == null) || (themes.isEmpty())) {
      return;
    }
    int count = themes.size();
    for (int i = 0; i < count; i++)
    {
      SocialTheme theme = (SocialTheme)themes.get(i);
      View rowView = LayoutInflater.from(this).inflate(R.layout.item_search_social_theme, null);
      View rlTheme = rowView.findViewById(R.id.item_main);
      RoundImageView ivCover = (RoundImageView)rowView.findViewById(R.id.img);
      ivCover.setCircle(true);
      TextView tvName = (TextView)rowView.findViewById(R.id.txt_name);
      View vV = rowView.findViewById(R.id.icon_v);
      ImageView ivDignityLogo = (ImageView)rowView.findViewById(R.id.icon_for_add_v);
      ImageView ivTypeLogo = (ImageView)rowView.findViewById(R.id.txt_category);
      TextView tvFollowCount = (TextView)rowView.findViewById(R.id.txt_count_attention);
      TextView tvPraiseCount = (TextView)rowView.findViewById(R.id.txt_count_flower);
      TextView tvIntro = (TextView)rowView.findViewById(R.id.txt_intro);
      View followContainer = rowView.findViewById(R.id.lay_attention);
      ImageView followIcon = (ImageView)rowView.findViewById(R.id.img_attention);
      // The flower and follower counts have their own listeners, separate from the click on the
      // whole row.
      rowView.findViewById(R.id.lay_count_flower).setOnClickListener(new ThemeFlowerClickListener(this, theme));
      rowView.findViewById(R.id.lay_count_attention).setOnClickListener(new ThemeFollowerListClickListener(this, theme));
      bindThemeClick(rlTheme, theme);
      bindThemeAvatar(followContainer, followIcon, theme);
      
      ImageLoader.loadImage(this, theme.cover, R.drawable.bg_loading).into(ivCover);
      tvName.setText(theme.name == null ? "" : theme.name);
      // The type badge resource comes from SocialTheme's static mapping of theme.type.
      ivTypeLogo.setBackgroundResource(SocialTheme.getTypeBgResId(theme.type));
      UiHelper.setUnderlineText(tvFollowCount, "" + theme.attentionCount);
      UiHelper.setUnderlineText(tvPraiseCount, "" + theme.floverCount);
      tvIntro.setText(TextUtils.isEmpty(theme.introduce) ? getResources().getString(R.string.theme_intro_default) : theme.introduce);
      
      // The tag lets type-2 attention broadcasts and flower broadcasts find this row by a
      // SocialTheme built from an id.
      rowView.setTag(theme);
      followIcon.setBackgroundResource(theme.isBeFollowedForV3() ? R.drawable.icon_attention_cancel : R.drawable.icon_attention_add);
      // Padding is set after the background in both branches, because a background drawable may
      // bring padding of its own.
      if (theme.isHasSignedV())
      {
        vV.setVisibility(View.VISIBLE);
        rlTheme.setBackgroundResource(R.drawable.bg_item_search_add_v);
        rlTheme.setPadding(UiHelper.dpToPx(this, 10.0F), UiHelper.dpToPx(this, 8.0F), UiHelper.dpToPx(this, 10.0F), UiHelper.dpToPx(this, 10.0F));
        ivDignityLogo.setBackgroundResource(R.drawable.icon_yellow_official);
      }
      else
      {
        vV.setVisibility(View.GONE);
        rlTheme.setBackgroundResource(R.drawable.bg_item_search);
        rlTheme.setPadding(UiHelper.dpToPx(this, 10.0F), UiHelper.dpToPx(this, 8.0F), UiHelper.dpToPx(this, 10.0F), UiHelper.dpToPx(this, 10.0F));
        ivDignityLogo.setBackgroundResource(R.drawable.icon_theme);
      }
      this.resultContainer.addView(rowView);
    }
  }
  
  private void bindThemeClick(View clickView, SocialTheme theme)
  {
    if ((clickView == null) || (theme == null)) {
      return;
    }
    clickView.setOnClickListener(new GlobalSearchThemeClickListener(this, theme));
  }
  
  /**
   * Press feedback is driven from the container, but the debounced follow click is bound only to
   * the icon.
   */
  private void bindThemeAvatar(View followContainer, ImageView followIcon, SocialTheme theme)
  {
    if ((followContainer == null) || (followIcon == null) || (theme == null)) {
      return;
    }
    UiHelper.setTouchFeedbackFrom(followContainer, followIcon, R.color.press_feedback_alpha);
    UiHelper.setDebouncedClickListener(followIcon, new ThemeFollowClickListener(this, theme));
  }
  
  /**
   * One inflated row per user, added directly to resultContainer. It shows avatar, name, gender,
   * optional level, fan count, follow state and authority badge.
   */
  private void showUsers(List<SearchUser> users)
  {
    if ((users == null) || (users.isEmpty())) {
      return;
    }
    int count = users.size();
    for (int i = 0; i < count; i++)
    {
      SearchUser user = (SearchUser)users.get(i);
      View rowView = LayoutInflater.from(this).inflate(R.layout.item_search_user, null);
      View contentView = rowView.findViewById(R.id.item_main);
      UserAvatarLay avatar = (UserAvatarLay)rowView.findViewById(R.id.img);
      // Uses the theme cover size, so user avatars match the theme images in the same results.
      avatar.setAvatarSize(getResources().getDimensionPixelSize(R.dimen.social_theme_cover_size), false);
      TextView tvUserName = (TextView)rowView.findViewById(R.id.txt_name);
      UserGenderLay userGenderLay = (UserGenderLay)rowView.findViewById(R.id.img_sex);
      TextView userLevelNum = (TextView)rowView.findViewById(R.id.level_name);
      TextView tvDesc = (TextView)rowView.findViewById(R.id.txt_fans_count);
      View followContainer = rowView.findViewById(R.id.lay_attention);
      ImageView followIcon = (ImageView)rowView.findViewById(R.id.img_attention);
      UserAuthorityLay authorityLay = (UserAuthorityLay)rowView.findViewById(R.id.txt_authority_level);
      bindUserClick(contentView, user);
      bindUserAvatar(followContainer, followIcon, user);
      userLevelNum.setOnClickListener(new UserLevelClickListener(this));
      avatar.loadAvatar(user.userType, user.headPic);
      tvUserName.setText(user.nickName == null ? "" : user.nickName);
      userGenderLay.setData(user.sex);
      // An empty level hides the label entirely instead of showing a blank.
      if (TextUtils.isEmpty(user.level)) {
        userLevelNum.setVisibility(View.GONE);
      } else {
        userLevelNum.setVisibility(View.VISIBLE);
        userLevelNum.setText(user.level);
      }
      // fansCount is passed as stored, a string, into the format resource.
      tvDesc.setText(getResources().getString(R.string.fans_count_format, new Object[] { user.fansCount }));
      
      // The tag lets type-1 attention broadcasts find this row by a SearchUser built from an id.
      rowView.setTag(user);
      followIcon.setBackgroundResource(user.isBeFollowed() ? R.drawable.icon_attention_cancel : R.drawable.icon_attention_add);
      authorityLay.setAuthData(user.userAuth);
      
      this.resultContainer.addView(rowView);
    }
  }
  
  private void bindUserClick(View contentView, SearchUser user)
  {
    if ((contentView == null) || (user == null)) {
      return;
    }
    contentView.setOnClickListener(new UserClickListener(this, user));
  }
  
  private void bindUserAvatar(View followContainer, ImageView followIcon, SearchUser user)
  {
    if ((followContainer == null) || (followIcon == null) || (user == null)) {
      return;
    }
    UiHelper.setTouchFeedbackFrom(followContainer, followIcon, R.color.press_feedback_alpha);
    UiHelper.setDebouncedClickListener(followIcon, new UserFollowClickListener(this, user));
  }
  
  // Shows at most five items, plus a "more" entry when the list holds five or more
  private void showArticles(List<Article> articles)
  {
    if ((articles == null) || (articles.isEmpty())) {
      return;
    }
    // The section and its header are built before any items so the header sits above them.
    LinearLayout section = createSectionLayout();
    addSectionHeader(section, R.string.search_section_articles);
    
    int total = articles.size();
    boolean hasMore = false;
    int limit = total;
    // For 7 articles, 5 are shown plus "more". For exactly 5, all 5 are shown and "more" still
    // appears. For 3, all 3 are shown with no "more".
    if (total >= 5)
    {
      hasMore = true;
      limit = 5;
    }
    for (int i = 0; i < limit; i++)
    {
      Article article = (Article)articles.get(i);
      // A new adapter is built per item and given the full total, not the shown limit.
      ArticleAdapter2 adapter = new SearchArticleAdapter(this, this, total);
      // Uses view type 0 for both the view and the holder. The holder must bind the view before
      // the data, which carries position i.
      View itemView = adapter.createItemView(0);
      ViewHolder<Article> holder = adapter.createViewHolder(0);
      holder.bindView(itemView);
      holder.bindData(article, i);
      section.addView(itemView);
    }
    if (hasMore)
    {
      View moreDiv = createSectionTitle(R.string.search_more_articles);
      moreDiv.setOnClickListener(new MoreArticlesClickListener(this));
      section.addView(moreDiv);
    }
    this.resultContainer.addView(section);
  }
  
  // Shows at most five items, plus a "more" entry when the list holds five or more
  private void showPosts(List<SocialPost> posts)
  {
    if ((posts == null) || (posts.isEmpty())) {
      return;
    }
    LinearLayout section = createSectionLayout();
    addSectionHeader(section, R.string.search_section_posts);
    
    int total = posts.size();
    boolean hasMore = false;
    int limit = total;
    if (total >= 5)
    {
      hasMore = true;
      limit = 5;
    }
    for (int i = 0; i < limit; i++)
    {
      SocialPost post = (SocialPost)posts.get(i);
      SocialPostAdapter2 adapter = new SearchPostAdapter(this, this, total);
      View itemView = adapter.createItemView(0);
      ViewHolder<SocialPost> holder = adapter.createViewHolder(0);
      holder.bindView(itemView);
      holder.bindData(post, i);
      section.addView(itemView);
    }
    if (hasMore)
    {
      View moreDiv = createSectionTitle(R.string.search_more_posts);
      moreDiv.setOnClickListener(new MorePostsClickListener(this));
      section.addView(moreDiv);
    }
    this.resultContainer.addView(section);
  }
  
  /**
   * true shows the results panel, shows the history panel only when it has rows, and hides the
   * empty panel. false shows only the empty panel.
   */
  void setPanelVisible(boolean hasResult)
  {
    if (hasResult)
    {
      this.resultPanel.setVisibility(View.VISIBLE);
      if (this.historyContainer.getChildCount() > 0) {
        this.historyPanel.setVisibility(View.VISIBLE);
      } else {
        this.historyPanel.setVisibility(View.GONE);
      }
      this.emptyPanel.setVisibility(View.GONE);
    }
    else
    {
      this.resultPanel.setVisibility(View.GONE);
      this.historyPanel.setVisibility(View.GONE);
      this.emptyPanel.setVisibility(View.VISIBLE);
    }
  }
  
  // Categories and articles are not listed in the search results
  void showSearchResult(GlobalSearchResult result)
  {
    if (result == null) {
      return;
    }
    // Removing old rows first keeps onBroadcast tag lookups limited to the current results.
    this.resultContainer.removeAllViews();
    
    showCategories(null);
    
    showThemes(result.themesList);
    
    showUsers(result.userList);
    
    showArticles(null);
    
    showPosts(result.postList);
  }
  
  final void submitSearch()
  {
    // An empty keyword reloads the search words instead of searching, so a refresh with a cleared
    // box returns to the list.
    String keyword = this.searchInput.getText().toString();
    if (TextUtils.isEmpty(keyword))
    {
      loadInitialData();
    }
    else
    {
      performSearch();
    }
  }
  
  /**
   * Unlike submitSearch, an empty keyword here shows a message and sends nothing.
   */
  final void performSearch()
  {
    String keyword = this.searchInput.getText().toString();
    if (TextUtils.isEmpty(keyword))
    {
      UiHelper.showMessageRes(R.string.search_input_empty);
      return;
    }
    this.lastQuery = keyword;
    ensureServices();
    // Results come back asynchronously through the listener from createDataListener, not as a
    // return value.
    this.searchService.search(keyword, createDataListener());
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it, so the superclass never sees back
    // presses.
    if (4 == keyCode)
    {
      handleBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  // Returns to the search words list if it is hidden, otherwise closes the screen
  final void handleBack()
  {
    // The list is brought back only if it is hidden and has rows, with the empty page taken down.
    // An empty list never blocks finishing.
    if ((this.historyPanel != null) && (this.historyPanel.getVisibility() == View.GONE) && (this.historyContainer != null) && (this.historyContainer.getChildCount() > 0))
    {
      showEmptyView(false);
      setPanelVisible(true);
      return;
    }
    finish();
  }
  
  /**
   * Services are ensured first, because hotWordService is null until ensureServices creates it.
   */
  private void loadInitialData()
  {
    ensureServices();
    this.hotWordService.loadSearchWords(new GlobalSearchDataCallback(this));
  }
  
  /**
   * Each call returns a new listener bound to this activity.
   */
  final DataListener createDataListener()
  {
    return new GlobalSearchListener(this);
  }
  
  /**
   * Reruns the current keyword, or reloads the search words if the box is empty, so follow states
   * reflect the new account.
   */
  @Override
  public void onAccountChanged()
  {
    submitSearch();
  }
  
  /**
   * Hides the lay_back view, the same view that initViews gave a click listener.
   */
  @Override
  public void hideTitleProgress()
  {
    findViewById(R.id.lay_back).setVisibility(View.GONE);
  }
  
  @Override
  public void onRefresh()
  {
    submitSearch();
  }
  
  /**
   * These action strings must match the ones compared in onBroadcast, or those broadcasts never
   * reach it.
   */
  @Override
  public void registerActions(IntentFilter filter)
  {
    filter.addAction("cn.ixletro.dig.action.ATTENTION");
    filter.addAction("cn.ixletro.dig.action.SEND_FLOWER");
  }
  
  /**
   * Updates rows in place from broadcasts. Attention types 1, 2 and 3 target user, theme and
   * category rows. Flower broadcasts target theme rows. Rows that are not present are ignored.
   */
  @Override
  public void onBroadcast(String action, Bundle b)
  {
    int attType;
    String id;
    boolean status;
    View v;
    if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
      if (b != null)
      {
        attType = b.getInt("attention_type");
        if (1 == attType)
        {
          id = b.getString("attention_id");
          status = b.getBoolean("attention_status");
          // findViewWithTag compares with equals, so the match depends on SearchUser equality for
          // an object built only from the id.
          v = this.resultContainer.findViewWithTag(new SearchUser(id));
          if (v != null)
          {
            // The stored tag object is changed, so later broadcasts build on the updated counts.
            SearchUser record = (SearchUser)v.getTag();
            record.setBeFollowed(status);
            // fansCount is a string, so it is parsed, adjusted and stored back. For example, "12"
            // becomes "13" on follow and "11" on unfollow.
            record.fansCount = ((status ? 1 : -1) + FormatUtils.parseIntOr(record.fansCount) + "");
            
            ImageView imgFollow = (ImageView)v.findViewById(R.id.img_attention);
            TextView tvDesc = (TextView)v.findViewById(R.id.txt_fans_count);
            // The model is updated even if a view is missing; only the on-screen refresh is
            // skipped.
            if ((imgFollow != null) && (tvDesc != null))
            {
              imgFollow.setBackgroundResource(status ? R.drawable.icon_attention_cancel : R.drawable.icon_attention_add);
              tvDesc.setText(getResources().getString(R.string.fans_count_format, new Object[] { record.fansCount }));
            }
          }
        }
        else if (2 == attType)
        {
          id = b.getString("attention_id");
          status = b.getBoolean("attention_status");
          // Theme follow updates use the theme row's img_attention and txt_count_attention views.
          v = this.resultContainer.findViewWithTag(new SocialTheme(id));
          if (v != null)
          {
            SocialTheme record = (SocialTheme)v.getTag();
            record.setBeFollowedForV3(status);
            // For example, 40 becomes 41 on follow and 39 on unfollow.
            record.attentionCount += (status ? 1 : -1);
            View imgFollow = v.findViewById(R.id.img_attention);
            TextView tvDesc = (TextView)v.findViewById(R.id.txt_count_attention);
            if ((imgFollow != null) && (tvDesc != null))
            {
              imgFollow.setBackgroundResource(status ? R.drawable.icon_attention_cancel : R.drawable.icon_attention_add);
              UiHelper.setUnderlineText(tvDesc, "" + record.attentionCount);
            }
          }
        }
        else if (3 == attType)
        {
          id = b.getString("attention_id");
          // Category matching needs both id and type, so the type string is read as well.
          String type = b.getString("attention_category_type");
          status = b.getBoolean("attention_status");
          v = this.resultContainer.findViewWithTag(new ArticleCategory(id, type));
          if (v != null)
          {
            ArticleCategory record = (ArticleCategory)v.getTag();
            record.setHasAttentioned(status);
            record.attentionCount += (status ? 1 : -1);
            
            ImageView followView = (ImageView)v.findViewById(R.id.category_img_attention);
            TextView textView = (TextView)v.findViewById(R.id.category_txt_count_attention);
            if ((followView != null) && (textView != null))
            {
              followView.setBackgroundResource(status ? R.drawable.icon_attention_cancel : R.drawable.icon_attention_add);
              textView.setText(record.attentionCount + "");
            }
          }
        }
      }
    } else if (("cn.ixletro.dig.action.SEND_FLOWER".equals(action)) && (b != null))
    {
      // Flower broadcasts carry only the theme id.
      String recordId = b.getString("send_flower_theme_id");
      v = this.resultContainer.findViewWithTag(new SocialTheme(recordId));
      if (v != null)
      {
        SocialTheme record = (SocialTheme)v.getTag();
        // Only ever incremented by one per broadcast; there is no matching decrement.
        record.floverCount += 1;
        TextView tvPraiseCount = (TextView)v.findViewById(R.id.txt_count_flower);
        if (tvPraiseCount != null) {
          UiHelper.setUnderlineText(tvPraiseCount, "" + record.floverCount);
        }
      }
    }
  }
}
