package com.cynoria.modules.match.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cynoria.core.global.DomainState
import com.cynoria.stubserver.StubServer
import org.robolectric.Robolectric
import java.io.File

/** Shared steps of the match detail tests: a stand-in backend with JSON files, a host activity, the visible texts. */
object DetailTestSupport {

    fun server(root: File, files: Map<String, String>): StubServer {
        val data = File(root, "data")
        files.forEach { (path, json) ->
            val f = File(data, "$path.json")
            f.parentFile.mkdirs()
            f.writeText(json)
        }
        data.mkdirs()
        val server = StubServer(data.toPath(), File(root, "requests.log").toPath())
        server.start(0)
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        DomainState.VAPI_DOMAIN = server.baseUrl() + "/vapi"
        return server
    }

    fun show(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** The texts of the shown views, laying the tree out first so list rows are bound. */
    fun texts(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight.coerceAtLeast(1920))
        return collect(root)
    }

    private fun collect(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }
}
