package com.cynoria.shemen;

import androidx.annotation.IdRes;

/**
 * Holds the int ids that views and related objects are looked up by. Every field is static final
 * with a constant initializer, so Java copies each value into any class that reads it when that
 * class is built. A class built against other values keeps its old numbers until it is rebuilt as
 * well, so this class and its readers must be rebuilt together.
 */
public final class R$id {

    @IdRes
    public static final int space = 2131299598;

    /**
     * The fields are listed in character-code order of their names, with upper case before "_" and
     * "_" before lower case. That is why space_around (2131299599) comes before spacer
     * (2131299602), even though spacer is the shorter name.
     */
    @IdRes
    public static final int space_around = 2131299599;

    @IdRes
    public static final int space_between = 2131299600;

    @IdRes
    public static final int space_evenly = 2131299601;

    /**
     * spacer and space are separate ids, 2131299602 and 2131299598. A lookup by one never finds a
     * view tagged with the other.
     */
    @IdRes
    public static final int spacer = 2131299602;

    /**
     * This is an id like every other field here. Any of these values may be used as the key of
     * View.setTag(int, Object), which only accepts resource ids as keys. A hand-picked int in its
     * place would be rejected.
     */
    @IdRes
    public static final int special_effects_controller_view_tag = 2131299603;

    @IdRes
    public static final int specsContent = 2131299604;

    @IdRes
    public static final int specsRecycle = 2131299605;

    @IdRes
    public static final int specsType = 2131299606;

    @IdRes
    public static final int spline = 2131299607;

    @IdRes
    public static final int split_action_bar = 2131299608;

    @IdRes
    public static final int spread = 2131299609;

    @IdRes
    public static final int spread_inside = 2131299610;

    @IdRes
    public static final int square = 2131299611;

    @IdRes
    public static final int src_atop = 2131299612;

    @IdRes
    public static final int src_in = 2131299613;

    @IdRes
    public static final int src_over = 2131299614;

    @IdRes
    public static final int srl_classics_arrow = 2131299615;

    @IdRes
    public static final int srl_classics_center = 2131299616;

    @IdRes
    public static final int srl_classics_progress = 2131299617;

    @IdRes
    public static final int srl_classics_title = 2131299618;

    @IdRes
    public static final int srl_classics_update = 2131299619;

    @IdRes
    public static final int standard = 2131299620;

    @IdRes
    public static final int starIcon = 2131299621;

    @IdRes
    public static final int starName = 2131299622;

    /**
     * start (2131299623) is one of many short, common names in this class, alongside top, up, text
     * and title. Code should name the constant rather than its number, because comparing a view's
     * id with a literal breaks as soon as the values move.
     */
    @IdRes
    public static final int start = 2131299623;

    @IdRes
    public static final int startActCountLayout = 2131299624;

    @IdRes
    public static final int startActCountText = 2131299625;

    @IdRes
    public static final int startActImg = 2131299626;

    @IdRes
    public static final int startHorizontal = 2131299627;

    @IdRes
    public static final int startIcon = 2131299628;

    @IdRes
    public static final int startLine = 2131299629;

    @IdRes
    public static final int startName = 2131299630;

    @IdRes
    public static final int startSore = 2131299631;

    @IdRes
    public static final int startToEnd = 2131299632;

    @IdRes
    public static final int startVertical = 2131299633;

    @IdRes
    public static final int start_arrow = 2131299634;

    @IdRes
    public static final int start_first = 2131299635;

    /**
     * start_name_tv and startName are different ids, 2131299636 and 2131299630. Using one where
     * the other is meant compiles cleanly, because both are plain ints, but finds a different view
     * or none.
     */
    @IdRes
    public static final int start_name_tv = 2131299636;

    @IdRes
    public static final int start_now = 2131299637;

    @IdRes
    public static final int staticLayout = 2131299638;

    @IdRes
    public static final int staticPostLayout = 2131299639;

    @IdRes
    public static final int status_bar_latest_event_content = 2131299640;

    @IdRes
    public static final int stop = 2131299641;

