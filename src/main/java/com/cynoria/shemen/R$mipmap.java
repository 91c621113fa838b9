package com.cynoria.shemen;

/** Application mipmap class for handling resource IDs. */
public final class R$mipmap {
  /** Not instantiable. */
  private R$mipmap() {
  }

  /** Mipmap resource ID. */
  public static final int activity_award_icon = 2131558400;

  /** Mipmap resource ID. */
  public static final int app_update_dialog_top_img = 2131558401;

  /** Mipmap resource ID. */
  public static final int array_grey = 2131558402;

  /** Mipmap resource ID. */
  public static final int article_comment_publish_icon_wow = 2131558403;

  /** Mipmap resource ID. */
  public static final int article_match_info_part_bg = 2131558404;

  /** Mipmap resource ID. */
  public static final int ball_circle_article_list_top_icon = 2131558405;

  /** Mipmap resource ID. */
  public static final int banner_holder_one = 2131558406;

  /** Mipmap resource ID. */
  public static final int banner_holder_two = 2131558407;

  /** Mipmap resource ID. */
  public static final int basket_win_arrow = 2131558408;

  /** Mipmap resource ID. */
  public static final int bg_chat_article = 2131558409;

  /** Mipmap resource ID. */
  public static final int bg_chat_plan = 2131558410;

  /** Mipmap resource ID. */
  public static final int bg_home_rec = 2131558411;

  /** Mipmap resource ID. */
  public static final int bg_item_shadow = 2131558412;

  /** Mipmap resource ID. */
  public static final int bg_message_user_info_start = 2131558413;

  /** Mipmap resource ID. */
  public static final int bg_odds_edit_fragment_title = 2131558414;

  /** Mipmap resource ID. */
  public static final int bg_overseas_experts_title = 2131558415;

  /** Mipmap resource ID. */
  public static final int bg_shade_v_article_btn = 2131558416;

  /** Mipmap resource ID. */
  public static final int bg_shadow = 2131558417;

  /** Mipmap resource ID. */
  public static final int bg_v_article_pay_part_item = 2131558418;

  /** Mipmap resource ID. */
  public static final int bg_v_article_pay_part_item_fufei = 2131558419;

  /** Mipmap resource ID. */
  public static final int blue_down_arrow = 2131558420;

  /** Mipmap resource ID. */
  public static final int blue_shape_five = 2131558421;

  /** Mipmap resource ID. */
  public static final int blue_shape_four = 2131558422;

  /** Mipmap resource ID. */
  public static final int blue_shape_one = 2131558423;

  /** Mipmap resource ID. */
  public static final int blue_shape_three = 2131558424;

  /** Mipmap resource ID. */
  public static final int blue_shape_two = 2131558425;

  /** Mipmap resource ID. */
  public static final int bottle_mcn = 2131558426;

  /** Mipmap resource ID. */
  public static final int bottle_qiye = 2131558427;

  /** Mipmap resource ID. */
  public static final int bottle_zimei = 2131558428;

  /** Mipmap resource ID. */
  public static final int bottom_fill_triangle_icon = 2131558429;

  /** Mipmap resource ID. */
  public static final int bottom_test = 2131558430;

  /** Mipmap resource ID. */
  public static final int business_common_rank_icon = 2131558431;

  /** Mipmap resource ID. */
  public static final int calendar_back_icon = 2131558432;

  /** Mipmap resource ID. */
  public static final int calendar_pre_icon = 2131558433;

  /** Mipmap resource ID. */
  public static final int change_soccer_type = 2131558434;

  /** Mipmap resource ID. */
  public static final int chat_ban = 2131558435;

  /** Mipmap resource ID. */
  public static final int chat_gift_discount = 2131558436;

  /** Mipmap resource ID. */
  public static final int chat_hot_icon = 2131558437;

  /** Mipmap resource ID. */
  public static final int chat_message_level10 = 2131558438;

  /** Mipmap resource ID. */
  public static final int chat_message_level11 = 2131558439;

  /** Mipmap resource ID. */
  public static final int chat_message_level12 = 2131558440;

  /** Mipmap resource ID. */
  public static final int chat_message_level13 = 2131558441;

  /** Mipmap resource ID. */
  public static final int chat_message_level14 = 2131558442;

  /** Mipmap resource ID. */
  public static final int chat_message_level15 = 2131558443;

  /** Mipmap resource ID. */
  public static final int chat_message_level2 = 2131558444;

  /** Mipmap resource ID. */
  public static final int chat_message_level3 = 2131558445;

  /** Mipmap resource ID. */
  public static final int chat_message_level4 = 2131558446;

  /** Mipmap resource ID. */
  public static final int chat_message_level5 = 2131558447;

  /** Mipmap resource ID. */
  public static final int chat_message_level6 = 2131558448;

  /** Mipmap resource ID. */
  public static final int chat_message_level7 = 2131558449;

  /** Mipmap resource ID. */
  public static final int chat_message_level8 = 2131558450;

  /** Mipmap resource ID. */
  public static final int chat_message_level9 = 2131558451;

  /** Mipmap resource ID. */
  public static final int chat_message_level_1 = 2131558452;

  /** Mipmap resource ID. */
  public static final int chat_more = 2131558453;

  /** Mipmap resource ID. */
  public static final int chat_online = 2131558454;

  /** Mipmap resource ID. */
  public static final int check_notification_top_img = 2131558455;

  /** Mipmap resource ID. */
  public static final int circle_image_holder = 2131558456;

  /** Mipmap resource ID. */
  public static final int coin_bean = 2131558457;

  /** Mipmap resource ID. */
  public static final int coin_v = 2131558458;

  /** Mipmap resource ID. */
  public static final int column_more_icon = 2131558459;

  /** Mipmap resource ID. */
  public static final int common_article_comment_author_tag = 2131558460;

  /** Mipmap resource ID. */
  public static final int common_article_comment_owner_tag = 2131558461;

  /** Mipmap resource ID. */
  public static final int common_article_icon_ball_circle = 2131558462;

  /** Mipmap resource ID. */
  public static final int common_article_icon_comment = 2131558463;

  /** Mipmap resource ID. */
  public static final int common_article_icon_like = 2131558464;

  /** Mipmap resource ID. */
  public static final int common_article_icon_like_selected = 2131558465;

  /** Mipmap resource ID. */
  public static final int common_article_icon_share = 2131558466;

  /** Mipmap resource ID. */
  public static final int common_article_icon_wechat = 2131558467;

  /** Mipmap resource ID. */
  public static final int common_article_icon_win = 2131558468;

