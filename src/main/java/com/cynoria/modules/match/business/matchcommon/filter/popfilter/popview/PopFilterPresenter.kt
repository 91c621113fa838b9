/*
 * Holds the filter state of a match-list popup for one sport type and decides, match by match,
 * whether a match is shown. The init block loads the tabs from the start config. initTabs and
 * initFloatMaps then load each tab's tournaments and its rang and ball values, and each tab starts
 * with all of its tournaments selected unless preselected ids are given. Tab taps, tournament
 * picks, rang/ball picks and condition sets change this shared state and reload the selections
 * that depend on it, then report through viewCallback. matchesFilter reads all of this state and
 * applies the checks in a fixed order. The later one-line members expose the same operations under
 * other callers' names.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview

import android.text.TextUtils
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.matchcommon.filter.quickfilter.FilterSelectionListener
import com.cynoria.modules.match.business.matchcommon.filter.quickfilter.QuickLineFilterPresenter
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.cynoria.modules.match.business.matchcommon.model.ConditionDetail
import com.cynoria.modules.match.business.matchcommon.model.MatchAlertConfig
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import java.util.TreeMap
import java.util.TreeSet

/**
 * Acts both as the data source the popup queries and as the listener the quick-line tab presenters
 * call back. matchSoccerType picks which tab list buildTabs and matchesFilter use.
 */
