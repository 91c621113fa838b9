/*
 * Hosts an ArenaWebView inflated from a layout and looks it up by id on each call. loadUrl2 wires
 * the view's load success and taps to the loadListener and clickListener fields. When the context
 * is an AppCompatActivity, the web view is stopped and destroyed on that activity's ON_DESTROY.
 * Every touch is intercepted, so the page itself never receives touches.
 */
package com.cynoria.modules.match.business.maintab.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.OnTapListener
import com.cynoria.modules.businessbase.webkit.WebLoadListener
import com.cynoria.modules.businessbase.webkit.WebLoadListener2

/**
 * 封装 ArenaWebView，带生命周期控制
 */
class MatchWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var clickListener: OnTapListener? = null
    var loadListener: WebLoadListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.match_placeholder_img_layout, this)

        // The destroy hook is registered only when the context itself is an AppCompatActivity;
        // with any other context, destroyWebView is never called.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun unBind() {
                    destroyWebView()
                }
            })
        }
    }

    val originUri: Uri?
        get() = findViewById<ArenaWebView>(R.id.web)?.mOriginUri

    /**
     * 加载 url，并监听加载完成与点击
     */
    fun loadUrl2(url: String) {
        findViewById<ArenaWebView>(R.id.web).loadUrl(url)

        // 监听加载成功
        findViewById<ArenaWebView>(R.id.web).setLoadListener(object : WebLoadListener2 {
            override fun onLoadSuccess() {
                super.onLoadSuccess()
                loadListener?.onLoadSuccess()
            }
        })

        // The click handler sits on this FrameLayout. Because onInterceptTouchEvent returns true,
        // taps reach it instead of the page.
        setIntervalClickListener {
            clickListener?.onTap()
        }
    }

    fun reset() {
    }

    /**
     * Each step uses a null-safe lookup, so nothing happens when the web id is absent.
     */
    private fun destroyWebView() {
        findViewById<ArenaWebView>(R.id.web)?.stopLoading()
        findViewById<ArenaWebView>(R.id.web)?.removeAllViewsInLayout()
        findViewById<ArenaWebView>(R.id.web)?.removeAllViews()
        findViewById<ArenaWebView>(R.id.web)?.setWebViewClient(null)
        findViewById<ArenaWebView>(R.id.web)?.destroy()
    }

    /**
     * Returning true for every event, including ACTION_DOWN, sends the whole gesture to this
     * view's own onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        true
}