  /** Mipmap resource ID. */
  public static final int common_article_match_real_icon_normal = 2131558469;

  /** Mipmap resource ID. */
  public static final int common_article_match_real_icon_rang = 2131558470;

  /** Mipmap resource ID. */
  public static final int common_article_n_match_part_refer = 2131558471;

  /** Mipmap resource ID. */
  public static final int common_article_publish_pic = 2131558472;

  /** Mipmap resource ID. */
  public static final int common_artilce_n_bottom_like = 2131558473;

  /** Mipmap resource ID. */
  public static final int common_artilce_publish_cancel = 2131558474;

  /** Mipmap resource ID. */
  public static final int common_business_ads_close_icon = 2131558475;

  /** Mipmap resource ID. */
  public static final int common_close_black = 2131558476;

  /** Mipmap resource ID. */
  public static final int common_default_avatar = 2131558477;

  /** Mipmap resource ID. */
  public static final int common_follow_empty = 2131558478;

  /** Mipmap resource ID. */
  public static final int common_icon_arrow_10 = 2131558479;

  /** Mipmap resource ID. */
  public static final int common_icon_close = 2131558480;

  /** Mipmap resource ID. */
  public static final int common_icon_funcs = 2131558481;

  /** Mipmap resource ID. */
  public static final int common_icon_radio_bt = 2131558482;

  /** Mipmap resource ID. */
  public static final int common_icon_radio_bt_select = 2131558483;

  /** Mipmap resource ID. */
  public static final int common_icon_right = 2131558484;

  /** Mipmap resource ID. */
  public static final int common_input_clear = 2131558485;

  /** Mipmap resource ID. */
  public static final int common_no_date_icon = 2131558486;

  /** Mipmap resource ID. */
  public static final int common_order_list_empty = 2131558487;

  /** Mipmap resource ID. */
  public static final int common_question_icon = 2131558488;

  /** Mipmap resource ID. */
  public static final int common_refresh_icon = 2131558489;

  /** Mipmap resource ID. */
  public static final int common_refresh_light_icon = 2131558490;

  /** Mipmap resource ID. */
  public static final int common_report_icon = 2131558491;

  /** Mipmap resource ID. */
  public static final int common_video_icon_pause = 2131558492;

  /** Mipmap resource ID. */
  public static final int common_video_icon_play = 2131558493;

  /** Mipmap resource ID. */
  public static final int common_video_play_icon = 2131558494;

  /** Mipmap resource ID. */
  public static final int common_video_retry = 2131558495;

  /** Mipmap resource ID. */
  public static final int compare_edit_top_img = 2131558496;

  /** Mipmap resource ID. */
  public static final int content_lock_img = 2131558497;

  /** Mipmap resource ID. */
  public static final int corner_icon_new = 2131558498;

  /** Mipmap resource ID. */
  public static final int coupon_selected = 2131558499;

  /** Mipmap resource ID. */
  public static final int coupon_show_icon = 2131558500;

  /** Mipmap resource ID. */
  public static final int current_down_arrow = 2131558501;

  /** Mipmap resource ID. */
  public static final int current_up_arrow = 2131558502;

  /** Mipmap resource ID. */
  public static final int dark_immediate = 2131558503;

  /** Mipmap resource ID. */
  public static final int dark_start = 2131558504;

  /** Mipmap resource ID. */
  public static final int date_picker_back_today = 2131558505;

  /** Mipmap resource ID. */
  public static final int date_picker_dialog_top_icon = 2131558506;

  /** Mipmap resource ID. */
  public static final int debug_float_icon = 2131558507;

  /** Mipmap resource ID. */
  public static final int default_away_team_avatar = 2131558508;

  /** Mipmap resource ID. */
  public static final int default_home_team_avatar = 2131558509;

  /** Mipmap resource ID. */
  public static final int desc_icon = 2131558510;

  /** Mipmap resource ID. */
  public static final int detail_ic_tab_select = 2131558511;

  /** Mipmap resource ID. */
  public static final int detail_ic_tab_unselect = 2131558512;

  /** Mipmap resource ID. */
  public static final int detail_more_article_icon = 2131558513;

  /** Mipmap resource ID. */
  public static final int dialog_check__selected = 2131558514;

  /** Mipmap resource ID. */
  public static final int dialog_check_un_selected = 2131558515;

  /** Mipmap resource ID. */
  public static final int dialog_close_round = 2131558516;

  /** Mipmap resource ID. */
  public static final int discovery_star_list_item_update = 2131558517;

  /** Mipmap resource ID. */
  public static final int discovery_tab_top_image = 2131558518;

  /** Mipmap resource ID. */
  public static final int dv_real_result_tag = 2131558519;

  /** Mipmap resource ID. */
  public static final int dv_real_result_tag_ = 2131558520;

  /** Mipmap resource ID. */
  public static final int dv_real_zou_icon = 2131558521;

  /** Mipmap resource ID. */
  public static final int easy_goal_ball_icon = 2131558522;

  /** Mipmap resource ID. */
  public static final int easy_goal_dash_line = 2131558523;

  /** Mipmap resource ID. */
  public static final int edit_icon_normal = 2131558524;

  /** Mipmap resource ID. */
  public static final int edit_icon_selected = 2131558525;

  /** Mipmap resource ID. */
  public static final int emoji_icon_666 = 2131558526;

  /** Mipmap resource ID. */
  public static final int emoji_icon_car_no_say = 2131558527;

  /** Mipmap resource ID. */
  public static final int emoji_icon_down = 2131558528;

  /** Mipmap resource ID. */
  public static final int emoji_icon_que = 2131558529;

  /** Mipmap resource ID. */
  public static final int emoji_icon_sad = 2131558530;

  /** Mipmap resource ID. */
  public static final int emoji_icon_thumb = 2131558531;

  /** Mipmap resource ID. */
  public static final int emoji_icon_up = 2131558532;

  /** Mipmap resource ID. */
  public static final int every_day_bean_enable = 2131558533;

  /** Mipmap resource ID. */
  public static final int every_day_bean_unable = 2131558534;

  /** Mipmap resource ID. */
  public static final int expandable_list_close = 2131558535;

  /** Mipmap resource ID. */
  public static final int expandable_list_open = 2131558536;

  /** Mipmap resource ID. */
  public static final int expert_first = 2131558537;

  /** Mipmap resource ID. */
  public static final int expert_second = 2131558538;

  /** Mipmap resource ID. */
  public static final int expert_third = 2131558539;

  /** Mipmap resource ID. */
  public static final int feed_add_image = 2131558540;

  /** Mipmap resource ID. */
  public static final int filter_match = 2131558541;

