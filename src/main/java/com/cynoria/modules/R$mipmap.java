/*
 * Maps names to fixed int identifiers for mipmap resources and holds no other state or behavior:
 * every field is public static final and the only constructor is private. The values start at
 * 2131558400 and rise by one per field in declaration order. The fields are sorted by the
 * character codes of their names, so a name's sorted position fixes its number. Each field is a
 * constant variable with a literal initializer, so code using it takes in the number itself and
 * can use it as a switch case label. No field reads another, so there is no initialization order
 * to respect.
 */
package com.cynoria.modules;

/**
 * Declared final and given only a private constructor, so it can neither be subclassed nor
 * instantiated; it serves purely as a namespace of constants referenced as R$mipmap.name. Because
 * the fields are static, no object is needed to reach them.
 */
public final class R$mipmap {

    /**
     * Lowest value of the run, 2131558400. Every later field is this number plus its distance from
     * here: app_update_dialog_top_img at 2131558401 is one step on, and
     * article_comment_publish_icon_wow at 2131558403 is three. Changing this number alone would
     * put it out of step with the rest of the sequence.
     */
    public static final int activity_award_icon = 2131558400;

    /**
     * Sorts after activity_award_icon because 'p' follows 'c' in the second character, which is
     * why it holds the next value, 2131558401, rather than any number tied to its meaning.
     */
    public static final int app_update_dialog_top_img = 2131558401;

    public static final int array_grey = 2131558402;

    public static final int article_comment_publish_icon_wow = 2131558403;

    /** 文章中比赛信息部分 bg */
    public static final int article_match_info_part_bg = 2131558404;

    /**
     * Follows the article_ names since 'b' comes after 'a'; its value 2131558405 sits five above
     * the first field, matching the five names sorted before it.
     */
    public static final int ball_circle_article_list_top_icon = 2131558405;

    public static final int banner_holder_one = 2131558406;

    public static final int banner_holder_two = 2131558407;

    /**
     * Sorting looks past shared prefixes: ball_, banner_ and basket_ all begin with 'ba', and the
     * third characters 'l', 'n' and 's' put basket_win_arrow last of them at 2131558408.
     */
    public static final int basket_win_arrow = 2131558408;

    /**
     * Opens an unbroken block of bg_ names running from 2131558409 to 2131558419. The name
     * carrying Javadoc inside the block keeps the same step of one, so comments never interrupt
     * the numbering.
     */
    public static final int bg_chat_article = 2131558409;

    public static final int bg_chat_plan = 2131558410;

    public static final int bg_home_rec = 2131558411;

    public static final int bg_item_shadow = 2131558412;

    public static final int bg_message_user_info_start = 2131558413;

    public static final int bg_odds_edit_fragment_title = 2131558414;

    /** 海外专家标题背景 */
    public static final int bg_overseas_experts_title = 2131558415;

    public static final int bg_shade_v_article_btn = 2131558416;

    public static final int bg_shadow = 2131558417;

    public static final int bg_v_article_pay_part_item = 2131558418;

    /**
     * A name that extends another sorts right after it, so the _fufei variant holds 2131558419,
     * exactly one above bg_v_article_pay_part_item at 2131558418.
     */
    public static final int bg_v_article_pay_part_item_fufei = 2131558419;

    public static final int blue_down_arrow = 2131558420;

    /**
     * Word suffixes sort alphabetically, not by the number they spell. Five (2131558421) and four
     * (2131558422) come before one (2131558423), three and two, so blue_shape_one + 1 gives
     * blue_shape_three, not blue_shape_two. No arithmetic on these values recovers the spelled-out
     * order.
     */
    public static final int blue_shape_five = 2131558421;
    public static final int blue_shape_four = 2131558422;

    /** 蓝色 */
    public static final int blue_shape_one = 2131558423;

    public static final int blue_shape_three = 2131558424;

    /** 蓝色 */
    public static final int blue_shape_two = 2131558425;

    public static final int bottle_mcn = 2131558426;

    public static final int bottle_qiye = 2131558427;

    public static final int bottle_zimei = 2131558428;

    public static final int bottom_fill_triangle_icon = 2131558429;

    public static final int bottom_test = 2131558430;

    public static final int business_common_rank_icon = 2131558431;

    public static final int calendar_back_icon = 2131558432;

    public static final int calendar_pre_icon = 2131558433;

    public static final int change_soccer_type = 2131558434;

    /** 禁言 */
    public static final int chat_ban = 2131558435;

    public static final int chat_gift_discount = 2131558436;

    public static final int chat_hot_icon = 2131558437;

    /** 消息等级 */
    public static final int chat_message_level10 = 2131558438;
    /**
     * The double-digit levels sort before the single digits because '1' precedes '2' in the
     * character comparison. Levels 10 to 15 therefore take 2131558438 to 2131558443, while level2
     * only starts at 2131558444.
     */
    public static final int chat_message_level11 = 2131558439;
    public static final int chat_message_level12 = 2131558440;
    public static final int chat_message_level13 = 2131558441;
    public static final int chat_message_level14 = 2131558442;
    public static final int chat_message_level15 = 2131558443;

