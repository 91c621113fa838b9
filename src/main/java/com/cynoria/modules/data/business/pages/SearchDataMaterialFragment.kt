/*
 * Runs a search screen for materials: the keyboard opens on entry and results appear in one
 * vertical list. Two paths call presenter.search. Every text change clears the old results and
 * searches unless the text is empty. The keyboard's search action shows a hint row instead when
 * the text is empty. The presenter answers through showResults, and an empty answer becomes a
 * single no-result row through showEmpty2. Both empty states are rows in the same adapter, not
 * separate views.
 */
package com.cynoria.modules.data.business.pages

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.data.business.mvp.SearchDataMaterialPresenter
import com.cynoria.modules.data.business.mvp.SearchDataMaterialView

class SearchDataMaterialFragment : BaseEventFragment(),
    SearchDataMaterialView {

    private val resultAdapter = CommonRenderAdapter()

    private val presenter = SearchDataMaterialPresenter()

    override fun getLayoutId(): Int {
        return R.layout.search_data_material_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        // The presenter is bound before the listeners below, which may call search straight away.
        presenter.bindView(this)
        requireView().findViewById<View>(R.id.btn_cancel).setIntervalClickListener {
            activity?.finish()
        }
        KeyboardUtil.openKeyBoard(requireView().findViewById(R.id.search_edit))
        requireView().findViewById<RecyclerView>(R.id.search_recycle).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.search_recycle).adapter = resultAdapter
        requireView().findViewById<EditText>(R.id.search_edit)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val txt =
                        requireView().findViewById<EditText>(R.id.search_edit).text.toString()
                    // Tapping search with nothing typed shows the hint row and sends no request.
                    if (txt.isEmpty()) {
                        showEmptyHint()
                    } else {
                        hideKeyboard(v)
                        // Old rows are cleared so stale results do not remain while the new search
                        // runs.
                        resultAdapter.clearDataList()
                        presenter.search(txt)
                    }
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        requireView().findViewById<EditText>(R.id.search_edit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Results are cleared on every edit, so deleting all the text leaves an empty list
                // with no hint row. Typing "ab" searches for "a" and then "ab", and pressing
                // search afterwards runs "ab" a third time.
                resultAdapter.clearDataList()
                if (s?.toString().isNullOrEmpty()) {
                    return
                }
                presenter.search(s.toString())
            }

        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById<View>(R.id.DataStatusBarView))
            .statusBarColor(R.color.c_white)
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f).init()
    }

    override fun showResults(list: List<Any>) {
        if (list.isEmpty()) {
            // An empty answer is replaced by a single no-result row, so the list is never blank
            // after a search.
            showEmpty2()
        } else {
            resultAdapter.setDataList(list)
        }
    }

    /**
     * The hint row replaces whatever the list held before.
     */
    fun showEmptyHint() {
        resultAdapter.setDataList(listOf(EmptyStateFactory.createMessage("暂无搜索内容！")))
    }

    override fun showEmpty2() {
        resultAdapter.setDataList(listOf(EmptyStateFactory.createNoSearchResult()))
    }
}