  /** Mipmap resource ID. */
  public static final int filter_tourmant_selected = 2131558542;

  /** Mipmap resource ID. */
  public static final int filter_tourmant_unselected = 2131558543;

  /** Mipmap resource ID. */
  public static final int find_tab_page_top_bg = 2131558544;

  /** Mipmap resource ID. */
  public static final int float_filter_back_icon = 2131558545;

  /** Mipmap resource ID. */
  public static final int float_filter_win_arrow = 2131558546;

  /** Mipmap resource ID. */
  public static final int float_filter_window_bg = 2131558547;

  /** Mipmap resource ID. */
  public static final int fourteen_arrow_icon = 2131558548;

  /** Mipmap resource ID. */
  public static final int fourteen_ativity_hint_left_icon = 2131558549;

  /** Mipmap resource ID. */
  public static final int fourteen_ativity_hint_right_icon = 2131558550;

  /** Mipmap resource ID. */
  public static final int fourteen_chain_left = 2131558551;

  /** Mipmap resource ID. */
  public static final int fourteen_chain_right = 2131558552;

  /** Mipmap resource ID. */
  public static final int fourteen_check_trend_icon = 2131558553;

  /** Mipmap resource ID. */
  public static final int fourteen_home_bottom_share_circle = 2131558554;

  /** Mipmap resource ID. */
  public static final int fourteen_horn_icon = 2131558555;

  /** Mipmap resource ID. */
  public static final int fourteen_main_bg = 2131558556;

  /** Mipmap resource ID. */
  public static final int fourteen_main_line = 2131558557;

  /** Mipmap resource ID. */
  public static final int fourteen_money_desc_icon = 2131558558;

  /** Mipmap resource ID. */
  public static final int fourteen_switch_issue_left = 2131558559;

  /** Mipmap resource ID. */
  public static final int fourteen_switch_issue_right = 2131558560;

  /** Mipmap resource ID. */
  public static final int fourteen_switch_issue_unable_left = 2131558561;

  /** Mipmap resource ID. */
  public static final int fourteen_switch_issue_unable_right = 2131558562;

  /** Mipmap resource ID. */
  public static final int fourteen_top_img = 2131558563;

  /** Mipmap resource ID. */
  public static final int fourteen_user_get_dialog_bottom_bg = 2131558564;

  /** Mipmap resource ID. */
  public static final int fourteen_user_get_dialog_top_bg = 2131558565;

  /** Mipmap resource ID. */
  public static final int gc_tips_icon = 2131558566;

  /** Mipmap resource ID. */
  public static final int genius_bg = 2131558567;

  /** Mipmap resource ID. */
  public static final int genius_title_icon = 2131558568;

  /** Mipmap resource ID. */
  public static final int gift_num_0 = 2131558569;

  /** Mipmap resource ID. */
  public static final int gift_num_1 = 2131558570;

  /** Mipmap resource ID. */
  public static final int gift_num_2 = 2131558571;

  /** Mipmap resource ID. */
  public static final int gift_num_3 = 2131558572;

  /** Mipmap resource ID. */
  public static final int gift_num_4 = 2131558573;

  /** Mipmap resource ID. */
  public static final int gift_num_5 = 2131558574;

  /** Mipmap resource ID. */
  public static final int gift_num_6 = 2131558575;

  /** Mipmap resource ID. */
  public static final int gift_num_7 = 2131558576;

  /** Mipmap resource ID. */
  public static final int gift_num_8 = 2131558577;

  /** Mipmap resource ID. */
  public static final int gift_num_9 = 2131558578;

  /** Mipmap resource ID. */
  public static final int gift_num_x = 2131558579;

  /** Mipmap resource ID. */
  public static final int gift_selected_tag = 2131558580;

  /** Mipmap resource ID. */
  public static final int gift_show_num_bg = 2131558581;

  /** Mipmap resource ID. */
  public static final int goal_push_dialog_bg = 2131558582;

  /** Mipmap resource ID. */
  public static final int golabl_goal_win = 2131558583;

  /** Mipmap resource ID. */
  public static final int golabl_pan_win = 2131558584;

  /** Mipmap resource ID. */
  public static final int golbal_win = 2131558585;

  /** Mipmap resource ID. */
  public static final int group_arrow_up_icon = 2131558586;

  /** Mipmap resource ID. */
  public static final int group_banner_img_holder = 2131558587;

  /** Mipmap resource ID. */
  public static final int group_chat_img_holder = 2131558588;

  /** Mipmap resource ID. */
  public static final int group_chat_more_icon = 2131558589;

  /** Mipmap resource ID. */
  public static final int group_face_icon = 2131558590;

  /** Mipmap resource ID. */
  public static final int group_ic_avatar_edit = 2131558591;

  /** Mipmap resource ID. */
  public static final int group_ic_hot = 2131558592;

  /** Mipmap resource ID. */
  public static final int group_ic_match_go_on = 2131558593;

  /** Mipmap resource ID. */
  public static final int group_ic_question = 2131558594;

  /** Mipmap resource ID. */
  public static final int group_match_center = 2131558595;

  /** Mipmap resource ID. */
  public static final int group_message_all = 2131558596;

  /** Mipmap resource ID. */
  public static final int group_only_master = 2131558597;

  /** Mipmap resource ID. */
  public static final int group_reward_btn_bg = 2131558598;

  /** Mipmap resource ID. */
  public static final int group_reward_dialog_bg = 2131558599;

  /** Mipmap resource ID. */
  public static final int group_reward_title = 2131558600;

  /** Mipmap resource ID. */
  public static final int guide_into_app = 2131558601;

  /** Mipmap resource ID. */
  public static final int guide_page_four = 2131558602;

  /** Mipmap resource ID. */
  public static final int guide_page_one = 2131558603;

  /** Mipmap resource ID. */
  public static final int guide_page_three = 2131558604;

  /** Mipmap resource ID. */
  public static final int guide_page_two = 2131558605;

  /** Mipmap resource ID. */
  public static final int home_ball_circle_detail_attract_icon = 2131558606;

  /** Mipmap resource ID. */
  public static final int home_hot_match_arrow_icon = 2131558607;

  /** Mipmap resource ID. */
  public static final int home_hot_match_top_icon = 2131558608;

  /** Mipmap resource ID. */
  public static final int home_pop_close_icon = 2131558609;

  /** Mipmap resource ID. */
  public static final int home_predict_filter_arrow = 2131558610;

  /** Mipmap resource ID. */
  public static final int home_rank_push_arrow = 2131558611;