    @IdRes
    public static final int strengthAwayAvatar = 2131299642;

    @IdRes
    public static final int strengthAwayName = 2131299643;

    @IdRes
    public static final int strengthAwayRank = 2131299644;

    @IdRes
    public static final int strengthHomeAvatar = 2131299645;

    @IdRes
    public static final int strengthHomeName = 2131299646;

    @IdRes
    public static final int strengthHomeRank = 2131299647;

    @IdRes
    public static final int strengthLeftData = 2131299648;

    @IdRes
    public static final int strengthLeftTint = 2131299649;

    @IdRes
    public static final int strengthRankContainer = 2131299650;

    @IdRes
    public static final int strengthRightData = 2131299651;

    @IdRes
    public static final int strengthRightTint = 2131299652;

    @IdRes
    public static final int strengthTitle = 2131299653;

    @IdRes
    public static final int strengthVs = 2131299654;

    @IdRes
    public static final int stretch = 2131299655;

    @IdRes
    public static final int subExtra = 2131299656;

    @IdRes
    public static final int subMatchNum = 2131299657;

    @IdRes
    public static final int subRatioLine = 2131299658;

    @IdRes
    public static final int subTitle = 2131299659;

    @IdRes
    public static final int submenuarrow = 2131299660;

    @IdRes
    public static final int submitFeed = 2131299661;

    @IdRes
    public static final int submit_area = 2131299662;

    @IdRes
    public static final int submit_btn = 2131299663;

    @IdRes
    public static final int subscribeComboTitleLayout = 2131299664;

    @IdRes
    public static final int switchBasketballView = 2131299665;

    @IdRes
    public static final int switchCurrentMatch = 2131299666;

    @IdRes
    public static final int switchEventFrame = 2131299667;

    @IdRes
    public static final int switchFootballView = 2131299668;

    @IdRes
    public static final int switchLeftView = 2131299669;

    @IdRes
    public static final int switchLine = 2131299670;

    @IdRes
    public static final int switchSlideView = 2131299671;

    @IdRes
    public static final int switchTournamentMatch = 2131299672;

    @IdRes
    public static final int switchView = 2131299673;

    /**
     * tabMode and tableListTopLine sit in this order because "M" sorts before "l" in character
     * codes. The same rule puts textTop before text_input_end_icon further down.
     */
    @IdRes
    public static final int tabFragmentStatus = 2131299674;

    @IdRes
    public static final int tabMode = 2131299675;

    @IdRes
    public static final int tableListTopLine = 2131299676;

