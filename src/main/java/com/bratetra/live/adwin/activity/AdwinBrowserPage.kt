/*
 * Shows an ad's landing page full screen in a WebView. start() packs an AdwinModel into an intent,
 * and onCreate then sets up the view and window, configures the WebView and loads the landing URL
 * from that model. The URL comes from the online ad when it exists and from the local ad
 * otherwise. onNewIntent repeats the load for a newly delivered model. pageFinishedCallback is a
 * one-shot hook that the WebView client fires when a page finishes loading.
 */
package com.bratetra.live.adwin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.bratetra.live.adwin.databinding.PageBrowserBinding
import com.bratetra.live.adwin.model.AdwinModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.TagLogger

class AdwinBrowserPage: AppCompatActivity(), CoroutineScope by MainScope() {
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this page; the model travels as
         * a Serializable extra under "model", the key loadModelFromIntent reads back.
         */
        fun start(context: Context, adwinModel: AdwinModel) {
            TagLogger.log("view:$adwinModel")
            val intent = Intent(context, AdwinBrowserPage::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("model", adwinModel)
            context.startActivity(intent)
        }
    }

    /**
     * This is for callback notification when the current page has been loaded.
     * Once the callback is triggered,  the callback functor will be cleared.
     */
    var pageFinishedCallback: ((String) -> Unit)? = null
    /**
     * Lazy, so inflation waits until onCreate first touches it through setContentView, when
     * layoutInflater is usable.
     */
    val binding by lazy { PageBrowserBinding.inflate(layoutInflater) }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Hides the action bar and lets content draw under a transparent status bar with dark icons.
     */
    fun setFullscreen() {
        supportActionBar?.hide()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        binding.back.setOnClickListener(::onBackClick)

        val settings = binding.web.settings
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        // Pages are always fetched from the network instead of the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.allowFileAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.domStorageEnabled = true

        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Passes the finished URL, or an empty string when it is null, and then clears the
                // callback so later page loads do not fire it again.
                pageFinishedCallback?.invoke(url?:"")
                pageFinishedCallback = null
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if(url == null || view == null) {
                    return true
                }

                val scheme = Uri.parse(url).scheme?.lowercase()
                if (scheme != "http" && scheme != "https") {
                    return false
                }

                view.loadUrl(url)
                return true
            }
        }

        binding.web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Answers every JavaScript confirm dialog as cancelled without showing any UI;
            // returning true marks the dialog as handled.
            override fun onJsConfirm(view: WebView?, url: String?, message: String?,
                                     result: JsResult?
            ): Boolean {
                result?.cancel()
                return true
            }
        }
    }

    /**
     * Stops any load in progress before starting the new URL.
     */
    fun loadUrl(url: String) {
        binding.web.stopLoading()
        binding.web.loadUrl(url)
    }

    fun loadModelFromIntent(intent: Intent) {
        // Throws if the extra is missing or is not an AdwinModel; the online ad wins over the
        // local one.
        val model = intent.getSerializableExtra("model") as AdwinModel
        loadUrl((model.online ?: model.local).landing_url)
    }

    /**
     * Order matters: the binding must be the content view and the WebView configured before the
     * first URL loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setFullscreen()
        setupWebView()
        loadModelFromIntent(intent)
    }

    override fun onDestroy() {
        // Cancels the coroutines of the MainScope this activity delegates to.
        cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadModelFromIntent(intent)
    }
}