  /** Mipmap resource ID. */
  public static final int home_rank_push_close = 2131558612;

  /** Mipmap resource ID. */
  public static final int home_rank_push_first = 2131558613;

  /** Mipmap resource ID. */
  public static final int home_rank_push_second = 2131558614;

  /** Mipmap resource ID. */
  public static final int home_rank_push_third = 2131558615;

  /** Mipmap resource ID. */
  public static final int home_rank_push_top_bg = 2131558616;

  /** Mipmap resource ID. */
  public static final int home_rec_ball_circle_icon = 2131558617;

  /** Mipmap resource ID. */
  public static final int home_search_more_icon = 2131558618;

  /** Mipmap resource ID. */
  public static final int hot_match_info_more_icon = 2131558619;

  /** Mipmap resource ID. */
  public static final int hot_match_refresh_icon = 2131558620;

  /** Mipmap resource ID. */
  public static final int huangg = 2131558621;

  /** Mipmap resource ID. */
  public static final int ic_article_offline = 2131558622;

  /** Mipmap resource ID. */
  public static final int ic_controller_easy_photos = 2131558623;

  /** Mipmap resource ID. */
  public static final int ic_delete_easy_photos = 2131558624;

  /** Mipmap resource ID. */
  public static final int ic_editor_easy_photos = 2131558625;

  /** Mipmap resource ID. */
  public static final int ic_mirror_easy_photos = 2131558626;

  /** Mipmap resource ID. */
  public static final int ic_not_data = 2131558627;

  /** Mipmap resource ID. */
  public static final int ic_rec_switch_center = 2131558628;

  /** Mipmap resource ID. */
  public static final int ic_rec_switch_left = 2131558629;

  /** Mipmap resource ID. */
  public static final int ic_rec_switch_right = 2131558630;

  /** Mipmap resource ID. */
  public static final int ic_rotate_easy_photos = 2131558631;

  /** Mipmap resource ID. */
  public static final int icon_address_default = 2131558632;

  /** Mipmap resource ID. */
  public static final int icon_address_edit = 2131558633;

  /** Mipmap resource ID. */
  public static final int icon_address_select = 2131558634;

  /** Mipmap resource ID. */
  public static final int icon_address_undefault = 2131558635;

  /** Mipmap resource ID. */
  public static final int icon_address_unselect = 2131558636;

  /** Mipmap resource ID. */
  public static final int icon_black_list = 2131558637;

  /** Mipmap resource ID. */
  public static final int icon_chat_plan = 2131558638;

  /** Mipmap resource ID. */
  public static final int icon_circle_share = 2131558639;

  /** Mipmap resource ID. */
  public static final int icon_enjoy = 2131558640;

  /** Mipmap resource ID. */
  public static final int icon_gift = 2131558641;

  /** Mipmap resource ID. */
  public static final int icon_goods_back = 2131558642;

  /** Mipmap resource ID. */
  public static final int icon_group_article = 2131558643;

  /** Mipmap resource ID. */
  public static final int icon_group_record_live = 2131558644;

  /** Mipmap resource ID. */
  public static final int icon_group_report = 2131558645;

  /** Mipmap resource ID. */
  public static final int icon_group_switch = 2131558646;

  /** Mipmap resource ID. */
  public static final int icon_live = 2131558647;

  /** Mipmap resource ID. */
  public static final int icon_lock = 2131558648;

  /** Mipmap resource ID. */
  public static final int icon_match_note = 2131558649;

  /** Mipmap resource ID. */
  public static final int icon_match_share = 2131558650;

  /** Mipmap resource ID. */
  public static final int icon_material = 2131558651;

  /** Mipmap resource ID. */
  public static final int icon_material_search = 2131558652;

  /** Mipmap resource ID. */
  public static final int icon_mcn = 2131558653;

  /** Mipmap resource ID. */
  public static final int icon_need_vip = 2131558654;

  /** Mipmap resource ID. */
  public static final int icon_new_odds_similar_change_item = 2131558655;

  /** Mipmap resource ID. */
  public static final int icon_new_odds_soccer_edit_btn = 2131558656;

  /** Mipmap resource ID. */
  public static final int icon_new_odds_title_tips = 2131558657;

  /** Mipmap resource ID. */
  public static final int icon_odd_arrow_down = 2131558658;

  /** Mipmap resource ID. */
  public static final int icon_odd_arrow_right_white = 2131558659;

  /** Mipmap resource ID. */
  public static final int icon_odds_edit_check = 2131558660;

  /** Mipmap resource ID. */
  public static final int icon_odds_edit_no_check = 2131558661;

  /** Mipmap resource ID. */
  public static final int icon_odds_edit_touch = 2131558662;

  /** Mipmap resource ID. */
  public static final int icon_odds_kaili_tips_dialog_title = 2131558663;

  /** Mipmap resource ID. */
  public static final int icon_order_alipay = 2131558664;

  /** Mipmap resource ID. */
  public static final int icon_order_all_select = 2131558665;

  /** Mipmap resource ID. */
  public static final int icon_order_all_unselect = 2131558666;

  /** Mipmap resource ID. */
  public static final int icon_order_complete_select = 2131558667;

  /** Mipmap resource ID. */
  public static final int icon_order_complete_unselect = 2131558668;

  /** Mipmap resource ID. */
  public static final int icon_order_detail = 2131558669;

  /** Mipmap resource ID. */
  public static final int icon_order_detail_into = 2131558670;

  /** Mipmap resource ID. */
  public static final int icon_order_detail_location = 2131558671;

  /** Mipmap resource ID. */
  public static final int icon_order_detail_pay_success = 2131558672;

  /** Mipmap resource ID. */
  public static final int icon_order_pay_select = 2131558673;

  /** Mipmap resource ID. */
  public static final int icon_order_pay_unselect = 2131558674;

  /** Mipmap resource ID. */
  public static final int icon_order_wait_fa_select = 2131558675;

  /** Mipmap resource ID. */
  public static final int icon_order_wait_fa_unselect = 2131558676;

  /** Mipmap resource ID. */
  public static final int icon_order_wait_pay_select = 2131558677;

  /** Mipmap resource ID. */
  public static final int icon_order_wait_pay_unselect = 2131558678;

  /** Mipmap resource ID. */
  public static final int icon_order_wait_shou_select = 2131558679;

  /** Mipmap resource ID. */
  public static final int icon_order_wait_shou_unselect = 2131558680;

  /** Mipmap resource ID. */
  public static final int icon_order_wechat = 2131558681;

  /** Mipmap resource ID. */
  public static final int icon_overseas_arrow = 2131558682;

