/*
 * Declares int constants for other code to use as identifiers. Every field is a public static
 * final int with a literal initializer, so javac treats each one as a compile-time constant and
 * copies the number into any class that reads it rather than loading it from here at run time. The
 * fields form three runs of consecutive values, and no value repeats inside a run. The first run
 * uses decimal literals, the second hexadecimal and the third decimal again; the notation does not
 * change the int that results. Only the third run carries the androidx @IdRes annotation.
 */
package com.cynoria.shemen;

import androidx.annotation.IdRes;

/**
 * The class has no instance state and declares no methods, so callers read each constant as
 * R$id.name without creating an object. Because every initializer is a constant expression, other
 * code can use these fields as case labels in a switch. Two fields with the same value in one
 * switch would be rejected as duplicate labels, so any edit should keep the values distinct.
 * Classes compiled earlier keep their own inlined copy, so a changed value reaches only code that
 * is recompiled against this class.
 */
public final class R$id {
    /**
     * group_divider, group_hot_recycle, grouping and groups hold 2131297570 to 2131297573. Those
     * values sit directly above groupWelcomeText at 2131297569, even though these four fields are
     * listed first. Here, and only here, the order of the listing differs from the order of the
     * values. Code that assumes field position matches numeric order would place these four
     * wrongly.
     */
    public static final int group_divider = 2131297570;
    public static final int group_hot_recycle = 2131297571;
    public static final int grouping = 2131297572;
    public static final int groups = 2131297573;
    /**
     * groupNewMessageCountView opens the lowest stretch of the first run. From 2131297532 here to
     * groupWelcomeText at 2131297569 there are 38 fields for 38 values, each one higher than the
     * field above it, with no gap.
     */
    public static final int groupNewMessageCountView = 2131297532;
    public static final int groupNoticeEditView = 2131297533;
    public static final int groupNoticeLayout = 2131297534;
    public static final int groupNoticeView = 2131297535;
    public static final int groupPlayingTag = 2131297536;
    public static final int groupPreMatchContainer = 2131297537;
    public static final int groupPublishTimeView = 2131297538;
    /**
     * The groupRecord fields take the nine values 2131297539 through 2131297547.
     * groupRecordDialogClose, at 2131297542, falls between groupRecordDesc (2131297541) and
     * groupRecordIcon (2131297543) because values follow the spelling of the names, not any
     * grouping of meaning.
     */
    public static final int groupRecordAvatar = 2131297539;
    public static final int groupRecordClose = 2131297540;
    public static final int groupRecordDesc = 2131297541;
    public static final int groupRecordDialogClose = 2131297542;
    public static final int groupRecordIcon = 2131297543;
    public static final int groupRecordList = 2131297544;
    public static final int groupRecordLiveImg = 2131297545;
    public static final int groupRecordName = 2131297546;
    public static final int groupRecordRootView = 2131297547;
    /**
     * groupRewardContainerLayout is 2131297548 and groupRewardList is 2131297549. They continue
     * the count directly from groupRecordRootView at 2131297547.
     */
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
    /**
     * The nine groupUserDialog fields run from 2131297558 for ActionLayout to 2131297566 for
     * SubmitBtn. groupUserEmptyNoticeView follows at 2131297567, so any field inserted into this
     * list would shift nothing here unless its literal is written by hand.
     */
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
     * guestContentFrame at 2131297574 resumes one past groups at 2131297573. From here down to
     * injuryRightPlayerCountAndPosition at 2131297934, the listing and the values advance
     * together: 361 fields for 361 consecutive values.
     */
    public static final int guestContentFrame = 2131297574;
    public static final int guestEasyGoal = 2131297575;
    /**
     * guestP1Frame, guestP1Icon and guestP1Title hold 2131297576 to 2131297578, and the guestP2
     * trio holds 2131297579 to 2131297581. Each P2 field is therefore exactly three above its P1
     * counterpart, for example 2131297580 for guestP2Icon against 2131297577 for guestP1Icon.
     */
    public static final int guestP1Frame = 2131297576;
    public static final int guestP1Icon = 2131297577;
    public static final int guestP1Title = 2131297578;
    public static final int guestP2Frame = 2131297579;
    public static final int guestP2Icon = 2131297580;
    public static final int guestP2Title = 2131297581;
    public static final int guestScore = 2131297582;
    /**
     * guideLine1 and guideLine2, with a capital L, are separate identifiers from guideline,
     * guideline2 and guideline3, because Java names are case-sensitive. Their values differ as
     * well: guideLine1 is 2131297584, while guideline is 2131297588.
     */
    public static final int guideIntoApp = 2131297583;
    public static final int guideLine1 = 2131297584;
    public static final int guideLine2 = 2131297585;
    public static final int guide_image_view = 2131297586;
    public static final int guide_view_pager = 2131297587;
    public static final int guideline = 2131297588;
    public static final int guideline2 = 2131297589;
    public static final int guideline3 = 2131297590;
    /**
     * The six gustPart fields hold 2131297591 to 2131297596. Each hostPart field with the same
     * suffix is exactly 135 higher; for example, gustPartOTScore is 2131297593 and hostPartOTScore
     * is 2131297728. That gap comes only from the literals, and nothing in the class enforces it.
     */
    public static final int gustPartAllScore = 2131297591;
    public static final int gustPartFourScore = 2131297592;
    public static final int gustPartOTScore = 2131297593;
    public static final int gustPartOneScore = 2131297594;
    public static final int gustPartThreeScore = 2131297595;
    public static final int gustPartTwoScore = 2131297596;
    public static final int hardware = 2131297597;
    /**
     * The eight head fields from headAnimFrame to headTitleVs take 2131297598 through 2131297605.
     * header_title then gets 2131297606: comparing the fifth characters, the small e in header
     * follows the capital T in headTitle.
     */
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
    /**
     * hms_message_text, hms_progress_bar and hms_progress_text hold the three consecutive values
     * 2131297613, 2131297614 and 2131297615.
     */
    public static final int hms_message_text = 2131297613;
    public static final int hms_progress_bar = 2131297614;
    public static final int hms_progress_text = 2131297615;
    /**
     * The home fields run from home at 2131297616 to homeWinEuropeCount at 2131297716. That is 101
     * fields for 101 values, with homeAllCorner at 2131297617 and homeAsUp at 2131297618 directly
     * after home.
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
    /**
     * homeFirstGoalDraw is 2131297632 and homeFirstGoalDrawLayout is 2131297633. Loss (2131297634
     * and 2131297635) and Win (2131297636 and 2131297637) follow the same pattern, so each Layout
     * field is one above the field with the plain name.
     */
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
    public static final int homeHome = 2131297643;
    public static final int homeHotMatchReportArrowView = 2131297644;
    public static final int homeHotMatchReportCountView = 2131297645;
    public static final int homeHotMatchReportTitleView = 2131297646;
    public static final int homeHotMatchTimeView = 2131297647;
    public static final int homeHotMatchTournamentName = 2131297648;
    public static final int homeLogo = 2131297649;
    public static final int homeMainTabStatusBarView = 2131297650;
    public static final int homeOppoCorner = 2131297651;
    /**
     * homeOppoRedValue and homeOppoYellowValue hold 2131297652 and 2131297653. homeOwnRedValue and
     * homeOwnYellowValue hold 2131297656 and 2131297657, four higher, because homeOtherRatioValue
     * and homeOtherRatioView take the two values in between.
     */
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
    /**
     * The thirteen homeSearch fields take 2131297667 for ArticleIconView through 2131297679 for
     * UserTitleView. homeSearchBtn, at 2131297669, sits between the Article and Cancel entries
     * because the values follow the spelling of the names.
     */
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
    /**
     * The values follow the spelling of each suffix, not the number it names. The Goal set runs
     * Fifth, First, Fourth, Second, Sixth, Third over 2131297685 to 2131297690, so
     * homeTeamGoalFirst is 2131297686 and homeTeamGoalFifth, at 2131297685, is the lowest. Code
     * that adds an index to the First value to reach later goals would pick the wrong fields.
     */
    public static final int homeTeamGoalFifth = 2131297685;
    public static final int homeTeamGoalFirst = 2131297686;
    public static final int homeTeamGoalFourth = 2131297687;
    public static final int homeTeamGoalSecond = 2131297688;
    public static final int homeTeamGoalSixth = 2131297689;
    public static final int homeTeamGoalThird = 2131297690;
    public static final int homeTeamGold = 2131297691;
    public static final int homeTeamGuideline = 2131297692;
    public static final int homeTeamIcon = 2131297693;
    /**
     * homeTeamLoss is 2131297694, and the six suffixed Loss fields take 2131297695 to 2131297700
     * in the same spelling order as the Goal set. Each Loss field with a given suffix is 10 above
     * the Goal field with that suffix; for example, homeTeamLossThird is 2131297700 and
     * homeTeamGoalThird is 2131297690.
     */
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
    /**
     * The homeWin pairs alternate Button then Count: Asia at 2131297711 and 2131297712, Ball at
     * 2131297713 and 2131297714, and Europe at 2131297715 and 2131297716. Each Count is one above
     * its Button.
     */
    public static final int homeWinAsiaButton = 2131297711;
    public static final int homeWinAsiaCount = 2131297712;
    public static final int homeWinBallButton = 2131297713;
    public static final int homeWinBallCount = 2131297714;
    public static final int homeWinEuropeButton = 2131297715;
    public static final int homeWinEuropeCount = 2131297716;
    public static final int honorRequest = 2131297717;
    /**
     * The host fields from hostContentFrame to hostP2Title are each 144 above their guest
     * namesakes; for example, hostContentFrame is 2131297718 and guestContentFrame is 2131297574.
     * The scores differ by 151 instead: guestScore is 2131297582 and hostScore is 2131297733. The
     * six hostPart fields and hostRatio sit between hostP2Title and hostScore, while guestScore
     * directly follows guestP2Title.
     */
    public static final int hostContentFrame = 2131297718;
    public static final int hostEasyGoal = 2131297719;
    public static final int hostP1Frame = 2131297720;
    public static final int hostP1Icon = 2131297721;
    public static final int hostP1Title = 2131297722;
    public static final int hostP2Frame = 2131297723;
    public static final int hostP2Icon = 2131297724;
    public static final int hostP2Title = 2131297725;
    /**
     * The hostPart fields take 2131297726 to 2131297731, ordered by spelling. hostPartOTScore
     * (2131297728) therefore comes before hostPartOneScore (2131297729), because a capital T sorts
     * before a small n.
     */
    public static final int hostPartAllScore = 2131297726;
    public static final int hostPartFourScore = 2131297727;
    public static final int hostPartOTScore = 2131297728;
    public static final int hostPartOneScore = 2131297729;
    public static final int hostPartThreeScore = 2131297730;
    public static final int hostPartTwoScore = 2131297731;
    public static final int hostRatio = 2131297732;
    public static final int hostScore = 2131297733;
    /**
     * hotAwayTeamLogo, hotAwayTeamName and hotAwayTeamScore hold 2131297734 to 2131297736. The
     * matching hotHomeTeam fields hold 2131297737 to 2131297739, three higher in each case.
     */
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
    /**
     * The hotMatch fields form a block of 54 values, from hotMatchArrow at 2131297744 to
     * hotMatchTournamentRound at 2131297797, one per line.
     */
    public static final int hotMatchArrow = 2131297744;
    public static final int hotMatchArticleCountView = 2131297745;
    /**
     * Each hotMatchHome field is 20 above its hotMatchAway namesake; for example,
     * hotMatchHomeTeamLogo is 2131297771 and hotMatchAwayTeamLogo is 2131297751.
     * hotMatchAwayGoalItemIcon (2131297746) has no Home twin. hotMatchGoalItemIcon (2131297765) is
     * only 19 higher, so the offset of 20 applies to exact namesakes only.
     */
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
    /**
     * The eight hotRank fields run from hotRankNextMatchLayout at 2131297798 to
     * hotRankTeamTournament at 2131297805. hotRankTeamNext (2131297802) and hotRankTeamNextTime
     * (2131297803) are adjacent because one name is a prefix of the other.
     */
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
     * hot_match_recycle (2131297808) and hot_title (2131297809) follow hotValue at 2131297807. In
     * these values the underscore sorts after capital letters, so the underscore names come after
     * every hot name with a capital letter in that position.
     */
    public static final int hot_match_recycle = 2131297808;
    public static final int hot_title = 2131297809;
    /**
     * icon is 2131297810 and icon1 is 2131297811. The camel-case icon fields follow up to
     * iconSoccerHost at 2131297817, and then icon_eye and icon_group take 2131297818 and
     * 2131297819.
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
     * image is 2131297823, imageAv is 2131297824 and imageView is 2131297825. imagesDetail
     * (2131297829) and imagv12 (2131297830) come after all three image_ fields, because the small
     * letters s and v sort after the underscore.
     */
    public static final int image = 2131297823;
    public static final int imageAv = 2131297824;
    public static final int imageView = 2131297825;
    /**
     * image_one, image_three and image_two hold 2131297826, 2131297827 and 2131297828. In spelling
     * order three comes before two, so image_two has the highest value of the three.
     */
    public static final int image_one = 2131297826;
    public static final int image_three = 2131297827;
    public static final int image_two = 2131297828;
    public static final int imagesDetail = 2131297829;
    public static final int imagv12 = 2131297830;
    public static final int imgContent = 2131297831;
    public static final int imgRichpushBtnBack = 2131297832;
    public static final int imgView = 2131297833;
    /**
     * imgv04 takes 2131297837, the value right after imgv02 at 2131297836. The digits in these
     * names are therefore not offsets from a base value. imgv10 and imgv11 continue at 2131297838
     * and 2131297839.
     */
    public static final int imgv00 = 2131297834;
    public static final int imgv01 = 2131297835;
    public static final int imgv02 = 2131297836;
    public static final int imgv04 = 2131297837;
    public static final int imgv10 = 2131297838;
    public static final int imgv11 = 2131297839;
    /**
     * The three immersion_ fields take 2131297840 to 2131297842, immediately after imgv11.
     */
    public static final int immersion_fits_layout_overlap = 2131297840;
    public static final int immersion_navigation_bar_view = 2131297841;
    public static final int immersion_status_bar_view = 2131297842;
    /**
     * The 23 inMatch fields hold 2131297843 for inMatchArticleFreeView through 2131297865 for
     * inMatchVs. inMatchDiaogPayBtn, at 2131297854, lies between inMatchContentView and
     * inMatchEdit.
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
    public static final int indexCornerTitleView = 2131297866;
    public static final int indexTitleContentView = 2131297867;
    public static final int indicatorView = 2131297868;
    public static final int info = 2131297869;
    public static final int infoExtra = 2131297870;
    public static final int infoFragmentContainer = 2131297871;
    public static final int infoSingleTitle = 2131297872;
    public static final int infoTableLayout = 2131297873;
    /**
     * The ing fields are a block of 48 values, from ingAttachRatio at 2131297874 to
     * ingYellowNumHost at 2131297921.
     */
    public static final int ingAttachRatio = 2131297874;
    public static final int ingAttachTimesGuest = 2131297875;
    public static final int ingAttachTimesHost = 2131297876;
    public static final int ingAttachTitle = 2131297877;
    public static final int ingControlRatio = 2131297878;
    public static final int ingControlTimesGuest = 2131297879;
    public static final int ingControlTimesHost = 2131297880;
    public static final int ingControlTitle = 2131297881;
    /**
     * Within each ing pair, the Guest field is one below the Host field: ingCornerIconGuest is
     * 2131297882 and ingCornerIconHost is 2131297883. The Yellow fields are 18 above their Red
     * namesakes; for example, ingYellowIconGuest is 2131297918 and ingRedIconGuest is 2131297900.
     */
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
     * The thirteen injury fields take 2131297922 for injuryAwayTeamLogo through 2131297934 for
     * injuryRightPlayerCountAndPosition. This is the highest value in the decimal run at the top
     * of the class.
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
    public static final int injuryRightPlayerCountAndPosition = 2131297934;

