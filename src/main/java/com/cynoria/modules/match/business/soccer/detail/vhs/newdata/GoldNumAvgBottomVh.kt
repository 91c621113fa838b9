/*
 * Fills a row of up to eight link labels from a list of LinkItemModel and makes each label open
 * its link. The presenter's itemData is read as that list. Each entry's index picks one of the
 * goalAvgView1 to goalAvgView8 views, and the entry's name becomes that view's text. A click on
 * the view passes the entry's jumpUrl to SchemeRouter.route with the holder's context.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.match.business.soccer.detail.model.LinkItemModel

class GoldNumAvgBottomVh(val context: Context,parent: ViewGroup):BaseVh<GoldNumAvgBottomPresenter>(context,parent,R.layout.gold_num_avg_bottom_vh_layout){
    override fun onBind(item: GoldNumAvgBottomPresenter?, position: Int) {
        // A null item or null itemData ends the bind early without touching any view; the cast is
        // unchecked, so the element type is not verified at runtime.
        val linkList = item?.itemData as List<LinkItemModel>? ?: return
        // Index n fills goalAvgView(n+1), so a three-entry list fills views 1 to 3; views past the
        // list's size are not changed by this bind, and entries from index 8 on match no branch
        // and are dropped.
        linkList.forEachIndexed { index, model ->
            when(index){
                0->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView1).let {
                        it.text = model.name
                        // The click target is the same view found just above, looked up again by
                        // id; the lambda captures this entry's model, so each view routes to its
                        // own jumpUrl.
                        containerView!!.findViewById<View>(R.id.goalAvgView1).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
                1->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView2).let {
                        it.text = model.name
                        containerView!!.findViewById<View>(R.id.goalAvgView2).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
                2->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView3).let {
                        it.text = model.name
                        containerView!!.findViewById<View>(R.id.goalAvgView3).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
                3->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView4).let {
                        it.text = model.name
                        containerView!!.findViewById<View>(R.id.goalAvgView4).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
                4->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView5).let {
                        it.text = model.name
                        containerView!!.findViewById<View>(R.id.goalAvgView5).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
                5->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView6).let {
                        it.text = model.name
                        containerView!!.findViewById<View>(R.id.goalAvgView6).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
                6->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView7).let {
                        it.text = model.name
                        containerView!!.findViewById<View>(R.id.goalAvgView7).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
                // Index 7 is the last branch, matching the eighth and final view slot in the
                // layout.
                7->{
                    containerView!!.findViewById<TextView>(R.id.goalAvgView8).let {
                        it.text = model.name
                        containerView!!.findViewById<View>(R.id.goalAvgView8).setIntervalClickListener {
                            SchemeRouter.route(context,model.jumpUrl)
                        }
                    }
                }
            }
        }
    }
}
