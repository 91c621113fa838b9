/*
 * Runs the search screen. On creation it wires the input box and its cancel, clear and type-picker
 * controls, binds a list adapter, shows loading, and asks a SearchHintPresenter for hints. The
 * presenter is built from the type passed in earlier. The hint reply sets the input's placeholder,
 * stores the filter list and selects the filter flagged active. After that, every non-empty edit,
 * search-key press or type pick clears the list and calls presenter.search with the current text
 * and type, and rows come back through showResults.
 */
package com.cynoria.modules.home.business.maintab.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.home.business.maintab.search.model.HomeSearchHintBean
import com.cynoria.modules.home.business.maintab.search.model.HomeSearchHintResponse
import com.cynoria.modules.home.business.maintab.search.presenter.SearchHintPresenter
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop
import java.util.Collections

class HomeSearchFragment : BaseEventFragment(), HomeSearchView {

    private var presenter: SearchHintPresenter?= null
    private var adapter: BaseSelfRefreshAdapter?= null
    /**
     * Filter type sent with every search. It stays null until the hint reply flags an active
     * filter or the user picks one.
     */
    private var type: String? = null
    /**
     * Filters from the hint reply. Picker rows are built from this list in the same order, so a
     * picked row index maps straight back into it.
     */
    private var filters: List<HomeSearchHintBean>? = null
    /**
     * Read only when the presenter is constructed, so setInitialType has to run before
     * initAfterCreate.
     */
    private var initialType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.home_search_activity_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        initViews()
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.homeSearchResultView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<ArenaRecyclerView>(R.id.homeSearchResultView).adapter = adapter
        showLoading()
        presenter = SearchHintPresenter(initialType)
        presenter!!.attachView(this)
        presenter!!.loadHints()
        // The prompt row stays until an edit or search clears it, because showHintResponse never
        // touches the list.
        showEmptyHint()
    }

    private fun initViews() {
        setIntervalClickListener(requireView().findViewById(R.id.homeSearchCancelView)){
            activity?.finish()
        }
        setIntervalClickListener(requireView().findViewById(R.id.homeSearchTypeLayout)){
            showTypePicker()
        }
        requireView().findViewById<EditText>(R.id.homeSearchInputView).requestFocus()
        requireView().findViewById<EditText>(R.id.homeSearchInputView).setOnEditorActionListener { textView, i, keyEvent ->
            onEditorAction(textView, i, keyEvent)
        }
        requireView().findViewById<EditText>(R.id.homeSearchInputView).addTextChangedListener(object: TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit clears the list and searches the whole current text, so typing "ab"
            // searches "a" and then "ab". Emptying the box leaves the list blank and hides the
            // clear button.
            override fun afterTextChanged(s: Editable?) {
                adapter?.clearDataList()
                val string = s?.toString()
                if (!string.isNullOrEmpty()){
                    presenter?.search(string, type)
                    requireView().findViewById<ImageView>(R.id.homeSearchClearView).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<ImageView>(R.id.homeSearchClearView).visibility = View.GONE
                }
            }
        })
        // setText("") fires afterTextChanged, which hides this button. The placeholder from the
        // hint reply is blanked too.
        setIntervalClickListener(requireView().findViewById<ImageView>(R.id.homeSearchClearView)) {
            requireView().findViewById<EditText>(R.id.homeSearchInputView).setText("")
            requireView().findViewById<EditText>(R.id.homeSearchInputView).hint = ""
            adapter?.clearDataList()
        }
    }

    /**
     * Consumes only the search action. An empty keyword brings back the prompt row instead of
     * searching.
     */
    private fun onEditorAction(editText: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        when (i) {
            EditorInfo.IME_ACTION_SEARCH -> {
                    val keyword = requireView().findViewById<EditText>(R.id.homeSearchInputView).text.toString()
                if (keyword.isEmpty()) {
                    showEmptyHint()
                } else {
                    hideKeyboard(editText)
                    adapter?.clearDataList()
                    presenter?.search(keyword, type)
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Does nothing until the hint reply has supplied filters. Null names show as empty rows.
     */
    private fun showTypePicker() {
        val list = filters
        if (list.isNullOrEmpty()) {
            return
        }
        if (context == null) {
            return
        }
        var index = 0
        val typeList: MutableList<String> = ArrayList()
        for (i in list.indices) {
            // Preselects the row matching the current type. If none matches it stays at 0, and if
            // several match the last one wins.
            if (type == list[i].type) {
                index = i
            }
            typeList.add(list[i].name ?: "")
        }
        val scrollSelectPop = BottomScrollSelectPop(requireContext())
        scrollSelectPop.setItems(typeList)
        scrollSelectPop.show(index) { i1, _ ->
            val bean: HomeSearchHintBean = filters!![i1]
            // The presenter gets a one-based position, so picking the third row passes 3.
            presenter?.onIndexChanged(i1 + 1)
            type = bean.type
            requireView().findViewById<TextView>(R.id.homeSearchTypeView).text = bean.name
            // A pick re-runs the search only when the input already holds text.
            if (requireView().findViewById<EditText>(R.id.homeSearchInputView).text.toString().length > 0) {
                adapter?.clearDataList()
                presenter?.search(requireView().findViewById<EditText>(R.id.homeSearchInputView).text.toString(), type)
            }
        }
    }

    override fun showResults(list: List<Any>) {
        // Results are dropped while isUnSafeState() reports true.
        if (isUnSafeState()) return
        adapter?.setDataList(list)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.homeSearchTopLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun showHintResponse(response: HomeSearchHintResponse?) {
        if (isUnSafeState()) return
        // A null reply is ignored entirely, leaving loading shown and no filters stored.
        val data = response ?: return
        dismissLoading()
        requireView().findViewById<EditText>(R.id.homeSearchInputView).hint = data.desc
        filters = data.filter
        data.filter?.run {
            for (searchHintBean in this) {
                // If several filters are flagged active the last one becomes the type, and if none
                // is flagged the type keeps its previous value.
                if (searchHintBean.isActive == 1) {
                    requireView().findViewById<TextView>(R.id.homeSearchTypeView).text = searchHintBean.name
                    type = searchHintBean.type
                }
            }
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.clearDataList()
        // Releases the presenter and nulls it, so any later listener callback reaches presenter?.
        // calls that do nothing.
        presenter?.onDestroy()
        presenter = null
    }

    fun showEmptyHint() {
        // Replaces the whole list with a single message row from EmptyStateFactory.
        adapter?.setDataList(Collections.singletonList(EmptyStateFactory.createMessage("请输入搜索内容")))
    }

    fun setInitialType(initialType: String?) {
        this.initialType = initialType
    }

}