    /**
     * From matchLineupTitleText4 at 0x7f090839 to oneKeyLoginButton at 0x7f0909c8, the values are
     * hexadecimal and rise by one per line, giving 400 fields with no repeat. A hexadecimal
     * literal and a decimal literal of equal magnitude compile to the same int, so rewriting a
     * value in the other notation changes nothing by itself.
     */
    public static final int matchLineupTitleText4 = 0x7f090839;
    public static final int matchLineupTitleText5 = 0x7f09083a;
    public static final int matchLineupTitleText6 = 0x7f09083b;
    public static final int matchLineupTitleView = 0x7f09083c;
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
    /**
     * matchPopFilterReset, matchPopFilterResetFrame, matchPopFilterRv and matchPopFilterSideBar
     * hold 0x7f090856 to 0x7f090859. ResetFrame follows Reset directly because Reset is a prefix
     * of its name.
     */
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
    /**
     * The fourteen matchSearch fields run from 0x7f090866 for ArticleLayout to 0x7f090873 for
     * TournamentName. matchSearchBt (0x7f090869) sits between AwayTeamName and HomeTeamName
     * because the values follow the spelling of the names.
     */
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
    /**
     * The ten matchSetting fields take 0x7f090875 for matchSettingBt through 0x7f09087e for
     * ShowTournamentIcon.
     */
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
    /**
     * matchShareCircle is 0x7f09087f and matchShareClose is 0x7f090880. The change of the
     * second-to-last hex digit there is an ordinary step of one, and the count continues to
     * matchShareWx at 0x7f090883.
     */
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
    /**
     * The ten matchTab fields hold 0x7f09088b for matchTabDot through 0x7f090894 for matchTabText.
     * The three matchTabSwitch names take 0x7f090891 to 0x7f090893.
     */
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
    public static final int match_parent_recycle = 0x7f09089e;
    public static final int mateSwitch = 0x7f09089f;
    public static final int materialStatus = 0x7f0908a0;
    public static final int materialTournamentLogo = 0x7f0908a1;
    public static final int materialTournamentName = 0x7f0908a2;
    public static final int materialTournamentRootView = 0x7f0908a3;
    /**
     * The nineteen material_ fields run from material_clock_display at 0x7f0908a4 to
     * material_value_index at 0x7f0908b6. They come after the camel-case material fields that end
     * at 0x7f0908a3.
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
    /**
     * The four messageCenter fields use 0x7f0908ba to 0x7f0908bd. The five messageGroup fields
     * follow at 0x7f0908be to 0x7f0908c2, with ContentView first and TitleView last.
     */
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
    /**
     * The 21 mine fields take 0x7f0908ca for mineBlockView through 0x7f0908de for mineTopImage.
     * The three mineLogin count and title fields sit at 0x7f0908d0 to 0x7f0908d2.
     */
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
     * The six month_ fields hold 0x7f0908e8 to 0x7f0908ed. month_navigation_next (0x7f0908eb)
     * comes before month_navigation_previous (0x7f0908ec) in spelling order.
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
    /**
     * The 23 mtrl_ fields run from mtrl_anchor_parent at 0x7f0908f3 to
     * mtrl_view_tag_bottom_padding at 0x7f090909. mtrl_motion_snapshot_view (0x7f0908ff) and
     * mtrl_picker_fullscreen (0x7f090900) are simply adjacent values.
     */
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
     * name is 0x7f09090d. nameStartLine, nameText and nameTv follow up to 0x7f090910, and then
     * name_layout, name_textview and name_tv take 0x7f090911 to 0x7f090913, because the underscore
     * sorts after capital letters.
     */
    public static final int name = 0x7f09090d;
    public static final int nameStartLine = 0x7f09090e;
    public static final int nameText = 0x7f09090f;
    public static final int nameTv = 0x7f090910;
    public static final int name_layout = 0x7f090911;
    public static final int name_textview = 0x7f090912;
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
    public static final int nearly10Recycler = 0x7f090920;
    public static final int nearly10Text = 0x7f090921;
    public static final int nearlyTitleView = 0x7f090922;
    public static final int netErrorView = 0x7f090923;
    public static final int never = 0x7f090924;
    /**
     * The fifteen newData fields span 0x7f090925 to 0x7f090933. Each newDataStartOdd field is five
     * above the newDataCurrentOdd field with the same suffix; for example, StartOddLeft is
     * 0x7f090932 and CurrentOddLeft is 0x7f09092d. In both sets Center is listed before Left.
     */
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
    /**
     * The ten newPredict fields hold 0x7f090936 for newPredictArticleErrorBackView through
     * 0x7f09093f for newPredictPriceLayout.
     */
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
    /**
     * The 21 newVArticle fields run from 0x7f090942 to 0x7f090956. newVFirstOrderImage then takes
     * 0x7f090957, directly after newVArticleTitleTag.
     */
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
    /**
     * nextPage is 0x7f090958, next_icon is 0x7f090959 and next_page_lin is 0x7f09095a. The capital
     * P in nextPage sorts before the underscore, so nextPage comes first.
     */
    public static final int nextPage = 0x7f090958;
    public static final int next_icon = 0x7f090959;
    public static final int next_page_lin = 0x7f09095a;
    public static final int nickNameEv = 0x7f09095b;
    public static final int nickNameTv = 0x7f09095c;
    public static final int noBuyHintCloseIcon = 0x7f09095d;
    public static final int noOneWinEuropeButton = 0x7f09095e;
    public static final int noOneWinEuropeCount = 0x7f09095f;
    public static final int noPayHintInflate = 0x7f090960;
    public static final int noPayHintStub = 0x7f090961;
    public static final int noScroll = 0x7f090962;
    public static final int noWifiCancel = 0x7f090963;
    public static final int noWifiStart = 0x7f090964;
    public static final int noWifiTipFrame = 0x7f090965;
    public static final int no_check_all = 0x7f090966;
    public static final int none = 0x7f090967;
    public static final int normal = 0x7f090968;
    /**
     * noteFloatHide is 0x7f090969, and the thirteen noteShare fields follow from 0x7f09096a to
     * 0x7f090976. noteShowLayout takes 0x7f090977. The seven note_ fields finish at 0x7f09097e.
     */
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
    /**
     * The odd fields form a 63-value stretch, from oddAreaLeft at 0x7f090984 to
     * oddsDrawStartLayout at 0x7f0909c2.
     */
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
    /**
     * oddEuropeCenter is 0x7f090991 and oddEuropeLayout is 0x7f090992. Left and Right take
     * 0x7f090993 and 0x7f090994, so in this set Layout sits between Center and Left.
     */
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
    /**
     * The oddTableImmediate Center, Left and Right fields hold 0x7f0909a4 to 0x7f0909a6. The
     * oddTableStart fields with the same suffixes are four higher, at 0x7f0909a8 to 0x7f0909aa,
     * because oddTableItemRootView takes 0x7f0909a7 in between.
     */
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
    /**
     * The six odd_ fields take 0x7f0909bb to 0x7f0909c0. odd_immediate_view (0x7f0909be) comes
     * after odd_immediate_right_view, since a shorter prefix with a following underscore sorts
     * after the letters l and r here.
     */
    public static final int odd_center_view = 0x7f0909bb;
    public static final int odd_immediate_left_view = 0x7f0909bc;
    public static final int odd_immediate_right_view = 0x7f0909bd;
    public static final int odd_immediate_view = 0x7f0909be;
    public static final int odd_left_view = 0x7f0909bf;
    public static final int odd_right_view = 0x7f0909c0;
    public static final int oddsDrawNowLayout = 0x7f0909c1;
    public static final int oddsDrawStartLayout = 0x7f0909c2;
    /**
     * The hexadecimal run ends with off (0x7f0909c3), offlineBackHome, oldScore, old_price_tv, on
     * and oneKeyLoginButton (0x7f0909c8).
     */
    public static final int off = 0x7f0909c3;
    public static final int offlineBackHome = 0x7f0909c4;
    public static final int oldScore = 0x7f0909c5;
    public static final int old_price_tv = 0x7f0909c6;
    public static final int on = 0x7f0909c7;
    public static final int oneKeyLoginButton = 0x7f0909c8;


