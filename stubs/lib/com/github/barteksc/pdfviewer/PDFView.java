// Stands in for com.github.barteksc.pdfviewer.PDFView of AndroidPdfViewer (a PDF renderer). It does
// not render pages: load() reads the asset and shows its name, size and PDF version as text. The
// display options are accepted and have no effect.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** Shows "name: n bytes, PDF 1.4", or the error when the asset cannot be read. */
    private void load(String assetName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads the whole asset on the calling thread; AndroidPdfViewer decodes the document in a
        // background task and draws its pages.
        try (InputStream in = getContext().getAssets().open(assetName)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            setText(assetName + ": " + e);
            return;
        }
        byte[] data = out.toByteArray();
        String header = new String(data, 0, Math.min(data.length, 16), StandardCharsets.ISO_8859_1);
        String version = header.startsWith("%PDF-") ? "PDF " + header.substring(5).split("\\s")[0] : "not a PDF";
        setText(assetName + ": " + data.length + " bytes, " + version);
    }

    public class Configurator {

        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * Ignored here; the library hands the password to its PDF engine to open an encrypted
         * file, so this stub shows a protected asset's size either way.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            PDFView.this.load(assetName);
        }
    }
}