    /**
     * The tag_ group runs from 2131299677 to 2131299689 with no gaps, one value per name. As with
     * every field here, no two share a value, so these can serve as distinct keys side by side on
     * one view.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131299677;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131299678;

    @IdRes
    public static final int tag_accessibility_heading = 2131299679;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131299680;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131299681;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131299682;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131299683;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131299684;

    @IdRes
    public static final int tag_state_description = 2131299685;

    @IdRes
    public static final int tag_transition_group = 2131299686;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131299687;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131299688;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131299689;

    @IdRes
    public static final int taskCenterBeanDetailButton = 2131299690;

    @IdRes
    public static final int taskCenterBindPhoneLayout = 2131299691;

    @IdRes
    public static final int taskCenterBindPhoneRootView = 2131299692;

    @IdRes
    public static final int taskCenterBindPhoneStatus = 2131299693;

    @IdRes
    public static final int taskCenterBindPhoneTitle = 2131299694;

    @IdRes
    public static final int taskCenterBindPrizeTitle = 2131299695;

    @IdRes
    public static final int taskCenterConfigRecycler = 2131299696;

    @IdRes
    public static final int taskCenterContentLayout = 2131299697;

    @IdRes
    public static final int taskCenterDailyHitView = 2131299698;

    @IdRes
    public static final int taskCenterDailyOne = 2131299699;

    @IdRes
    public static final int taskCenterDailyThree = 2131299700;

    @IdRes
    public static final int taskCenterDailyTwo = 2131299701;

    @IdRes
    public static final int taskCenterDayBeanContainer = 2131299702;

    @IdRes
    public static final int taskCenterDayGetBeanLayout = 2131299703;

    @IdRes
    public static final int taskCenterDayPrizeTitle = 2131299704;

    @IdRes
    public static final int taskCenterDayTaskRecycleView = 2131299705;

    @IdRes
    public static final int taskCenterDayTaskTitle = 2131299706;

    @IdRes
    public static final int taskCenterGetBindPrizeButton = 2131299707;

    @IdRes
    public static final int taskCenterHowUserVBean = 2131299708;

    @IdRes
    public static final int taskCenterImageView = 2131299709;

    @IdRes
    public static final int taskCenterMyBeanCount = 2131299710;

    @IdRes
    public static final int taskCenterMyBeanTitle = 2131299711;

    @IdRes
    public static final int taskCenterPhonePrizeBeanCount = 2131299712;

    @IdRes
    public static final int taskCenterStatusBar = 2131299713;

    @IdRes
    public static final int taskCenterTitleLayout = 2131299714;

    @IdRes
    public static final int taskCenterTodayGetBeanCount = 2131299715;

    @IdRes
    public static final int taskCenterTopImage = 2131299716;

    @IdRes
    public static final int teamCoachLayout = 2131299717;

    @IdRes
    public static final int teamFormationLayout = 2131299718;

    @IdRes
    public static final int teamInfoLine = 2131299719;

    @IdRes
    public static final int teamLogo = 2131299720;

    @IdRes
    public static final int teamMarketValueLayout = 2131299721;

    @IdRes
    public static final int teamName = 2131299722;

    @IdRes
    public static final int teamNameFrame = 2131299723;

    @IdRes
    public static final int teamScoreTitle = 2131299724;

    @IdRes
    public static final int teamStaticsContainer = 2131299725;

    @IdRes
    public static final int teamStaticsLayout = 2131299726;

    @IdRes
    public static final int teamStaticsTitle = 2131299727;

    @IdRes
    public static final int teamTitle = 2131299728;

    @IdRes
    public static final int teamTitleBlankView = 2131299729;

    @IdRes
    public static final int teamTitleIcon = 2131299730;

    @IdRes
    public static final int teamTotalScoreLayout = 2131299731;

    @IdRes
    public static final int techState = 2131299732;

    @IdRes
    public static final int techStateRecent = 2131299733;

    @IdRes
    public static final int techStateTitle = 2131299734;

    @IdRes
    public static final int techStateTotal = 2131299735;

    @IdRes
    public static final int tempPic = 2131299736;

    @IdRes
    public static final int test_checkbox_android_button_tint = 2131299737;

    @IdRes
    public static final int test_checkbox_app_button_tint = 2131299738;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131299739;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131299740;

    /**
     * text and text2 are distinct ids, 2131299741 and 2131299742. Any of these constants may be
     * used as a case label in a switch over a view id, because each one is a compile-time
     * constant. No two labels drawn from this class can collide, since all the values differ.
     */
    @IdRes
    public static final int text = 2131299741;

    @IdRes
    public static final int text2 = 2131299742;

    @IdRes
    public static final int textEnd = 2131299743;

    @IdRes
    public static final int textFrame = 2131299744;

    @IdRes
    public static final int textLinearFrame = 2131299745;

    @IdRes
    public static final int textSpacerNoButtons = 2131299746;

    @IdRes
    public static final int textSpacerNoTitle = 2131299747;

    @IdRes
    public static final int textStart = 2131299748;

    @IdRes
    public static final int textTop = 2131299749;

    @IdRes
    public static final int text_input_end_icon = 2131299750;

    @IdRes
    public static final int text_input_error_icon = 2131299751;

    @IdRes
    public static final int text_input_start_icon = 2131299752;

    @IdRes
    public static final int text_message_tv = 2131299753;

    @IdRes
    public static final int textinput_counter = 2131299754;

    @IdRes
    public static final int textinput_error = 2131299755;

    @IdRes
    public static final int textinput_helper_text = 2131299756;