    @IdRes
    public static final int space = 2131299598;

    @IdRes
    public static final int space_around = 2131299599;

    @IdRes
    public static final int space_between = 2131299600;

    @IdRes
    public static final int space_evenly = 2131299601;

    @IdRes
    public static final int spacer = 2131299602;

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

    /**
     * The five srl_classics_ fields take 2131299615 to 2131299619 in the order arrow, center,
     * progress, title, update.
     */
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
     * The fifteen start fields run from start at 2131299623 to start_now at 2131299637. The four
     * names with an underscore, start_arrow through start_now, take the last four values because
     * the underscore sorts after capital letters.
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

    /**
     * strengthHomeAvatar, strengthHomeName and strengthHomeRank are three above their strengthAway
     * namesakes (2131299645 against 2131299642 for Avatar). strengthRightData and
     * strengthRightTint are likewise three above the Left pair, because strengthRankContainer
     * (2131299650) sits between them.
     */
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

    /**
     * The nine switch fields hold 2131299665 for switchBasketballView through 2131299673 for
     * switchView.
     */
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

    @IdRes
    public static final int tabFragmentStatus = 2131299674;

    @IdRes
    public static final int tabMode = 2131299675;

    @IdRes
    public static final int tableListTopLine = 2131299676;

    /**
     * The thirteen tag_ fields take 2131299677 for tag_accessibility_actions through 2131299689
     * for tag_window_insets_animation_callback.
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

    /**
     * The 27 taskCenter fields run from 2131299690 for taskCenterBeanDetailButton to 2131299716
     * for taskCenterTopImage, with one value per field.
     */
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

