package com.cynoria.shemen;

/**
 * Integer IDs for the app's view and id resources, one public static final int per name. Each
 * value has to match the resource table packaged with the app. Changing a number here alone makes
 * lookups by that constant resolve to another resource or to none. Because these are compile-time
 * constants, javac copies the values into every class that reads them. So a class compiled against
 * an older copy keeps the old numbers until it is rebuilt. Being constant also lets them serve as
 * switch case labels.
 */
public final class R$id {
    /**
     * The values are unique, and the declaration order here is not the numeric order. Counting
     * runs in byte-wise (ASCII) order of the names, where uppercase letters sort before '_' and
     * '_' sorts before lowercase. The camelCase groupX names therefore take 2131297532 to
     * 2131297569, and this first underscore name gets the next value, 2131297570.
     */
    public static final int group_divider = 2131297570;
    public static final int group_hot_recycle = 2131297571;
    /**
     * 'i' sorts before 's', so grouping (2131297572) is one below groups (2131297573). '_' sorts
     * before 'i', so group_hot_recycle (2131297571) is one below grouping.
     */
    public static final int grouping = 2131297572;
    public static final int groups = 2131297573;
    /**
     * Lowest value in the table. From here to injuryRightPlayerCountAndPosition every integer from
     * 2131297532 to 2131297934 is used exactly once, 403 values for 403 names. Adding, removing or
     * renaming one name shifts every later value by one.
     */
    public static final int groupNewMessageCountView = 2131297532;
    public static final int groupNoticeEditView = 2131297533;
    public static final int groupNoticeLayout = 2131297534;
    public static final int groupNoticeView = 2131297535;
    public static final int groupPlayingTag = 2131297536;
    public static final int groupPreMatchContainer = 2131297537;
    public static final int groupPublishTimeView = 2131297538;
    public static final int groupRecordAvatar = 2131297539;
    public static final int groupRecordClose = 2131297540;
    public static final int groupRecordDesc = 2131297541;
    public static final int groupRecordDialogClose = 2131297542;
    public static final int groupRecordIcon = 2131297543;
    public static final int groupRecordList = 2131297544;
    public static final int groupRecordLiveImg = 2131297545;
    public static final int groupRecordName = 2131297546;
    public static final int groupRecordRootView = 2131297547;
    public static final int groupRewardContainerLayout = 2131297548;
    public static final int groupRewardList = 2131297549;
    public static final int groupSecondDetailTag = 2131297550;
    public static final int groupSilenceDesc = 2131297551;
    public static final int groupTitle = 2131297552;
    public static final int groupTitleBar = 2131297553;
    public static final int groupTitleIconEnd = 2131297554;
    public static final int groupTitleIconStart = 2131297555;
    public static final int groupToolsImage = 2131297556;
    public static final int groupToolsTitle = 2131297557;
    public static final int groupUserDialogActionLayout = 2131297558;
    public static final int groupUserDialogAvatar = 2131297559;
    public static final int groupUserDialogCancelBtn = 2131297560;
    public static final int groupUserDialogClose = 2131297561;
    public static final int groupUserDialogDash = 2131297562;
    public static final int groupUserDialogLine = 2131297563;
    public static final int groupUserDialogName = 2131297564;
    public static final int groupUserDialogReportBtn = 2131297565;
    public static final int groupUserDialogSubmitBtn = 2131297566;
    public static final int groupUserEmptyNoticeView = 2131297567;
    public static final int groupVideoBtn = 2131297568;
    public static final int groupWelcomeText = 2131297569;
    /**
     * Resumes directly after groups (2131297573). All group* names, with or without an underscore,
     * sort before guest*.
     */
    public static final int guestContentFrame = 2131297574;
    public static final int guestEasyGoal = 2131297575;
    public static final int guestP1Frame = 2131297576;
    public static final int guestP1Icon = 2131297577;
    public static final int guestP1Title = 2131297578;
    public static final int guestP2Frame = 2131297579;
    public static final int guestP2Icon = 2131297580;
    public static final int guestP2Title = 2131297581;
    public static final int guestScore = 2131297582;
    public static final int guideIntoApp = 2131297583;
    public static final int guideLine1 = 2131297584;
    public static final int guideLine2 = 2131297585;
    public static final int guide_image_view = 2131297586;
    public static final int guide_view_pager = 2131297587;
    public static final int guideline = 2131297588;
    public static final int guideline2 = 2131297589;
    public static final int guideline3 = 2131297590;
    /**
     * gustPart* sorts after guideline3 because 's' follows 'i' at the third letter. The values
     * continue at 2131297591 with no gap. The spelling is used as it stands, and any code
     * referring to these IDs must use the same spelling.
     */
    public static final int gustPartAllScore = 2131297591;
    public static final int gustPartFourScore = 2131297592;
    public static final int gustPartOTScore = 2131297593;
    public static final int gustPartOneScore = 2131297594;
    public static final int gustPartThreeScore = 2131297595;
    public static final int gustPartTwoScore = 2131297596;
    public static final int hardware = 2131297597;
    public static final int headAnimFrame = 2131297598;
    public static final int headContentFrame = 2131297599;
    public static final int headGroupInfo = 2131297600;
    public static final int headInfoFrame = 2131297601;
    public static final int headTitleFrame = 2131297602;
    public static final int headTitleGuestName = 2131297603;
    public static final int headTitleHostName = 2131297604;
    public static final int headTitleVs = 2131297605;
    public static final int header_title = 2131297606;
    public static final int hideable = 2131297607;
    public static final int historyPayCompanyLayout = 2131297608;
    public static final int historyPayCompanyView = 2131297609;
    public static final int historyPayOddValue = 2131297610;
    public static final int hitDialogBottomLayout = 2131297611;
    public static final int hitDialogTopLayout = 2131297612;
    public static final int hms_message_text = 2131297613;
    public static final int hms_progress_bar = 2131297614;
    public static final int hms_progress_text = 2131297615;
    /**
     * A name that is a prefix of others sorts first. So home is 2131297616, one below
     * homeAllCorner at 2131297617, and homeAsUp follows at 2131297618 because 'l' sorts before
     * 's'.
     */
    public static final int home = 2131297616;
    public static final int homeAllCorner = 2131297617;
    public static final int homeAsUp = 2131297618;
    public static final int homeAvgBottomLayout = 2131297619;
    public static final int homeAvgGoal = 2131297620;
    public static final int homeAvgGoalLossTitleView = 2131297621;
    public static final int homeAvgGoalLossView = 2131297622;
    public static final int homeAvgGoalTitleView = 2131297623;
    public static final int homeAvgGoalView = 2131297624;
    public static final int homeAvgTopLayout = 2131297625;
    public static final int homeAway = 2131297626;
    public static final int homeColumnItemImage = 2131297627;
    public static final int homeColumnItemText = 2131297628;
    public static final int homeColumnRecycleView = 2131297629;
    public static final int homeCornerLayout = 2131297630;
    public static final int homeCornerView = 2131297631;
    public static final int homeFirstGoalDraw = 2131297632;
    public static final int homeFirstGoalDrawLayout = 2131297633;
    public static final int homeFirstGoalLoss = 2131297634;
    public static final int homeFirstGoalLossLayout = 2131297635;
    public static final int homeFirstGoalWin = 2131297636;
    public static final int homeFirstGoalWinLayout = 2131297637;
    public static final int homeGoalAvgIcon = 2131297638;
    public static final int homeGoalAvgName = 2131297639;
    public static final int homeGoalBlankView = 2131297640;
    public static final int homeGoalRatioView = 2131297641;
    public static final int homeGoldNumberView = 2131297642;
    /**
     * homeHome (2131297643) sits between homeGoldNumberView and homeHotMatchReportArrowView. 'o'
     * sorts before 'ot' at the fifth and sixth letters, so the repeated word does not change the
     * ordering rule.
     */
    public static final int homeHome = 2131297643;
    public static final int homeHotMatchReportArrowView = 2131297644;
    public static final int homeHotMatchReportCountView = 2131297645;
    public static final int homeHotMatchReportTitleView = 2131297646;
    public static final int homeHotMatchTimeView = 2131297647;
    public static final int homeHotMatchTournamentName = 2131297648;
    public static final int homeLogo = 2131297649;
    public static final int homeMainTabStatusBarView = 2131297650;
    public static final int homeOppoCorner = 2131297651;
    public static final int homeOppoRedValue = 2131297652;
    public static final int homeOppoYellowValue = 2131297653;
    public static final int homeOtherRatioValue = 2131297654;
    public static final int homeOtherRatioView = 2131297655;
    public static final int homeOwnRedValue = 2131297656;
    public static final int homeOwnYellowValue = 2131297657;
    public static final int homePageArticleAuthor = 2131297658;
    public static final int homePageArticleExtra = 2131297659;
    public static final int homePageArticleTitle = 2131297660;
    public static final int homePageWebView = 2131297661;
    public static final int homePages = 2131297662;
    public static final int homePopClose = 2131297663;
    public static final int homePopImage = 2131297664;
    public static final int homeRatioText = 2131297665;
    public static final int homeRedYellowCount = 2131297666;
    public static final int homeSearchArticleIconView = 2131297667;
    public static final int homeSearchArticleTitleView = 2131297668;
    public static final int homeSearchBtn = 2131297669;
    public static final int homeSearchCancelView = 2131297670;
    public static final int homeSearchClearView = 2131297671;
    public static final int homeSearchInputView = 2131297672;
    public static final int homeSearchResultView = 2131297673;
    public static final int homeSearchTopLayout = 2131297674;
    public static final int homeSearchTypeLayout = 2131297675;
    public static final int homeSearchTypeView = 2131297676;
    public static final int homeSearchUserAvatar = 2131297677;
    public static final int homeSearchUserDescView = 2131297678;
    public static final int homeSearchUserTitleView = 2131297679;
    public static final int homeSelfCorner = 2131297680;
    public static final int homeTableLayout = 2131297681;
    public static final int homeTeamCoachName = 2131297682;
    public static final int homeTeamExchangeLayout = 2131297683;
    public static final int homeTeamFormation = 2131297684;
    public static final int homeTeamGoalFifth = 2131297685;
    public static final int homeTeamGoalFirst = 2131297686;
    public static final int homeTeamGoalFourth = 2131297687;
    public static final int homeTeamGoalSecond = 2131297688;
    public static final int homeTeamGoalSixth = 2131297689;
    public static final int homeTeamGoalThird = 2131297690;
    public static final int homeTeamGold = 2131297691;
    public static final int homeTeamGuideline = 2131297692;
    public static final int homeTeamIcon = 2131297693;
    public static final int homeTeamLoss = 2131297694;
    public static final int homeTeamLossFifth = 2131297695;
    public static final int homeTeamLossFirst = 2131297696;
    public static final int homeTeamLossFourth = 2131297697;
    public static final int homeTeamLossSecond = 2131297698;
    public static final int homeTeamLossSixth = 2131297699;
    public static final int homeTeamLossThird = 2131297700;
    public static final int homeTeamMarketValue = 2131297701;
    public static final int homeTeamName = 2131297702;
    public static final int homeTeamScoreAway = 2131297703;
    public static final int homeTeamScoreHome = 2131297704;
    public static final int homeTeamScoreLayout = 2131297705;
    public static final int homeTeamScoreTotal = 2131297706;
    public static final int homeTotal = 2131297707;
    public static final int homeTotalScoreLogo = 2131297708;
    public static final int homeTotalScoreName = 2131297709;
    public static final int homeWebLayout = 2131297710;
    public static final int homeWinAsiaButton = 2131297711;
    public static final int homeWinAsiaCount = 2131297712;
    public static final int homeWinBallButton = 2131297713;
    public static final int homeWinBallCount = 2131297714;
    public static final int homeWinEuropeButton = 2131297715;
    public static final int homeWinEuropeCount = 2131297716;
    public static final int honorRequest = 2131297717;
    public static final int hostContentFrame = 2131297718;
    public static final int hostEasyGoal = 2131297719;
    public static final int hostP1Frame = 2131297720;
    public static final int hostP1Icon = 2131297721;
    public static final int hostP1Title = 2131297722;
    public static final int hostP2Frame = 2131297723;
    public static final int hostP2Icon = 2131297724;
    public static final int hostP2Title = 2131297725;
    public static final int hostPartAllScore = 2131297726;
    public static final int hostPartFourScore = 2131297727;
    public static final int hostPartOTScore = 2131297728;
    public static final int hostPartOneScore = 2131297729;
    public static final int hostPartThreeScore = 2131297730;
    public static final int hostPartTwoScore = 2131297731;
    public static final int hostRatio = 2131297732;
    public static final int hostScore = 2131297733;
    public static final int hotAwayTeamLogo = 2131297734;
    public static final int hotAwayTeamName = 2131297735;
    public static final int hotAwayTeamScore = 2131297736;
    public static final int hotHomeTeamLogo = 2131297737;
    public static final int hotHomeTeamName = 2131297738;
    public static final int hotHomeTeamScore = 2131297739;
    public static final int hotIcon = 2131297740;
    public static final int hotIsAnim = 2131297741;
    public static final int hotLayout = 2131297742;
    public static final int hotLeagueName = 2131297743;
    public static final int hotMatchArrow = 2131297744;
    public static final int hotMatchArticleCountView = 2131297745;
    public static final int hotMatchAwayGoalItemIcon = 2131297746;
    public static final int hotMatchAwayGoalItemTitle = 2131297747;
    public static final int hotMatchAwayGoalLayout = 2131297748;
    public static final int hotMatchAwayReportLayout = 2131297749;
    public static final int hotMatchAwayTeamIcon = 2131297750;
    public static final int hotMatchAwayTeamLogo = 2131297751;
    public static final int hotMatchAwayTeamName = 2131297752;
    public static final int hotMatchAwayTeamNick = 2131297753;
    public static final int hotMatchAwayTeamScore = 2131297754;
    public static final int hotMatchBannerView = 2131297755;
    public static final int hotMatchBaseInfoContainer = 2131297756;
    public static final int hotMatchBulletTag = 2131297757;
    public static final int hotMatchCenterGuideLine = 2131297758;
    public static final int hotMatchCenterScoreDot = 2131297759;
    public static final int hotMatchDanmakuView = 2131297760;
    public static final int hotMatchDashLine = 2131297761;
    public static final int hotMatchFavIcon = 2131297762;
    public static final int hotMatchFloatTitle = 2131297763;
    public static final int hotMatchGoalContainer = 2131297764;
    public static final int hotMatchGoalItemIcon = 2131297765;
    public static final int hotMatchGoalItemTitle = 2131297766;
    public static final int hotMatchGoalViewLine = 2131297767;
    public static final int hotMatchHomeGoalLayout = 2131297768;
    public static final int hotMatchHomeReportLayout = 2131297769;
    public static final int hotMatchHomeTeamIcon = 2131297770;
    public static final int hotMatchHomeTeamLogo = 2131297771;
    public static final int hotMatchHomeTeamName = 2131297772;
    public static final int hotMatchHomeTeamNick = 2131297773;
    public static final int hotMatchHomeTeamScore = 2131297774;
    public static final int hotMatchItemReportDotView = 2131297775;
    public static final int hotMatchItemReportTextView = 2131297776;
    public static final int hotMatchList = 2131297777;
    public static final int hotMatchListTitle = 2131297778;
    public static final int hotMatchPlayerContainer = 2131297779;
    public static final int hotMatchPlayerViewContainer = 2131297780;
    public static final int hotMatchRecycle = 2131297781;
    public static final int hotMatchRefreshHeader = 2131297782;
    public static final int hotMatchRefreshIcon = 2131297783;
    public static final int hotMatchRefreshLayout = 2131297784;
    public static final int hotMatchReportContainer = 2131297785;
    public static final int hotMatchReportContent = 2131297786;
    public static final int hotMatchReportFlag = 2131297787;
    public static final int hotMatchReportTotalView = 2131297788;
    public static final int hotMatchStatusView = 2131297789;
    public static final int hotMatchTeamInfoContainer = 2131297790;
    public static final int hotMatchTime = 2131297791;
    public static final int hotMatchTitle = 2131297792;
    public static final int hotMatchTournamentContainer = 2131297793;
    public static final int hotMatchTournamentIcon = 2131297794;
    public static final int hotMatchTournamentInfoLayout = 2131297795;
    public static final int hotMatchTournamentName = 2131297796;
    public static final int hotMatchTournamentRound = 2131297797;
    public static final int hotRankNextMatchLayout = 2131297798;
    public static final int hotRankTeamLayout = 2131297799;
    public static final int hotRankTeamLogo = 2131297800;
    public static final int hotRankTeamName = 2131297801;
    public static final int hotRankTeamNext = 2131297802;
    public static final int hotRankTeamNextTime = 2131297803;
    public static final int hotRankTeamNumber = 2131297804;
    public static final int hotRankTeamTournament = 2131297805;
    public static final int hotTime = 2131297806;
    public static final int hotValue = 2131297807;
    /**
     * Uppercase 'V' sorts before '_'. So hotValue (2131297807) comes one below hot_match_recycle
     * (2131297808), and hot_title (2131297809) follows it.
     */
    public static final int hot_match_recycle = 2131297808;
    public static final int hot_title = 2131297809;
    /**
     * icon starts the i* names at 2131297810, right after hot_title. icon_eye and icon_group come
     * after iconSoccerHost (2131297817), again because '_' sorts after uppercase letters.
     */
    public static final int icon = 2131297810;
    public static final int icon1 = 2131297811;
    public static final int iconBasketLeft = 2131297812;
    public static final int iconBasketRight = 2131297813;
    public static final int iconList = 2131297814;
    public static final int iconReward = 2131297815;
    public static final int iconSoccerGuest = 2131297816;
    public static final int iconSoccerHost = 2131297817;
    public static final int icon_eye = 2131297818;
    public static final int icon_group = 2131297819;
    public static final int ifRoom = 2131297820;
    public static final int ignore = 2131297821;
    public static final int ignoreRequest = 2131297822;
    /**
     * image, imageAv, imageView and image_one take 2131297823 to 2131297826 in that order. The
     * prefix comes first, then uppercase, then '_'.
     */
    public static final int image = 2131297823;
    public static final int imageAv = 2131297824;
    public static final int imageView = 2131297825;
    public static final int image_one = 2131297826;
    public static final int image_three = 2131297827;
    public static final int image_two = 2131297828;
    /**
     * '_' sorts before lowercase 's', so imagesDetail (2131297829) follows image_two (2131297828)
     * rather than preceding image_one.
     */
    public static final int imagesDetail = 2131297829;
    /**
     * imagv12 (2131297830) sorts between imagesDetail and imgContent by its fifth letter. The name
     * is used as it stands.
     */
    public static final int imagv12 = 2131297830;
    public static final int imgContent = 2131297831;
    public static final int imgRichpushBtnBack = 2131297832;
    public static final int imgView = 2131297833;
    public static final int imgv00 = 2131297834;
    public static final int imgv01 = 2131297835;
    public static final int imgv02 = 2131297836;
    /**
     * Digits in the names only affect sort order, not the values themselves. imgv04 is 2131297837,
     * one above imgv02, and imgv10 follows at 2131297838.
     */
    public static final int imgv04 = 2131297837;
    public static final int imgv10 = 2131297838;
    public static final int imgv11 = 2131297839;
    public static final int immersion_fits_layout_overlap = 2131297840;
    public static final int immersion_navigation_bar_view = 2131297841;
    public static final int immersion_status_bar_view = 2131297842;
    /**
     * inMatch* sorts before indexCornerTitleView because uppercase 'M' sorts before 'd'. inMatchVs
     * (2131297865) and indexCornerTitleView (2131297866) are adjacent.
     */
    public static final int inMatchArticleFreeView = 2131297843;
    public static final int inMatchArticlePayBtn = 2131297844;
    public static final int inMatchArticlePayContent = 2131297845;
    public static final int inMatchArticlePayHint = 2131297846;
    public static final int inMatchArticlePayTitle = 2131297847;
    public static final int inMatchArticlePayView = 2131297848;
    public static final int inMatchArticlePrice = 2131297849;
    public static final int inMatchArticlePriceHint = 2131297850;
    public static final int inMatchCloseBtn = 2131297851;
    public static final int inMatchContentLayout = 2131297852;
    public static final int inMatchContentView = 2131297853;
    /**
     * inMatchDiaogPayBtn keeps its spelling. Its value 2131297854 falls between inMatchContentView
     * and inMatchEdit by that spelling, so renaming it would move it and every later value.
     */
    public static final int inMatchDiaogPayBtn = 2131297854;
    public static final int inMatchEdit = 2131297855;
    public static final int inMatchLeftLogo = 2131297856;
    public static final int inMatchLeftName = 2131297857;
    public static final int inMatchOtherBtn = 2131297858;
    public static final int inMatchPayCancelBtn = 2131297859;
    public static final int inMatchRightLogo = 2131297860;
    public static final int inMatchRightName = 2131297861;
    public static final int inMatchShowTextView = 2131297862;
    public static final int inMatchSubmitBtn = 2131297863;
    public static final int inMatchTournamentNameAndDate = 2131297864;
    public static final int inMatchVs = 2131297865;
    /**
     * 'd' sorts before 'f' and 'f' before 'g', so the index*, info* and ing* blocks follow one
     * another without gaps.
     */
    public static final int indexCornerTitleView = 2131297866;
    public static final int indexTitleContentView = 2131297867;
    public static final int indicatorView = 2131297868;
    public static final int info = 2131297869;
    public static final int infoExtra = 2131297870;
    public static final int infoFragmentContainer = 2131297871;
    public static final int infoSingleTitle = 2131297872;
    public static final int infoTableLayout = 2131297873;
    /**
     * ingAttachRatio (2131297874) is one above infoTableLayout (2131297873), since 'f' sorts
     * before 'g' at the third letter.
     */
    public static final int ingAttachRatio = 2131297874;
    public static final int ingAttachTimesGuest = 2131297875;
    public static final int ingAttachTimesHost = 2131297876;
    public static final int ingAttachTitle = 2131297877;
    public static final int ingControlRatio = 2131297878;
    public static final int ingControlTimesGuest = 2131297879;
    public static final int ingControlTimesHost = 2131297880;
    public static final int ingControlTitle = 2131297881;
    public static final int ingCornerIconGuest = 2131297882;
    public static final int ingCornerIconHost = 2131297883;
    public static final int ingCornerNumGuest = 2131297884;
    public static final int ingCornerNumHost = 2131297885;
    public static final int ingEventBottomLine = 2131297886;
    public static final int ingEventIcon = 2131297887;
    public static final int ingEventScore = 2131297888;
    public static final int ingEventTime = 2131297889;
    public static final int ingEventTitle = 2131297890;
    public static final int ingEventTopLine = 2131297891;
    public static final int ingHighAttachRatio = 2131297892;
    public static final int ingHighAttachTimesGuest = 2131297893;
    public static final int ingHighAttachTimesHost = 2131297894;
    public static final int ingHighAttachTitle = 2131297895;
    public static final int ingInfoGuestName = 2131297896;
    public static final int ingInfoGuestView = 2131297897;
    public static final int ingInfoHostName = 2131297898;
    public static final int ingInfoHostView = 2131297899;
    public static final int ingRedIconGuest = 2131297900;
    public static final int ingRedIconHost = 2131297901;
    public static final int ingRedNumGuest = 2131297902;
    public static final int ingRedNumHost = 2131297903;
    public static final int ingShootAwayAway = 2131297904;
    public static final int ingShootAwayHost = 2131297905;
    public static final int ingShootAwayRatio = 2131297906;
    public static final int ingShootAwayTitle = 2131297907;
    public static final int ingShootIn = 2131297908;
    public static final int ingShootInGuest = 2131297909;
    public static final int ingShootInHost = 2131297910;
    public static final int ingShootInRatio = 2131297911;
    public static final int ingShootInfoFrame = 2131297912;
    public static final int ingShootRatio = 2131297913;
    public static final int ingShootTowards = 2131297914;
    public static final int ingShootTowardsGuest = 2131297915;
    public static final int ingShootTowardsHost = 2131297916;
    public static final int ingShootTowardsRatio = 2131297917;
    public static final int ingYellowIconGuest = 2131297918;
    public static final int ingYellowIconHost = 2131297919;
    public static final int ingYellowNumGuest = 2131297920;
    public static final int ingYellowNumHost = 2131297921;
    /**
     * injury* starts at 2131297922, one above ingYellowNumHost (2131297921), since 'g' sorts
     * before 'j' at the third letter.
     */
    public static final int injuryAwayTeamLogo = 2131297922;
    public static final int injuryAwayTeamName = 2131297923;
    public static final int injuryHomeTeamLogo = 2131297924;
    public static final int injuryHomeTeamName = 2131297925;
    public static final int injuryLeftContainer = 2131297926;
    public static final int injuryPlayerCountAndPosition = 2131297927;
    public static final int injuryPlayerIcon = 2131297928;
    public static final int injuryPlayerName = 2131297929;
    public static final int injuryPlayerNumber = 2131297930;
    public static final int injuryPlayerPosition = 2131297931;
    public static final int injuryPlayerReason = 2131297932;
    public static final int injuryRightContainer = 2131297933;
    /**
     * Highest value in the table, 2131297934. The next id name in byte order would take
     * 2131297935.
     */
    public static final int injuryRightPlayerCountAndPosition = 2131297934;
}
