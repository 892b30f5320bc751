// Stand-in for android-pdf-viewer's PDFView (a renderer, not served here). load() reads the
// stream and counts its pages with PDFBox, then reports them; it draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class PDFView extends View {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean on) { return this; }
        public Configurator swipeHorizontal(boolean on) { return this; }
        public Configurator enableDoubletap(boolean on) { return this; }
        public Configurator enableAnnotationRendering(boolean on) { return this; }
        public Configurator password(String password) { return this; }
        public Configurator scrollHandle(Object handle) { return this; }
        public Configurator enableAntialiasing(boolean on) { return this; }
        public Configurator spacing(int dp) { return this; }
        public Configurator autoSpacing(boolean on) { return this; }
        public Configurator pageFitPolicy(FitPolicy policy) { return this; }
        public Configurator fitEachPage(boolean on) { return this; }
        public Configurator pageSnap(boolean on) { return this; }
        public Configurator pageFling(boolean on) { return this; }
        public Configurator nightMode(boolean on) { return this; }
        public Configurator onPageError(OnPageErrorListener listener) { return this; }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Reads the document off the main thread; the listeners run on the main thread. */
        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try (InputStream in = stream) {
                    if (in == null) {
                        throw new FileNotFoundException("no stream");
                    }
                    int pages;
                    try (PDDocument doc = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                        pages = doc.getNumberOfPages();
                    }
                    main.post(() -> {
                        if (onLoad != null) onLoad.loadComplete(pages);
                        if (onPageChange != null) onPageChange.onPageChanged(defaultPage, pages);
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        if (onError != null) onError.onError(e);
                    });
                }
            }).start();
        }
    }
}