    @IdRes
    public static final int textinput_placeholder = 2131299757;

    @IdRes
    public static final int textinput_prefix_text = 2131299758;

    @IdRes
    public static final int textinput_suffix_text = 2131299759;

    @IdRes
    public static final int third_app_dl_progress_text = 2131299760;

    @IdRes
    public static final int third_app_dl_progressbar = 2131299761;

    @IdRes
    public static final int third_app_warn_text = 2131299762;

    @IdRes
    public static final int three_next_icon = 2131299763;

    @IdRes
    public static final int time = 2131299764;

    @IdRes
    public static final int timeBtn1 = 2131299765;

    @IdRes
    public static final int timeBtn2 = 2131299766;

    @IdRes
    public static final int timeBtn3 = 2131299767;

    @IdRes
    public static final int timeBtn4 = 2131299768;

    @IdRes
    public static final int timeBtn5 = 2131299769;

    @IdRes
    public static final int timeCurrent = 2131299770;

    @IdRes
    public static final int timeProgress = 2131299771;

    @IdRes
    public static final int timeRadioGroup = 2131299772;

    @IdRes
    public static final int timeTotal = 2131299773;

    @IdRes
    public static final int tipsTv = 2131299774;

    /**
     * title, titleName and title_name are three separate ids: 2131299775, 2131299780 and
     * 2131299787. A layout that uses one of them is not found through the others.
     */
    @IdRes
    public static final int title = 2131299775;

    @IdRes
    public static final int titleBar = 2131299776;

    @IdRes
    public static final int titleContentView = 2131299777;

    @IdRes
    public static final int titleDividerNoCustom = 2131299778;

    @IdRes
    public static final int titleLabel = 2131299779;

    @IdRes
    public static final int titleName = 2131299780;

    @IdRes
    public static final int titleTime = 2131299781;

    @IdRes
    public static final int titleTv = 2131299782;

    @IdRes
    public static final int title_bg_img = 2131299783;

    @IdRes
    public static final int title_endTv = 2131299784;

    @IdRes
    public static final int title_icon = 2131299785;

    @IdRes
    public static final int title_lin = 2131299786;

    @IdRes
    public static final int title_name = 2131299787;

    @IdRes
    public static final int title_one = 2131299788;

    @IdRes
    public static final int title_one_center = 2131299789;

    @IdRes
    public static final int title_one_left = 2131299790;

    @IdRes
    public static final int title_one_right = 2131299791;

    @IdRes
    public static final int title_template = 2131299792;

    @IdRes
    public static final int title_two = 2131299793;

    @IdRes
    public static final int toastIcon = 2131299794;

    @IdRes
    public static final int toastLayout = 2131299795;

    @IdRes
    public static final int toastMsg = 2131299796;

    @IdRes
    public static final int toggle = 2131299797;

    /**
     * top (2131299798) and topPanel (2131299807) are unrelated values. Nothing here groups ids by
     * shared prefix, so no range of numbers can be relied on to cover one family of names.
     */
    @IdRes
    public static final int top = 2131299798;

    @IdRes
    public static final int topAuthAvatar = 2131299799;

    @IdRes
    public static final int topAuthFrame = 2131299800;

    @IdRes
    public static final int topAuthName = 2131299801;

    @IdRes
    public static final int topClose = 2131299802;

    @IdRes
    public static final int topDivider = 2131299803;

    @IdRes
    public static final int topFrame = 2131299804;

    @IdRes
    public static final int topLineDateFilter = 2131299805;

    @IdRes
    public static final int topLineDateFilterRv = 2131299806;

    @IdRes
    public static final int topPanel = 2131299807;

    @IdRes
    public static final int topPlayerFixedLayout = 2131299808;

    @IdRes
    public static final int topPlayerScrollLayout = 2131299809;

    @IdRes
    public static final int topSwitchContainer = 2131299810;

    @IdRes
    public static final int topSwitchFrame = 2131299811;

    @IdRes
    public static final int topTeamLogo = 2131299812;

    @IdRes
    public static final int topTeamName = 2131299813;