    /**
     * taskCenterDailyOne is 2131299699, taskCenterDailyThree is 2131299700 and taskCenterDailyTwo
     * is 2131299701. Three sorts before Two, so these values cannot be read as ordinals.
     */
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

    /**
     * The fifteen team fields span 2131299717 for teamCoachLayout to 2131299731 for
     * teamTotalScoreLayout. The three teamStatics fields sit at 2131299725 to 2131299727.
     */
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
     * text is 2131299741 and text2 is 2131299742. The camel-case text fields from textEnd to
     * textTop follow up to 2131299749.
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

    /**
     * text_input_end_icon (2131299750) through text_message_tv (2131299753) come before
     * textinput_counter (2131299754), because after text the underscore sorts before the small
     * letter i. The six textinput_ fields end at 2131299759.
     */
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

    /**
     * timeBtn1 through timeBtn5 hold 2131299765 to 2131299769. Here the digit does match the
     * offset: timeBtnN is 2131299764 + N, so timeBtn3 is 2131299767. This holds only for these
     * five literals.
     */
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
     * title is 2131299775, and titleTv (2131299782) precedes title_bg_img (2131299783), because
     * capital letters sort before the underscore. The six title_one and title_two names end at
     * title_two, 2131299793.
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
     * The 25 top fields run from top at 2131299798 to toplayoutFrame at 2131299822. The small l in
     * toplayoutFrame sorts after both the capital-letter and the underscore top names.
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

