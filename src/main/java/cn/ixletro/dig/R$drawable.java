/*
 * Maps each drawable name to a fixed int identifier, as a flat table of public static final int
 * constants in package cn.ixletro.dig. There are no methods, no mutable state and no required call
 * order: other code names a field and uses the number it holds. The 923 values run without gap or
 * repeat from 2130837504 to 2130838426, given out in ascending order of field name except for the
 * two tab_indicator entries at the very end. Because every field is a compile-time constant, javac
 * copies its value into each class that references it, so an edited value reaches only callers
 * that are recompiled.
 */
package cn.ixletro.dig;

/**
 * Declared final and holding only static constants, so it cannot be subclassed and an instance
 * would carry nothing; with no constructor written, Java still supplies the default public
 * no-argument one. Each field equals 2130837504 plus its zero-based position in the list, so the
 * third field, about_one, is 2130837504 + 2 = 2130837506. The fields are constant expressions and
 * may serve as case labels in a switch; since no two share a value, any set of them can appear
 * together as cases without a duplicate-label compile error.
 */
public final class R$drawable {
	/**
	 * about_five holds the lowest value because names are ordered by spelling, not by the number
	 * word they contain: about_five, about_four, about_one, about_six, about_three and about_two
	 * take 2130837504 through 2130837509 in that order. about_one (2130837506) is therefore larger
	 * than about_five even though one comes before five when counting.
	 */
	public static final int about_five = 2130837504;
	public static final int about_four = 2130837505;
	public static final int about_one = 2130837506;
	public static final int about_six = 2130837507;
	public static final int about_three = 2130837508;
	public static final int about_two = 2130837509;
	/**
	 * The values carry no meaning beyond being distinct; adjacency is only a result of the name
	 * order. Adding 1 to andr_btn_voice (2130837510) happens to give apply_special (2130837511),
	 * but reaching one drawable by arithmetic on another depends on this exact table and on no
	 * entry lying between the two names.
	 */
	public static final int andr_btn_voice = 2130837510;
	public static final int apply_special = 2130837511;
	/**
	 * Suffixes decide the order within this group: attention_a_key_concern (2130837512) comes
	 * first, then item_checked (2130837513), then item_nochecked (2130837514), because "concern"
	 * sorts before "item" and "checked" before "nochecked". The checked and unchecked states sit
	 * one apart only because their names differ late in the string.
	 */
	public static final int attention_a_key_concern = 2130837512;
	public static final int attention_a_key_item_checked = 2130837513;
	public static final int attention_a_key_item_nochecked = 2130837514;
	public static final int attention_tab_divider = 2130837515;
	/**
	 * auto_refresh (2130837516) comes directly before auto_refresh_choosed (2130837517). In this
	 * table a name that is the start of a longer name always comes first, so the plain form of a
	 * base/variant pair gets the lower value.
	 */
	public static final int auto_refresh = 2130837516;
	public static final int auto_refresh_choosed = 2130837517;
	public static final int best_love_point = 2130837518;
	public static final int bg_add_attention = 2130837519;
	public static final int bg_add_impress_edit = 2130837520;
	public static final int bg_add_post_cover = 2130837521;
	/**
	 * bg_answer_normal (2130837522) and bg_answer_pressed (2130837523) form a state pair one
	 * apart; "normal" precedes "pressed" alphabetically, so here the resting state has the lower
	 * number. The _checked/_normal pairs further down reverse this.
	 */
	public static final int bg_answer_normal = 2130837522;
	public static final int bg_answer_pressed = 2130837523;
	public static final int bg_auth_big_manager = 2130837524;
	public static final int bg_auth_small_manager = 2130837525;
	/**
	 * bg_avatar_top1 to bg_avatar_top3 take 2130837526, 2130837527 and 2130837528. With one-digit
	 * suffixes, digit order and value order agree, so topN equals 2130837525 + N; that shortcut
	 * holds only while no two-digit suffix such as top10 exists, as the progress_load_anim run
	 * further down shows.
	 */
	public static final int bg_avatar_top1 = 2130837526;
	public static final int bg_avatar_top2 = 2130837527;
	public static final int bg_avatar_top3 = 2130837528;
	public static final int bg_barrage = 2130837529;
	public static final int bg_barrage_avatar = 2130837530;
	public static final int bg_best_fans_no1 = 2130837531;
	public static final int bg_best_fans_no2 = 2130837532;
	public static final int bg_best_fans_no3 = 2130837533;
	public static final int bg_best_love_item = 2130837534;
	public static final int bg_bottom = 2130837535;
	public static final int bg_bottom_gray = 2130837536;
	public static final int bg_btn_gray = 2130837537;
	public static final int bg_btn_green = 2130837538;
	public static final int bg_btn_green_frame = 2130837539;
	public static final int bg_btn_live_comment = 2130837540;
	public static final int bg_btn_live_comment_selected = 2130837541;
	public static final int bg_btn_red0 = 2130837542;
	public static final int bg_btn_replenish = 2130837543;
	public static final int bg_btn_white = 2130837544;
	public static final int bg_confirm_dialog = 2130837545;
	public static final int bg_count_comment = 2130837546;
	public static final int bg_deep_play_record = 2130837547;
	public static final int bg_default_title = 2130837548;
	public static final int bg_deliver_dialog = 2130837549;
	public static final int bg_dialog_choose = 2130837550;
	public static final int bg_ellipse_white = 2130837551;
	public static final int bg_for_agree_btn = 2130837552;
	public static final int bg_for_img_count = 2130837553;
	public static final int bg_for_num = 2130837554;
	public static final int bg_for_theme_managers = 2130837555;
	/**
	 * bg_frame_white (2130837556) precedes bg_frame_white0 through bg_frame_white4 (2130837557 to
	 * 2130837561) because the bare name is the start of the numbered ones. bg_frame_whiteN
	 * therefore equals 2130837557 + N for N from 0 to 4, and the unnumbered form is not the same
	 * entry as bg_frame_white0.
	 */
	public static final int bg_frame_white = 2130837556;
	public static final int bg_frame_white0 = 2130837557;
	public static final int bg_frame_white1 = 2130837558;
	public static final int bg_frame_white2 = 2130837559;
	public static final int bg_frame_white3 = 2130837560;
	public static final int bg_frame_white4 = 2130837561;
	public static final int bg_from_in_send_post = 2130837562;
	public static final int bg_green = 2130837563;
	public static final int bg_guide_reserve_intro = 2130837564;
	public static final int bg_help_add_theme_category = 2130837565;
	public static final int bg_help_add_word_entry = 2130837566;
	public static final int bg_help_big_cover = 2130837567;
	public static final int bg_help_thumbnail = 2130837568;
	/**
	 * The three head entries run one (2130837569), three (2130837570), two (2130837571): the order
	 * follows letters, so "three" lands before "two". Mapping a rank of 1, 2 or 3 to these fields
	 * requires naming each one rather than counting up from the first value.
	 */
	public static final int bg_hittop_star_head_one = 2130837569;
	public static final int bg_hittop_star_head_three = 2130837570;
	public static final int bg_hittop_star_head_two = 2130837571;
	public static final int bg_home_category = 2130837572;
	public static final int bg_huang = 2130837573;
	public static final int bg_impress_btn = 2130837574;
	public static final int bg_intro_normal = 2130837575;
	public static final int bg_item_att_theme = 2130837576;
	public static final int bg_item_att_theme_selected = 2130837577;
	public static final int bg_item_search = 2130837578;
	public static final int bg_item_search_add_v = 2130837579;
	public static final int bg_item_sign_in = 2130837580;
	public static final int bg_item_today = 2130837581;
	public static final int bg_join_activity = 2130837582;
	public static final int bg_join_activity_selected = 2130837583;
	public static final int bg_light_play_record = 2130837584;
	public static final int bg_live_comment = 2130837585;
	public static final int bg_live_name = 2130837586;
	public static final int bg_loading = 2130837587;
	public static final int bg_local_photo = 2130837588;
	public static final int bg_mall_list_item = 2130837589;
	public static final int bg_miss_award = 2130837590;
	public static final int bg_msg_left = 2130837591;
	public static final int bg_msg_other = 2130837592;
	public static final int bg_msg_right = 2130837593;
	public static final int bg_msg_self = 2130837594;
	public static final int bg_msg_time = 2130837595;
	public static final int bg_my_reserve = 2130837596;
	public static final int bg_my_reserve_selected = 2130837597;
	public static final int bg_news_item_selected = 2130837598;
	public static final int bg_no_data = 2130837599;
	public static final int bg_non_pic = 2130837600;
	public static final int bg_normal_white = 2130837601;
	/**
	 * bg_num1, bg_num2 and bg_num3 hold 2130837602, 2130837603 and 2130837604; as with the other
	 * one-digit runs, bg_numN equals 2130837601 + N here.
	 */
	public static final int bg_num1 = 2130837602;
	public static final int bg_num2 = 2130837603;
	public static final int bg_num3 = 2130837604;
	public static final int bg_orange = 2130837605;
	public static final int bg_photo_normal = 2130837606;
	public static final int bg_photo_selected = 2130837607;
	public static final int bg_play = 2130837608;
	public static final int bg_pop_down_selected = 2130837609;
	public static final int bg_pop_tab_circle = 2130837610;
	public static final int bg_pop_window_down = 2130837611;
	public static final int bg_popup_article = 2130837612;
	public static final int bg_popup_commentv3 = 2130837613;
	public static final int bg_popup_post = 2130837614;
	public static final int bg_popup_reverse_article = 2130837615;
	public static final int bg_popup_reverse_post = 2130837616;
	public static final int bg_pressed_gray = 2130837617;
	public static final int bg_pressed_gray0 = 2130837618;
	public static final int bg_programa_name = 2130837619;
	public static final int bg_rating_cover = 2130837620;
	public static final int bg_rating_progress = 2130837621;
	public static final int bg_rect_normal = 2130837622;
	public static final int bg_rect_selected = 2130837623;
	public static final int bg_reply_gray = 2130837624;
	public static final int bg_reply_white = 2130837625;
	public static final int bg_reserve_btn = 2130837626;
	public static final int bg_reserve_btn_selected = 2130837627;
	public static final int bg_reserve_search = 2130837628;
	/**
	 * bg_reward0 to bg_reward3 run from 2130837629 to 2130837632, so bg_rewardN is 2130837629 + N.
	 * bg_reward_txt follows at 2130837633 because a digit sorts before the underscore.
	 */
	public static final int bg_reward0 = 2130837629;
	public static final int bg_reward1 = 2130837630;
	public static final int bg_reward2 = 2130837631;
	public static final int bg_reward3 = 2130837632;
	public static final int bg_reward_txt = 2130837633;
	public static final int bg_score_award = 2130837634;
	public static final int bg_score_list = 2130837635;
	public static final int bg_search = 2130837636;
	public static final int bg_send_invalid = 2130837637;
	public static final int bg_send_valid = 2130837638;
	public static final int bg_sex_checked = 2130837639;
	public static final int bg_sex_normal = 2130837640;
	public static final int bg_shade_in_theme_detail = 2130837641;
	public static final int bg_shake_award = 2130837642;
	public static final int bg_sign_in_btn = 2130837643;
	public static final int bg_sign_in_item_award = 2130837644;
	public static final int bg_smiley_copyright = 2130837645;
	/**
	 * The sort_by block lists hot_normal (2130837646), hot_selected (2130837647), letter_normal
	 * (2130837648), letter_selected (2130837649) and letter_selected_down (2130837650); the _down
	 * form follows letter_selected because the shorter name is its start.
	 */
	public static final int bg_sort_by_hot_normal = 2130837646;
	public static final int bg_sort_by_hot_selected = 2130837647;
	public static final int bg_sort_by_letter_normal = 2130837648;
	public static final int bg_sort_by_letter_selected = 2130837649;
	public static final int bg_sort_by_letter_selected_down = 2130837650;
	public static final int bg_splash_bottom = 2130837651;
	public static final int bg_square_title = 2130837652;
	public static final int bg_square_white = 2130837653;
	public static final int bg_sub_category = 2130837654;
	public static final int bg_tab_left = 2130837655;
	public static final int bg_tab_left_selected = 2130837656;
	public static final int bg_tab_right = 2130837657;
	public static final int bg_tab_right_selected = 2130837658;
	public static final int bg_tag_in_send = 2130837659;
	public static final int bg_tag_item_first = 2130837660;
	public static final int bg_tag_item_other = 2130837661;
	public static final int bg_tag_item_second = 2130837662;
	public static final int bg_tag_item_third = 2130837663;
	public static final int bg_take_photo = 2130837664;
	public static final int bg_tips_add_attention = 2130837665;
	public static final int bg_tips_add_reserve_success = 2130837666;
	public static final int bg_tips_complete_info = 2130837667;
	public static final int bg_tips_letter_filter = 2130837668;
	public static final int bg_tips_no_attention = 2130837669;
	public static final int bg_tips_no_ref_theme = 2130837670;
	public static final int bg_tips_no_reserve = 2130837671;
	public static final int bg_toast_failed = 2130837672;
	public static final int bg_toast_success = 2130837673;
	public static final int bg_top_rating = 2130837674;
	public static final int bg_topic_search = 2130837675;
	public static final int bg_total_score = 2130837676;
	public static final int bg_try_refresh = 2130837677;
	public static final int bg_try_refresh_selected = 2130837678;
	public static final int bg_tudou_encrypt_dialog = 2130837679;
	public static final int bg_updated_count = 2130837680;
	public static final int bg_user_default = 2130837681;
	public static final int bg_user_level = 2130837682;
	public static final int bg_want_reserve = 2130837683;
	public static final int bg_want_reserve_selected = 2130837684;
	/**
	 * bg_white (2130837685), bg_white0 (2130837686) and bg_white_frame (2130837687) show the
	 * character order in use: a name sorts before any longer name it begins, and the digit 0 sorts
	 * before the underscore, so the numbered form sits between the bare name and its underscore
	 * variants.
	 */
	public static final int bg_white = 2130837685;
	public static final int bg_white0 = 2130837686;
	public static final int bg_white_frame = 2130837687;
	public static final int bg_white_live_comment_list = 2130837688;
	public static final int bg_white_new = 2130837689;
	public static final int bg_win_prize = 2130837690;
	public static final int bg_yellow_official = 2130837691;
	/**
	 * bgd_relatly_line (2130837692) follows every bg_ name, the last being bg_yellow_official at
	 * 2130837691, because the underscore after bg sorts before the letter d. An entry whose start
	 * merely resembles a group's prefix lands after the whole group rather than inside it.
	 */
	public static final int bgd_relatly_line = 2130837692;
	public static final int big_icon_sina = 2130837693;
	public static final int big_icon_tencent = 2130837694;
	public static final int big_icon_weixin = 2130837695;
	public static final int border_btn_disable = 2130837696;
	public static final int border_btn_my_order_gray = 2130837697;
	public static final int border_btn_my_order_red = 2130837698;
	public static final int border_btn_orange = 2130837699;
	public static final int border_btn_solid_red = 2130837700;
	public static final int border_btn_stroke_gray = 2130837701;
	public static final int border_btn_stroke_red = 2130837702;
	public static final int border_btn_white = 2130837703;
	public static final int btn_frame_light = 2130837704;
	public static final int btn_frame_normal = 2130837705;
	public static final int btn_frame_selected = 2130837706;
	public static final int btn_green_new = 2130837707;
	public static final int btn_new_yellow = 2130837708;
	public static final int btn_reserve_gray = 2130837709;
	public static final int btn_reserve_normal = 2130837710;
	public static final int btn_reserve_selected = 2130837711;
	public static final int btn_screen_big = 2130837712;
	public static final int check_attention_item_a_key_selector = 2130837713;
	public static final int circle_film_tv = 2130837714;
	public static final int circle_other = 2130837715;
	public static final int circle_star = 2130837716;
	public static final int common_attention = 2130837717;
	public static final int dark_bottom_bg = 2130837718;
	public static final int default_user_bg = 2130837719;
	public static final int default_web_video_poster = 2130837720;
	public static final int detail_play_btn_full_screen = 2130837721;
	public static final int dialog_bg_edit = 2130837722;
	public static final int dialog_bg_white = 2130837723;
	public static final int dialog_icon_close = 2130837724;
	/**
	 * divider_2px (2130837725) opens the divider block because a digit sorts before every letter,
	 * placing it ahead of divider_dot_green at 2130837726.
	 */
	public static final int divider_2px = 2130837725;
	public static final int divider_dot_green = 2130837726;
	public static final int divider_dot_private_msg = 2130837727;
	public static final int divider_expand_more = 2130837728;
	public static final int divider_for_heap = 2130837729;
	public static final int divider_for_list_footer = 2130837730;
	public static final int divider_for_popup = 2130837731;
	public static final int divider_for_send_post = 2130837732;
	public static final int divider_in_article_category_detail = 2130837733;
	public static final int divider_in_article_detail = 2130837734;
	public static final int divider_in_category_rec = 2130837735;
	public static final int divider_in_comment_list = 2130837736;
	public static final int divider_in_meeting_detail = 2130837737;
	public static final int divider_in_smiley = 2130837738;
	public static final int divider_light = 2130837739;
	public static final int divider_list = 2130837740;
	public static final int divider_menu_right = 2130837741;
	public static final int divider_news_center = 2130837742;
	public static final int divider_subscribe = 2130837743;
	/**
	 * divider_v_coffee through divider_v_red take 2130837744 to 2130837753, and divider_vertical
	 * follows at 2130837754: "divider_v_" and "divider_ve" first differ at the underscore, which
	 * sorts before e.
	 */
	public static final int divider_v_coffee = 2130837744;
	public static final int divider_v_dark = 2130837745;
	public static final int divider_v_dot = 2130837746;
	public static final int divider_v_for_send_post = 2130837747;
	public static final int divider_v_for_theme_detail = 2130837748;
	public static final int divider_v_green = 2130837749;
	public static final int divider_v_in_smiley = 2130837750;
	public static final int divider_v_post_detail = 2130837751;
	public static final int divider_v_private_msg = 2130837752;
	public static final int divider_v_red = 2130837753;
	public static final int divider_vertical = 2130837754;
	public static final int dot_hot_normal = 2130837755;
	public static final int dot_hot_selected = 2130837756;
	/**
	 * fans_circle_group_chat, its _noselector form and its _selector form hold 2130837757,
	 * 2130837758 and 2130837759. The same three-way naming recurs for join_group_chat at
	 * 2130838240 to 2130838242; in both, the bare name comes first and _noselector precedes
	 * _selector.
	 */
	public static final int fans_circle_group_chat = 2130837757;
	public static final int fans_circle_group_chat_noselector = 2130837758;
	public static final int fans_circle_group_chat_selector = 2130837759;
	public static final int find_ad_dot_normal = 2130837760;
	public static final int find_ad_dot_selected = 2130837761;
	public static final int frame_agree_count = 2130837762;
	public static final int frame_agree_count_zero = 2130837763;
	public static final int frame_agree_user = 2130837764;
	public static final int frame_border_gray = 2130837765;
	public static final int frame_border_gray_normal = 2130837766;
	public static final int frame_border_gray_selected = 2130837767;
	public static final int frame_dashed = 2130837768;
	public static final int frame_deep_gray = 2130837769;
	public static final int frame_gray = 2130837770;
	public static final int frame_light_gray = 2130837771;
	public static final int frame_orange = 2130837772;
	public static final int frame_outer_record = 2130837773;
	public static final int frame_white_with_bottom_divider = 2130837774;
	public static final int frame_with_double_divider = 2130837775;
	public static final int give_score_result_bg = 2130837776;
	public static final int goods_detail_pic_shade = 2130837777;
	public static final int group_chat_txt_bg = 2130837778;
	public static final int groupcount = 2130837779;
	public static final int home_bottom_bg = 2130837780;
	/**
	 * ic_launcher (2130837781), ico_see_everyday_message (2130837782) and icon_about_slash
	 * (2130837783) sort in that order because, at the first differing character, the underscore
	 * sorts before o and before n. The long icon_ block therefore starts at 2130837783 and none of
	 * the three spellings interleave.
	 */
	public static final int ic_launcher = 2130837781;
	public static final int ico_see_everyday_message = 2130837782;
	public static final int icon_about_slash = 2130837783;
	public static final int icon_account_address = 2130837784;
	public static final int icon_account_email = 2130837785;
	public static final int icon_account_email_white = 2130837786;
	public static final int icon_account_invitecode = 2130837787;
	public static final int icon_account_name = 2130837788;
	public static final int icon_account_phone = 2130837789;
	public static final int icon_account_phone_white = 2130837790;
	public static final int icon_account_pwd = 2130837791;
	public static final int icon_account_sex = 2130837792;
	public static final int icon_account_verifycode = 2130837793;
	public static final int icon_ad_close = 2130837794;
	public static final int icon_add = 2130837795;
	public static final int icon_add_audio_post = 2130837796;
	public static final int icon_add_big_cover = 2130837797;
	public static final int icon_add_cover = 2130837798;
	public static final int icon_add_entry = 2130837799;
	public static final int icon_add_for_post_img = 2130837800;
	public static final int icon_add_img_post = 2130837801;
	public static final int icon_add_other_big = 2130837802;
	public static final int icon_add_star_big = 2130837803;
	public static final int icon_add_theme = 2130837804;
	public static final int icon_add_theme_category = 2130837805;
	public static final int icon_add_tv_big = 2130837806;
	public static final int icon_add_video_post = 2130837807;
	public static final int icon_add_white = 2130837808;
	public static final int icon_album = 2130837809;
	public static final int icon_anony_disable = 2130837810;
	public static final int icon_anony_open = 2130837811;
	public static final int icon_app = 2130837812;
	/**
	 * icon_apply_normal is 2130837813 and icon_apply_selected 2130837814. The _normal form is the
	 * lower of a pair when its partner's suffix sorts after "normal", as _pressed and _selected
	 * do.
	 */
	public static final int icon_apply_normal = 2130837813;
	public static final int icon_apply_selected = 2130837814;
	/**
	 * The arrow entries run from icon_arrow_down (2130837815) to icon_arrow_up (2130837822).
	 * icon_arrow_gray (2130837818), icon_arrow_gray0 (2130837819), icon_arrow_gray_down
	 * (2130837820) and icon_arrow_gray_up (2130837821) follow the prefix-first,
	 * digit-before-underscore order, so the numbered gray0 sits between the plain name and its
	 * suffixed forms.
	 */
	public static final int icon_arrow_down = 2130837815;
	public static final int icon_arrow_down_gray = 2130837816;
	public static final int icon_arrow_down_red = 2130837817;
	public static final int icon_arrow_gray = 2130837818;
	public static final int icon_arrow_gray0 = 2130837819;
	public static final int icon_arrow_gray_down = 2130837820;
	public static final int icon_arrow_gray_up = 2130837821;
	public static final int icon_arrow_up = 2130837822;
	public static final int icon_at = 2130837823;
	public static final int icon_att_theme_add = 2130837824;
	public static final int icon_att_theme_fans = 2130837825;
	public static final int icon_att_theme_flower = 2130837826;
	public static final int icon_attention_add = 2130837827;
	public static final int icon_attention_add_other_nochecked = 2130837828;
	public static final int icon_attention_cancel = 2130837829;
	public static final int icon_attention_cancel_onther_nochecked = 2130837830;
	/**
	 * icon_audio_normal (2130837831) and icon_audio_pressed (2130837832) differ by one, as do the
	 * icon_img pair at 2130837970 and 2130837971 and the icon_video pair at 2130838213 and
	 * 2130838214.
	 */
	public static final int icon_audio_normal = 2130837831;
	public static final int icon_audio_pressed = 2130837832;
	public static final int icon_auth = 2130837833;
	public static final int icon_avatar_default = 2130837834;
	public static final int icon_avatar_reserve_default = 2130837835;
	public static final int icon_avatar_set = 2130837836;
	public static final int icon_award_rule = 2130837837;
	public static final int icon_back_home = 2130837838;
	public static final int icon_back_home_light = 2130837839;
	public static final int icon_bad_circle_normal = 2130837840;
	public static final int icon_bad_circle_selected = 2130837841;
	public static final int icon_barrage = 2130837842;
	public static final int icon_barrage_disable = 2130837843;
	public static final int icon_be_top = 2130837844;
	public static final int icon_bg_yes_no = 2130837845;
	/**
	 * From icon_big_bad (2130837846) to icon_big_totop_selected (2130837859), seven base names
	 * each directly precede their _selected form, so each selected value is its base value plus
	 * one: icon_big_good is 2130837852 and icon_big_good_selected 2130837853.
	 */
	public static final int icon_big_bad = 2130837846;
	public static final int icon_big_bad_selected = 2130837847;
	public static final int icon_big_delete = 2130837848;
	public static final int icon_big_delete_selected = 2130837849;
	public static final int icon_big_essence = 2130837850;
	public static final int icon_big_essence_selected = 2130837851;
	public static final int icon_big_good = 2130837852;
	public static final int icon_big_good_selected = 2130837853;
	public static final int icon_big_impeach = 2130837854;
	public static final int icon_big_impeach_selected = 2130837855;
	public static final int icon_big_mute = 2130837856;
	public static final int icon_big_mute_selected = 2130837857;
	public static final int icon_big_totop = 2130837858;
	public static final int icon_big_totop_selected = 2130837859;
	public static final int icon_blue_top = 2130837860;
	public static final int icon_bottom_chat = 2130837861;
	public static final int icon_bottom_flower = 2130837862;
	public static final int icon_bottom_send_post = 2130837863;
	public static final int icon_btn_give_score = 2130837864;
	public static final int icon_camera = 2130837865;
	public static final int icon_cancel_green = 2130837866;
	public static final int icon_cancel_mute = 2130837867;
	public static final int icon_category_add = 2130837868;
	public static final int icon_category_hot = 2130837869;
	public static final int icon_charge_in_meeting = 2130837870;
	public static final int icon_choose = 2130837871;
	public static final int icon_choose_audio = 2130837872;
	public static final int icon_choose_pic = 2130837873;
	public static final int icon_choose_video = 2130837874;
	public static final int icon_choose_yes_no = 2130837875;
	public static final int icon_choosed = 2130837876;
	public static final int icon_choosed_small = 2130837877;
	public static final int icon_circle_collect = 2130837878;
	public static final int icon_circle_collect_selected = 2130837879;
	public static final int icon_circle_link = 2130837880;
	public static final int icon_circle_link_selected = 2130837881;
	public static final int icon_circle_more = 2130837882;
	public static final int icon_circle_more_selected = 2130837883;
	public static final int icon_circle_set = 2130837884;
	public static final int icon_circle_set_selected = 2130837885;
	public static final int icon_circle_share = 2130837886;
	public static final int icon_circle_share_selected = 2130837887;
	public static final int icon_close_black = 2130837888;
	public static final int icon_close_exchange = 2130837889;
	public static final int icon_close_gray = 2130837890;
	public static final int icon_close_gray0 = 2130837891;
	public static final int icon_close_gray_big = 2130837892;
	public static final int icon_close_light_gray = 2130837893;
	public static final int icon_close_tag = 2130837894;
	public static final int icon_close_white = 2130837895;
	public static final int icon_comment = 2130837896;
	public static final int icon_comment_count_light = 2130837897;
	public static final int icon_comment_for_impress = 2130837898;
	public static final int icon_comment_gray = 2130837899;
	public static final int icon_comment_solid_gray = 2130837900;
	public static final int icon_confirm_dot = 2130837901;
	public static final int icon_contacts_add = 2130837902;
	public static final int icon_contacts_delete = 2130837903;
	public static final int icon_contacts_selected = 2130837904;
	public static final int icon_contacts_unselected = 2130837905;
	public static final int icon_create_circle_back = 2130837906;
	public static final int icon_create_circle_step = 2130837907;
	public static final int icon_create_success = 2130837908;
	public static final int icon_data_select = 2130837909;
	public static final int icon_dot_double_color = 2130837910;
	public static final int icon_dot_green = 2130837911;
	public static final int icon_dot_has_news = 2130837912;
	public static final int icon_dot_intro = 2130837913;
	public static final int icon_dot_intro_selected = 2130837914;
	public static final int icon_dot_red_small = 2130837915;
	public static final int icon_dot_tips = 2130837916;
	public static final int icon_dot_title_left = 2130837917;
	public static final int icon_dot_un_read = 2130837918;
	public static final int icon_download = 2130837919;
	public static final int icon_download_red = 2130837920;
	public static final int icon_earn_score = 2130837921;
	public static final int icon_edit = 2130837922;
	public static final int icon_edit_new = 2130837923;
	public static final int icon_edit_red = 2130837924;
	public static final int icon_edit_white = 2130837925;
	public static final int icon_entry_delete = 2130837926;
	public static final int icon_entry_edit = 2130837927;
	public static final int icon_essence = 2130837928;
	public static final int icon_exchange_success = 2130837929;
	public static final int icon_exchange_sure = 2130837930;
	public static final int icon_exclusive_bottom = 2130837931;
	public static final int icon_exclusive_top = 2130837932;
	public static final int icon_expand = 2130837933;
	public static final int icon_find_activity = 2130837934;
	public static final int icon_find_match = 2130837935;
	public static final int icon_find_rank = 2130837936;
	public static final int icon_find_topic = 2130837937;
	public static final int icon_flower = 2130837938;
	public static final int icon_follow_cancel_theme = 2130837939;
	public static final int icon_follow_theme = 2130837940;
	public static final int icon_for_star_type = 2130837941;
	public static final int icon_for_theme_other = 2130837942;
	public static final int icon_for_theme_star = 2130837943;
	public static final int icon_for_theme_tv = 2130837944;
	public static final int icon_for_web_link = 2130837945;
	public static final int icon_for_youku = 2130837946;
	public static final int icon_gif_flag = 2130837947;
	public static final int icon_gift = 2130837948;
	public static final int icon_gift_white = 2130837949;
	public static final int icon_give_score = 2130837950;
	public static final int icon_give_score_normal = 2130837951;
	public static final int icon_give_score_selected = 2130837952;
	public static final int icon_go = 2130837953;
	public static final int icon_go_mall = 2130837954;
	public static final int icon_go_selected = 2130837955;
	public static final int icon_go_theme = 2130837956;
	public static final int icon_go_theme_selected = 2130837957;
	public static final int icon_good_circle_normal = 2130837958;
	public static final int icon_good_circle_selected = 2130837959;
	public static final int icon_gooded = 2130837960;
	public static final int icon_gooded_gray = 2130837961;
	public static final int icon_guan = 2130837962;
	public static final int icon_guan_selected = 2130837963;
	public static final int icon_help = 2130837964;
	public static final int icon_horn = 2130837965;
	public static final int icon_hot = 2130837966;
	public static final int icon_hot_post = 2130837967;
	public static final int icon_hot_sale = 2130837968;
	public static final int icon_how_get_score = 2130837969;
	public static final int icon_img_normal = 2130837970;
	public static final int icon_img_pressed = 2130837971;
	public static final int icon_indicator_gray_white = 2130837972;
	public static final int icon_indicator_normal = 2130837973;
	public static final int icon_indicator_red = 2130837974;
	public static final int icon_indicator_selected = 2130837975;
	public static final int icon_intro = 2130837976;
	public static final int icon_intro_green = 2130837977;
	public static final int icon_join_count = 2130837978;
	/**
	 * icon_keyboard_normal, _pressed and _selector (2130837979 to 2130837981) and
	 * icon_keybord_normal and _pressed (2130837982, 2130837983) are separate fields with separate
	 * values. The two stems are distinct names, and the keyboard entries come first because a
	 * precedes r at the first difference.
	 */
	public static final int icon_keyboard_normal = 2130837979;
	public static final int icon_keyboard_pressed = 2130837980;
	public static final int icon_keyboard_selector = 2130837981;
	public static final int icon_keybord_normal = 2130837982;
	public static final int icon_keybord_pressed = 2130837983;
	public static final int icon_list_footer = 2130837984;
	public static final int icon_live_end = 2130837985;
	public static final int icon_live_ing = 2130837986;
	public static final int icon_load_fail = 2130837987;
	public static final int icon_loc = 2130837988;
	public static final int icon_loc_in_send_post = 2130837989;
	public static final int icon_long_post_dark = 2130837990;
	public static final int icon_love = 2130837991;
	public static final int icon_love_gray = 2130837992;
	public static final int icon_manage = 2130837993;
	public static final int icon_manage_selected = 2130837994;
	public static final int icon_meeting_end = 2130837995;
	public static final int icon_meeting_going = 2130837996;
	public static final int icon_meeting_time_dark = 2130837997;
	public static final int icon_meeting_time_white = 2130837998;
	/**
	 * Nothing in the table groups values by decimal or any other boundary; icon_more_dot at
	 * 2130837999 and icon_msg_normal at 2130838000 are simply neighbours by name.
	 */
	public static final int icon_more_dot = 2130837999;
	public static final int icon_msg_normal = 2130838000;
	public static final int icon_msg_selected = 2130838001;
	public static final int icon_mute = 2130838002;
	public static final int icon_my_exchange = 2130838003;
	public static final int icon_news_at = 2130838004;
	public static final int icon_news_attention_msg = 2130838005;
	public static final int icon_news_award = 2130838006;
	public static final int icon_news_blue = 2130838007;
	public static final int icon_news_comment = 2130838008;
	public static final int icon_news_private_msg = 2130838009;
	public static final int icon_news_score = 2130838010;
	public static final int icon_notification_small = 2130838011;
	public static final int icon_official = 2130838012;
	public static final int icon_official_theme = 2130838013;
	public static final int icon_official_theme_selected = 2130838014;
	public static final int icon_pay_ali = 2130838015;
	public static final int icon_pay_contacts_modify = 2130838016;
	public static final int icon_pay_wechat = 2130838017;
	public static final int icon_perform_address = 2130838018;
	public static final int icon_perform_bottom_comment = 2130838019;
	public static final int icon_perform_bottom_share = 2130838020;
	public static final int icon_perform_ended = 2130838021;
	public static final int icon_perform_selling = 2130838022;
	public static final int icon_perform_tag = 2130838023;
	public static final int icon_perform_time = 2130838024;
	public static final int icon_photo_choosed = 2130838025;
	public static final int icon_pin = 2130838026;
	public static final int icon_pin_back = 2130838027;
	public static final int icon_pin_selected = 2130838028;
	public static final int icon_plan_loc = 2130838029;
	public static final int icon_plan_loc_dark = 2130838030;
	public static final int icon_plan_recent = 2130838031;
	public static final int icon_plan_time = 2130838032;
	public static final int icon_plan_time_dark = 2130838033;
	public static final int icon_plan_time_dot = 2130838034;
	public static final int icon_plan_time_dot_before = 2130838035;
	public static final int icon_play = 2130838036;
	public static final int icon_player_replay = 2130838037;
	public static final int icon_pop_choosed = 2130838038;
	public static final int icon_pop_delete = 2130838039;
	public static final int icon_pop_essence = 2130838040;
	public static final int icon_pop_impeach = 2130838041;
	public static final int icon_pop_impeach_selected = 2130838042;
	public static final int icon_pop_msg = 2130838043;
	public static final int icon_pop_msg_selected = 2130838044;
	public static final int icon_pop_mute = 2130838045;
	public static final int icon_pop_top = 2130838046;
	public static final int icon_popcomment_bad = 2130838047;
	public static final int icon_popcomment_bad_selected = 2130838048;
	public static final int icon_popcomment_delete = 2130838049;
	public static final int icon_popcomment_delete_selected = 2130838050;
	public static final int icon_popcomment_reply = 2130838051;
	public static final int icon_popcomment_reply_selected = 2130838052;
	public static final int icon_popcomment_score = 2130838053;
	public static final int icon_popcomment_score_selected = 2130838054;
	public static final int icon_post_collect = 2130838055;
	public static final int icon_post_collect_selected = 2130838056;
	public static final int icon_post_comment = 2130838057;
	public static final int icon_post_gooded = 2130838058;
	public static final int icon_post_gooded_selected = 2130838059;
	public static final int icon_post_read = 2130838060;
	public static final int icon_post_share = 2130838061;
	public static final int icon_protocol_checked = 2130838062;
	public static final int icon_protocol_choosed = 2130838063;
	public static final int icon_protocol_nonchoose = 2130838064;
	public static final int icon_protocol_normal = 2130838065;
	public static final int icon_rank = 2130838066;
	public static final int icon_rank_dark = 2130838067;
	public static final int icon_rank_in_record = 2130838068;
	public static final int icon_read_count_light = 2130838069;
	public static final int icon_read_gray = 2130838070;
	public static final int icon_recommend = 2130838071;
	public static final int icon_record = 2130838072;
	/**
	 * icon_record_dot0 to icon_record_dot2 hold 2130838073 to 2130838075, between icon_record
	 * (2130838072) and icon_record_play (2130838076); icon_record_selected (2130838077) and
	 * icon_record_stop_selected (2130838078) follow, so the dots form a contiguous run where dotN
	 * is 2130838073 + N.
	 */
	public static final int icon_record_dot0 = 2130838073;
	public static final int icon_record_dot1 = 2130838074;
	public static final int icon_record_dot2 = 2130838075;
	public static final int icon_record_play = 2130838076;
	public static final int icon_record_selected = 2130838077;
	public static final int icon_record_stop_selected = 2130838078;
	public static final int icon_red_score = 2130838079;
	public static final int icon_refresh = 2130838080;
	public static final int icon_refresh_big = 2130838081;
	public static final int icon_refresh_big_selected = 2130838082;
	public static final int icon_remove = 2130838083;
	public static final int icon_ren_love = 2130838084;
	public static final int icon_ren_result = 2130838085;
	public static final int icon_reply_gray = 2130838086;
	public static final int icon_reply_gray_selected = 2130838087;
	public static final int icon_reply_normal = 2130838088;
	public static final int icon_reply_selected = 2130838089;
	public static final int icon_result = 2130838090;
	public static final int icon_right_top_corner = 2130838091;
	public static final int icon_rocket_go = 2130838092;
	public static final int icon_rule_normal = 2130838093;
	public static final int icon_sale_end = 2130838094;
	public static final int icon_score_charge = 2130838095;
	public static final int icon_score_strategy = 2130838096;
	public static final int icon_search_gray = 2130838097;
	public static final int icon_search_recommend = 2130838098;
	public static final int icon_self = 2130838099;
	public static final int icon_send_mode_audio = 2130838100;
	public static final int icon_send_mode_long = 2130838101;
	public static final int icon_send_mode_pictxt = 2130838102;
	public static final int icon_send_mode_video = 2130838103;
	public static final int icon_send_post = 2130838104;
	public static final int icon_share_dark = 2130838105;
	public static final int icon_share_goods = 2130838106;
	/**
	 * icon_share_gray (2130838107), icon_share_red (2130838108) and icon_share_selected
	 * (2130838109) are adjacent, but icon_share_white is 2130838116: other share names sort
	 * between them, so colour variants of one icon are not evenly spaced.
	 */
	public static final int icon_share_gray = 2130838107;
	public static final int icon_share_red = 2130838108;
	public static final int icon_share_selected = 2130838109;
	public static final int icon_share_sina = 2130838110;
	public static final int icon_share_sina_selected = 2130838111;
	public static final int icon_share_wechat = 2130838112;
	public static final int icon_share_wechat_moments = 2130838113;
	public static final int icon_share_wechat_moments_selected = 2130838114;
	public static final int icon_share_wechat_selected = 2130838115;
	public static final int icon_share_white = 2130838116;
	public static final int icon_sign_in_red = 2130838117;
	public static final int icon_sign_in_white = 2130838118;
	public static final int icon_sina = 2130838119;
	public static final int icon_skip = 2130838120;
	public static final int icon_small_time = 2130838121;
	public static final int icon_smiley_classics = 2130838122;
	public static final int icon_smiley_momoyang = 2130838123;
	public static final int icon_smiley_normal = 2130838124;
	public static final int icon_smiley_pressed = 2130838125;
	public static final int icon_smiley_selector = 2130838126;
	public static final int icon_smiley_xiaole = 2130838127;
	public static final int icon_sofa = 2130838128;
	public static final int icon_sofa_tips = 2130838129;
	public static final int icon_spider = 2130838130;
	public static final int icon_square_female = 2130838131;
	public static final int icon_square_male = 2130838132;
	public static final int icon_square_news = 2130838133;
	public static final int icon_star = 2130838134;
	public static final int icon_star_article_type_pic = 2130838135;
	public static final int icon_star_article_type_topic = 2130838136;
	public static final int icon_star_article_type_video = 2130838137;
	public static final int icon_star_empty = 2130838138;
	public static final int icon_star_red = 2130838139;
	public static final int icon_star_selected = 2130838140;
	public static final int icon_star_user = 2130838141;
	public static final int icon_substract = 2130838142;
	public static final int icon_success = 2130838143;
	/**
	 * In the five icon_tab pairs, from icon_tab_discover_checked (2130838144) to
	 * icon_tab_star_metting_normal (2130838153), "_checked" sorts before "_normal", so the checked
	 * form is always the lower of the two, the reverse of the _normal/_selected pairs.
	 */
	public static final int icon_tab_discover_checked = 2130838144;
	public static final int icon_tab_discover_normal = 2130838145;
	public static final int icon_tab_home_checked = 2130838146;
	public static final int icon_tab_home_normal = 2130838147;
	public static final int icon_tab_mall_checked = 2130838148;
	public static final int icon_tab_mall_normal = 2130838149;
	public static final int icon_tab_perform_checked = 2130838150;
	public static final int icon_tab_perform_normal = 2130838151;
	public static final int icon_tab_star_metting_checked = 2130838152;
	public static final int icon_tab_star_metting_normal = 2130838153;
	public static final int icon_tag_normal = 2130838154;
	public static final int icon_tag_selected = 2130838155;
	public static final int icon_theme = 2130838156;
	public static final int icon_theme_edit = 2130838157;
	public static final int icon_theme_edit_selected = 2130838158;
	public static final int icon_theme_handbook = 2130838159;
	public static final int icon_theme_tab_home = 2130838160;
	public static final int icon_theme_tab_music = 2130838161;
	public static final int icon_theme_tab_star = 2130838162;
	public static final int icon_theme_tab_video = 2130838163;
	public static final int icon_theme_tab_weibo = 2130838164;
	public static final int icon_ticket = 2130838165;
	public static final int icon_ticket_orange = 2130838166;
	public static final int icon_time = 2130838167;
	public static final int icon_time_green = 2130838168;
	public static final int icon_time_in_record = 2130838169;
	public static final int icon_tips_add_theme = 2130838170;
	public static final int icon_tips_article = 2130838171;
	public static final int icon_tips_hot_post = 2130838172;
	public static final int icon_tips_social_theme = 2130838173;
	public static final int icon_tips_tab_home = 2130838174;
	public static final int icon_tips_tab_home_bottom = 2130838175;
	public static final int icon_tips_tab_perform_top = 2130838176;
	public static final int icon_tips_user = 2130838177;
	public static final int icon_tips_user_center_order = 2130838178;
	public static final int icon_title_add = 2130838179;
	public static final int icon_title_impress = 2130838180;
	public static final int icon_title_rating = 2130838181;
	public static final int icon_title_search = 2130838182;
	public static final int icon_to_top = 2130838183;
	public static final int icon_topic = 2130838184;
	public static final int icon_trash = 2130838185;
	public static final int icon_trash_selected = 2130838186;
	public static final int icon_trends_instagram = 2130838187;
	public static final int icon_trends_twitter = 2130838188;
	public static final int icon_trends_weibo = 2130838189;
	public static final int icon_type_multitext = 2130838190;
	public static final int icon_type_other = 2130838191;
	public static final int icon_type_star = 2130838192;
	public static final int icon_type_tv = 2130838193;
	public static final int icon_un_pass = 2130838194;
	public static final int icon_user_atten_post_list = 2130838195;
	public static final int icon_user_atten_theme_post_list = 2130838196;
	public static final int icon_user_attention_bg_onther = 2130838197;
	public static final int icon_user_award_other = 2130838198;
	public static final int icon_user_center_arrow = 2130838199;
	public static final int icon_user_center_dot = 2130838200;
	public static final int icon_user_collect_onther = 2130838201;
	public static final int icon_user_help_bg = 2130838202;
	public static final int icon_user_news = 2130838203;
	public static final int icon_user_order = 2130838204;
	public static final int icon_user_setting_bg_bind = 2130838205;
	public static final int icon_user_setting_bg_invite = 2130838206;
	public static final int icon_user_setting_bg_other = 2130838207;
	public static final int icon_user_theme_bg_onther = 2130838208;
	public static final int icon_user_v_blue = 2130838209;
	public static final int icon_user_v_red = 2130838210;
	public static final int icon_v = 2130838211;
	public static final int icon_verify = 2130838212;
	public static final int icon_video_normal = 2130838213;
	public static final int icon_video_pressed = 2130838214;
	/**
	 * icon_wave is 2130838215 and icon_wave0 to icon_wave2 follow at 2130838216 to 2130838218, so
	 * icon_waveN equals 2130838216 + N and the bare name sits just below the numbered run.
	 */
	public static final int icon_wave = 2130838215;
	public static final int icon_wave0 = 2130838216;
	public static final int icon_wave1 = 2130838217;
	public static final int icon_wave2 = 2130838218;
	public static final int icon_weixin = 2130838219;
	public static final int icon_weixin_moments = 2130838220;
	public static final int icon_white_score = 2130838221;
	public static final int icon_yellow_official = 2130838222;
	public static final int icon_yellow_score = 2130838223;
	public static final int icon_yue = 2130838224;
	public static final int icon_yue_selected = 2130838225;
	public static final int img_type_longpictxt = 2130838226;
	public static final int img_type_pic = 2130838227;
	public static final int img_type_topic = 2130838228;
	public static final int img_type_video = 2130838229;
	/**
	 * intro0 to intro3 hold 2130838230 to 2130838233, a contiguous run where introN is 2130838230
	 * + N.
	 */
	public static final int intro0 = 2130838230;
	public static final int intro1 = 2130838231;
	public static final int intro2 = 2130838232;
	public static final int intro3 = 2130838233;
	public static final int item_answer_selector = 2130838234;
	/**
	 * item_hittop_no1 to no3 (2130838235 to 2130838237) use digit suffixes, so unlike the
	 * head_one/three/two entries their value order matches rank order; num_square_1 to
	 * num_square_3 at 2130838268 to 2130838270 behave the same way.
	 */
	public static final int item_hittop_no1 = 2130838235;
	public static final int item_hittop_no2 = 2130838236;
	public static final int item_hittop_no3 = 2130838237;
	public static final int item_hittop_person_bg = 2130838238;
	public static final int item_meeting_shade_bg = 2130838239;
	public static final int join_group_chat = 2130838240;
	public static final int join_group_chat_noselector = 2130838241;
	public static final int join_group_chat_selector = 2130838242;
	public static final int line_v_for_spider = 2130838243;
	public static final int line_vertical_red = 2130838244;
	public static final int list_gray_selector = 2130838245;
	public static final int list_main_tab_selector = 2130838246;
	public static final int list_selector0 = 2130838247;
	public static final int loading_dialog_bg = 2130838248;
	/**
	 * loading_frame1 to loading_frame4 hold 2130838249 to 2130838252, so loading_frameN is
	 * 2130838248 + N. There is no loading_frame0: subtracting 1 from loading_frame1 gives
	 * loading_dialog_bg (2130838248), not a frame.
	 */
	public static final int loading_frame1 = 2130838249;
	public static final int loading_frame2 = 2130838250;
	public static final int loading_frame3 = 2130838251;
	public static final int loading_frame4 = 2130838252;
	public static final int m3_collect = 2130838253;
	public static final int m3_comment = 2130838254;
	public static final int m3_download = 2130838255;
	public static final int m3_return = 2130838256;
	public static final int m3_share = 2130838257;
	public static final int main_tips_no_att_sub_txt = 2130838258;
	public static final int main_tips_no_attention = 2130838259;
	public static final int mine = 2130838260;
	public static final int msg_state_fail_resend = 2130838261;
	public static final int msg_state_fail_resend_pressed = 2130838262;
	public static final int msg_state_failed_resend = 2130838263;
	public static final int nav_swf_bg = 2130838264;
	/**
	 * noselecter1 to noselecter3 take 2130838265 to 2130838267, and selecter1 to selecter3 take
	 * 2130838344 to 2130838346. Matching numbers are 79 apart (2130838344 - 2130838265), a gap set
	 * only by how many names sort between the two groups.
	 */
	public static final int noselecter1 = 2130838265;
	public static final int noselecter2 = 2130838266;
	public static final int noselecter3 = 2130838267;
	public static final int num_square_1 = 2130838268;
	public static final int num_square_2 = 2130838269;
	public static final int num_square_3 = 2130838270;
	public static final int only_official = 2130838271;
	public static final int only_official_choosed = 2130838272;
	public static final int personal_icon_add = 2130838273;
	public static final int personal_icon_added = 2130838274;
	public static final int personal_icon_sina = 2130838275;
	public static final int personal_icon_theme = 2130838276;
	/**
	 * The play_btn entries run pause_big (2130838277), pause_big_detail (2130838278),
	 * pause_big_detail_down (2130838279), then play_big (2130838280) through play_big_detail_down
	 * (2130838282); each play form is its matching pause form plus 3.
	 */
	public static final int play_btn_pause_big = 2130838277;
	public static final int play_btn_pause_big_detail = 2130838278;
	public static final int play_btn_pause_big_detail_down = 2130838279;
	public static final int play_btn_play_big = 2130838280;
	public static final int play_btn_play_big_detail = 2130838281;
	public static final int play_btn_play_big_detail_down = 2130838282;
	public static final int play_btn_shrink = 2130838283;
	public static final int play_goon = 2130838284;
	public static final int play_off = 2130838285;
	public static final int play_over_next_episode = 2130838286;
	public static final int play_over_replay = 2130838287;
	public static final int player_back = 2130838288;
	public static final int player_canvas = 2130838289;
	public static final int player_full = 2130838290;
	public static final int plugin_ad_gofull = 2130838291;
	public static final int plugin_ad_gofull_tudou = 2130838292;
	public static final int plugin_ad_gofull_youku = 2130838293;
	public static final int plugin_ad_gosmall = 2130838294;
	public static final int plugin_ad_gosmall_tudou = 2130838295;
	public static final int plugin_ad_gosmall_youku = 2130838296;
	public static final int plugin_ad_more_youku = 2130838297;
	public static final int pop_article_attention = 2130838298;
	public static final int pop_article_cancel_attention = 2130838299;
	public static final int pop_item_gray = 2130838300;
	public static final int pop_item_white = 2130838301;
	public static final int progress_drawable = 2130838302;
	/**
	 * String order places progress_load_anim10 through anim19 between anim1 and anim2: anim0 is
	 * 2130838303, anim1 2130838304, anim10 2130838305, anim19 2130838314, anim2 2130838315 and
	 * anim9 2130838322. Frame number and value order therefore disagree from frame 2 on; anim2 is
	 * not anim0 plus 2. Stepping through the frames in numeric order requires naming each field.
	 */
	public static final int progress_load_anim0 = 2130838303;
	public static final int progress_load_anim1 = 2130838304;
	public static final int progress_load_anim10 = 2130838305;
	public static final int progress_load_anim11 = 2130838306;
	public static final int progress_load_anim12 = 2130838307;
	public static final int progress_load_anim13 = 2130838308;
	public static final int progress_load_anim14 = 2130838309;
	public static final int progress_load_anim15 = 2130838310;
	public static final int progress_load_anim16 = 2130838311;
	public static final int progress_load_anim17 = 2130838312;
	public static final int progress_load_anim18 = 2130838313;
	public static final int progress_load_anim19 = 2130838314;
	public static final int progress_load_anim2 = 2130838315;
	public static final int progress_load_anim3 = 2130838316;
	public static final int progress_load_anim4 = 2130838317;
	public static final int progress_load_anim5 = 2130838318;
	public static final int progress_load_anim6 = 2130838319;
	public static final int progress_load_anim7 = 2130838320;
	public static final int progress_load_anim8 = 2130838321;
	public static final int progress_load_anim9 = 2130838322;
	/**
	 * progress_load_icon_anim (2130838323) follows anim9 because "a" sorts before "i" after the
	 * shared progress_load_ start; progress_shake (2130838324) and progress_totop_anim
	 * (2130838325) come next.
	 */
	public static final int progress_load_icon_anim = 2130838323;
	public static final int progress_shake = 2130838324;
	public static final int progress_totop_anim = 2130838325;
	public static final int radio_bg = 2130838326;
	public static final int recommend = 2130838327;
	/**
	 * reserve_rank1 (2130838328), reserve_rank1_strip (2130838329), reserve_rank2 (2130838330) and
	 * on to reserve_rank3_strip (2130838333) interleave, so reserve_rankN is 2130838326 + 2N and
	 * each _strip entry is its rank entry plus one.
	 */
	public static final int reserve_rank1 = 2130838328;
	public static final int reserve_rank1_strip = 2130838329;
	public static final int reserve_rank2 = 2130838330;
	public static final int reserve_rank2_strip = 2130838331;
	public static final int reserve_rank3 = 2130838332;
	public static final int reserve_rank3_strip = 2130838333;
	public static final int reserve_tips_arrow_bottom = 2130838334;
	public static final int reserve_tips_arrow_top = 2130838335;
	public static final int reserve_tips_icon = 2130838336;
	public static final int score_record_top_shade = 2130838337;
	public static final int scroll_indicator_icon = 2130838338;
	public static final int scroll_indicator_icon_onther = 2130838339;
	public static final int seek_bkg = 2130838340;
	public static final int seek_img = 2130838341;
	public static final int seek_thumb = 2130838342;
	public static final int seekbar_horizontal = 2130838343;
	public static final int selecter1 = 2130838344;
	public static final int selecter2 = 2130838345;
	public static final int selecter3 = 2130838346;
	public static final int send_flower_anim_bg = 2130838347;
	/**
	 * shake_frame0 to shake_frame2 hold 2130838348 to 2130838350; with only one-digit suffixes,
	 * frame order and value order match here.
	 */
	public static final int shake_frame0 = 2130838348;
	public static final int shake_frame1 = 2130838349;
	public static final int shake_frame2 = 2130838350;
	public static final int share_btn_bg = 2130838351;
	public static final int share_btn_selected_bg = 2130838352;
	public static final int show1 = 2130838353;
	public static final int show2 = 2130838354;
	public static final int show3 = 2130838355;
	public static final int smiley_dot_gray = 2130838356;
	public static final int smiley_dot_green = 2130838357;
	public static final int smiley_griditem_selector = 2130838358;
	public static final int ssdk_auth_title_back = 2130838359;
	public static final int ssdk_back_arr = 2130838360;
	public static final int ssdk_logo = 2130838361;
	public static final int ssdk_title_div = 2130838362;
	public static final int star_all_head_bg = 2130838363;
	/**
	 * star_half (2130838364), star_hollow (2130838366) and star_solid (2130838368) each sit
	 * directly before their _gray form, so each gray variant is its base value plus one.
	 */
	public static final int star_half = 2130838364;
	public static final int star_half_gray = 2130838365;
	public static final int star_hollow = 2130838366;
	public static final int star_hollow_gray = 2130838367;
	public static final int star_solid = 2130838368;
	public static final int star_solid_gray = 2130838369;
	/**
	 * star_user_bg0 to bg2 hold 2130838370 to 2130838372 and star_user_pos0 to pos2 hold
	 * 2130838373 to 2130838375, so for the same digit posN is bgN plus 3.
	 */
	public static final int star_user_bg0 = 2130838370;
	public static final int star_user_bg1 = 2130838371;
	public static final int star_user_bg2 = 2130838372;
	public static final int star_user_pos0 = 2130838373;
	public static final int star_user_pos1 = 2130838374;
	public static final int star_user_pos2 = 2130838375;
	public static final int switch_bottom = 2130838376;
	public static final int switch_btn_pressed = 2130838377;
	public static final int switch_btn_unpressed = 2130838378;
	public static final int switch_frame = 2130838379;
	public static final int switch_mask = 2130838380;
	public static final int tab_mid_cancel_other = 2130838381;
	public static final int thumb = 2130838382;
	public static final int tips_before_send_post = 2130838383;
	public static final int tips_find_interest_theme = 2130838384;
	public static final int title_add_attention_createcircle_nochecked = 2130838385;
	public static final int title_collect_normal = 2130838386;
	public static final int title_collect_selected = 2130838387;
	public static final int title_frame_red = 2130838388;
	public static final int title_home_switch_bg = 2130838389;
	public static final int title_home_switch_left_bg = 2130838390;
	public static final int title_home_switch_right_bg = 2130838391;
	public static final int title_icon_mute_user = 2130838392;
	public static final int title_user = 2130838393;
	public static final int top_for_theme_managers = 2130838394;
	/**
	 * totop_anim0 to totop_anim9 run from 2130838395 to 2130838404 with no gap; unlike
	 * progress_load_anim, no suffix reaches two digits, so totop_animN equals 2130838395 + N for N
	 * from 0 to 9.
	 */
	public static final int totop_anim0 = 2130838395;
	public static final int totop_anim1 = 2130838396;
	public static final int totop_anim2 = 2130838397;
	public static final int totop_anim3 = 2130838398;
	public static final int totop_anim4 = 2130838399;
	public static final int totop_anim5 = 2130838400;
	public static final int totop_anim6 = 2130838401;
	public static final int totop_anim7 = 2130838402;
	public static final int totop_anim8 = 2130838403;
	public static final int totop_anim9 = 2130838404;
	public static final int triangle_below_send_bar = 2130838405;
	public static final int triangle_in_article_category_detail = 2130838406;
	public static final int triangle_with_white_bg = 2130838407;
	public static final int tudou_details_big_play_icon = 2130838408;
	public static final int txt_shake_tips = 2130838409;
	public static final int user_center_avatar_frame = 2130838410;
	public static final int user_not_login_avatar = 2130838411;
	public static final int user_top_shade_bg = 2130838412;
	public static final int video_drawing = 2130838413;
	public static final int voice_bg = 2130838414;
	public static final int voice_progressbg = 2130838415;
	public static final int voice_thumb = 2130838416;
	public static final int volumn_bg = 2130838417;
	public static final int volumn_front = 2130838418;
	public static final int volumn_primary = 2130838419;
	/**
	 * The yp_ entries, 2130838420 to 2130838424, end the run of values assigned in name order;
	 * nothing after them sorts after yp_ by spelling.
	 */
	public static final int yp_detail_icon_schedule_ball = 2130838420;
	public static final int yp_progress_holo_light = 2130838421;
	public static final int yp_progressbarstyle = 2130838422;
	public static final int yp_progressthumbstyle = 2130838423;
	public static final int yp_tudou_encrypt_input_box = 2130838424;
	/**
	 * tab_indicator_normal (2130838425) and tab_indicator_pressed_color (2130838426) break the
	 * name order: by spelling they belong between tab_mid_cancel_other (2130838381) and thumb
	 * (2130838382), yet they hold the two highest values. Code that assumes value order follows
	 * name order must treat these two as the exception.
	 */
	public static final int tab_indicator_normal = 2130838425;
	/**
	 * The highest value, 2130838426, sits 16645221 below Integer.MAX_VALUE (2147483647), and every
	 * value is positive, so small additive offsets on any of these ints cannot overflow an int.
	 */
	public static final int tab_indicator_pressed_color = 2130838426;
}