  /** Mipmap resource ID. */
  public static final int icon_pic_share = 2131558683;

  /** Mipmap resource ID. */
  public static final int icon_post_img = 2131558684;

  /** Mipmap resource ID. */
  public static final int icon_push_plan_checkout = 2131558685;

  /** Mipmap resource ID. */
  public static final int icon_push_plan_close = 2131558686;

  /** Mipmap resource ID. */
  public static final int icon_push_plan_uncheckout = 2131558687;

  /** Mipmap resource ID. */
  public static final int icon_qiye = 2131558688;

  /** Mipmap resource ID. */
  public static final int icon_qq_share = 2131558689;

  /** Mipmap resource ID. */
  public static final int icon_record_icon = 2131558690;

  /** Mipmap resource ID. */
  public static final int icon_report = 2131558691;

  /** Mipmap resource ID. */
  public static final int icon_reward = 2131558692;

  /** Mipmap resource ID. */
  public static final int icon_reward_temp = 2131558693;

  /** Mipmap resource ID. */
  public static final int icon_search = 2131558694;

  /** Mipmap resource ID. */
  public static final int icon_search_close = 2131558695;

  /** Mipmap resource ID. */
  public static final int icon_see = 2131558696;

  /** Mipmap resource ID. */
  public static final int icon_service = 2131558697;

  /** Mipmap resource ID. */
  public static final int icon_small_see = 2131558698;

  /** Mipmap resource ID. */
  public static final int icon_soccer_display_normal = 2131558699;

  /** Mipmap resource ID. */
  public static final int icon_soccer_display_odd = 2131558700;

  /** Mipmap resource ID. */
  public static final int icon_v_article_pay_part_eye = 2131558701;

  /** Mipmap resource ID. */
  public static final int icon_video_close = 2131558702;

  /** Mipmap resource ID. */
  public static final int icon_video_live = 2131558703;

  /** Mipmap resource ID. */
  public static final int icon_video_manager = 2131558704;

  /** Mipmap resource ID. */
  public static final int icon_video_play = 2131558705;

  /** Mipmap resource ID. */
  public static final int icon_video_rec_play = 2131558706;

  /** Mipmap resource ID. */
  public static final int icon_weibo_share = 2131558707;

  /** Mipmap resource ID. */
  public static final int icon_wx_share = 2131558708;

  /** Mipmap resource ID. */
  public static final int icon_zhimei = 2131558709;

  /** Mipmap resource ID. */
  public static final int inco_paihang_one = 2131558710;

  /** Mipmap resource ID. */
  public static final int inco_paihang_three = 2131558711;

  /** Mipmap resource ID. */
  public static final int inco_paihang_two = 2131558712;

  /** Mipmap resource ID. */
  public static final int inco_ph_one = 2131558713;

  /** Mipmap resource ID. */
  public static final int inco_ph_three = 2131558714;

  /** Mipmap resource ID. */
  public static final int inco_ph_two = 2131558715;

  /** Mipmap resource ID. */
  public static final int inco_rqtb = 2131558716;

  /** Mipmap resource ID. */
  public static final int inco_zjtj_chu = 2131558717;

  /** Mipmap resource ID. */
  public static final int inco_zjtj_gao = 2131558718;

  /** Mipmap resource ID. */
  public static final int inco_zjtj_xin = 2131558719;

  /** Mipmap resource ID. */
  public static final int inco_zjtj_zhong = 2131558720;

  /** Mipmap resource ID. */
  public static final int inco_zjtj_zszz = 2131558721;

  /** Mipmap resource ID. */
  public static final int item_shdow_1 = 2131558722;

  /** Mipmap resource ID. */
  public static final int item_vip_black_bg = 2131558723;

  /** Mipmap resource ID. */
  public static final int iv_line_up_explain = 2131558724;

  /** Mipmap resource ID. */
  public static final int iv_mine_level = 2131558725;

  /** Mipmap resource ID. */
  public static final int iv_right_yellow = 2131558726;

  /** Mipmap resource ID. */
  public static final int launch_icon = 2131558727;

  /** Mipmap resource ID. */
  public static final int left_lock_title_icon = 2131558728;

  /** Mipmap resource ID. */
  public static final int left_team_shit = 2131558729;

  /** Mipmap resource ID. */
  public static final int list_follow_empty_icon = 2131558730;

  /** Mipmap resource ID. */
  public static final int live_other_commentary_title = 2131558731;

  /** Mipmap resource ID. */
  public static final int live_this_commentary_title = 2131558732;

  /** Mipmap resource ID. */
  public static final int main_center_bottom_image = 2131558733;

  /** Mipmap resource ID. */
  public static final int main_center_top_image = 2131558734;

  /** Mipmap resource ID. */
  public static final int main_tab_data = 2131558735;

  /** Mipmap resource ID. */
  public static final int main_tab_data_selected = 2131558736;

  /** Mipmap resource ID. */
  public static final int main_tab_discovery = 2131558737;

  /** Mipmap resource ID. */
  public static final int main_tab_discovery_selected = 2131558738;

  /** Mipmap resource ID. */
  public static final int main_tab_home = 2131558739;

  /** Mipmap resource ID. */
  public static final int main_tab_home_selected = 2131558740;

  /** Mipmap resource ID. */
  public static final int main_tab_match = 2131558741;

  /** Mipmap resource ID. */
  public static final int main_tab_match_selected = 2131558742;

  /** Mipmap resource ID. */
  public static final int main_tab_material = 2131558743;

  /** Mipmap resource ID. */
  public static final int main_tab_material_selected = 2131558744;

  /** Mipmap resource ID. */
  public static final int main_tab_mine = 2131558745;

  /** Mipmap resource ID. */
  public static final int main_tab_mine_selected = 2131558746;

  /** Mipmap resource ID. */
  public static final int main_tab_selected = 2131558747;

  /** Mipmap resource ID. */
  public static final int main_tab_shop = 2131558748;

  /** Mipmap resource ID. */
  public static final int main_tab_shop_selected = 2131558749;

  /** Mipmap resource ID. */
  public static final int match_basket_detail_head_not_ing = 2131558750;

  /** Mipmap resource ID. */
  public static final int match_basketball_icon = 2131558751;

  /** Mipmap resource ID. */
  public static final int match_battle_icon_checked = 2131558752;

  /** Mipmap resource ID. */
  public static final int match_battle_icon_normal = 2131558753;

  /** Mipmap resource ID. */
  public static final int match_common_easy_goal_red = 2131558754;

  /** Mipmap resource ID. */
  public static final int match_common_easy_goal_white = 2131558755;