    /**
     * The seven topTeam fields take 2131299812 for topTeamLogo through 2131299818 for
     * topTeamYellow, with Red at 2131299816 and Score at 2131299817 between.
     */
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

    /**
     * totalCenterCount is 2131299823, totalLeftCount is 2131299825 and totalRightCount is
     * 2131299829. The three count fields are not adjacent, because totalExtra, totalMatchNum,
     * totalNum and totalRatioLine fall among them.
     */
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

    /**
     * transitionToEnd is 2131299836 and transitionToStart is 2131299837. The five transition_
     * fields follow at 2131299838 to 2131299842.
     */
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

    /**
     * The eighteen trend fields span 2131299843 for trendHintIconText to 2131299860 for
     * trendSelectedRightTextView.
     */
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

    /**
     * The trendSelectedLeft ImageView, Layout and TextView fields hold 2131299855 to 2131299857.
     * They are seven above the Center trio at 2131299848 to 2131299850, because the four
     * CompanyLayout and CompanyName fields lie between. The Right trio is three above Left, at
     * 2131299858 to 2131299860.
     */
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

    /**
     * The 65 tv fields with camel-case names run from tvAccountId at 2131299862 to tvYellow at
     * 2131299926.
     */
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
     * For N from 1 to 5 and M of 1 or 2, the literals give tvColumnNRowM = 2131299876 + 2N + M −
     * 2. For example, tvColumn3Row2 = 2131299876 + 6 + 2 − 2 = 2131299882. tvColumn0Row has no row
     * digit and sits at 2131299876. The pattern comes only from the literals.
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