    /** 消息等级 */
    public static final int chat_message_level2 = 2131558444;
    /**
     * Levels 2 through 9 run 2131558444 to 2131558451, one per level in ascending order, so within
     * this stretch chat_message_level2 + (n - 2) equals the field for level n. That relation does
     * not extend to levels 10 to 15 or to level_1.
     */
    public static final int chat_message_level3 = 2131558445;
    public static final int chat_message_level4 = 2131558446;
    public static final int chat_message_level5 = 2131558447;
    public static final int chat_message_level6 = 2131558448;
    public static final int chat_message_level7 = 2131558449;
    public static final int chat_message_level8 = 2131558450;
    public static final int chat_message_level9 = 2131558451;
    /**
     * The underscore sorts after every digit, so chat_message_level_1 lands after level9 at
     * 2131558452. Adding one to it gives 2131558453, which is chat_more, not any level field.
     */
    public static final int chat_message_level_1 = 2131558452;

    public static final int chat_more = 2131558453;

    /** 在线 */
    public static final int chat_online = 2131558454;

    public static final int check_notification_top_img = 2131558455;

    public static final int circle_image_holder = 2131558456;
    /**
     * coin_bean and coin_v sit at 2131558457 and 2131558458, after circle_image_holder, because
     * 'o' follows 'i' in the second character.
     */
    public static final int coin_bean = 2131558457;
    public static final int coin_v = 2131558458;

    public static final int column_more_icon = 2131558459;

    public static final int common_article_comment_author_tag = 2131558460;

    public static final int common_article_comment_owner_tag = 2131558461;
    /**
     * The common_article_icon_ names fill 2131558462 to 2131558468 in a single run, with
     * like_selected directly after like because the longer name extends the shorter one.
     */
    public static final int common_article_icon_ball_circle = 2131558462;
    public static final int common_article_icon_comment = 2131558463;
    public static final int common_article_icon_like = 2131558464;
    public static final int common_article_icon_like_selected = 2131558465;
    public static final int common_article_icon_share = 2131558466;
    public static final int common_article_icon_wechat = 2131558467;
    public static final int common_article_icon_win = 2131558468;

    public static final int common_article_match_real_icon_normal = 2131558469;
    public static final int common_article_match_real_icon_rang = 2131558470;

    public static final int common_article_n_match_part_refer = 2131558471;
    public static final int common_article_publish_pic = 2131558472;
    /**
     * common_artilce_ names sort after all common_article_ names because the fifth letter of that
     * word, 'l', follows 'c'; this places common_artilce_n_bottom_like at 2131558473, right after
     * common_article_publish_pic.
     */
    public static final int common_artilce_n_bottom_like = 2131558473;
    public static final int common_artilce_publish_cancel = 2131558474;
    public static final int common_business_ads_close_icon = 2131558475;
    public static final int common_close_black = 2131558476;
    public static final int common_default_avatar = 2131558477;
    public static final int common_follow_empty = 2131558478;
    public static final int common_icon_arrow_10 = 2131558479;
    public static final int common_icon_close = 2131558480;
    public static final int common_icon_funcs = 2131558481;

    /**
     * A selected variant follows its base name at the next value: common_icon_radio_bt is
     * 2131558482 and common_icon_radio_bt_select is 2131558483.
     */
    public static final int common_icon_radio_bt = 2131558482;
    public static final int common_icon_radio_bt_select = 2131558483;
    public static final int common_icon_right = 2131558484;

    public static final int common_input_clear = 2131558485;

    public static final int common_no_date_icon = 2131558486;

    public static final int common_order_list_empty = 2131558487;

    public static final int common_question_icon = 2131558488;
    public static final int common_refresh_icon = 2131558489;
    public static final int common_refresh_light_icon = 2131558490;

    public static final int common_report_icon = 2131558491;

    /**
     * common_video_icon_pause (2131558492) and common_video_icon_play (2131558493) come before
     * common_video_play_icon (2131558494), because after the shared common_video_ prefix 'i'
     * precedes 'p'.
     */
    public static final int common_video_icon_pause = 2131558492;

    public static final int common_video_icon_play = 2131558493;

    public static final int common_video_play_icon = 2131558494;

    public static final int common_video_retry = 2131558495;
    public static final int compare_edit_top_img = 2131558496;

    public static final int content_lock_img = 2131558497;

    public static final int corner_icon_new = 2131558498;

    public static final int coupon_selected = 2131558499;

    public static final int coupon_show_icon = 2131558500;

    /**
     * current_down_arrow and current_up_arrow take 2131558501 and 2131558502 since 'd' precedes
     * 'u'; the dark_ pair follows at 2131558503 and 2131558504.
     */
    public static final int current_down_arrow = 2131558501;
    public static final int current_up_arrow = 2131558502;
    public static final int dark_immediate = 2131558503;
    public static final int dark_start = 2131558504;

    public static final int date_picker_back_today = 2131558505;

    public static final int date_picker_dialog_top_icon = 2131558506;
    public static final int debug_float_icon = 2131558507;
    public static final int default_away_team_avatar = 2131558508;
    public static final int default_home_team_avatar = 2131558509;
    public static final int desc_icon = 2131558510;

    public static final int detail_ic_tab_select = 2131558511;

    public static final int detail_ic_tab_unselect = 2131558512;

    public static final int detail_more_article_icon = 2131558513;

    /**
     * The doubled underscore puts this name before dialog_check_un_selected. After the shared
     * dialog_check_ prefix, '_' has character code 0x5F and 'u' has 0x75, so this name gets
     * 2131558514 and the other gets 2131558515.
     */
    public static final int dialog_check__selected = 2131558514;
    public static final int dialog_check_un_selected = 2131558515;
    public static final int dialog_close_round = 2131558516;
    public static final int discovery_star_list_item_update = 2131558517;

