/*
 * Fragment that lets the user check, uncheck and drag-reorder a list of odds books for one match
 * and odd type, then stores the checked ones. On creation it reads the cached selection, reorders
 * books so cached books come first and checked, then builds one presenter per book and hands that
 * list to the adapter. Each presenter gets change as its callback, and change flips a book's
 * check, moves it and rebuilds every presenter. books and itemPresenters must stay in the same
 * order, because change reads books by a presenter's index and onMove swaps both lists. Submit
 * saves the checked books, posts an event and finishes the activity.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddsEditPresenter
import com.cynoria.modules.match.business.matchcommon.detail.sp.OddsEditSpManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 玩法数据设置
 */
class OddsEditFragment : BaseFragment(), OnMoveListener {

    /**
     * Keys match the extras that OddsEditPage.start puts; books is later replaced by the reordered
     * list from restoreCheckedState.
     */
    @BindIntentParam(key = "list")
    var books: ArrayList<NewMatchOddsBook>? = null
    @BindIntentParam(key = "matchId")
    var matchId: String? = null
    @BindIntentParam(key = "oddType")
    private var oddType: String? = null
    val itemPresenters: ArrayList<OddsEditPresenter> = arrayListOf()
    /**
     * Maps book_id to the book's index in books before the cache reordering; when a book is
     * unchecked, change uses it as the start slot for placing the book back.
     */
    val bookIndexMap: HashMap<String, Int> = hashMapOf()
    private val adapter = CommonSelfRefreshAdapter()

    /**
     * 切换item勾选状态
     */
    fun change(index: Int) {
        // Indexes past the end are ignored, but the count below is still refreshed.
        if (index < (books?.size ?: 0)) {
            val item = books?.get(index)
            if (item != null) {
                item.isCheck = !item.isCheck
                // A newly checked book jumps to the top, e.g. [A✓, B, C] with C checked becomes
                // [C✓, A✓, B].
                if (item.isCheck) {
                    books?.remove(item)
                    books?.add(0, item)
                    rebuildItems()
                    adapter.setDataList(itemPresenters)
                } else {
                    // 移动item到未选中项的第一个
                    try {
                        // Scans forward from the book's original index, skipping checked books,
                        // e.g. original index 1 with books [A✓, C✓, D] after removal: slot 1 is
                        // checked, slot 2 is not, so the book goes in at 2.
                        bookIndexMap[item.book_id]?.let { position ->
                            books?.remove(item)
                            var temp = position
                            while (temp < (books?.size ?: 0)) {
                                if (books?.get(temp) == null || !books!![temp].isCheck) {
                                    break
                                }
                                temp++
                            }
                            books?.add(temp, item)
                            rebuildItems()
                            adapter.setDataList(itemPresenters)
                        } ?: run {
                            // 只更新单个Item的check状态
                            itemPresenters[index].updateCheck(item.isCheck)
                        }
                    } catch (e: Exception) {
                        //非法情况
                    }
                }
            }
        }
        updateCheckCount()
    }

    /**
     * 更新选中数量
     */
    fun updateCheckCount() {
        var count = 0
        itemPresenters.forEach {
            val itemInfo = it.itemData
            if (itemInfo?.isCheck == true) {
                count++
            }
        }
        // Shows the count in brackets, e.g. three checked books give "[3]".
        view?.findViewById<TextView>(R.id.checkCount)!!.text = "[$count]"
    }

    /**
     * 全选或全不选
     */
    fun setAllChecked(isChecked : Boolean = true) {
        // Presenters are rebuilt in the current order of books; only the check flags change.
        itemPresenters.clear()
        books?.forEach {
            it.isCheck = isChecked
            itemPresenters.add(createItemPresenter(it))
        }
        adapter.setDataList(itemPresenters)
        updateCheckCount()
    }

    /**
     * 重建所有数据
     */
    fun rebuildItems() {
        itemPresenters.clear()
        books?.forEach { item ->
            itemPresenters.add(createItemPresenter(item))
        }
    }

    /**
     * 创建item
     */
    fun createItemPresenter(item : NewMatchOddsBook) : OddsEditPresenter {
        return OddsEditPresenter(item, this::change)
    }