    @IdRes
    public static final int topTeamOddTitle = 2131299814;

    @IdRes
    public static final int topTeamRank = 2131299815;

    @IdRes
    public static final int topTeamRed = 2131299816;

    @IdRes
    public static final int topTeamScore = 2131299817;

    @IdRes
    public static final int topTeamYellow = 2131299818;

    @IdRes
    public static final int top_lin = 2131299819;

    @IdRes
    public static final int top_rel = 2131299820;

    @IdRes
    public static final int top_to_bottom = 2131299821;

    @IdRes
    public static final int toplayoutFrame = 2131299822;

    @IdRes
    public static final int totalCenterCount = 2131299823;

    @IdRes
    public static final int totalExtra = 2131299824;

    @IdRes
    public static final int totalLeftCount = 2131299825;

    @IdRes
    public static final int totalMatchNum = 2131299826;

    @IdRes
    public static final int totalNum = 2131299827;

    @IdRes
    public static final int totalRatioLine = 2131299828;

    @IdRes
    public static final int totalRightCount = 2131299829;

    @IdRes
    public static final int touch_outside = 2131299830;

    @IdRes
    public static final int tournamentGeniusTag = 2131299831;

    @IdRes
    public static final int tournamentGeniusView1 = 2131299832;

    @IdRes
    public static final int tournamentGeniusView2 = 2131299833;

    @IdRes
    public static final int tournamentMatchIndicator = 2131299834;

    @IdRes
    public static final int tournamentName = 2131299835;

    @IdRes
    public static final int transitionToEnd = 2131299836;

    @IdRes
    public static final int transitionToStart = 2131299837;

    @IdRes
    public static final int transition_current_scene = 2131299838;

    @IdRes
    public static final int transition_layout_save = 2131299839;

    @IdRes
    public static final int transition_position = 2131299840;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131299841;

    @IdRes
    public static final int transition_transform = 2131299842;

    @IdRes
    public static final int trendHintIconText = 2131299843;

    @IdRes
    public static final int trendHintPanText = 2131299844;

    @IdRes
    public static final int trendHitEuropeLayout = 2131299845;

    @IdRes
    public static final int trendHitIconLayout = 2131299846;

    @IdRes
    public static final int trendMap = 2131299847;

    @IdRes
    public static final int trendSelectedCenterImageView = 2131299848;

    @IdRes
    public static final int trendSelectedCenterLayout = 2131299849;

    @IdRes
    public static final int trendSelectedCenterTextView = 2131299850;

    @IdRes
    public static final int trendSelectedCompanyLayout1 = 2131299851;

    @IdRes
    public static final int trendSelectedCompanyLayout2 = 2131299852;

    @IdRes
    public static final int trendSelectedCompanyName1 = 2131299853;

    @IdRes
    public static final int trendSelectedCompanyName2 = 2131299854;

    @IdRes
    public static final int trendSelectedLeftImageView = 2131299855;

    @IdRes
    public static final int trendSelectedLeftLayout = 2131299856;

    @IdRes
    public static final int trendSelectedLeftTextView = 2131299857;

    @IdRes
    public static final int trendSelectedRightImageView = 2131299858;

    @IdRes
    public static final int trendSelectedRightLayout = 2131299859;

    @IdRes
    public static final int trendSelectedRightTextView = 2131299860;

    @IdRes
    public static final int triangle = 2131299861;

    @IdRes
    public static final int tvAccountId = 2131299862;

    @IdRes
    public static final int tvArticeNum = 2131299863;

    @IdRes
    public static final int tvAwayName = 2131299864;

    @IdRes
    public static final int tvAwayRed = 2131299865;

    @IdRes
    public static final int tvAwayYellow = 2131299866;

    @IdRes
    public static final int tvBallCircle = 2131299867;

    @IdRes
    public static final int tvBasketChangeAnim = 2131299868;

    @IdRes
    public static final int tvBasketLeftName = 2131299869;

    @IdRes
    public static final int tvBasketRightName = 2131299870;

    @IdRes
    public static final int tvBasketScoreView = 2131299871;