    public static final int discovery_tab_top_image = 2131558518;

    /**
     * dv_real_result_tag (2131558519) and dv_real_result_tag_ (2131558520) differ only by a
     * trailing underscore. They are still separate constants with separate values, so a reference
     * must name the intended one exactly.
     */
    public static final int dv_real_result_tag = 2131558519;
    public static final int dv_real_result_tag_ = 2131558520;
    public static final int dv_real_zou_icon = 2131558521;

    public static final int easy_goal_ball_icon = 2131558522;
    public static final int easy_goal_dash_line = 2131558523;
    public static final int edit_icon_normal = 2131558524;
    public static final int edit_icon_selected = 2131558525;
    /**
     * The emoji_icon_ names run 2131558526 to 2131558532 in name order, from 666 through up;
     * digits sort before letters, which puts emoji_icon_666 first.
     */
    public static final int emoji_icon_666 = 2131558526;
    public static final int emoji_icon_car_no_say = 2131558527;
    public static final int emoji_icon_down = 2131558528;
    public static final int emoji_icon_que = 2131558529;
    public static final int emoji_icon_sad = 2131558530;
    public static final int emoji_icon_thumb = 2131558531;
    public static final int emoji_icon_up = 2131558532;
    /**
     * every_day_bean_enable (2131558533) precedes every_day_bean_unable (2131558534) because 'e'
     * comes before 'u'; the expandable_list_ pair that follows orders close before open for the
     * same reason.
     */
    public static final int every_day_bean_enable = 2131558533;
    public static final int every_day_bean_unable = 2131558534;
    public static final int expandable_list_close = 2131558535;
    public static final int expandable_list_open = 2131558536;
    /**
     * expert_first, expert_second and expert_third take 2131558537 to 2131558539. Here
     * alphabetical order happens to match first, second, third, so the values increase with the
     * ranking words.
     */
    public static final int expert_first = 2131558537;
    public static final int expert_second = 2131558538;
    public static final int expert_third = 2131558539;
    public static final int feed_add_image = 2131558540;

    public static final int filter_match = 2131558541;

    public static final int filter_tourmant_selected = 2131558542;
    public static final int filter_tourmant_unselected = 2131558543;
    public static final int find_tab_page_top_bg = 2131558544;

    public static final int float_filter_back_icon = 2131558545;

    public static final int float_filter_win_arrow = 2131558546;

    public static final int float_filter_window_bg = 2131558547;

    /** 14场 */
    public static final int fourteen_arrow_icon = 2131558548;
    /**
     * Continues the fourteen_ block that begins with fourteen_arrow_icon at 2131558548 and ends
     * with fourteen_user_get_dialog_top_bg at 2131558565. Within it each _left name sits one below
     * its _right partner, as with 2131558549 and 2131558550 here.
     */
    public static final int fourteen_ativity_hint_left_icon = 2131558549;
    public static final int fourteen_ativity_hint_right_icon = 2131558550;
    public static final int fourteen_chain_left = 2131558551;
    public static final int fourteen_chain_right = 2131558552;
    public static final int fourteen_check_trend_icon = 2131558553;
    public static final int fourteen_home_bottom_share_circle = 2131558554;
    public static final int fourteen_horn_icon = 2131558555;
    public static final int fourteen_main_bg = 2131558556;
    public static final int fourteen_main_line = 2131558557;
    public static final int fourteen_money_desc_icon = 2131558558;
    /**
     * fourteen_switch_issue_left and _right (2131558559, 2131558560) come before the _unable_ pair
     * because 'l' and 'r' precede 'u'. The unable variants therefore sit two above their
     * counterparts: 2131558561 and 2131558562.
     */
    public static final int fourteen_switch_issue_left = 2131558559;
    public static final int fourteen_switch_issue_right = 2131558560;
    public static final int fourteen_switch_issue_unable_left = 2131558561;
    public static final int fourteen_switch_issue_unable_right = 2131558562;
    public static final int fourteen_top_img = 2131558563;
    public static final int fourteen_user_get_dialog_bottom_bg = 2131558564;
    public static final int fourteen_user_get_dialog_top_bg = 2131558565;
    public static final int gc_tips_icon = 2131558566;
    public static final int genius_bg = 2131558567;
    public static final int genius_title_icon = 2131558568;
    /**
     * Digit suffixes sort in numeric order here because each is a single character, so gift_num_0
     * through gift_num_9 take 2131558569 to 2131558578. gift_num_0 + d equals the field for digit
     * d; for example, gift_num_0 + 7 is 2131558576, which is gift_num_7.
     */
    public static final int gift_num_0 = 2131558569;
    public static final int gift_num_1 = 2131558570;
    public static final int gift_num_2 = 2131558571;
    public static final int gift_num_3 = 2131558572;
    public static final int gift_num_4 = 2131558573;
    public static final int gift_num_5 = 2131558574;
    public static final int gift_num_6 = 2131558575;
    public static final int gift_num_7 = 2131558576;
    public static final int gift_num_8 = 2131558577;
    public static final int gift_num_9 = 2131558578;

    /**
     * gift_num_x follows the digits at 2131558579 because every letter has a higher character code
     * than every digit. It sits one past gift_num_9, so adding 10 to gift_num_0 lands on this
     * field.
     */
    public static final int gift_num_x = 2131558579;

    public static final int gift_selected_tag = 2131558580;

