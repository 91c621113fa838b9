package com.cynoria.shemen;

/**
 * Holds the integer ids as public static final int fields, one per name, and has no other state or
 * behaviour. Because each field is a compile-time constant, javac copies its value into every
 * class that reads it. A value changed here does not reach classes that were compiled against the
 * old value until they are compiled again. The fields can also serve as switch case labels for the
 * same reason.
 */
public final class R$id {
    /**
     * Each value follows the 0xPPTTEEEE resource-id layout. Here 0x7f is the package byte, 0x09 is
     * the type byte shared by every field in this class, and the low 16 bits are the entry. For
     * example, 0x7f090839 gives entry 0x0839 = 2105. The top byte 0x7f is below 0x80, so every
     * value here is a positive Java int and needs no sign handling when compared or masked.
     */
    public static final int matchLineupTitleText4 = 0x7f090839;
    /**
     * Values rise by exactly one per line. The suffixes 4, 5 and 6 map to 0x...839, 0x...83a and
     * 0x...83b, so the digit in the name and the low bits happen to move together here. Code
     * should still not compute one id from another.
     */
    public static final int matchLineupTitleText5 = 0x7f09083a;
    public static final int matchLineupTitleText6 = 0x7f09083b;
    public static final int matchLineupTitleView = 0x7f09083c;
    /**
     * Names are ordered character by character, not by feature or by prefix. matchListLineFilterRv
     * sorts before matchListRv because 'L' (0x4C) comes before 'R' (0x52). The values follow that
     * order.
     */
    public static final int matchListLineFilterRv = 0x7f09083d;
    public static final int matchListRv = 0x7f09083e;
    public static final int matchListTitle = 0x7f09083f;
    public static final int matchLiveTrendAwayIcon = 0x7f090840;
    public static final int matchLiveTrendHomeIcon = 0x7f090841;
    public static final int matchLiveTrendView = 0x7f090842;
    public static final int matchLzcDate = 0x7f090843;
    public static final int matchLzcInfo = 0x7f090844;
    public static final int matchLzcTag = 0x7f090845;
    public static final int matchMainRootView = 0x7f090846;
    public static final int matchMatchStar = 0x7f090847;
    public static final int matchMatchUnionIcon = 0x7f090848;
    public static final int matchMatchUnionName = 0x7f090849;
    public static final int matchMaterialIcon = 0x7f09084a;
    public static final int matchMonthCalendarDayView = 0x7f09084b;
    public static final int matchMonthCalendarGridView = 0x7f09084c;
    public static final int matchMoreIcon = 0x7f09084d;
    public static final int matchOddAdRecyclerView = 0x7f09084e;
    public static final int matchOddNoInfo = 0x7f09084f;
    public static final int matchOddValue = 0x7f090850;
    public static final int matchPageCommonMatchListId = 0x7f090851;
    public static final int matchPageCommonRefreshId = 0x7f090852;
    public static final int matchPanFilterView = 0x7f090853;
    public static final int matchPartScore = 0x7f090854;
    public static final int matchPlayTypeTag = 0x7f090855;
    public static final int matchPopFilterReset = 0x7f090856;
    public static final int matchPopFilterResetFrame = 0x7f090857;
    public static final int matchPopFilterRv = 0x7f090858;
    public static final int matchPopFilterSideBar = 0x7f090859;
    public static final int matchPushTitle = 0x7f09085a;
    public static final int matchRecentTeamLeftTitle = 0x7f09085b;
    public static final int matchRecentTeamRightTitle = 0x7f09085c;
    public static final int matchRecentTeamSub = 0x7f09085d;
    public static final int matchRecentTeamTitle = 0x7f09085e;
    public static final int matchRefereeInfoView = 0x7f09085f;
    public static final int matchRightName = 0x7f090860;
    public static final int matchRootFrame = 0x7f090861;
    public static final int matchScoreLeft = 0x7f090862;
    public static final int matchScoreRight = 0x7f090863;
    public static final int matchScoreSeparator = 0x7f090864;
    public static final int matchScoreView = 0x7f090865;
    public static final int matchSearchArticleLayout = 0x7f090866;
    public static final int matchSearchArticleView = 0x7f090867;
    public static final int matchSearchAwayTeamName = 0x7f090868;
    public static final int matchSearchBt = 0x7f090869;
    public static final int matchSearchHomeTeamName = 0x7f09086a;
    public static final int matchSearchLayout = 0x7f09086b;
    public static final int matchSearchNoticeIcon = 0x7f09086c;
    public static final int matchSearchNumber = 0x7f09086d;
    public static final int matchSearchScore = 0x7f09086e;
    public static final int matchSearchSportIcon = 0x7f09086f;
    public static final int matchSearchStatus = 0x7f090870;
    public static final int matchSearchTime = 0x7f090871;
    public static final int matchSearchTitleLayout = 0x7f090872;
    public static final int matchSearchTournamentName = 0x7f090873;
    public static final int matchSelectOneRv = 0x7f090874;
    public static final int matchSettingBt = 0x7f090875;
    public static final int matchSettingChangeLanguage = 0x7f090876;
    public static final int matchSettingCompanyFocus = 0x7f090877;
    public static final int matchSettingFollowUp = 0x7f090878;
    public static final int matchSettingOnlyFocus = 0x7f090879;
    public static final int matchSettingRootView = 0x7f09087a;
    public static final int matchSettingShowNote = 0x7f09087b;
    public static final int matchSettingShowRank = 0x7f09087c;
    public static final int matchSettingShowRedYellow = 0x7f09087d;
    public static final int matchSettingShowTournamentIcon = 0x7f09087e;
    public static final int matchShareCircle = 0x7f09087f;
    public static final int matchShareClose = 0x7f090880;
    public static final int matchShareImage = 0x7f090881;
    public static final int matchShareWeibo = 0x7f090882;
    public static final int matchShareWx = 0x7f090883;
    public static final int matchSingleMark = 0x7f090884;
    public static final int matchSoccerBottomHolder = 0x7f090885;
    public static final int matchSoccerContentLayout = 0x7f090886;
    public static final int matchSpecialInfo = 0x7f090887;
    public static final int matchStartState = 0x7f090888;
    public static final int matchStartTime = 0x7f090889;
    public static final int matchStatusLayout = 0x7f09088a;
    public static final int matchTabDot = 0x7f09088b;
    public static final int matchTabFragmentContainer = 0x7f09088c;
    public static final int matchTabItemIndicator = 0x7f09088d;
    public static final int matchTabItemTitle = 0x7f09088e;
    public static final int matchTabLine = 0x7f09088f;
    public static final int matchTabPager = 0x7f090890;
    public static final int matchTabSwitch = 0x7f090891;
    public static final int matchTabSwitchIcon = 0x7f090892;
    public static final int matchTabSwitchName = 0x7f090893;
    public static final int matchTabText = 0x7f090894;
    public static final int matchTeamCenterLine = 0x7f090895;
    public static final int matchTeamType = 0x7f090896;
    public static final int matchTime = 0x7f090897;
    public static final int matchTopFilterBt = 0x7f090898;
    public static final int matchTopRightLayout = 0x7f090899;
    public static final int matchTopTabLayout = 0x7f09089a;
    public static final int matchTopTabPages = 0x7f09089b;
    public static final int matchWebAdRecycler = 0x7f09089c;
    public static final int matchWebSwipeRefresh = 0x7f09089d;
    /**
     * Underscore names sit where their characters put them in ASCII order. Uppercase letters
     * (0x41-0x5A) sort before '_' (0x5F), and '_' sorts before lowercase letters. That is why
     * match_parent_recycle (0x7f09089e) follows matchWebSwipeRefresh (0x7f09089d) and precedes
     * mateSwitch (0x7f09089f).
     */
    public static final int match_parent_recycle = 0x7f09089e;
    public static final int mateSwitch = 0x7f09089f;
    public static final int materialStatus = 0x7f0908a0;
    public static final int materialTournamentLogo = 0x7f0908a1;
    public static final int materialTournamentName = 0x7f0908a2;
    public static final int materialTournamentRootView = 0x7f0908a3;
    /**
     * material_clock_display follows materialTournamentRootView because 'T' sorts before '_'. The
     * material_ and mtrl_ fields share one numbering run with the app's own camelCase names, and
     * their values are only distinct, not grouped.
     */
    public static final int material_clock_display = 0x7f0908a4;
    public static final int material_clock_face = 0x7f0908a5;
    public static final int material_clock_hand = 0x7f0908a6;
    public static final int material_clock_period_am_button = 0x7f0908a7;
    public static final int material_clock_period_pm_button = 0x7f0908a8;
    public static final int material_clock_period_toggle = 0x7f0908a9;
    public static final int material_hour_text_input = 0x7f0908aa;
    public static final int material_hour_tv = 0x7f0908ab;
    public static final int material_label = 0x7f0908ac;
    public static final int material_minute_text_input = 0x7f0908ad;
    public static final int material_minute_tv = 0x7f0908ae;
    public static final int material_textinput_timepicker = 0x7f0908af;
    public static final int material_timepicker_cancel_button = 0x7f0908b0;
    public static final int material_timepicker_container = 0x7f0908b1;
    public static final int material_timepicker_edit_text = 0x7f0908b2;
    public static final int material_timepicker_mode_button = 0x7f0908b3;
    public static final int material_timepicker_ok_button = 0x7f0908b4;
    public static final int material_timepicker_view = 0x7f0908b5;
    public static final int material_value_index = 0x7f0908b6;
    public static final int max_unfold = 0x7f0908b7;
    public static final int media_actions = 0x7f0908b8;
    public static final int message = 0x7f0908b9;
    public static final int messageCenterCloseIcon = 0x7f0908ba;
    public static final int messageCenterRecyclerView = 0x7f0908bb;
    public static final int messageCenterTitleLayout = 0x7f0908bc;
    public static final int messageCenterTitleView = 0x7f0908bd;
    public static final int messageGroupContentView = 0x7f0908be;
    public static final int messageGroupCountTag = 0x7f0908bf;
    public static final int messageGroupImageView = 0x7f0908c0;
    public static final int messageGroupMoreIcon = 0x7f0908c1;
    public static final int messageGroupTitleView = 0x7f0908c2;
    public static final int messageInMatchBuyEnd = 0x7f0908c3;
    public static final int messageInMatchDate = 0x7f0908c4;
    public static final int messageInMatchTournament = 0x7f0908c5;
    public static final int messageReportBtn = 0x7f0908c6;
    public static final int messageText = 0x7f0908c7;
    public static final int middle = 0x7f0908c8;
    public static final int middleVs = 0x7f0908c9;
    public static final int mineBlockView = 0x7f0908ca;
    public static final int mineBottomBanner = 0x7f0908cb;
    public static final int mineFollowLayout = 0x7f0908cc;
    public static final int mineFuncListItemIcon = 0x7f0908cd;
    public static final int mineFuncListItemTitle = 0x7f0908ce;
    public static final int mineLoginAvatar = 0x7f0908cf;
    public static final int mineLoginFansNum = 0x7f0908d0;
    public static final int mineLoginFollowNum = 0x7f0908d1;
    public static final int mineLoginTitle = 0x7f0908d2;
    public static final int mineMoneyLayout = 0x7f0908d3;
    public static final int mineMoneyValue = 0x7f0908d4;
    public static final int mineNoLoginHint = 0x7f0908d5;
    public static final int minePushSettingTitleLayout = 0x7f0908d6;
    public static final int mineRechargeLayout = 0x7f0908d7;
    public static final int mineSettingNickStatusBar = 0x7f0908d8;
    public static final int mineSettingStatusBar = 0x7f0908d9;
    public static final int mineSettingTitleLayout = 0x7f0908da;
    public static final int mineTabArrow = 0x7f0908db;
    public static final int mineTabFuncList = 0x7f0908dc;
    public static final int mineTabText = 0x7f0908dd;
    public static final int mineTopImage = 0x7f0908de;
    public static final int mini = 0x7f0908df;
    public static final int mobileCode = 0x7f0908e0;
    public static final int mobileNumber = 0x7f0908e1;
    public static final int moduleColumnGuideLine = 0x7f0908e2;
    public static final int moduleColumnImgTag = 0x7f0908e3;
    public static final int moduleColumnItemImage = 0x7f0908e4;
    public static final int moduleColumnItemName = 0x7f0908e5;
    public static final int moduleColumnTextTag = 0x7f0908e6;
    public static final int moneyReturnTag = 0x7f0908e7;
    /**
     * month_grid follows moneyReturnTag because "mont" sorts after "mone". The calendar-related
     * month_ ids are therefore contiguous only by name, not by any shared block of values.
     */
    public static final int month_grid = 0x7f0908e8;
    public static final int month_navigation_bar = 0x7f0908e9;
    public static final int month_navigation_fragment_toggle = 0x7f0908ea;
    public static final int month_navigation_next = 0x7f0908eb;
    public static final int month_navigation_previous = 0x7f0908ec;
    public static final int month_title = 0x7f0908ed;
    public static final int moreArticleClose = 0x7f0908ee;
    public static final int moreArticleCount = 0x7f0908ef;
    public static final int motion_base = 0x7f0908f0;
    public static final int moveTopImg = 0x7f0908f1;
    public static final int move_last_index_btn = 0x7f0908f2;
    public static final int mtrl_anchor_parent = 0x7f0908f3;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0908f4;
    public static final int mtrl_calendar_days_of_week = 0x7f0908f5;
    public static final int mtrl_calendar_frame = 0x7f0908f6;
    public static final int mtrl_calendar_main_pane = 0x7f0908f7;
    public static final int mtrl_calendar_months = 0x7f0908f8;
    public static final int mtrl_calendar_selection_frame = 0x7f0908f9;
    public static final int mtrl_calendar_text_input_frame = 0x7f0908fa;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0908fb;
    public static final int mtrl_card_checked_layer_id = 0x7f0908fc;
    public static final int mtrl_child_content_container = 0x7f0908fd;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0908fe;
    public static final int mtrl_motion_snapshot_view = 0x7f0908ff;
    public static final int mtrl_picker_fullscreen = 0x7f090900;
    public static final int mtrl_picker_header = 0x7f090901;
    public static final int mtrl_picker_header_selection_text = 0x7f090902;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090903;
    public static final int mtrl_picker_header_toggle = 0x7f090904;
    public static final int mtrl_picker_text_input_date = 0x7f090905;
    public static final int mtrl_picker_text_input_range_end = 0x7f090906;
    public static final int mtrl_picker_text_input_range_start = 0x7f090907;
    public static final int mtrl_picker_title_text = 0x7f090908;
    public static final int mtrl_view_tag_bottom_padding = 0x7f090909;
    public static final int multiply = 0x7f09090a;
    public static final int myWalletTitleLayout = 0x7f09090b;
    public static final int my_coin_title = 0x7f09090c;
    /**
     * name, nameText, nameTv, name_layout, name_textview and name_tv are six separate fields with
     * six different values, from 0x7f09090d to 0x7f090913. Two names that differ only in spelling
     * style never refer to the same id.
     */
    public static final int name = 0x7f09090d;
    public static final int nameStartLine = 0x7f09090e;
    public static final int nameText = 0x7f09090f;
    public static final int nameTv = 0x7f090910;
    public static final int name_layout = 0x7f090911;
    public static final int name_textview = 0x7f090912;
    /**
     * name_tv (0x7f090913) and nameTv (0x7f090910) look alike but are three values apart. Swapping
     * one for the other still compiles and yields a valid-looking int, so a mix-up is not caught
     * here.
     */
    public static final int name_tv = 0x7f090913;
    public static final int nativeDataCompareEdit = 0x7f090914;
    public static final int nativeDataCompareWholeCorner = 0x7f090915;
    public static final int nativeDataCompareWholeHalfScore = 0x7f090916;
    public static final int nativeDataCompareWholeScore = 0x7f090917;
    public static final int nativeDataCompareWholeYellow = 0x7f090918;
    public static final int nativeDetail = 0x7f090919;
    public static final int nativeSwitchTab = 0x7f09091a;
    public static final int navigation_bar_item_icon_view = 0x7f09091b;
    public static final int navigation_bar_item_labels_group = 0x7f09091c;
    public static final int navigation_bar_item_large_label_view = 0x7f09091d;
    public static final int navigation_bar_item_small_label_view = 0x7f09091e;
    public static final int navigation_header_container = 0x7f09091f;
    /**
     * Digits sort before letters, so nearly10Recycler and nearly10Text come before
     * nearlyTitleView. A name with a numeric part is placed by its characters, not by the number's
     * size.
     */
    public static final int nearly10Recycler = 0x7f090920;
    public static final int nearly10Text = 0x7f090921;
    public static final int nearlyTitleView = 0x7f090922;
    public static final int netErrorView = 0x7f090923;
    /**
     * Plain words such as never, none, normal, nowrap, middle, mini, multiply, off and on are
     * ordinary id fields like the rest. Their ints carry no meaning beyond identity, and their
     * order is alphabetical only.
     */
    public static final int never = 0x7f090924;
    public static final int newDataCommonTitle = 0x7f090925;
    public static final int newDataCompareAwayUnit = 0x7f090926;
    public static final int newDataCompareAwayValue = 0x7f090927;
    public static final int newDataCompareHomeUnit = 0x7f090928;
    public static final int newDataCompareHomeValue = 0x7f090929;
    public static final int newDataCompareItemContainer = 0x7f09092a;
    public static final int newDataCompareItemTitle = 0x7f09092b;
    public static final int newDataCurrentOddCenter = 0x7f09092c;
    public static final int newDataCurrentOddLeft = 0x7f09092d;
    public static final int newDataCurrentOddRight = 0x7f09092e;
    public static final int newDataSelectIcon = 0x7f09092f;
    public static final int newDataSelectTitle = 0x7f090930;
    public static final int newDataStartOddCenter = 0x7f090931;
    public static final int newDataStartOddLeft = 0x7f090932;
    public static final int newDataStartOddRight = 0x7f090933;
    public static final int newMatchTopTabLayout = 0x7f090934;
    public static final int newMatchTopTabPages = 0x7f090935;
    public static final int newPredictArticleErrorBackView = 0x7f090936;
    public static final int newPredictArticleFreeView = 0x7f090937;
    public static final int newPredictArticleHit = 0x7f090938;
    public static final int newPredictArticleLayout = 0x7f090939;
    public static final int newPredictArticleMatches = 0x7f09093a;
    public static final int newPredictArticleName = 0x7f09093b;
    public static final int newPredictArticleTag = 0x7f09093c;
    public static final int newPredictArticleTime = 0x7f09093d;
    public static final int newPredictFirstOrderView = 0x7f09093e;
    public static final int newPredictPriceLayout = 0x7f09093f;
    public static final int newRecRecycle = 0x7f090940;
    public static final int newScore = 0x7f090941;
    public static final int newVArticleAuthorName = 0x7f090942;
    public static final int newVArticleAuthorTags = 0x7f090943;
    public static final int newVArticleBottomInfo = 0x7f090944;
    public static final int newVArticleContent = 0x7f090945;
    public static final int newVArticleContentEnd = 0x7f090946;
    public static final int newVArticleDescView = 0x7f090947;
    public static final int newVArticleErrorBackView = 0x7f090948;
    public static final int newVArticleFlowTagView = 0x7f090949;
    public static final int newVArticleFreeView = 0x7f09094a;
    public static final int newVArticleLatestHint = 0x7f09094b;
    public static final int newVArticleLatestTenRecycler = 0x7f09094c;
    public static final int newVArticleLayout = 0x7f09094d;
    public static final int newVArticlePersonPartView = 0x7f09094e;
    public static final int newVArticleRatioContainer = 0x7f09094f;
    public static final int newVArticleRatioTitle = 0x7f090950;
    public static final int newVArticleRatioView = 0x7f090951;
    public static final int newVArticleResultIcon = 0x7f090952;
    public static final int newVArticleTime = 0x7f090953;
    public static final int newVArticleTitle = 0x7f090954;
    public static final int newVArticleTitleLayout = 0x7f090955;
    public static final int newVArticleTitleTag = 0x7f090956;
    public static final int newVFirstOrderImage = 0x7f090957;
    public static final int nextPage = 0x7f090958;
    public static final int next_icon = 0x7f090959;
    public static final int next_page_lin = 0x7f09095a;
    public static final int nickNameEv = 0x7f09095b;
    public static final int nickNameTv = 0x7f09095c;
    public static final int noBuyHintCloseIcon = 0x7f09095d;
    public static final int noOneWinEuropeButton = 0x7f09095e;
    public static final int noOneWinEuropeCount = 0x7f09095f;
    /**
     * noPayHintInflate and noPayHintStub are two different ids, 0x7f090960 and 0x7f090961. Any
     * code that pairs them relies on both names and cannot derive one from the other.
     */
    public static final int noPayHintInflate = 0x7f090960;
    public static final int noPayHintStub = 0x7f090961;
    public static final int noScroll = 0x7f090962;
    public static final int noWifiCancel = 0x7f090963;
    public static final int noWifiStart = 0x7f090964;
    public static final int noWifiTipFrame = 0x7f090965;
    public static final int no_check_all = 0x7f090966;
    public static final int none = 0x7f090967;
    public static final int normal = 0x7f090968;
    public static final int noteFloatHide = 0x7f090969;
    public static final int noteShareCancel = 0x7f09096a;
    public static final int noteShareContent = 0x7f09096b;
    public static final int noteShareImageTitle = 0x7f09096c;
    public static final int noteShareMeta = 0x7f09096d;
    public static final int noteShareQuare = 0x7f09096e;
    public static final int noteShareSave = 0x7f09096f;
    public static final int noteShareScrollView = 0x7f090970;
    public static final int noteShareText1 = 0x7f090971;
    public static final int noteShareText2 = 0x7f090972;
    public static final int noteShareTitle = 0x7f090973;
    public static final int noteShareWeibo = 0x7f090974;
    public static final int noteShareWx = 0x7f090975;
    public static final int noteShareWxCircle = 0x7f090976;
    public static final int noteShowLayout = 0x7f090977;
    public static final int note_clear = 0x7f090978;
    public static final int note_close = 0x7f090979;
    public static final int note_edit = 0x7f09097a;
    public static final int note_lin_layout = 0x7f09097b;
    public static final int note_quick_tv = 0x7f09097c;
    public static final int note_save = 0x7f09097d;
    public static final int note_textSize_tv = 0x7f09097e;
    public static final int notification_background = 0x7f09097f;
    public static final int notification_main_column = 0x7f090980;
    public static final int notification_main_column_container = 0x7f090981;
    public static final int nowrap = 0x7f090982;
    public static final int numTip = 0x7f090983;
    public static final int oddAreaLeft = 0x7f090984;
    public static final int oddAreaPan = 0x7f090985;
    public static final int oddAreaRight = 0x7f090986;
    public static final int oddBallLayout = 0x7f090987;
    public static final int oddBallLeft = 0x7f090988;
    public static final int oddBallPan = 0x7f090989;
    public static final int oddBallRight = 0x7f09098a;
    public static final int oddBasketDataRecyclerView = 0x7f09098b;
    public static final int oddBottomTeamTrendDataLayout = 0x7f09098c;
    public static final int oddCompanyOneHintLayout = 0x7f09098d;
    public static final int oddCompanyOneNameView = 0x7f09098e;
    public static final int oddCompanyTwoHintLayout = 0x7f09098f;
    public static final int oddCompanyTwoNameView = 0x7f090990;
    public static final int oddEuropeCenter = 0x7f090991;
    public static final int oddEuropeLayout = 0x7f090992;
    public static final int oddEuropeLeft = 0x7f090993;
    public static final int oddEuropeRight = 0x7f090994;
    public static final int oddFollowLayout = 0x7f090995;
    public static final int oddHistoryItemOneLayout = 0x7f090996;
    public static final int oddHistoryItemThreeLayout = 0x7f090997;
    public static final int oddHistoryItemTwoLayout = 0x7f090998;
    public static final int oddHistoryPayItemTitleCenter = 0x7f090999;
    public static final int oddHistoryPayItemTitleLeft = 0x7f09099a;
    public static final int oddHistoryPayItemTitleRight = 0x7f09099b;
    public static final int oddSameArrowLayout = 0x7f09099c;
    public static final int oddSameArrowLayoutImg = 0x7f09099d;
    public static final int oddSameArrowLayoutText = 0x7f09099e;
    public static final int oddSamePanBottomTitle = 0x7f09099f;
    public static final int oddSamePanCenterTitle = 0x7f0909a0;
    public static final int oddSoccerDataRecyclerView = 0x7f0909a1;
    public static final int oddTabArrowIcon = 0x7f0909a2;
    public static final int oddTableCompanyName = 0x7f0909a3;
    public static final int oddTableImmediateCenter = 0x7f0909a4;
    public static final int oddTableImmediateLeft = 0x7f0909a5;
    public static final int oddTableImmediateRight = 0x7f0909a6;
    public static final int oddTableItemRootView = 0x7f0909a7;
    public static final int oddTableStartCenter = 0x7f0909a8;
    public static final int oddTableStartLeft = 0x7f0909a9;
    public static final int oddTableStartRight = 0x7f0909aa;
    public static final int oddTableTitleNameView = 0x7f0909ab;
    public static final int oddTitleStartView = 0x7f0909ac;
    public static final int oddTopTeamTrendDataLayout = 0x7f0909ad;
    public static final int oddTrendAsDraw = 0x7f0909ae;
    public static final int oddTrendAsLoss = 0x7f0909af;
    public static final int oddTrendAsRate = 0x7f0909b0;
    public static final int oddTrendAsWin = 0x7f0909b1;
    public static final int oddTrendTeamLogo = 0x7f0909b2;
    public static final int oddTrendTeamName = 0x7f0909b3;
    public static final int oddTrendTeamSix = 0x7f0909b4;
    public static final int oddTrendTitle = 0x7f0909b5;
    public static final int oddTrendTlBottom = 0x7f0909b6;
    public static final int oddTrendTlDraw = 0x7f0909b7;
    public static final int oddTrendTlRate = 0x7f0909b8;
    public static final int oddTrendTlTop = 0x7f0909b9;
    public static final int oddTrendTypeName = 0x7f0909ba;
    public static final int odd_center_view = 0x7f0909bb;
    public static final int odd_immediate_left_view = 0x7f0909bc;
    public static final int odd_immediate_right_view = 0x7f0909bd;
    public static final int odd_immediate_view = 0x7f0909be;
    public static final int odd_left_view = 0x7f0909bf;
    public static final int odd_right_view = 0x7f0909c0;
    public static final int oddsDrawNowLayout = 0x7f0909c1;
    public static final int oddsDrawStartLayout = 0x7f0909c2;
    /**
     * off (0x7f0909c3) and on (0x7f0909c7) are not adjacent and have no arithmetic relation. Three
     * other names sort between them, so treat each as an opaque id.
     */
    public static final int off = 0x7f0909c3;
    public static final int offlineBackHome = 0x7f0909c4;
    /**
     * oldScore (0x7f0909c5) and newScore (0x7f090941) are far apart because "new" and "old" sort
     * far apart. Nothing links the two values beyond both being in this class.
     */
    public static final int oldScore = 0x7f0909c5;
    public static final int old_price_tv = 0x7f0909c6;
    public static final int on = 0x7f0909c7;
    /**
     * This is the last field and the highest value in the run. 0x7f0909c8 gives entry 0x09c8 =
     * 2504. With the first entry at 2105, the run holds 2504 - 2105 + 1 = 400 fields, one per
     * line, with no gaps or repeats.
     */
    public static final int oneKeyLoginButton = 0x7f0909c8;
}