  /** Mipmap resource ID. */
  public static final int match_common_predict_icon = 2131558756;

  /** Mipmap resource ID. */
  public static final int match_date_move_top_icon = 2131558757;

  /** Mipmap resource ID. */
  public static final int match_detail_focus = 2131558758;

  /** Mipmap resource ID. */
  public static final int match_detail_focused = 2131558759;

  /** Mipmap resource ID. */
  public static final int match_detail_head_ing = 2131558760;

  /** Mipmap resource ID. */
  public static final int match_detail_head_not_ing = 2131558761;

  /** Mipmap resource ID. */
  public static final int match_detail_live_corner_icon = 2131558762;

  /** Mipmap resource ID. */
  public static final int match_detail_live_icon_ball = 2131558763;

  /** Mipmap resource ID. */
  public static final int match_detail_live_icon_change = 2131558764;

  /** Mipmap resource ID. */
  public static final int match_detail_live_icon_prompt = 2131558765;

  /** Mipmap resource ID. */
  public static final int match_detail_live_icon_time = 2131558766;

  /** Mipmap resource ID. */
  public static final int match_detail_live_icon_y2r = 2131558767;

  /** Mipmap resource ID. */
  public static final int match_detail_live_red_icon = 2131558768;

  /** Mipmap resource ID. */
  public static final int match_detail_live_yellow_icon = 2131558769;

  /** Mipmap resource ID. */
  public static final int match_detail_share = 2131558770;

  /** Mipmap resource ID. */
  public static final int match_detail_share_block_bg = 2131558771;

  /** Mipmap resource ID. */
  public static final int match_detail_soccer_live_up_share = 2131558772;

  /** Mipmap resource ID. */
  public static final int match_diaog_hint_icon = 2131558773;

  /** Mipmap resource ID. */
  public static final int match_e_sport_icon = 2131558774;

  /** Mipmap resource ID. */
  public static final int match_filter_hint_icon = 2131558775;

  /** Mipmap resource ID. */
  public static final int match_filter_hot_icon = 2131558776;

  /** Mipmap resource ID. */
  public static final int match_filter_level = 2131558777;

  /** Mipmap resource ID. */
  public static final int match_filter_rang = 2131558778;

  /** Mipmap resource ID. */
  public static final int match_filter_score = 2131558779;

  /** Mipmap resource ID. */
  public static final int match_filter_tiao = 2131558780;

  /** Mipmap resource ID. */
  public static final int match_float_toast_close = 2131558781;

  /** Mipmap resource ID. */
  public static final int match_icon_corner = 2131558782;

  /** Mipmap resource ID. */
  public static final int match_icon_predict_equal = 2131558783;

  /** Mipmap resource ID. */
  public static final int match_icon_predict_hit = 2131558784;

  /** Mipmap resource ID. */
  public static final int match_icon_predict_not_hit = 2131558785;

  /** Mipmap resource ID. */
  public static final int match_line_up_doubtful = 2131558786;

  /** Mipmap resource ID. */
  public static final int match_line_up_illness = 2131558787;

  /** Mipmap resource ID. */
  public static final int match_line_up_injury = 2131558788;

  /** Mipmap resource ID. */
  public static final int match_line_up_national_duty = 2131558789;

  /** Mipmap resource ID. */
  public static final int match_line_up_suspended = 2131558790;

  /** Mipmap resource ID. */
  public static final int match_list_has_article = 2131558791;

  /** Mipmap resource ID. */
  public static final int match_list_item_article = 2131558792;

  /** Mipmap resource ID. */
  public static final int match_list_item_star = 2131558793;

  /** Mipmap resource ID. */
  public static final int match_list_item_star_selected = 2131558794;

  /** Mipmap resource ID. */
  public static final int match_list_running_time_icon = 2131558795;

  /** Mipmap resource ID. */
  public static final int match_odd_company_arrow = 2131558796;

  /** Mipmap resource ID. */
  public static final int match_pop_filter_reset_icon = 2131558797;

  /** Mipmap resource ID. */
  public static final int match_rank_icon_guest = 2131558798;

  /** Mipmap resource ID. */
  public static final int match_rank_icon_host = 2131558799;

  /** Mipmap resource ID. */
  public static final int match_rank_score_icon_guest = 2131558800;

  /** Mipmap resource ID. */
  public static final int match_rank_score_icon_host = 2131558801;

  /** Mipmap resource ID. */
  public static final int match_red_card = 2131558802;

  /** Mipmap resource ID. */
  public static final int match_schedule_calendar_icon = 2131558803;

  /** Mipmap resource ID. */
  public static final int match_search_icon = 2131558804;

  /** Mipmap resource ID. */
  public static final int match_setting_icon = 2131558805;

  /** Mipmap resource ID. */
  public static final int match_share_code = 2131558806;

  /** Mipmap resource ID. */
  public static final int match_share_title_bg = 2131558807;

  /** Mipmap resource ID. */
  public static final int match_soccer_detail_special_event_bg = 2131558808;

  /** Mipmap resource ID. */
  public static final int match_soccer_event_ball_in_assist = 2131558809;

  /** Mipmap resource ID. */
  public static final int match_soccer_event_player_change_in = 2131558810;

  /** Mipmap resource ID. */
  public static final int match_soccer_event_player_change_out = 2131558811;

  /** Mipmap resource ID. */
  public static final int match_soccer_event_start = 2131558812;

  /** Mipmap resource ID. */
  public static final int match_soccer_event_timing = 2131558813;

  /** Mipmap resource ID. */
  public static final int match_soccer_goal_push_icon = 2131558814;

  /** Mipmap resource ID. */
  public static final int match_soccer_icon = 2131558815;

  /** Mipmap resource ID. */
  public static final int match_soccer_push_sound_off = 2131558816;

  /** Mipmap resource ID. */
  public static final int match_soccer_push_sound_on = 2131558817;

  /** Mipmap resource ID. */
  public static final int match_soccer_red_push_icon = 2131558818;

  /** Mipmap resource ID. */
  public static final int match_tab_img = 2131558819;

  /** Mipmap resource ID. */
  public static final int match_tab_top_filter_bt = 2131558820;

  /** Mipmap resource ID. */
  public static final int match_team_avatar_default = 2131558821;

  /** Mipmap resource ID. */
  public static final int match_top_tab_image = 2131558822;

  /** Mipmap resource ID. */
  public static final int match_type_basket = 2131558823;

  /** Mipmap resource ID. */
  public static final int match_type_ele_basket = 2131558824;

  /** Mipmap resource ID. */
  public static final int match_type_ele_football = 2131558825;