    /**
     * The 21 tv_ fields take 2131299927 for tv_album_items through 2131299947 for tv_type, after
     * every camel-case tv name.
     */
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

    /**
     * The thirteen ultimateRecord fields run from 2131299952 for AwayName to 2131299964 for
     * VipSee. ultimateRecordGroupNormal (2131299955) and ultimateRecordGroupVip (2131299956) are
     * adjacent.
     */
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

    /**
     * The ten upPlayer fields hold 2131299971 for upPlayerErrorGoal through 2131299980 for
     * upPlayerYellow. upPlayerRed is 2131299977, so upPlayerYellow is three above it, not one.
     */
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

    /**
     * The four updateAd fields take 2131299982 to 2131299985, followed by updateIcon at 2131299986
     * and the two updateTime fields at 2131299987 and 2131299988.
     */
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

    @IdRes
    public static final int userFollowTitle = 2131299999;

    /**
     * userFollowTitleFrame is 2131300000, one above userFollowTitle at 2131299999. The change in
     * leading digits is an ordinary step of one.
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

    /**
     * The five userLogin fields hold 2131300005 to 2131300009 in the order AgreeBt, PrivacyPolicy,
     * ProtocolBt, WaringFrame, Wechat.
     */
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

    /**
     * Each userSetInfo group has four fields. The groups start four apart: Avatar at 2131300014,
     * Desc at 2131300018 and Gender at 2131300022. For example, userSetInfoDescArrow is 2131300019
     * and userSetInfoGenderArrow is 2131300023.
     */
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
     * userSetInfoName at 2131300026 is the highest value in the annotated run and the last field
     * of the class.
     */
    @IdRes
    public static final int userSetInfoName = 2131300026;
}
