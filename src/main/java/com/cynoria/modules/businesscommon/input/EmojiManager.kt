/*
 * Turns text with bracketed emoji keys such as "[赞]" into styled text with inline images. A lazily
 * built singleton holds the fixed emoji list and a map from bracketed key to item. The companion's
 * appendEmojis scans the text once, buffering from each '[' up to ']'. It swaps keys that match
 * for an ImageSpan and passes everything else through as plain text.
 */
package com.cynoria.modules.businesscommon.input

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.R

class EmojiManager private constructor() {

    /**
     * Keys must be unique, since init indexes them into emojiMap and a later duplicate would
     * replace an earlier one.
     */
    private val _emojiList: ArrayList<EmojiItem> = ArrayList<EmojiItem>().apply {
        add(EmojiItem(1, "666", R.mipmap.emoji_icon_666))
        add(EmojiItem(2, "上车", R.mipmap.emoji_icon_car_no_say))
        add(EmojiItem(3, "反", R.mipmap.emoji_icon_down))
        add(EmojiItem(4, "顶", R.mipmap.emoji_icon_up))
        add(EmojiItem(5, "伤心", R.mipmap.emoji_icon_sad))
        add(EmojiItem(6, "疑问", R.mipmap.emoji_icon_que))
        add(EmojiItem(7, "赞", R.mipmap.emoji_icon_thumb))
    }

    val emojiList: List<EmojiItem>
        get() = _emojiList

    val emojiMap = HashMap<String, EmojiItem>()

    var maxEmojiLength: Int = Int.MAX_VALUE
        private set

    init {
        for (item in emojiList) {
            emojiMap[item.bracketedKey] = item
        }
        // 5 is the length of the longest bracketed key, "[666]"; any longer key added to the list
        // needs this raised, or it is written as plain text.
        maxEmojiLength = 5
    }

    companion object {
        private val instanceLazy: Lazy<EmojiManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EmojiManager()
        }

        val instance: EmojiManager by instanceLazy
        fun toSpannable(text: String?): SpannableStringBuilder? {
            // Null or blank input yields null rather than an empty builder.
            if (text.isNullOrBlank()) return null
            val commentBuilder = SpannableStringBuilder()
            appendEmojis(commentBuilder, text = text)
            return commentBuilder
        }

        /**
         * Appends after the builder's existing content; span offsets come from its current end, so
         * earlier text and spans are left as they are.
         */
        fun appendEmojis(commentBuilder: SpannableStringBuilder, text: String?) {
            if (text.isNullOrBlank()) return

            val manager = instance
            val emojiMap = manager.emojiMap
            val maxLength = manager.maxEmojiLength

            val context = ApplicationUtil.getGlobalContext()
            val buffer = StringBuilder()

            for (char in text) {
                // A new '[' restarts the key being collected: a pending "[ab" in "[ab[赞]" is
                // flushed as plain text first.
                if (char == '[') {
                    if (buffer.isNotEmpty()) {
                        // 遇到新 '[' ，先把 buffer 写入并重置
                        commentBuilder.append(buffer)
                        buffer.clear()
                    }
                    buffer.append(char)
                } else if (char == ']') {
                    buffer.append(char)
                    val bracketed = buffer.toString()
                    // Groups longer than any key cannot match, e.g. "[hello]" (7 > 5), so they
                    // skip the lookup.
                    if (bracketed.length > maxLength) {
                        // 超过最大表情长度，作为普通文本写入
                        commentBuilder.append(buffer)
                        buffer.clear()
                        continue
                    }
                    val item = emojiMap[bracketed]
                    // Without an application context no drawable is loaded, and a known key stays
                    // plain text.
                    if (item != null && null != context) {
                        val emoji = context.resources.getDrawable(item.resId)
                        commentBuilder.append(bracketed)
                        // 1. 设置新的大小
                        emoji.setBounds(0, 0, DpiUtil.dp2px(30f), DpiUtil.dp2px(26f))
                        // 2. 创建新的 ImageSpan
                        val imageSpan = ImageSpan(emoji)

                        // The span covers the key just appended: for "a[赞]" the builder ends at 4,
                        // so it runs from 1 to 4.
                        commentBuilder.setSpan(
                            imageSpan,
                            commentBuilder.length - item.bracketedKey.length,
                            commentBuilder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        commentBuilder.append(buffer)
                    }
                    buffer.clear()
                } else {
                    // Inside an open '[' characters join the key being collected; outside one they
                    // are copied straight to the output.
                    if (buffer.isNotEmpty()) {
                        buffer.append(char)
                    } else {
                        commentBuilder.append(char)
                    }
                }
            }

            // 把剩下的未结束的 buffer 写入
            if (buffer.isNotEmpty()) {
                commentBuilder.append(buffer)
            }
        }
    }

}