  /** Mipmap resource ID. */
  public static final int match_type_football = 2131558826;

  /** Mipmap resource ID. */
  public static final int match_white_collect = 2131558827;

  /** Mipmap resource ID. */
  public static final int match_white_collected = 2131558828;

  /** Mipmap resource ID. */
  public static final int match_yellow_card = 2131558829;

  /** Mipmap resource ID. */
  public static final int match_zhi_hint_icon = 2131558830;

  /** Mipmap resource ID. */
  public static final int message_report_icon = 2131558831;

  /** Mipmap resource ID. */
  public static final int mine_arrow_white = 2131558832;

  /** Mipmap resource ID. */
  public static final int mine_bean_icon = 2131558833;

  /** Mipmap resource ID. */
  public static final int mine_black_bg_icon = 2131558834;

  /** Mipmap resource ID. */
  public static final int mine_detail_match_map = 2131558835;

  /** Mipmap resource ID. */
  public static final int mine_item_arrow = 2131558836;

  /** Mipmap resource ID. */
  public static final int mine_level_btn = 2131558837;

  /** Mipmap resource ID. */
  public static final int mine_money_login = 2131558838;

  /** Mipmap resource ID. */
  public static final int mine_money_out = 2131558839;

  /** Mipmap resource ID. */
  public static final int mine_option_select = 2131558840;

  /** Mipmap resource ID. */
  public static final int mine_setting_icon = 2131558841;

  /** Mipmap resource ID. */
  public static final int mine_tab_page_top_bg = 2131558842;

  /** Mipmap resource ID. */
  public static final int mine_v_icon = 2131558843;

  /** Mipmap resource ID. */
  public static final int moban_dianji = 2131558844;

  /** Mipmap resource ID. */
  public static final int moban_image = 2131558845;

  /** Mipmap resource ID. */
  public static final int more_down_arrow = 2131558846;

  /** Mipmap resource ID. */
  public static final int more_filter_bg_arrow = 2131558847;

  /** Mipmap resource ID. */
  public static final int more_filter_normal = 2131558848;

  /** Mipmap resource ID. */
  public static final int more_filter_selected = 2131558849;

  /** Mipmap resource ID. */
  public static final int network_error_img = 2131558850;

  /** Mipmap resource ID. */
  public static final int new_data_corner_left = 2131558851;

  /** Mipmap resource ID. */
  public static final int new_data_corner_right = 2131558852;

  /** Mipmap resource ID. */
  public static final int no_buy_hint = 2131558853;

  /** Mipmap resource ID. */
  public static final int note_share_title = 2131558854;

  /** Mipmap resource ID. */
  public static final int note_share_top_bg = 2131558855;

  /** Mipmap resource ID. */
  public static final int odd_arrow_down_icon = 2131558856;

  /** Mipmap resource ID. */
  public static final int odd_arrow_right_icon = 2131558857;

  /** Mipmap resource ID. */
  public static final int odd_arrow_up_icon = 2131558858;

  /** Mipmap resource ID. */
  public static final int odd_edit_close_icon = 2131558859;

  /** Mipmap resource ID. */
  public static final int odd_shouqi = 2131558860;

  /** Mipmap resource ID. */
  public static final int odd_type_normal = 2131558861;

  /** Mipmap resource ID. */
  public static final int odd_type_selected = 2131558862;

  /** Mipmap resource ID. */
  public static final int odd_zhankai = 2131558863;

  /** Mipmap resource ID. */
  public static final int open_screen_app_logo = 2131558864;

  /** Mipmap resource ID. */
  public static final int overseas_small_white_icon = 2131558865;

  /** Mipmap resource ID. */
  public static final int overseas_vip_lock = 2131558866;

  /** Mipmap resource ID. */
  public static final int pay_wx = 2131558867;

  /** Mipmap resource ID. */
  public static final int pay_zfb = 2131558868;

  /** Mipmap resource ID. */
  public static final int person_detail_head_rank_arrow = 2131558869;

  /** Mipmap resource ID. */
  public static final int person_header_bg = 2131558870;

  /** Mipmap resource ID. */
  public static final int person_video_no_in_retreat = 2131558871;

  /** Mipmap resource ID. */
  public static final int player_rating_arrow_icon = 2131558872;

  /** Mipmap resource ID. */
  public static final int pre_match_arrow = 2131558873;

  /** Mipmap resource ID. */
  public static final int professor_more_icon = 2131558874;

  /** Mipmap resource ID. */
  public static final int pull_down_blue_icon = 2131558875;

  /** Mipmap resource ID. */
  public static final int pull_more_icon = 2131558876;

  /** Mipmap resource ID. */
  public static final int radio_button_checked = 2131558877;

  /** Mipmap resource ID. */
  public static final int radio_button_normal = 2131558878;

  /** Mipmap resource ID. */
  public static final int rec_hot_bg = 2131558879;

  /** Mipmap resource ID. */
  public static final int rec_hot_match_top_icon = 2131558880;

  /** Mipmap resource ID. */
  public static final int rect_blue_bottom = 2131558881;

  /** Mipmap resource ID. */
  public static final int rect_blue_end = 2131558882;

  /** Mipmap resource ID. */
  public static final int rect_blue_start = 2131558883;

  /** Mipmap resource ID. */
  public static final int rect_blue_top = 2131558884;

  /** Mipmap resource ID. */
  public static final int rect_yellow_bottom = 2131558885;

  /** Mipmap resource ID. */
  public static final int rect_yellow_end = 2131558886;

  /** Mipmap resource ID. */
  public static final int rect_yellow_start = 2131558887;

  /** Mipmap resource ID. */
  public static final int rect_yellow_top = 2131558888;

  /** Mipmap resource ID. */
  public static final int red_down_arrow = 2131558889;

  /** Mipmap resource ID. */
  public static final int right_fill_triangle_icon = 2131558890;

  /** Mipmap resource ID. */
  public static final int right_lock_title_icon = 2131558891;

  /** Mipmap resource ID. */
  public static final int right_team_shit = 2131558892;

  /** Mipmap resource ID. */
  public static final int round_radio_button_normal = 2131558893;

  /** Mipmap resource ID. */
  public static final int round_radio_button_selectec = 2131558894;

  /** Mipmap resource ID. */
  public static final int scoore_gold_point_icon = 2131558895;

  /** Mipmap resource ID. */
  public static final int score_outs_live_word_change = 2131558896;

  /** Mipmap resource ID. */
  public static final int score_outs_live_word_point_failed = 2131558897;

  /** Mipmap resource ID. */
  public static final int setting_about_yxty = 2131558898;

