/*
 * Displays one piece of information content chosen by the "type" extra. Types 1 and 2 load bundled
 * HTML pages from assets into a WebView. Types 31, 32 and 33 hide the WebView and render a bundled
 * PDF asset in pdfview. The WebView's settings are applied before any page loads, and its client
 * keeps link navigation inside the same view.
 */
package com.talrifen.android.ui.contactus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityNewsBinding;

public class NewsActivity extends BaseActivity {

    ActivityNewsBinding binding;

    /**
     * 1 and 2 select HTML pages, and 31 to 33 select PDFs, as set by NewsFragment and
     * DeviceTypeActivity.
     */
    int type = 0;
    String url;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(NewsActivity.this, R.layout.activity_news);

        // A missing extra defaults to 1, the device install agreement page.
        type = getIntent().getIntExtra("type", 1);

        binding.ilTitle.heandTitleText.setText("信息");
        binding.ilTitle.heandTitleBackLayout.setOnClickListener(v -> finish());

        // Transparent, so the layout behind stays visible while a page loads.
        binding.wvNews.setBackgroundColor(Color.TRANSPARENT);
        // A hardware layer lets the transparent WebView composite over the layout behind it.
        binding.wvNews.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        final WebSettings webSettings = binding.wvNews.getSettings();
        // If no settings are available, onCreate stops here and neither viewer loads anything.
        if (webSettings == null) {
            return;
        }
        // The asset HTML pages run with JavaScript on, and the next lines give them DOM storage, a
        // database and local file access.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // Each branch shows exactly one of the two viewers; an unmatched type changes neither
        // viewer's visibility.
        if (type == 1) {
            binding.wvNews.setVisibility(View.VISIBLE);
            binding.pdfview.setVisibility(View.GONE);
            url = "file:///android_asset/www/html/information/device_install_agreement.html";
        } else if (type == 2) {
            binding.wvNews.setVisibility(View.VISIBLE);
            binding.pdfview.setVisibility(View.GONE);
            url = "file:///android_asset/www/html/information/help.html";
        } else if (type == 31) {
            binding.pdfview.setVisibility(View.VISIBLE);
            binding.wvNews.setVisibility(View.GONE);
            loadPDF("one.pdf");
        } else if (type == 32) {
            binding.pdfview.setVisibility(View.VISIBLE);
            binding.wvNews.setVisibility(View.GONE);
            loadPDF("two.pdf");
        } else if (type == 33) {
            binding.pdfview.setVisibility(View.VISIBLE);
            binding.wvNews.setVisibility(View.GONE);
            loadPDF("three.pdf");
        }
        binding.wvNews.loadUrl(url);
        binding.wvNews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * The file must exist in the app's assets.
     */
    public void loadPDF(String assetName) {
        // fromAsset reads the file by name from the assets folder, and the options give vertical
        // scrolling, no double-tap zoom and no gaps between pages.
        binding.pdfview.fromAsset(assetName)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(false)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0) // spacing between pages in dp. To define spacing color, set view background
                .load();
    }

}