    @IdRes
    public static final int tvBindMobile = 2131299872;

    @IdRes
    public static final int tvBindType = 2131299873;

    @IdRes
    public static final int tvBindWxNum = 2131299874;

    @IdRes
    public static final int tvCacheSize = 2131299875;

    /**
     * The tvColumn fields follow the character order of their names. tvColumn0Row (2131299876) is
     * the only row without a trailing digit, and tvColumn5Row2 (2131299886) closes the run ten
     * values later.
     */
    @IdRes
    public static final int tvColumn0Row = 2131299876;

    @IdRes
    public static final int tvColumn1Row1 = 2131299877;

    @IdRes
    public static final int tvColumn1Row2 = 2131299878;

    @IdRes
    public static final int tvColumn2Row1 = 2131299879;

    @IdRes
    public static final int tvColumn2Row2 = 2131299880;

    @IdRes
    public static final int tvColumn3Row1 = 2131299881;

    @IdRes
    public static final int tvColumn3Row2 = 2131299882;

    @IdRes
    public static final int tvColumn4Row1 = 2131299883;

    @IdRes
    public static final int tvColumn4Row2 = 2131299884;

    @IdRes
    public static final int tvColumn5Row1 = 2131299885;

    @IdRes
    public static final int tvColumn5Row2 = 2131299886;

    @IdRes
    public static final int tvComment = 2131299887;

    @IdRes
    public static final int tvCompontStop = 2131299888;

    @IdRes
    public static final int tvGuestLiveName = 2131299889;

    @IdRes
    public static final int tvGuestName = 2131299890;

    @IdRes
    public static final int tvHomeName = 2131299891;

    @IdRes
    public static final int tvHomeRating = 2131299892;

    @IdRes
    public static final int tvHostLiveName = 2131299893;

    @IdRes
    public static final int tvHostName = 2131299894;

    @IdRes
    public static final int tvInformation = 2131299895;

    @IdRes
    public static final int tvLeftInfo = 2131299896;

    @IdRes
    public static final int tvLikeNum = 2131299897;

    @IdRes
    public static final int tvMatchEventFilterListInverseSelect = 2131299898;

    @IdRes
    public static final int tvMatchEventFilterListSelectAll = 2131299899;

    @IdRes
    public static final int tvMatchEventListFilterOk = 2131299900;

    @IdRes
    public static final int tvModifyPhone = 2131299901;

    @IdRes
    public static final int tvNum = 2131299902;

    @IdRes
    public static final int tvOther = 2131299903;

    @IdRes
    public static final int tvPersonCountFans = 2131299904;

    @IdRes
    public static final int tvPersonCountFansFrame = 2131299905;

    @IdRes
    public static final int tvPersonDesc = 2131299906;

    @IdRes
    public static final int tvPersonName = 2131299907;

    @IdRes
    public static final int tvPhone = 2131299908;

    @IdRes
    public static final int tvPhoneTitle = 2131299909;

    @IdRes
    public static final int tvProblemAndBug = 2131299910;

    @IdRes
    public static final int tvRed = 2131299911;

    @IdRes
    public static final int tvRichpushTitle = 2131299912;

    @IdRes
    public static final int tvRightInfo = 2131299913;

    @IdRes
    public static final int tvShitNum = 2131299914;

    @IdRes
    public static final int tvShowAnimIcon = 2131299915;

    @IdRes
    public static final int tvSoccerAwayRank = 2131299916;

    @IdRes
    public static final int tvSoccerGuestName = 2131299917;

    @IdRes
    public static final int tvSoccerHomeRank = 2131299918;

    @IdRes
    public static final int tvSoccerHostName = 2131299919;

    @IdRes
    public static final int tvSoccerInfoView = 2131299920;

    @IdRes
    public static final int tvTeamName = 2131299921;

    /**
     * tvTitle (2131299922) and tv_title (2131299946) differ only by the underscore and case, yet
     * they are 24 apart and not interchangeable.
     */
    @IdRes
    public static final int tvTitle = 2131299922;

