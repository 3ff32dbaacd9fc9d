/*
 * Holds the activity_news views for the screen: the included title bar as its own binding, the
 * pdfview PDFView from the pdfviewer library and the wv_news WebView.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binding of activity_news: the title bar, the page WebView and the PDF view.
 */
public abstract class ActivityNewsBinding extends ViewDataBinding {
    @NonNull
    public final HeandTitleLayoutBinding ilTitle;

    @NonNull
    public final PDFView pdfview;

    @NonNull
    public final WebView wvNews;

    protected ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeandTitleLayoutBinding ilTitle,
            PDFView pdfview,
            WebView wvNews) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ilTitle = ilTitle;
        // Links the title bar to this binding, so its rebind requests are routed here and run
        // within this binding's pass.
        setContainedBinding(this.ilTitle);
        this.pdfview = pdfview;
        this.wvNews = wvNews;
    }
}
