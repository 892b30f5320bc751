// Stand-in for android-pdf-viewer's fit policy (not served here).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
