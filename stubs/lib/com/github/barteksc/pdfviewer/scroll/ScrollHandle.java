// Stands in for com.github.barteksc.pdfviewer.scroll.ScrollHandle of AndroidPdfViewer: the type of
// Configurator.scrollHandle's argument; the app passes null, so it has no members here.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
