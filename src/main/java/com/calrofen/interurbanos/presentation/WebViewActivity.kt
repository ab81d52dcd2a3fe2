/*
 * open() is the entry point: it puts a raw resource id into the intent, and onCreate reads it
 * back, loads the whole resource as text and hands it to the web view.
 */
package com.calrofen.interurbanos.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.calrofen.londontimes.R

/**
 * Shows an HTML page kept as a raw resource, with an up button that closes the screen.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        private const val KEY_RAW_RES = "KEY_RAW_RES"

        fun open(context: Context, rawRes: Int) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(KEY_RAW_RES, rawRes)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // 0 is what getIntExtra returns when the extra is absent.
        val rawRes = intent.getIntExtra(KEY_RAW_RES, 0)
        // Without a resource there is nothing to show.
        if (rawRes == 0) {
            finish()
            return
        }
        // use closes the stream once the text is read, and the whole page is held in memory as one
        // string.
        val html = resources.openRawResource(rawRes).bufferedReader().use { it.readText() }
        // The page is passed as text with its MIME type and encoding, not loaded from a URL.
        findViewById<WebView>(R.id.web_view)!!.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up button enabled in onCreate; other items fall through to the
        // default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