    public static final int gift_show_num_bg = 2131558581;

    /** 进球推送对话框bg */
    public static final int goal_push_dialog_bg = 2131558582;

    /**
     * golabl_goal_win and golabl_pan_win (2131558583, 2131558584) come before golbal_win
     * (2131558585) because the fourth character 'a' precedes 'b'; the similar spellings are
     * distinct constants.
     */
    public static final int golabl_goal_win = 2131558583;
    public static final int golabl_pan_win = 2131558584;
    public static final int golbal_win = 2131558585;
    public static final int group_arrow_up_icon = 2131558586;
    public static final int group_banner_img_holder = 2131558587;
    public static final int group_chat_img_holder = 2131558588;
    public static final int group_chat_more_icon = 2131558589;
    public static final int group_face_icon = 2131558590;
    public static final int group_ic_avatar_edit = 2131558591;
    public static final int group_ic_hot = 2131558592;
    public static final int group_ic_match_go_on = 2131558593;
    public static final int group_ic_question = 2131558594;
    public static final int group_match_center = 2131558595;
    public static final int group_message_all = 2131558596;
    public static final int group_only_master = 2131558597;
    public static final int group_reward_btn_bg = 2131558598;
    public static final int group_reward_dialog_bg = 2131558599;
    public static final int group_reward_title = 2131558600;
    public static final int guide_into_app = 2131558601;
    /**
     * guide_page_four through guide_page_two are numbered by the alphabetical order of their
     * words: four 2131558602, one 2131558603, three 2131558604, two 2131558605. The values
     * therefore do not follow the order one, two, three, four.
     */
    public static final int guide_page_four = 2131558602;
    public static final int guide_page_one = 2131558603;
    public static final int guide_page_three = 2131558604;
    public static final int guide_page_two = 2131558605;
    public static final int home_ball_circle_detail_attract_icon = 2131558606;
    public static final int home_hot_match_arrow_icon = 2131558607;
    public static final int home_hot_match_top_icon = 2131558608;
    public static final int home_pop_close_icon = 2131558609;
    public static final int home_predict_filter_arrow = 2131558610;
    public static final int home_rank_push_arrow = 2131558611;
    public static final int home_rank_push_close = 2131558612;
    /**
     * The first, second and third names sort in their ranking order and hold 2131558613 to
     * 2131558615. home_rank_push_top_bg comes after them at 2131558616 because 't' follows both
     * 'f' and 's'.
     */
    public static final int home_rank_push_first = 2131558613;
    public static final int home_rank_push_second = 2131558614;
    public static final int home_rank_push_third = 2131558615;
    public static final int home_rank_push_top_bg = 2131558616;
    public static final int home_rec_ball_circle_icon = 2131558617;
    public static final int home_search_more_icon = 2131558618;
    public static final int hot_match_info_more_icon = 2131558619;
    public static final int hot_match_refresh_icon = 2131558620;
    public static final int huangg = 2131558621;
    public static final int ic_article_offline = 2131558622;

    /**
     * The easy_photos names are split. ic_controller, ic_delete, ic_editor and ic_mirror take
     * 2131558623 to 2131558626, while ic_rotate_easy_photos sits at 2131558631, because
     * ic_not_data and the ic_rec_switch_ names sort between 'm' and 'ro'.
     */
    public static final int ic_controller_easy_photos = 2131558623;

    /** 图片选择：删除图标 */
    public static final int ic_delete_easy_photos = 2131558624;

    /** 图片选择：编辑图标 */
    public static final int ic_editor_easy_photos = 2131558625;

    /** 图片选择：镜像图标 */
    public static final int ic_mirror_easy_photos = 2131558626;

    public static final int ic_not_data = 2131558627;
    public static final int ic_rec_switch_center = 2131558628;
    /**
     * The ic_rec_switch_ trio is numbered center 2131558628, left 2131558629, right 2131558630,
     * following the letters c, l, r.
     */
    public static final int ic_rec_switch_left = 2131558629;
    public static final int ic_rec_switch_right = 2131558630;

    public static final int ic_rotate_easy_photos = 2131558631;

    /**
     * The icon_address_ names interleave default, edit, select, undefault and unselect
     * alphabetically. As a result, icon_address_default (2131558632) and icon_address_undefault
     * (2131558635) are three apart.
     */
    public static final int icon_address_default = 2131558632;

    /** 地址管理 编辑 */
    public static final int icon_address_edit = 2131558633;

    public static final int icon_address_select = 2131558634;

    public static final int icon_address_undefault = 2131558635;

    public static final int icon_address_unselect = 2131558636;
    public static final int icon_black_list = 2131558637;

    public static final int icon_chat_plan = 2131558638;

    public static final int icon_circle_share = 2131558639;
    public static final int icon_enjoy = 2131558640;
    public static final int icon_gift = 2131558641;

    public static final int icon_goods_back = 2131558642;

    public static final int icon_group_article = 2131558643;

    public static final int icon_group_record_live = 2131558644;
    public static final int icon_group_report = 2131558645;
    public static final int icon_group_switch = 2131558646;
    public static final int icon_live = 2131558647;
    public static final int icon_lock = 2131558648;
    public static final int icon_match_note = 2131558649;
    public static final int icon_match_share = 2131558650;

    public static final int icon_material = 2131558651;

    public static final int icon_material_search = 2131558652;

    public static final int icon_mcn = 2131558653;
    public static final int icon_need_vip = 2131558654;

