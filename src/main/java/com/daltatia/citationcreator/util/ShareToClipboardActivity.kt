/*
 * Activity with no layout that receives shared text, puts its HTML and plain-text extras on the
 * clipboard as one clip, shows a confirmation toast and finishes inside onCreate.
 */
package com.daltatia.citationcreator.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.daltatia.citationcreator.R

class ShareToClipboardActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra is null when the sending intent leaves it out.
        val html = intent.getStringExtra(Intent.EXTRA_HTML_TEXT)
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        //Allow the plain text version to be pasted if the edit text is plain text
        clipboard.setPrimaryClip(ClipData.newHtmlText(null, text, html))

        Toast.makeText(this, R.string.citation_copied_toast_msg, Toast.LENGTH_SHORT).show()

        // Finishing here means the activity closes as soon as the copy is done.
        finish()
    }
}