    @IdRes
    public static final int tvTournamentName = 2131299923;

    @IdRes
    public static final int tvWeather = 2131299924;

    @IdRes
    public static final int tvWxToBind = 2131299925;

    @IdRes
    public static final int tvYellow = 2131299926;

    @IdRes
    public static final int tv_album_items = 2131299927;

    @IdRes
    public static final int tv_album_name = 2131299928;

    @IdRes
    public static final int tv_album_photos_count = 2131299929;

    @IdRes
    public static final int tv_back = 2131299930;

    @IdRes
    public static final int tv_clear = 2131299931;

    @IdRes
    public static final int tv_done = 2131299932;

    @IdRes
    public static final int tv_edit = 2131299933;

    @IdRes
    public static final int tv_message = 2131299934;

    @IdRes
    public static final int tv_mine_config_content = 2131299935;

    @IdRes
    public static final int tv_number = 2131299936;

    @IdRes
    public static final int tv_original = 2131299937;

    @IdRes
    public static final int tv_permission = 2131299938;

    @IdRes
    public static final int tv_preview = 2131299939;

    @IdRes
    public static final int tv_puzzle = 2131299940;

    @IdRes
    public static final int tv_sample = 2131299941;

    @IdRes
    public static final int tv_selector = 2131299942;

    @IdRes
    public static final int tv_tab_title = 2131299943;

    @IdRes
    public static final int tv_template = 2131299944;

    @IdRes
    public static final int tv_text_sticker = 2131299945;

    /**
     * tv_title and title, 2131299946 and 2131299775, are also distinct. Each of the three
     * title-like ids must be matched exactly by whichever layout and code use it.
     */
    @IdRes
    public static final int tv_title = 2131299946;

    @IdRes
    public static final int tv_type = 2131299947;

    @IdRes
    public static final int twinkleView = 2131299948;

    @IdRes
    public static final int two_next_icon = 2131299949;

    @IdRes
    public static final int typeAliasCn = 2131299950;

    @IdRes
    public static final int typeIcon = 2131299951;

    @IdRes
    public static final int ultimateRecordAwayName = 2131299952;

    @IdRes
    public static final int ultimateRecordCount = 2131299953;

    @IdRes
    public static final int ultimateRecordCountText = 2131299954;

    @IdRes
    public static final int ultimateRecordGroupNormal = 2131299955;

    @IdRes
    public static final int ultimateRecordGroupVip = 2131299956;

    @IdRes
    public static final int ultimateRecordHomeName = 2131299957;

    @IdRes
    public static final int ultimateRecordLock = 2131299958;

    @IdRes
    public static final int ultimateRecordTag = 2131299959;

    @IdRes
    public static final int ultimateRecordTime = 2131299960;

    @IdRes
    public static final int ultimateRecordTournament = 2131299961;

    @IdRes
    public static final int ultimateRecordUnit = 2131299962;

    @IdRes
    public static final int ultimateRecordVipIcon = 2131299963;

    @IdRes
    public static final int ultimateRecordVipSee = 2131299964;

    /**
     * unchecked, uniform and unlabeled are ids like the rest, 2131299965 to 2131299967. Being
     * ints, they carry no boolean or enum meaning in Java by themselves.
     */
    @IdRes
    public static final int unchecked = 2131299965;

    @IdRes
    public static final int uniform = 2131299966;

    @IdRes
    public static final int unlabeled = 2131299967;

    @IdRes
    public static final int up = 2131299968;

    @IdRes
    public static final int upDownTime = 2131299969;

    @IdRes
    public static final int upLiner = 2131299970;

    @IdRes
    public static final int upPlayerErrorGoal = 2131299971;

    @IdRes
    public static final int upPlayerGoal = 2131299972;

    @IdRes
    public static final int upPlayerIcon = 2131299973;

    @IdRes
    public static final int upPlayerName = 2131299974;

    @IdRes
    public static final int upPlayerPointGoal = 2131299975;

    @IdRes
    public static final int upPlayerPosition = 2131299976;

    @IdRes
    public static final int upPlayerRed = 2131299977;