  /** Mipmap resource ID. */
  public static final int setting_account_cancel = 2131558899;

  /** Mipmap resource ID. */
  public static final int setting_clear_cache = 2131558900;

  /** Mipmap resource ID. */
  public static final int setting_enable_false_icon = 2131558901;

  /** Mipmap resource ID. */
  public static final int setting_enable_true_icon = 2131558902;

  /** Mipmap resource ID. */
  public static final int setting_into = 2131558903;

  /** Mipmap resource ID. */
  public static final int setting_privacy = 2131558904;

  /** Mipmap resource ID. */
  public static final int setting_push = 2131558905;

  /** Mipmap resource ID. */
  public static final int setting_push_setting = 2131558906;

  /** Mipmap resource ID. */
  public static final int setting_user_agreement = 2131558907;

  /** Mipmap resource ID. */
  public static final int setting_user_auth = 2131558908;

  /** Mipmap resource ID. */
  public static final int share_func_copy_link = 2131558909;

  /** Mipmap resource ID. */
  public static final int share_func_gen_pic_icon = 2131558910;

  /** Mipmap resource ID. */
  public static final int share_func_report = 2131558911;

  /** Mipmap resource ID. */
  public static final int share_listen_screen_shot_down_icon = 2131558912;

  /** Mipmap resource ID. */
  public static final int share_listen_screen_shot_share_icon = 2131558913;

  /** Mipmap resource ID. */
  public static final int share_platform_my_group = 2131558914;

  /** Mipmap resource ID. */
  public static final int share_platform_wechat = 2131558915;

  /** Mipmap resource ID. */
  public static final int share_platform_wechat_comments = 2131558916;

  /** Mipmap resource ID. */
  public static final int share_platform_weibo = 2131558917;

  /** Mipmap resource ID. */
  public static final int share_type_circle = 2131558918;

  /** Mipmap resource ID. */
  public static final int share_type_meta = 2131558919;

  /** Mipmap resource ID. */
  public static final int share_type_save = 2131558920;

  /** Mipmap resource ID. */
  public static final int share_type_weibo = 2131558921;

  /** Mipmap resource ID. */
  public static final int share_type_wx = 2131558922;

  /** Mipmap resource ID. */
  public static final int shipment_arrow_icon = 2131558923;

  /** Mipmap resource ID. */
  public static final int shirt_shadow = 2131558924;

  /** Mipmap resource ID. */
  public static final int small_vip_bg = 2131558925;

  /** Mipmap resource ID. */
  public static final int soccer_list_red = 2131558926;

  /** Mipmap resource ID. */
  public static final int soccer_list_yellow = 2131558927;

  /** Mipmap resource ID. */
  public static final int tab_data_hot_icon = 2131558928;

  /** Mipmap resource ID. */
  public static final int tag_user_icon = 2131558929;

  /** Mipmap resource ID. */
  public static final int task_center_top_bg = 2131558930;

  /** Mipmap resource ID. */
  public static final int task_center_triangle = 2131558931;

  /** Mipmap resource ID. */
  public static final int top_fill_triangle_icon = 2131558932;

  /** Mipmap resource ID. */
  public static final int triangle_down = 2131558933;

  /** Mipmap resource ID. */
  public static final int triangle_up = 2131558934;

  /** Mipmap resource ID. */
  public static final int update_ad_bottom_icon = 2131558935;

  /** Mipmap resource ID. */
  public static final int user_crown_first = 2131558936;

  /** Mipmap resource ID. */
  public static final int user_crown_second = 2131558937;

  /** Mipmap resource ID. */
  public static final int user_crown_third = 2131558938;

  /** Mipmap resource ID. */
  public static final int user_icon_role_star = 2131558939;

  /** Mipmap resource ID. */
  public static final int user_login_platform_wechat = 2131558940;

  /** Mipmap resource ID. */
  public static final int user_logo_icon_org = 2131558941;

  /** Mipmap resource ID. */
  public static final int user_logo_icon_professor = 2131558942;

  /** Mipmap resource ID. */
  public static final int v_article_coupon_top = 2131558943;

  /** Mipmap resource ID. */
  public static final int v_close_icon = 2131558944;

  /** Mipmap resource ID. */
  public static final int v_follow_new_icon = 2131558945;

  /** Mipmap resource ID. */
  public static final int v_manager_right_bg = 2131558946;

  /** Mipmap resource ID. */
  public static final int v_manager_right_bg_01 = 2131558947;

  /** Mipmap resource ID. */
  public static final int v_manager_right_bg_02 = 2131558948;

  /** Mipmap resource ID. */
  public static final int v_manager_right_bg_03 = 2131558949;

  /** Mipmap resource ID. */
  public static final int v_manager_right_bg_04 = 2131558950;

  /** Mipmap resource ID. */
  public static final int v_question_icon = 2131558951;

  /** Mipmap resource ID. */
  public static final int v_search_icon = 2131558952;

  /** Mipmap resource ID. */
  public static final int video_no_in_retreat = 2131558953;

  /** Mipmap resource ID. */
  public static final int video_stronge_title_icon = 2131558954;

  /** Mipmap resource ID. */
  public static final int video_title_bar_icon = 2131558955;

  /** Mipmap resource ID. */
  public static final int vip_gold_icon = 2131558956;

  /** Mipmap resource ID. */
  public static final int vip_item_yellow_bg = 2131558957;

  /** Mipmap resource ID. */
  public static final int vip_lock_content_bg = 2131558958;

  /** Mipmap resource ID. */
  public static final int vip_subscribepage_item_selected_icon = 2131558959;

  /** Mipmap resource ID. */
  public static final int vip_title_icon = 2131558960;

  /** Mipmap resource ID. */
  public static final int vip_title_icon_black = 2131558961;

  /** Mipmap resource ID. */
  public static final int vip_title_icon_gold = 2131558962;

  /** Mipmap resource ID. */
  public static final int wallet_page_v_icon = 2131558963;

  /** Mipmap resource ID. */
  public static final int wallet_top_bg = 2131558964;

  /** Mipmap resource ID. */
  public static final int web_placeholder = 2131558965;

  /** Mipmap resource ID. */
  public static final int yellow_shape_five = 2131558966;

  /** Mipmap resource ID. */
  public static final int yellow_shape_four = 2131558967;

  /** Mipmap resource ID. */
  public static final int yellow_shape_one = 2131558968;

  /** Mipmap resource ID. */
  public static final int yellow_shape_three = 2131558969;

  /** Mipmap resource ID. */
  public static final int yellow_shape_two = 2131558970;
}