    public static final int icon_new_odds_similar_change_item = 2131558655;

    public static final int icon_new_odds_soccer_edit_btn = 2131558656;
    public static final int icon_new_odds_title_tips = 2131558657;
    public static final int icon_odd_arrow_down = 2131558658;
    public static final int icon_odd_arrow_right_white = 2131558659;
    public static final int icon_odds_edit_check = 2131558660;
    public static final int icon_odds_edit_no_check = 2131558661;
    public static final int icon_odds_edit_touch = 2131558662;
    public static final int icon_odds_kaili_tips_dialog_title = 2131558663;
    /**
     * icon_order_ names fill 2131558664 to 2131558681. Several status names appear as a _select
     * then _unselect pair at consecutive values, such as icon_order_all_select 2131558665 and
     * icon_order_all_unselect 2131558666.
     */
    public static final int icon_order_alipay = 2131558664;

    public static final int icon_order_all_select = 2131558665;

    public static final int icon_order_all_unselect = 2131558666;
    public static final int icon_order_complete_select = 2131558667;
    public static final int icon_order_complete_unselect = 2131558668;

    public static final int icon_order_detail = 2131558669;

    public static final int icon_order_detail_into = 2131558670;

    public static final int icon_order_detail_location = 2131558671;

    public static final int icon_order_detail_pay_success = 2131558672;

    public static final int icon_order_pay_select = 2131558673;
    public static final int icon_order_pay_unselect = 2131558674;
    public static final int icon_order_wait_fa_select = 2131558675;
    public static final int icon_order_wait_fa_unselect = 2131558676;
    public static final int icon_order_wait_pay_select = 2131558677;
    public static final int icon_order_wait_pay_unselect = 2131558678;
    public static final int icon_order_wait_shou_select = 2131558679;
    public static final int icon_order_wait_shou_unselect = 2131558680;
    public static final int icon_order_wechat = 2131558681;

    public static final int icon_overseas_arrow = 2131558682;

    public static final int icon_pic_share = 2131558683;
    public static final int icon_post_img = 2131558684;
    public static final int icon_push_plan_checkout = 2131558685;
    public static final int icon_push_plan_close = 2131558686;
    public static final int icon_push_plan_uncheckout = 2131558687;
    public static final int icon_qiye = 2131558688;
    public static final int icon_qq_share = 2131558689;
    public static final int icon_record_icon = 2131558690;
    public static final int icon_report = 2131558691;
    public static final int icon_reward = 2131558692;
    public static final int icon_reward_temp = 2131558693;
    public static final int icon_search = 2131558694;
    public static final int icon_search_close = 2131558695;

    public static final int icon_see = 2131558696;

    public static final int icon_service = 2131558697;
    public static final int icon_small_see = 2131558698;
    public static final int icon_soccer_display_normal = 2131558699;
    public static final int icon_soccer_display_odd = 2131558700;
    public static final int icon_v_article_pay_part_eye = 2131558701;
    public static final int icon_video_close = 2131558702;
    public static final int icon_video_live = 2131558703;
    public static final int icon_video_manager = 2131558704;
    public static final int icon_video_play = 2131558705;
    public static final int icon_video_rec_play = 2131558706;
    public static final int icon_weibo_share = 2131558707;
    public static final int icon_wx_share = 2131558708;
    public static final int icon_zhimei = 2131558709;
    /**
     * All inco_ names follow all icon_ names because the second character 'n' follows 'c'.
     * inco_paihang_ one, three and two take 2131558710 to 2131558712 in alphabetical, not numeric,
     * order.
     */
    public static final int inco_paihang_one = 2131558710;
    public static final int inco_paihang_three = 2131558711;
    public static final int inco_paihang_two = 2131558712;
    /**
     * The inco_ph_ trio repeats the one, three, two order at 2131558713 to 2131558715, and sorts
     * after inco_paihang_ because 'h' follows 'a'.
     */
    public static final int inco_ph_one = 2131558713;
    public static final int inco_ph_three = 2131558714;
    public static final int inco_ph_two = 2131558715;
    public static final int inco_rqtb = 2131558716;
    public static final int inco_zjtj_chu = 2131558717;
    public static final int inco_zjtj_gao = 2131558718;
    public static final int inco_zjtj_xin = 2131558719;
    public static final int inco_zjtj_zhong = 2131558720;
    public static final int inco_zjtj_zszz = 2131558721;
    public static final int item_shdow_1 = 2131558722;

    public static final int item_vip_black_bg = 2131558723;

    public static final int iv_line_up_explain = 2131558724;
    public static final int iv_mine_level = 2131558725;

    public static final int iv_right_yellow = 2131558726;