    @IdRes
    public static final int upPlayerShortNumber = 2131299978;

    @IdRes
    public static final int upPlayerTwoYellowRed = 2131299979;

    @IdRes
    public static final int upPlayerYellow = 2131299980;

    @IdRes
    public static final int upTv = 2131299981;

    @IdRes
    public static final int updateAdClose = 2131299982;

    @IdRes
    public static final int updateAdImage = 2131299983;

    @IdRes
    public static final int updateAdMark = 2131299984;

    @IdRes
    public static final int updateAdTitle = 2131299985;

    @IdRes
    public static final int updateIcon = 2131299986;

    @IdRes
    public static final int updateTimeLin = 2131299987;

    @IdRes
    public static final int updateTimeTv = 2131299988;

    @IdRes
    public static final int useLogo = 2131299989;

    @IdRes
    public static final int userAvatar = 2131299990;

    @IdRes
    public static final int userAvatarList = 2131299991;

    @IdRes
    public static final int userBalanceView = 2131299992;

    @IdRes
    public static final int userBlackListStatus = 2131299993;

    @IdRes
    public static final int userDesc = 2131299994;

    @IdRes
    public static final int userDescEv = 2131299995;

    @IdRes
    public static final int userFollowBack = 2131299996;

    @IdRes
    public static final int userFollowRefreshLayout = 2131299997;

    @IdRes
    public static final int userFollowRv = 2131299998;

    /**
     * Worked step: userFollowTitle is 2131299999 and the next field, userFollowTitleFrame, is
     * 2131300000. The increment stays one across the round number; nothing special happens there.
     */
    @IdRes
    public static final int userFollowTitle = 2131299999;

    /**
     * Every value here is below the int maximum of 2147483647. The largest, 2131300026, leaves
     * 16183621 to spare, so all the values are positive and sort and compare as plain signed ints.
     */
    @IdRes
    public static final int userFollowTitleFrame = 2131300000;

    @IdRes
    public static final int userGoodLeagueView = 2131300001;

    @IdRes
    public static final int userHeaderImg = 2131300002;

    @IdRes
    public static final int userLevel = 2131300003;

    @IdRes
    public static final int userListFrame = 2131300004;

    @IdRes
    public static final int userLoginAgreeBt = 2131300005;

    @IdRes
    public static final int userLoginPrivacyPolicy = 2131300006;

    @IdRes
    public static final int userLoginProtocolBt = 2131300007;

    @IdRes
    public static final int userLoginWaringFrame = 2131300008;

    @IdRes
    public static final int userLoginWechat = 2131300009;

    @IdRes
    public static final int userLogo = 2131300010;

    @IdRes
    public static final int userName = 2131300011;

    @IdRes
    public static final int userNum = 2131300012;

    @IdRes
    public static final int userScoreTitleLayout = 2131300013;

    @IdRes
    public static final int userSetInfoAvatar = 2131300014;

    @IdRes
    public static final int userSetInfoAvatarArrow = 2131300015;

    @IdRes
    public static final int userSetInfoAvatarFrame = 2131300016;

    @IdRes
    public static final int userSetInfoAvatarIcon = 2131300017;

    @IdRes
    public static final int userSetInfoDesc = 2131300018;

    @IdRes
    public static final int userSetInfoDescArrow = 2131300019;

    @IdRes
    public static final int userSetInfoDescFrame = 2131300020;

    @IdRes
    public static final int userSetInfoDescTv = 2131300021;

    @IdRes
    public static final int userSetInfoGender = 2131300022;

    @IdRes
    public static final int userSetInfoGenderArrow = 2131300023;

    @IdRes
    public static final int userSetInfoGenderFrame = 2131300024;

    @IdRes
    public static final int userSetInfoGenderTv = 2131300025;

    /**
     * userSetInfoName holds the largest value in this class, 2131300026, which is 428 above space
     * at 2131299598. There are 429 fields with no gaps between them, so a value outside that span
     * did not come from this class.
     */
    @IdRes
    public static final int userSetInfoName = 2131300026;
}
