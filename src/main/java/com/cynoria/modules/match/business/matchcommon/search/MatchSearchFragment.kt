/*
 * Runs the match search screen over a SearchPresenter. Setup attaches the presenter and asks it
 * for hints; the presenter answers through showHints (input hint plus tappable hot-match tags) and
 * through showHotMatches (the list rows shown in the result RecyclerView). Every non-empty edit of
 * the input, and the keyboard search key, sends the text to presenter.search; each edit first
 * clears the old rows. The presenter is released in onDestroy.
 */
package com.cynoria.modules.match.business.matchcommon.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.event.MatchTracker
import com.cynoria.modules.match.business.matchcommon.search.model.SearchHotMatchModel
import com.cynoria.modules.match.business.matchcommon.search.presenter.SearchPresenter
import com.cynoria.modules.match.navigation.MatchNavigator

class MatchSearchFragment : BaseEventFragment(), MatchSearchView {

    /**
     * Created and attached in initAfterCreate and set to null in onDestroy, so later calls made
     * through ?. do nothing.
     */
    private var presenter: SearchPresenter? = null
    /**
     * Holds the result rows; filled by showHotMatches and emptied on every text change and by the
     * clear button.
     */
    private var adapter: BaseSelfRefreshAdapter? = null

    override fun getLayoutId() = R.layout.match_search_layout

    /**
     * Returns false so the touch is not consumed and the list still scrolls and handles clicks.
     */
    private fun hideKeyboardOnTouch(view: View, event: MotionEvent): Boolean {
        hideKeyboard(this.view?.findViewById<ArenaRecyclerView>(R.id.searchResultView))
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.searchResultView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<ArenaRecyclerView>(R.id.searchResultView).adapter = adapter
        requireView().findViewById<ArenaRecyclerView>(R.id.searchResultView).addItemDecoration(
            RvMiddleItemGap(
                contentView.context.resources.getDimensionPixelSize(R.dimen.space_6),
                false,
                ContextCompat.getColor(contentView.context, R.color.c_F3F3F3),
                0, 0, true
            )
        )
        // Any touch on the result list hides the keyboard.
        requireView().findViewById<ArenaRecyclerView>(R.id.searchResultView)
            .setOnTouchListener { view, event ->
                hideKeyboardOnTouch(view, event)
            }
        // The loading view stays up until showHints calls dismissLoading.
        showLoading()
        presenter = SearchPresenter().also {
            it.attachView(this)
        }
        presenter?.loadHints()

        setIntervalClickListener(requireView().findViewById<View>(R.id.searchCancelBtn)) {
            activity?.finish()
        }
        requireView().findViewById<EditText>(R.id.searchInputView).requestFocus()
        // Only the IME search action is handled. An empty keyword shows a prompt toast and sends
        // no search. Otherwise the keyboard is hidden and the text is searched. Other actions
        // return false and fall through to default handling.
        requireView().findViewById<EditText>(R.id.searchInputView).setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val keyWord = requireView().findViewById<EditText>(R.id.searchInputView)!!.text.toString()
                if (keyWord.isEmpty()) {
                    ArenaToast.toast("请输入搜索内容")
                } else {
                    hideKeyboard(view)
                    presenter?.search(keyWord)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        requireView().findViewById<EditText>(R.id.searchInputView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Searches on every edit, so typing "ab" sends search("a") and then search("ab"). Rows
            // are cleared before each search. Empty text sends no search and hides the clear icon.
            override fun afterTextChanged(s: Editable?) {
                adapter?.clearDataList()
                if (s?.toString().isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.searchClearView).visibility = View.GONE
                } else {
                    presenter?.search(s.toString())
                    requireView().findViewById<ImageView>(R.id.searchClearView).visibility = View.VISIBLE
                }
            }
        })
        // setText("") itself fires afterTextChanged, which clears the rows and hides the icon;
        // clearDataList then runs once more.
        setIntervalClickListener(requireView().findViewById<View>(R.id.searchClearView)) {
            requireView().findViewById<EditText>(R.id.searchInputView).setText("")
            adapter?.clearDataList()
        }
    }

    /**
     * Returns early when isUnSafeState reports true, which leaves the loading view showing. A null
     * hint becomes an empty hint. A null or empty hot list leaves the tag layout untouched after
     * loading is dismissed.
     */
    override fun showHints(hint: String?, hotMatches: List<SearchHotMatchModel>?) {

        if (isUnSafeState()) {
            return
        }
        dismissLoading()
        requireView().findViewById<EditText>(R.id.searchInputView).hint = hint ?: ""
        if (hotMatches.isNullOrEmpty()) {
            return
        }
        requireView().findViewById<TagFlowLayout>(R.id.searchHotMatchLayout).adapter =
            object : TagAdapter<SearchHotMatchModel?>(hotMatches) {
                override fun getView(parent: FlowLayout?, position: Int, t: SearchHotMatchModel?): View {
                    val tv: TextView = LayoutInflater.from(context).inflate(
                        R.layout.search_hot_match_item_layout,
                        this@MatchSearchFragment.view?.findViewById<ViewGroup>(R.id.searchHotMatchLayout),
                        false
                    ) as TextView
                    tv.text = t?.homeTeamName + " VS " + t?.awayTeamName
                    return tv
                }
            }
        (requireView().findViewById<View>(R.id.searchHotMatchLayout) as TagFlowLayout).setOnTagClickListener { view: View?, position: Int, parent: FlowLayout? ->
            val selectedItem: SearchHotMatchModel? = hotMatches.getOrNull(position)
            MatchNavigator.openMatchDetail(context, selectedItem?.sportId, selectedItem?.matchId)
            MatchTracker.trackMatchDetail("赛事搜索", selectedItem?.matchId)
            true
        }
    }

    /**
     * Results replace the hot-match tags, whose layout is hidden, and this path closes the loading
     * float dialog rather than the loading view.
     */
    override fun showHotMatches(list: List<Any>) {
        if (isUnSafeState()) {
            return
        }
        requireView().findViewById<TagFlowLayout>(R.id.searchHotMatchLayout).visibility = View.GONE
        dismissLoadingFloatDialog()
        adapter?.setDataList(list)
    }

    override fun immersionBarEnabled() = true

    /**
     * Status bar is white, with a dark font chosen from the context's isLight(); the title bar
     * margin goes on matchSearchLayout, and keyboardEnable lets the layout adjust when the
     * keyboard shows.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBarMarginTop(view?.findViewById<View>(R.id.matchSearchLayout))
            .statusBarColor(R.color.c_white).statusBarDarkFont(requireContext().isLight(), 0.2f).keyboardEnable(true)
            .navigationBarWithKitkatEnable(true).init()
    }

    /**
     * The presenter gets its own onDestroy before the reference is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        presenter = null
    }
}