    public static final int launch_icon = 2131558727;
    public static final int left_lock_title_icon = 2131558728;
    public static final int left_team_shit = 2131558729;
    public static final int list_follow_empty_icon = 2131558730;
    public static final int live_other_commentary_title = 2131558731;
    public static final int live_this_commentary_title = 2131558732;
    public static final int main_center_bottom_image = 2131558733;
    public static final int main_center_top_image = 2131558734;
    /**
     * Each main_tab_ name is followed by its _selected variant one value higher, for example
     * main_tab_home 2131558739 and main_tab_home_selected 2131558740. main_tab_selected itself
     * sits at 2131558747, between the mine and shop pairs, since 'se' sorts before 'sh'.
     */
    public static final int main_tab_data = 2131558735;
    public static final int main_tab_data_selected = 2131558736;
    public static final int main_tab_discovery = 2131558737;
    public static final int main_tab_discovery_selected = 2131558738;
    public static final int main_tab_home = 2131558739;
    public static final int main_tab_home_selected = 2131558740;
    public static final int main_tab_match = 2131558741;
    public static final int main_tab_match_selected = 2131558742;
    public static final int main_tab_material = 2131558743;
    public static final int main_tab_material_selected = 2131558744;
    public static final int main_tab_mine = 2131558745;
    public static final int main_tab_mine_selected = 2131558746;
    public static final int main_tab_selected = 2131558747;
    public static final int main_tab_shop = 2131558748;
    public static final int main_tab_shop_selected = 2131558749;
    /**
     * match_basket_detail_head_not_ing at 2131558750 is kept apart from match_detail_head_ing and
     * match_detail_head_not_ing because sorting goes by the whole name, where 'b' comes before
     * 'd'.
     */
    public static final int match_basket_detail_head_not_ing = 2131558750;
    public static final int match_basketball_icon = 2131558751;

    public static final int match_battle_icon_checked = 2131558752;
    public static final int match_battle_icon_normal = 2131558753;
    public static final int match_common_easy_goal_red = 2131558754;
    public static final int match_common_easy_goal_white = 2131558755;
    public static final int match_common_predict_icon = 2131558756;
    public static final int match_date_move_top_icon = 2131558757;
    public static final int match_detail_focus = 2131558758;
    public static final int match_detail_focused = 2131558759;
    /**
     * head_ing precedes head_not_ing since 'i' comes before 'n', giving 2131558760 and 2131558761
     * respectively.
     */
    public static final int match_detail_head_ing = 2131558760;
    public static final int match_detail_head_not_ing = 2131558761;
    public static final int match_detail_live_corner_icon = 2131558762;
    public static final int match_detail_live_icon_ball = 2131558763;
    public static final int match_detail_live_icon_change = 2131558764;
    public static final int match_detail_live_icon_prompt = 2131558765;
    public static final int match_detail_live_icon_time = 2131558766;
    public static final int match_detail_live_icon_y2r = 2131558767;
    public static final int match_detail_live_red_icon = 2131558768;
    public static final int match_detail_live_yellow_icon = 2131558769;
    public static final int match_detail_share = 2131558770;
    public static final int match_detail_share_block_bg = 2131558771;
    public static final int match_detail_soccer_live_up_share = 2131558772;
    public static final int match_diaog_hint_icon = 2131558773;
    public static final int match_e_sport_icon = 2131558774;
    public static final int match_filter_hint_icon = 2131558775;

    /** 热门 */
    public static final int match_filter_hot_icon = 2131558776;

    public static final int match_filter_level = 2131558777;
    public static final int match_filter_rang = 2131558778;

    public static final int match_filter_score = 2131558779;

    public static final int match_filter_tiao = 2131558780;

    public static final int match_float_toast_close = 2131558781;

    public static final int match_icon_corner = 2131558782;
    public static final int match_icon_predict_equal = 2131558783;

    public static final int match_icon_predict_hit = 2131558784;

    public static final int match_icon_predict_not_hit = 2131558785;
    public static final int match_line_up_doubtful = 2131558786;
    public static final int match_line_up_illness = 2131558787;
    public static final int match_line_up_injury = 2131558788;
    public static final int match_line_up_national_duty = 2131558789;
    public static final int match_line_up_suspended = 2131558790;
    public static final int match_list_has_article = 2131558791;
    public static final int match_list_item_article = 2131558792;
    public static final int match_list_item_star = 2131558793;
    public static final int match_list_item_star_selected = 2131558794;
    public static final int match_list_running_time_icon = 2131558795;
    public static final int match_odd_company_arrow = 2131558796;
    public static final int match_pop_filter_reset_icon = 2131558797;
    /**
     * Guest names sort before host names ('g' before 'h'), so match_rank_icon_guest is 2131558798
     * and match_rank_icon_host is 2131558799. The score variants repeat the pattern at 2131558800
     * and 2131558801.
     */
    public static final int match_rank_icon_guest = 2131558798;
    public static final int match_rank_icon_host = 2131558799;
    public static final int match_rank_score_icon_guest = 2131558800;
    public static final int match_rank_score_icon_host = 2131558801;
    public static final int match_red_card = 2131558802;
    public static final int match_schedule_calendar_icon = 2131558803;
    public static final int match_search_icon = 2131558804;
    public static final int match_setting_icon = 2131558805;
    public static final int match_share_code = 2131558806;
    public static final int match_share_title_bg = 2131558807;
    public static final int match_soccer_detail_special_event_bg = 2131558808;
    /**
     * The match_soccer_event_ names run 2131558809 to 2131558813, with change_in before change_out
     * because 'i' precedes 'o'.
     */
    public static final int match_soccer_event_ball_in_assist = 2131558809;
    public static final int match_soccer_event_player_change_in = 2131558810;
    public static final int match_soccer_event_player_change_out = 2131558811;
    public static final int match_soccer_event_start = 2131558812;
    public static final int match_soccer_event_timing = 2131558813;
    public static final int match_soccer_goal_push_icon = 2131558814;
    public static final int match_soccer_icon = 2131558815;
    public static final int match_soccer_push_sound_off = 2131558816;
    public static final int match_soccer_push_sound_on = 2131558817;
    public static final int match_soccer_red_push_icon = 2131558818;
    public static final int match_tab_img = 2131558819;
    public static final int match_tab_top_filter_bt = 2131558820;
    public static final int match_team_avatar_default = 2131558821;
    public static final int match_top_tab_image = 2131558822;

