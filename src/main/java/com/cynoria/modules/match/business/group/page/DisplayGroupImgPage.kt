/*
 * Hosts DisplayGroupImageFragment as the single fragment of this activity. launch passes the image
 * address under the "url" key, which is the key the fragment's field binds to.
 */
package com.cynoria.modules.match.business.group.page

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class DisplayGroupImgPage: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DisplayGroupImageFragment()
    }

    companion object {
        /** The callers' form: `DisplayGroupImgPage.launcher.launch(...)`. */
        val launcher: Companion get() = this

        /**
         * A null url is still put as an extra, and the fragment then loads nothing.
         */
        fun launch(cnt: Context, url: String?) {
            val intent = Intent(cnt, DisplayGroupImgPage::class.java)
            intent.putExtra("url", url)
            cnt.startActivity(intent)
        }
    }

}
