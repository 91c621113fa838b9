/*
 * A three-way sport switch built from an inflated layout, with a hot tab on the left, then
 * football and basketball. Tapping a tab or calling a select method disables that tab and enables
 * the other two. It then reports "hot_sport", "football" or "basketball" to mChangeListener, if
 * one is set, so the disabled tab marks the current choice. setSwitchShowThree decides whether the
 * hot tab and its divider appear, and moves the edge backgrounds to suit.
 */
package com.cynoria.core.view.check

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.R
import com.cynoria.core.view.click.setIntervalClickListener

class MatchSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int =0):LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the last value given to setSwitchShowThree, null included.
     */
    private var mShowHot: Boolean?=false
    /**
     * When null, selections still update the views but nothing is notified.
     */
    var mChangeListener:OnSportChangedListener?=null
    init {
        // Using this as the root attaches the layout's views under this LinearLayout, so the
        // findViewById calls resolve.
        LayoutInflater.from(context).inflate(
            R.layout.match_check_view_layout,
            this
        )
        val leftView=findViewById<TextView>(R.id.switchLeftView)
        // Each handler sets all three enabled flags before notifying, so the listener sees the
        // views already in their new state.
        setIntervalClickListener(leftView) {
            findViewById<TextView>(R.id.switchLeftView).isEnabled=false
            findViewById<TextView>(R.id.switchFootballView).isEnabled=true
            findViewById<TextView>(R.id.switchBasketballView).isEnabled=true
            mChangeListener?.onSportChanged("hot_sport")
        }
        val centerView=findViewById<TextView>(R.id.switchFootballView)
        setIntervalClickListener(centerView) {
            findViewById<TextView>(R.id.switchFootballView).isEnabled=false
            findViewById<TextView>(R.id.switchBasketballView).isEnabled=true
            findViewById<TextView>(R.id.switchLeftView).isEnabled=true
            mChangeListener?.onSportChanged("football")
        }
        val rightView=findViewById<TextView>(R.id.switchBasketballView)
        setIntervalClickListener(rightView) {
            findViewById<TextView>(R.id.switchBasketballView).isEnabled=false
            findViewById<TextView>(R.id.switchFootballView).isEnabled=true
            findViewById<TextView>(R.id.switchLeftView).isEnabled=true
            mChangeListener?.onSportChanged("basketball")
        }
    }

    /**
     * Clears the selection so no tab looks chosen, and unlike the select methods it does not
     * notify the listener.
     */
    fun enableAllSport() {
        findViewById<TextView>(R.id.switchLeftView).isEnabled = true
        findViewById<TextView>(R.id.switchFootballView).isEnabled = true
        findViewById<TextView>(R.id.switchBasketballView).isEnabled = true
    }

    /**
     * Does the same view update and callback as tapping the basketball tab, so a selection made in
     * code also reaches onSportChanged.
     */
    fun selectBasketBall() {
        findViewById<TextView>(R.id.switchLeftView).isEnabled = true
        findViewById<TextView>(R.id.switchBasketballView).isEnabled = false
        findViewById<TextView>(R.id.switchFootballView).isEnabled = true
        mChangeListener?.onSportChanged("basketball")
    }

    fun selectFootball() {
        findViewById<TextView>(R.id.switchLeftView).isEnabled = true
        findViewById<TextView>(R.id.switchFootballView).isEnabled = false
        findViewById<TextView>(R.id.switchBasketballView).isEnabled = true
        mChangeListener?.onSportChanged("football")
    }

    fun selectHot() {
        findViewById<TextView>(R.id.switchLeftView).isEnabled = false
        findViewById<TextView>(R.id.switchFootballView).isEnabled = true
        findViewById<TextView>(R.id.switchBasketballView).isEnabled = true
        mChangeListener?.onSportChanged("hot_sport")
    }


    fun setSwitchShowThree(showHot: Boolean?, otherName: String?) {
        mShowHot=showHot
        // Only true shows the hot tab, and false and null both take the two-tab branch. otherName
        // is applied only here.
        if (showHot==true){
            findViewById<TextView>(R.id.switchLeftView).visibility=View.VISIBLE
            findViewById<View>(R.id.switchLine).visibility=View.VISIBLE
            findViewById<TextView>(R.id.switchLeftView).text=otherName
            findViewById<TextView>(R.id.switchLeftView).setBackgroundResource(R.drawable.match_left_check_selector)
            findViewById<TextView>(R.id.switchFootballView).setBackgroundResource(R.drawable.match_center_check_selector)
            findViewById<TextView>(R.id.switchBasketballView).setBackgroundResource(R.drawable.match_right_check_selector)

        } else{
            // With the hot tab gone, football takes the left-edge background so the two remaining
            // tabs form a left-right pair. The hidden tab keeps its old text and enabled state.
            findViewById<TextView>(R.id.switchLeftView).visibility=View.GONE
            findViewById<View>(R.id.switchLine).visibility=View.GONE
            findViewById<TextView>(R.id.switchFootballView).setBackgroundResource(R.drawable.match_left_check_selector)
            findViewById<TextView>(R.id.switchBasketballView).setBackgroundResource(R.drawable.match_right_check_selector)
        }
    }
}