    /** 篮球 */
    public static final int match_type_basket = 2131558823;

    /** 电竞 */
    public static final int match_type_ele_basket = 2131558824;
    /**
     * match_type_ele_football (2131558825) follows match_type_ele_basket because 'f' follows 'b'.
     * It precedes match_type_football because 'e' comes before 'f' right after match_type_.
     */
    public static final int match_type_ele_football = 2131558825;

    /** 足球 */
    public static final int match_type_football = 2131558826;

    /**
     * match_white_collect and match_white_collected hold 2131558827 and 2131558828; the longer
     * name extends the base name and so takes the next value.
     */
    public static final int match_white_collect = 2131558827;
    public static final int match_white_collected = 2131558828;
    public static final int match_yellow_card = 2131558829;
    public static final int match_zhi_hint_icon = 2131558830;
    public static final int message_report_icon = 2131558831;
    public static final int mine_arrow_white = 2131558832;

    public static final int mine_bean_icon = 2131558833;

    public static final int mine_black_bg_icon = 2131558834;

    public static final int mine_detail_match_map = 2131558835;
    public static final int mine_item_arrow = 2131558836;
    public static final int mine_level_btn = 2131558837;
    public static final int mine_money_login = 2131558838;
    public static final int mine_money_out = 2131558839;
    public static final int mine_option_select = 2131558840;
    public static final int mine_setting_icon = 2131558841;

    public static final int mine_tab_page_top_bg = 2131558842;

    public static final int mine_v_icon = 2131558843;

    public static final int moban_dianji = 2131558844;

    public static final int moban_image = 2131558845;

    public static final int more_down_arrow = 2131558846;
    public static final int more_filter_bg_arrow = 2131558847;
    public static final int more_filter_normal = 2131558848;
    public static final int more_filter_selected = 2131558849;
    public static final int network_error_img = 2131558850;
    public static final int new_data_corner_left = 2131558851;
    public static final int new_data_corner_right = 2131558852;
    public static final int no_buy_hint = 2131558853;
    public static final int note_share_title = 2131558854;
    public static final int note_share_top_bg = 2131558855;
    public static final int odd_arrow_down_icon = 2131558856;
    public static final int odd_arrow_right_icon = 2131558857;
    public static final int odd_arrow_up_icon = 2131558858;
    public static final int odd_edit_close_icon = 2131558859;
    /**
     * odd_shouqi (2131558860) and odd_zhankai (2131558863) are three apart because odd_type_normal
     * and odd_type_selected sort between 's' and 'z'.
     */
    public static final int odd_shouqi = 2131558860;

    public static final int odd_type_normal = 2131558861;

    public static final int odd_type_selected = 2131558862;
    public static final int odd_zhankai = 2131558863;
    public static final int open_screen_app_logo = 2131558864;
    public static final int overseas_small_white_icon = 2131558865;

    public static final int overseas_vip_lock = 2131558866;

    public static final int pay_wx = 2131558867;
    public static final int pay_zfb = 2131558868;
    public static final int person_detail_head_rank_arrow = 2131558869;
    public static final int person_header_bg = 2131558870;
    public static final int person_video_no_in_retreat = 2131558871;
    public static final int player_rating_arrow_icon = 2131558872;
    public static final int pre_match_arrow = 2131558873;
    public static final int professor_more_icon = 2131558874;
    public static final int pull_down_blue_icon = 2131558875;
    public static final int pull_more_icon = 2131558876;
    public static final int radio_button_checked = 2131558877;
    public static final int radio_button_normal = 2131558878;
    public static final int rec_hot_bg = 2131558879;
    public static final int rec_hot_match_top_icon = 2131558880;
    /**
     * The rect_ names sort after the rec_hot_ names because '_' precedes 't' at the fourth
     * character. Within each colour the sides run bottom, end, start, top, so rect_blue_bottom is
     * 2131558881.
     */
    public static final int rect_blue_bottom = 2131558881;
    public static final int rect_blue_end = 2131558882;
    public static final int rect_blue_start = 2131558883;
    public static final int rect_blue_top = 2131558884;
    /**
     * Both colours use the same four suffixes in the same order, so each rect_yellow_ field equals
     * its rect_blue_ counterpart plus 4. For instance, rect_blue_top is 2131558884 and
     * rect_yellow_top is 2131558888.
     */
    public static final int rect_yellow_bottom = 2131558885;
    public static final int rect_yellow_end = 2131558886;
    public static final int rect_yellow_start = 2131558887;
    public static final int rect_yellow_top = 2131558888;
    public static final int red_down_arrow = 2131558889;
    public static final int right_fill_triangle_icon = 2131558890;
    public static final int right_lock_title_icon = 2131558891;
    public static final int right_team_shit = 2131558892;
    public static final int round_radio_button_normal = 2131558893;
    public static final int round_radio_button_selectec = 2131558894;
    public static final int scoore_gold_point_icon = 2131558895;
    public static final int score_outs_live_word_change = 2131558896;
    public static final int score_outs_live_word_point_failed = 2131558897;
    /**
     * The setting_ names run 2131558898 to 2131558908; setting_push precedes setting_push_setting
     * because a name that is a prefix of another sorts first.
     */
    public static final int setting_about_yxty = 2131558898;
    public static final int setting_account_cancel = 2131558899;
    public static final int setting_clear_cache = 2131558900;
    public static final int setting_enable_false_icon = 2131558901;
    public static final int setting_enable_true_icon = 2131558902;
    public static final int setting_into = 2131558903;
    public static final int setting_privacy = 2131558904;
    public static final int setting_push = 2131558905;
    public static final int setting_push_setting = 2131558906;
    public static final int setting_user_agreement = 2131558907;
    public static final int setting_user_auth = 2131558908;
    /**
     * The share_func_, share_listen_, share_platform_ and share_type_ groups follow each other in
     * that order, from 2131558909 to 2131558922, set by the letters f, l, p and t after share_.
     */
    public static final int share_func_copy_link = 2131558909;
    public static final int share_func_gen_pic_icon = 2131558910;
    public static final int share_func_report = 2131558911;
    public static final int share_listen_screen_shot_down_icon = 2131558912;
    public static final int share_listen_screen_shot_share_icon = 2131558913;
    public static final int share_platform_my_group = 2131558914;
    public static final int share_platform_wechat = 2131558915;
    public static final int share_platform_wechat_comments = 2131558916;
    public static final int share_platform_weibo = 2131558917;
    public static final int share_type_circle = 2131558918;
    public static final int share_type_meta = 2131558919;
    public static final int share_type_save = 2131558920;
    public static final int share_type_weibo = 2131558921;
    public static final int share_type_wx = 2131558922;

