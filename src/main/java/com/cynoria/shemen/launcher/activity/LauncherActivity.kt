package com.cynoria.shemen.launcher.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.main.business.start.model.GuideAdapter
import com.cynoria.modules.main.business.start.model.OpenScreenImageResponse
import com.cynoria.modules.main.business.start.tools.InitTools
import com.cynoria.modules.main.service.manager.AppBaseInfoManager

/**
 * The launcher: on the first run the user protocol is asked for; accepting saves it and runs
 * InitTools (MainApplication runs it on later starts), declining leaves the app uninitialised and
 * closes it. Then the first-run guide (GuideAdapter, whose last page enters the main tabs), or the
 * cached open-screen image, or straight to MainTabActivity with the launch extras forwarded.
 */
class LauncherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        if (AppBaseInfoManager.getInstance().isProtocolEnsured()) {
            proceed()
        } else {
            showProtocolDialog()
        }
    }

    private fun showProtocolDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.launcher_protocol_title)
            .setMessage(R.string.launcher_protocol_message)
            .setCancelable(false)
            .setPositiveButton(R.string.launcher_protocol_agree) { _, _ ->
                AppBaseInfoManager.getInstance().saveProtocolEnsured()
                InitTools.getInstance().init(applicationContext)
                proceed()
            }
            .setNegativeButton(R.string.launcher_protocol_decline) { _, _ ->
                finish()
            }
            .show()
    }

    private fun proceed() {
        val prefs = MainSpManager.getInstance().getPreferences()
        val guideShown = prefs.getNormalType(KEY_GUIDE_SHOWN, Boolean::class.java, false) == true
        if (!guideShown) {
            prefs.saveParam(KEY_GUIDE_SHOWN, true)
            val pager = findViewById<ViewPager2>(R.id.guide_view_pager)
            pager.adapter = GuideAdapter()
            pager.visibility = View.VISIBLE
            return
        }
        if (!showOpenScreen()) openMainTabs()
    }

    private fun openMainTabs() {
        if (isFinishing) return
        val intent = Intent(this, MainTabActivity::class.java)
        this.intent?.extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }

    /**
     * The open-screen image that MainTabFragment cached at an earlier start: shown for its stay seconds (3 if it
     * names none), then the main tabs; a tap opens the main tabs and the image's link on top of them.
     */
    private fun showOpenScreen(): Boolean {
        val image = MainSpManager.getInstance().getPreferences()
            .getObjectFromJson(KEY_OPEN_SCREEN_IMAGE, OpenScreenImageResponse::class.java)
        val url = image?.imgUrl?.url
        if (url.isNullOrEmpty()) return false
        val view = WebImageView(this)
        view.loadImage(url)
        findViewById<ViewGroup>(android.R.id.content).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val enter = Runnable { openMainTabs() }
        view.setOnClickListener {
            view.removeCallbacks(enter)
            openMainTabs()
            SchemeRouter.route(this, image.jumpUrl)
        }
        view.postDelayed(enter, (image.staySeconds?.toLongOrNull() ?: 3L) * 1000)
        return true
    }

    companion object {
        private const val KEY_GUIDE_SHOWN = "key_guide_shown"
        private const val KEY_OPEN_SCREEN_IMAGE = "open_screen_image"
    }
}