    /**
     * item查找
     */
    fun findBookById(book_id: String): NewMatchOddsBook? {
        return books?.find { it.book_id == book_id }
    }

    /**
     * 恢复勾选状态
     */
    fun restoreCheckedState() {
        // The map is built before any reordering, so its indices refer to the order the list
        // arrived in.
        bookIndexMap.clear()
        books?.forEachIndexed { index, item ->
            bookIndexMap[item.book_id] = index
        }
        oddType?.let {
            val spManager = OddsEditSpManager.getInstance()
            // 检查缓存是否存在
            if (spManager.hasCache(matchId, it)) {
                val cachedData = spManager.getCachedOdds(matchId, it)

                // 新建一个list
                val list = arrayListOf<NewMatchOddsBook>()
                // 遍历缓存中的数据，然后查找books相关数据
                cachedData?.forEach { bookData ->
                    val item = findBookById(bookData.book_id)
                    // Cached ids with no matching book are dropped, e.g. books [A, B, C] and cache
                    // [C, X, A] give [C✓, A✓, B].
                    if (item != null) {
                        item.isCheck = true // 使用Book类的isCheck属性
                        list.add(item)
                    }
                }
                // 遍历原始列表，把list遗漏数据加入list，原始数据为未选中
                books?.forEach {
                    if (!list.contains(it)) {
                        it.isCheck = false
                        list.add(it)
                    }
                }
                books = list
            }
        }
    }

    /**
     * 保存数据
     */
    fun saveCheckedBooks() {
        val data = arrayListOf<NewMatchOddsBook>()
        itemPresenters.forEach {
            // Presenters follow display order, so the saved list keeps the order the user
            // arranged.
            val item = it.itemData as NewMatchOddsBook
            if (item.isCheck) {
                data.add(item)
            }
        }

        val spManager = OddsEditSpManager.getInstance()
        spManager.saveOdds(matchId, oddType, data)
        //赔率改变
        LiveEventBus.get<Any>("odds_edit_save_success").post("")
    }

    override fun getLayoutId() : Int {
        return R.layout.odds_edit_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view?.findViewById<RecyclerView>(R.id.chatContentRecycle)!!.adapter = this.adapter
        view?.findViewById<RecyclerView>(R.id.chatContentRecycle)!!.layoutManager = LinearLayoutManager(context)
        // 加载选中状态
        restoreCheckedState()
        rebuildItems()
        adapter.setDataList(itemPresenters)

        // 自定义实现
        val helper = ItemTouchHelper(OddsEditTouchHelper(this))
        helper.attachToRecyclerView(view?.findViewById<RecyclerView>(R.id.chatContentRecycle))

        // 提交
        view?.findViewById<View>(R.id.submit_btn)!!.setIntervalClickListener {
            saveCheckedBooks()
            activity?.finish()
        }
        // 全选
        view?.findViewById<View>(R.id.check_all)!!.setIntervalClickListener {
            setAllChecked()
        }
        // 全不选
        view?.findViewById<View>(R.id.no_check_all)!!.setIntervalClickListener {
            setAllChecked(false)
        }
        // 关闭按钮
        view?.findViewById<View>(R.id.close_img)!!.setIntervalClickListener {
            activity?.finish()
        }
        // 关闭
        view?.findViewById<View>(R.id.bg_item)!!.setIntervalClickListener {
            activity?.finish()
        }
        // Runs after the presenters exist so the first count reflects the restored selection.
        updateCheckCount()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
                .keyboardEnable(true) // 软键盘垫高开启
                .init()
    }

    /**
     * The presenter list and books are swapped together, so both keep the same order.
     */
    override fun onMove(prePosition: Int, postPosition: Int) {
        java.util.Collections.swap(itemPresenters, prePosition, postPosition)
        books?.let { java.util.Collections.swap(it, prePosition, postPosition) }
        // bookIndexMap is not updated here, so a later uncheck still starts from the book's index
        // before the drag.
        adapter.notifyItemMoved(prePosition, postPosition)
    }

}