    public static final int shipment_arrow_icon = 2131558923;

    public static final int shirt_shadow = 2131558924;
    public static final int small_vip_bg = 2131558925;

    public static final int soccer_list_red = 2131558926;

    public static final int soccer_list_yellow = 2131558927;

    public static final int tab_data_hot_icon = 2131558928;

    /** tag 标签 */
    public static final int tag_user_icon = 2131558929;

    public static final int task_center_top_bg = 2131558930;
    public static final int task_center_triangle = 2131558931;
    public static final int top_fill_triangle_icon = 2131558932;

    public static final int triangle_down = 2131558933;

    public static final int triangle_up = 2131558934;

    public static final int update_ad_bottom_icon = 2131558935;

    /**
     * user_crown_first, second and third hold 2131558936 to 2131558938, so, as with the expert_
     * names, the alphabetical order matches the ranking words.
     */
    public static final int user_crown_first = 2131558936;
    public static final int user_crown_second = 2131558937;
    public static final int user_crown_third = 2131558938;
    public static final int user_icon_role_star = 2131558939;
    public static final int user_login_platform_wechat = 2131558940;
    public static final int user_logo_icon_org = 2131558941;
    public static final int user_logo_icon_professor = 2131558942;
    public static final int v_article_coupon_top = 2131558943;
    public static final int v_close_icon = 2131558944;
    public static final int v_follow_new_icon = 2131558945;
    public static final int v_manager_right_bg = 2131558946;
    /**
     * The numbered backgrounds use two-digit suffixes, so v_manager_right_bg_01 to _04 sort in
     * numeric order at 2131558947 to 2131558950. They come right after the unsuffixed
     * v_manager_right_bg at 2131558946.
     */
    public static final int v_manager_right_bg_01 = 2131558947;
    public static final int v_manager_right_bg_02 = 2131558948;
    public static final int v_manager_right_bg_03 = 2131558949;
    public static final int v_manager_right_bg_04 = 2131558950;
    public static final int v_question_icon = 2131558951;
    public static final int v_search_icon = 2131558952;
    public static final int video_no_in_retreat = 2131558953;
    public static final int video_stronge_title_icon = 2131558954;
    public static final int video_title_bar_icon = 2131558955;
    public static final int vip_gold_icon = 2131558956;

    public static final int vip_item_yellow_bg = 2131558957;

    public static final int vip_lock_content_bg = 2131558958;

    public static final int vip_subscribepage_item_selected_icon = 2131558959;
    public static final int vip_title_icon = 2131558960;
    /**
     * vip_title_icon_black and vip_title_icon_gold follow vip_title_icon (2131558960) at
     * 2131558961 and 2131558962, with 'b' before 'g'.
     */
    public static final int vip_title_icon_black = 2131558961;
    public static final int vip_title_icon_gold = 2131558962;

    public static final int wallet_page_v_icon = 2131558963;

    public static final int wallet_top_bg = 2131558964;
    public static final int web_placeholder = 2131558965;
    /**
     * The yellow_shape_ names repeat the blue_shape_ pattern, with five at 2131558966 and four at
     * 2131558967 ahead of one, three and two. Each yellow value is its blue counterpart plus 545;
     * for example, blue_shape_five 2131558421 pairs with 2131558966.
     */
    public static final int yellow_shape_five = 2131558966;
    public static final int yellow_shape_four = 2131558967;

    /** 黄色 */
    public static final int yellow_shape_one = 2131558968;

    /**
     * yellow_shape_three at 2131558969 is one below yellow_shape_two, the final field at
     * 2131558970. That is the highest value here and leaves 15924677 below Integer.MAX_VALUE, so
     * every value fits in a positive int.
     */
    public static final int yellow_shape_three = 2131558969;

    /** 黄色 */
    public static final int yellow_shape_two = 2131558970;

    /**
     * The private no-argument constructor replaces Java's default public one, so no code outside
     * this class can create an instance. Since the class only exposes static constants, an
     * instance would have nothing to offer.
     */
    private R$mipmap() {}
}