class PopFilterPresenter(private val viewCallback: MatchFilterSelectListener, private val matchSoccerType: String) : MatchFilterDataSource,
FilterSelectionListener {

    // 当前选中 tab
    private var currentFilter: MatchFilterListModel? = null
    //所有tabs 每个tab 对应联赛mTab中集合
    private var tabMap: HashMap<String, TreeSet<MatchBaseTournamentModel>>? = null

    /**
     * Keyed by tab name, then by rang value, each mapping to the matches with that value. Only the
     * keys of the inner TreeMap are read here, to fill rangFloats in ascending order.
     */
    private var rangMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? = null
    /**
     * Same shape as rangMap but for ball values, feeding ballFloats.
     */
    private var ballMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? = null


    // 仅显示情报  仅显示文章 仅强几盘
    private var informationOnly: Boolean = false
    /**
     * When true, a match with a null or empty articleNum, or one equal to "0", is rejected.
     */
    private var articleOnly: Boolean = false
    /**
     * When true, only matches whose strongBelow() returns true pass.
     */
    private var strongOnly: Boolean = false

    //条件过滤 type 为keys  value为值
    private var conditionFilter: HashMap<Int, List<ConditionDetail>> = HashMap()
    //条件对应的ids
    private var conditionMatchIds: TreeSet<String> = TreeSet()

    //所有联赛
    private var tournamentMap: Map<String, MatchBaseTournamentModel>? = null
    //每个mTab type中选中的联赛
    private var tabTournamentIds: HashMap<String, TreeSet<String>>? = null

    //所有球类的 tabs
    private val footballTabs: ArrayList<MatchFilterListModel> = ArrayList()
    /**
     * Only init fills any of these lists, and it fills only footballTabs and basketballTabs from
     * the config types "football" and "basketball".
     */
    private val eleFootballTabs: ArrayList<MatchFilterListModel> = ArrayList()
    private val basketballTabs: ArrayList<MatchFilterListModel> = ArrayList()
    private val eleBasketballTabs: ArrayList<MatchFilterListModel> = ArrayList()

    // 选中的盘口 球头
    private var rangFloats: TreeSet<Float> = TreeSet()
    /**
     * The rang and ball values a football match must have to pass matchesFilter. An empty set
     * therefore rejects every match with sportId "1".
     */
    private var ballFloats: TreeSet<Float> = TreeSet()

    init {
        val mSet: TreeSet<String> = TreeSet()
        val configResponse = AppBaseInfoManager.getInstance().getStartConfig()

        // A missing config, match config or list leaves all tab lists empty, and buildTabs then
        // returns no presenters.
        configResponse?.matchConfig?.list?.forEach {
            if (it.type== "football"){
                it.filter_list?.forEach { data->
                    footballTabs.add(data)
                }
            }
            if (it.type== "basketball"){
                it.filter_list?.forEach { data->
                    basketballTabs.add(data)
                }
            }
        }

    }

    //每次变化回调UI
    private fun notifyTabSelection(filterIds: List<String>?) {
        viewCallback.onFilterSelected(currentFilter, filterIds)
    }

    //根据name Tab 更新球头数据
    private fun loadBallFloats(name: String?) {
        if (name.isNullOrEmpty()) {
            return
        }
        // An empty or null ballMap leaves the current selection untouched. A tab missing from a
        // non-empty map clears the selection to empty.
        if (ballMap?.isNotEmpty() == true) {
            ballFloats.clear()
            ballMap?.get(name)?.forEach { (f, _) ->
                ballFloats.add(f)
            }
        }
    }

    /**
     * Called whenever tabs, tournaments or rang/ball values change, so a condition set never
     * outlives the selection it was made against.
     */
    private fun clearConditions() {
        conditionMatchIds.clear()
        conditionFilter.clear()
    }

    //根据name Tab 更新盘口数据
    private fun loadRangFloats(name: String?) {
        if (name.isNullOrEmpty()) {
            return
        }
        // Mirrors loadBallFloats: rebuilds rangFloats as every rang value of the tab, which undoes
        // any narrower pick made through setFloatSelection.
        if (rangMap?.isNotEmpty() == true) {
            rangFloats.clear()
            rangMap?.get(name)?.forEach { (f, _) ->
                rangFloats.add(f)
            }
        }
    }

    //保留此 mTab type 列表选中项
    private fun buildTournamentIds(tabName: String?) {
        if (tabName.isNullOrEmpty()) {
            return
        }
        // This method only tops up an existing selection. Before initTabs has built
        // tabTournamentIds it does nothing.
        if (tabTournamentIds.isNullOrEmpty()) {
            return
        }
        if (tabMap.isNullOrEmpty()) {
            return
        }
        //选中的tournamentIds
        val filterIds = tabTournamentIds!![tabName] ?: TreeSet()
        tabMap?.get(tabName)?.forEach {
            filterIds.add(it.tournamentId?:"")
        }
    }

    // 设置盘口 球头数据 并按 tab 初始化选中项
    fun initFloatMaps(rangMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>, ballMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>, tabName: String?) {
        // When tabName is null the lookup uses the "全部" key. A missing key leaves the set empty.
        rangFloats.clear()
        this.rangMap = rangMap
        rangMap.get(tabName?:"全部")?.forEach { (f, _) ->
            rangFloats.add(f)
        }
        ballFloats.clear()
        this.ballMap = ballMap
        ballMap.get(tabName?:"全部")?.forEach { (f, _) ->
            ballFloats.add(f)
        }
    }

    fun setTournamentMap(map: Map<String, MatchBaseTournamentModel>?) {
        tournamentMap = map
    }


    /**
     * Checks run in this order, and the first failure returns false. First the match, its
     * tournament and its ids must be present. Then the informationOnly, articleOnly and strongOnly
     * flags apply, then the current tab's tournament selection, then the rang/ball values for
     * sportId "1", then the condition set, and last the tab type. The method also writes
     * commonMatchModel.condition as a side effect.
     */
    override fun matchesFilter(commonMatchModel: CommonMatchModel?): Boolean {
        if (commonMatchModel==null){
            return false
        }
        if (commonMatchModel.tournament==null){
            return false
        }
        val tournamentId: String? = commonMatchModel.tournament?.tournamentId
        if (TextUtils.isEmpty(tournamentId)){
            return false
        }
        val matchId: String = commonMatchModel.matchId?:""
        if (matchId.isNullOrEmpty()){
            return false
        }
        if (currentFilter==null){
            // Before buildTabs or a tab tap has set a current tab, the first tab of this sport
            // type is used.
            currentFilter = getFilterList(matchSoccerType).firstOrNull()
        }
        if (informationOnly && commonMatchModel.informationCount.isNullOrEmpty()) {
            return false
        }
        if (articleOnly && (commonMatchModel.articleNum.isNullOrEmpty() || commonMatchModel.articleNum == "0")) {
            return false
        }
        if (strongOnly && !commonMatchModel.strongBelow()) {
            return false
        }
        // Until initTabs has run, every match is rejected.
        if (tabTournamentIds.isNullOrEmpty()){
            return false
        }
        // The selection is looked up by tab name. A tab with no entry, or with an emptied set,
        // shows nothing.
        val mSet = tabTournamentIds!![currentFilter!!.name]
        if (mSet.isNullOrEmpty()){
            return false
        }
        if (!mSet.contains(tournamentId)){
            return false
        }
        //只有足球 按盘口球头过滤
        if (commonMatchModel.sportId == "1") {

            val mMatchSetting: MatchAlertConfig? = MatchSettingManager.getInstanceLazy().matchSetting
            // A null setting makes this comparison false, so the immediate values are used. Only
            // showPanType 0 uses the first values.
            if (mMatchSetting?.showPanType == 0) {
                // A missing or unparsable value falls back to 100.0F, and the match passes only if
                // that exact float is among rangFloats. For example, "0.5" becomes 0.5F and must
                // be in the set.
                val rang = commonMatchModel.firstAreaLossFlat?.toFloatOrNull()?:100.0F
                if (!rangFloats.contains(rang)) {
                    return false
                }
                // Missing ball values fall back to -100.0F and are checked the same way against
                // ballFloats.
                val ball = commonMatchModel.first_ball_flat?.toFloatOrNull()?:-100.0F
                if (!ballFloats.contains(ball)) {
                    return false
                }
            } else {
                val rang = commonMatchModel.immediateAreaLossFlat?.toFloatOrNull()?:100.0F
                if (!rangFloats.contains(rang)) {
                    return false
                }
                val ball = commonMatchModel.immediateBallFlat?.toFloatOrNull()?:-100.0F
                if (!ballFloats.contains(ball)) {
                    return false
                }
            }
        }

        // 条件判断
        if (conditionFilter.isNotEmpty() && conditionFilter.keys.size == 1){
            if (!conditionMatchIds.contains(matchId)) {
                commonMatchModel.condition = null
                return false
            }
            conditionFilter.keys.first().let {
                // If several details share this matchId, the last one in the list is the one
                // stored on the match.
                conditionFilter[it]?.forEach {conditionData->
                    if (conditionData.match_id == matchId){
                        commonMatchModel.condition = conditionData
                    }
                }
            }
        }else{
            commonMatchModel.condition = null
        }
        // 运行到此 进入 tab关心的逻辑判断
        when (currentFilter?.type) {
            "hot" -> {
                if (commonMatchModel.tournament?.isHotTournament()==true) {
                    return true
                }
            }
            "tournament" -> {
                // Compares the id configured on the tab with the match's own tournamentId.
                if (currentFilter?.tournamentId == commonMatchModel.tournamentId) {
                    return true
                }
            }
            "bd" -> {
                if (commonMatchModel.isNorthMatch == true) {
                    return true
                }
            }
            "jc" -> {
                if (commonMatchModel.isColorMatch) {
                    return true
                }
            }
            "zc" -> {
                if (commonMatchModel.isZCMatch) {
                    return true
                }
            }
            "all" -> {
                return true
            }
        }
        return false
    }

    /**
     * Any type other than the three named ones, including "ele_basketball", gets
     * eleBasketballTabs.
     */
    override fun getFilterList(type:String): ArrayList<MatchFilterListModel> {
        return when(type){
            "football"->footballTabs
            "basketball"->basketballTabs
            "ele_football"->eleFootballTabs
            else->eleBasketballTabs
        }
    }

    // 根据所有的 tabs 创建集合 如有选中直接设为选中
    fun buildTabs(soccerTab: MatchFilterListModel? = null): List<QuickLineFilterPresenter> {
        val soccerLineFilter: MutableList<QuickLineFilterPresenter> = mutableListOf()
        when(matchSoccerType){
            "football"->{
                if (footballTabs.isEmpty()){
                    return soccerLineFilter
                }
                val footballFirstTab = footballTabs.first()

                val wasFootballSelectedTab:MatchFilterListModel? = if (soccerTab==null) {
                    currentFilter
                } else {
                    var matchedTab: MatchFilterListModel? = null
                    // The loop does not stop at the first hit, so with duplicate names the last
                    // matching tab wins.
                    for (index in footballTabs.indices) {
                        if (soccerTab.name==footballTabs[index].name){
                            matchedTab = footballTabs[index]
                        }
                    }
                    matchedTab ?: currentFilter
                }

                for (index in footballTabs.indices) {
                    // Every presenter gets the same selected tab so that each can tell whether it
                    // is the selected one, along with the tab count.
                    soccerLineFilter.add(QuickLineFilterPresenter( footballTabs[index],this,wasFootballSelectedTab?: footballFirstTab,footballTabs.size,"1","football"))
                }
                //初始化 选中的tab
                currentFilter = wasFootballSelectedTab?: footballFirstTab
            }
            "basketball"->{
                if (basketballTabs.isEmpty()){
                    return soccerLineFilter
                }
                val basketballFirstTab = basketballTabs.first()

                val wasBasketballSelectedTab:MatchFilterListModel? = if (soccerTab==null) {
                    currentFilter
                } else {
                    var matchedTab: MatchFilterListModel? = null
                    for (index in basketballTabs.indices) {
                        if (soccerTab.name==basketballTabs[index].name){
                            matchedTab = basketballTabs[index]
                        }
                    }
                    matchedTab ?: currentFilter
                }
                for (index in basketballTabs.indices) {
                    soccerLineFilter.add(QuickLineFilterPresenter( basketballTabs[index],this,wasBasketballSelectedTab?: basketballFirstTab,basketballTabs.size,"2",
                        "basketball"))
                }
                //初始化 选中的tab
                currentFilter = wasBasketballSelectedTab?: basketballFirstTab
            }
            "ele_basketball"->{
                if (eleBasketballTabs.isEmpty()){
                    return soccerLineFilter
                }
                val eleBasketballFirstTab = eleBasketballTabs.first()

                val wasEleBasketballSelectedTab:MatchFilterListModel? = if (soccerTab==null) {
                    currentFilter
                } else {
                    var matchedTab: MatchFilterListModel? = null
                    for (index in eleBasketballTabs.indices) {
                        if (soccerTab.name==eleBasketballTabs[index].name){
                            matchedTab = eleBasketballTabs[index]
                        }
                    }
                    matchedTab ?: currentFilter
                }
                for (index in eleBasketballTabs.indices) {
                    soccerLineFilter.add(QuickLineFilterPresenter( eleBasketballTabs[index],this,wasEleBasketballSelectedTab?: eleBasketballFirstTab,eleBasketballTabs.size,"2",
                        "ele_basketball"))
                }
                //初始化 选中的tab
                currentFilter = wasEleBasketballSelectedTab?: eleBasketballFirstTab
            }
            "ele_football"->{
                if (eleFootballTabs.isEmpty()){
                    return soccerLineFilter
                }
                val eleFootballFirstTab = eleFootballTabs.first()

                val wasEleFootballSelectedTab:MatchFilterListModel? = if (soccerTab==null) {
                    currentFilter
                } else {
                    var matchedTab: MatchFilterListModel? = null
                    for (index in eleFootballTabs.indices) {
                        if (soccerTab.name==eleFootballTabs[index].name){
                            matchedTab = eleFootballTabs[index]
                        }
                    }
                    matchedTab ?: currentFilter
                }
                for (index in eleFootballTabs.indices) {
                    soccerLineFilter.add(QuickLineFilterPresenter( eleFootballTabs[index],this,wasEleFootballSelectedTab?: eleFootballFirstTab,eleFootballTabs.size,"1", "ele_football"))
                }
                //初始化 选中的tab
                currentFilter = wasEleFootballSelectedTab?: eleFootballFirstTab
            }
        }

        return soccerLineFilter
    }

    /**
     * Called by a quick-line presenter when a tab is tapped. It re-selects every tournament of
     * that tab, resets its rang and ball values to all options, and drops conditions. It then
     * reports the tab with a null id list, and only after that calls onFilterReset.
     */
    override fun onFilterSelected(item: MatchFilterListModel) {
        currentFilter = item
        // 此处是点击tab选择 所以直接选中了联赛的编号
        if (!tabTournamentIds.isNullOrEmpty() && !tabMap.isNullOrEmpty()){
            //重置此 tab下的 联赛数据
            tabTournamentIds?.put(item.name!!,TreeSet<String>().apply {
                tabMap?.get(currentFilter?.name!!)?.forEach {
                    add(it.tournamentId ?: "")
                }
            })
        }
        loadRangFloats(currentFilter?.name)
        loadBallFloats(currentFilter?.name)
        clearConditions()
        notifyTabSelection(null)
        hintNumChanged()
    }

    /**
     * Returns the single active condition key, or -1 when none or more than one is active. This
     * matches the case in which matchesFilter applies conditions.
     */
    fun getConditionIndex() :Int {
        if (conditionFilter.isNotEmpty() && conditionFilter.keys.size == 1){
            return conditionFilter.keys.firstOrNull() ?: -1
        }
        return -1
    }

    fun isInformationOnly() : Boolean {
        return informationOnly
    }

    fun isArticleOnly() : Boolean {
        return articleOnly
    }

    fun isStrongOnly(): Boolean {
        return strongOnly
    }

    fun getCurrentFilter(): MatchFilterListModel? {
        return currentFilter
    }

    /** The soccer list pages' names: [isStrongOnly]/[setStrongOnly] as a property, [hasConditionMatches]. */
    @get:JvmName("strongOnlyFlag") @set:JvmName("strongOnlyFlag")
    var isStrongOnly: Boolean
        get() = strongOnly
        set(value) { strongOnly = value }
    /**
     * Alias of hasConditionMatches.
     */
    fun hasConditions(): Boolean = hasConditionMatches()

    /** The soccer schedule page's names: the information (情报), plan (方案) and strong-team-behind
     *  (强队落后) switches, [refreshFilters], [hasEnoughMatches], [getCurrentFilter], [initFloatMaps],
     *  [setCurrentFilter], and [initTabs] given each tab's tournaments grouped by initial. */
    fun setCheckInfo(check: Boolean) = setInformationOnly(check)
    /**
     * These pairs map one-to-one onto informationOnly, articleOnly and strongOnly respectively.
     */
    fun isCheckInfo(): Boolean = isInformationOnly()
    fun setCollectCheck(check: Boolean) = setArticleOnly(check)
    fun isCollectCheck(): Boolean = isArticleOnly()
    fun setHasNext(check: Boolean) = setStrongOnly(check)
    fun isHasNext(): Boolean = isStrongOnly()
    fun updateAdapter(prevFilter: String?) = refreshFilters(prevFilter)
    /**
     * Alias of hasEnoughMatches: true means the hint can be hidden.
     */
    fun shouldHideHint(selectedNum: Int, filterConfig: MatchFilterListModel?): Boolean = hasEnoughMatches(selectedNum, filterConfig)
    fun getSelectedTournament(): MatchFilterListModel? = getCurrentFilter()
    fun refreshPopDataSet(rangMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>, ballMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>, tabName: String?) = initFloatMaps(rangMap, ballMap, tabName)
    fun bindTournament(filterTab: MatchFilterListModel?) = setCurrentFilter(filterTab)
    /**
     * Flattens each tab's tournaments, grouped by initial, into one TreeSet per tab before passing
     * them on. TreeSet keeps one entry per tournament its ordering treats as equal.
     */
    fun setGroupData(groups: HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>) =
        initTabs(HashMap(groups.mapValues { (_, byInitial) -> TreeSet<MatchBaseTournamentModel>().apply { byInitial.values.forEach { addAll(it) } } }))

    /**
     * Returns a copy of the tournament ids selected in the tab, or an empty list if the tab has
     * none.
     */
    fun getTournamentNames(tabName: String): ArrayList<String>{
        return if (tabTournamentIds?.get(tabName).isNullOrEmpty()) {
            arrayListOf()
        } else {
            ArrayList(tabTournamentIds?.get(tabName).orEmpty())
        }
    }



    /**
     * Any type other than "rang" returns the ball set. The live set is returned, so changes to it
     * change what matchesFilter accepts.
     */
    fun getFloatOptions(type: String): TreeSet<Float>{
        return if (type == "rang"){
            rangFloats
        } else{
            ballFloats
        }
    }

    /**
     * Counts the matches in the tab's tournaments that fit the tab type, and returns true when
     * selectedNum reaches that count. For example, an "all" tab whose tournaments hold 4, 5 and 0
     * matches counts 9, so selectedNum 9 gives true and 8 gives false. A null tab or a null tabMap
     * gives true.
     */
    fun hasEnoughMatches(selectedNum: Int,filterConfig: MatchFilterListModel?,): Boolean {
        if (filterConfig==null) {
            return true
        }
        if (tabMap == null){
            return true
        }
        var matchCount = 0
        // A tab missing from tabMap, or of an unlisted type, counts 0, so any selectedNum of 0 or
        // more gives true.
        tabMap?.get(filterConfig.name)?.forEach {tournament->
            tournament.match_list?.forEach {match->
                when (filterConfig.type) {
                    "hot" -> {
                        if (match.tournament?.isHotTournament()==true) {
                            ++matchCount
                        }
                    }
                    "tournament" -> {
                        if (filterConfig.tournamentId == match.tournamentId) {
                            ++matchCount
                        }
                    }
                    "bd" -> {
                        if (match.isNorthMatch == true) {
                            ++matchCount
                        }
                    }
                    "jc" -> {
                        if (match.isColorMatch) {
                            ++matchCount
                        }
                    }
                    "zc" -> {
                        if (match.isZCMatch) {
                            ++matchCount
                        }
                    }
                    "all" -> {
                        ++matchCount
                    }
                }
            }
        }
        return selectedNum>=matchCount
    }

    //是否有条件对应的比赛
    fun hasConditionMatches(): Boolean {
        return conditionMatchIds.isNotEmpty()
    }

    /**
     * Keeps only the keys that have at least one detail and collects every non-null match_id into
     * conditionMatchIds. It then tops up the current tab's tournaments and resets its rang and
     * ball values, because matchesFilter applies conditions on top of those checks.
     */
    fun setCondition(condition: HashMap<Int, List<ConditionDetail>>) {
        conditionFilter.clear()
        conditionMatchIds.clear()
        //取出所有的条件
        condition.keys.forEach {
            //某个key条件有满足的对局
            if (condition[it]!=null && condition[it]!!.isNotEmpty()) {
                conditionFilter[it] = condition[it]!!
                //将所有对局id存可选
                condition[it]?.forEach { conditionData ->
                    conditionData.match_id?.let { matchId->
                        conditionMatchIds.add(matchId)
                    }
                }
            }
        }

        //创建 当前tab下 所有联赛 全选比赛编号
        buildTournamentIds(currentFilter?.name)

        loadRangFloats(currentFilter?.name)
        loadBallFloats(currentFilter?.name)
        hintNumChanged()
    }

    /**
     * Selects the tab named usingType and replaces its tournament selection with the given ids. It
     * requires initTabs to have set tabTournamentIds first. A null or empty name or list returns
     * without any change or callback.
     */
    fun setTournamentSelection(usingType: String?,mutableList: ArrayList<String>?) {
        if (usingType.isNullOrEmpty()) {
            return
        }
        if (mutableList.isNullOrEmpty()) {
            return
        }
        // Every tab with this name is set in turn, so the last one with that name becomes current.
        getFilterList(matchSoccerType).forEach {
            if (it.name == usingType) {
                setCurrentFilter(it)
            }
        }
        val mutableTreeSet = TreeSet<String>().apply {
            addAll(mutableList)
        }
        tabTournamentIds!!.put(usingType,mutableTreeSet)
        loadRangFloats(usingType)
        loadBallFloats(usingType)
        clearConditions()
        // Unlike onFilterSelected, the view receives the chosen ids here.
        notifyTabSelection(mutableList)
        hintNumChanged()
    }

    private fun hintNumChanged() {
        viewCallback.onFilterReset()
    }

    /**
     * Replaces one of the two value sets with the user's pick and resets the other to all options
     * of the current tab. It also re-selects every tournament of the tab and drops conditions, so
     * only the picked set stays narrowed.
     */
    fun setFloatSelection(type: String,selectedPan: TreeSet<Float>) {
        val isRang: Boolean = type == "rang"
        if (isRang) {
            rangFloats.clear()
            rangFloats.addAll(selectedPan)
            loadBallFloats(currentFilter?.name)
        } else {
            ballFloats.clear()
            ballFloats.addAll(selectedPan)
            loadRangFloats(currentFilter?.name)
        }
        buildTournamentIds(currentFilter?.name)
        clearConditions()
        hintNumChanged()
    }

    // 计算选中联赛编号  盘口球头 删除筛选条件
    fun refreshFilters(prevFilter: String?) {
        buildTournamentIds(prevFilter)
        loadRangFloats(prevFilter)
        loadBallFloats(prevFilter)
        clearConditions()
    }

    fun setArticleOnly(inArticleOnly: Boolean) {
        articleOnly = inArticleOnly
    }

    fun setStrongOnly(inStrongOnly: Boolean) {
        strongOnly = inStrongOnly
    }

    fun setCurrentFilter(filterTab: MatchFilterListModel?) {
        currentFilter = filterTab
    }

    /**
     * The per-tab id sets are built only while tabTournamentIds is null or empty. Later calls only
     * swap tabMap, so the selections made so far are kept.
     */
    fun initTabs(tabMap: HashMap<String, TreeSet<MatchBaseTournamentModel>>, index: String? = null, ids: List<String>? = null) {
        this.tabMap = tabMap
        if (tabTournamentIds.isNullOrEmpty()){
            val mutableFilterIds:HashMap<String,TreeSet<String>> = HashMap()
            tabMap.keys.forEach {
                val mTset = TreeSet<String>()
                // When index names this tab and ids is non-empty, the tab starts with exactly
                // those ids. Every other tab starts with all of its tournaments.
                if (!index.isNullOrEmpty() && !ids.isNullOrEmpty() && it == index) {
                    ids?.let {
                        mTset.addAll(it)
                    }
                } else {
                    //创建 此type下 所有联赛 全选比赛编号
                    tabMap[it]?.forEach { tournament ->
                        mTset.add(tournament.tournamentId?:"")
                    }
                }
                mutableFilterIds[it] = mTset
            }
            tabTournamentIds = mutableFilterIds
        }
    }

    fun setInformationOnly(inInformationOnly: Boolean) {
        informationOnly = inInformationOnly
    }


    /** The basketball list pages' names of [refreshFilters] and [initTabs]. */
    fun resetTournamentFilter(prevFilter: String?) = refreshFilters(prevFilter)
    fun applySelection(tabMap: HashMap<String, TreeSet<MatchBaseTournamentModel>>) = initTabs(tabMap)

    /** The basketball schedule page's property form of [isInformationOnly]/[setInformationOnly] and [isArticleOnly]/[setArticleOnly]. */
    @get:JvmName("informationOnlyFlag") @set:JvmName("informationOnlyFlag")
    var isInformationOnly: Boolean
        get() = informationOnly
        set(value) { informationOnly = value }
    /**
     * The JvmName annotations give these property accessors JVM names that do not clash with the
     * isArticleOnly()/setArticleOnly() functions of the same signature.
     */
    @get:JvmName("articleOnlyFlag") @set:JvmName("articleOnlyFlag")
    var isArticleOnly: Boolean
        get() = articleOnly
        set(value) { articleOnly = value }
}
