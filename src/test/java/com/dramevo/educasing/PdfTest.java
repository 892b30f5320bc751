package com.dramevo.educasing;

import static com.dramevo.educasing.Portal.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dramevo.educasing.activity.PdfViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
    @Before
    public void startWorkManager() {
        Portal.startWorkManager();
    }

    private static PdfViewActivity open(String url) {
        return Robolectric.buildActivity(PdfViewActivity.class,
                new Intent().putExtra("url", url).putExtra("name", "report")).setup().get();
    }

    @Test
    public void streamsPdfShowsPagesAndDownloads() throws Exception {
        try (AutoCloseable server = Portal.server()) {
            PdfViewActivity a = open("http://static.eduportal.example/file_1.pdf");
            TextView page = a.findViewById(R.id.tv_page);
            waitFor(() -> "1/2".contentEquals(page.getText()));
            a.findViewById(R.id.ll_pdf_dowm).performClick();
            DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(dm).getRequestCount());
            assertEquals("report.pdf", shadowOf(shadowOf(dm).getRequest(0)).getTitle().toString());
        }
    }

    @Test
    public void unreachablePdfShowsLoadErrorAndCloses() throws Exception {
        try (AutoCloseable server = Portal.server()) {
            // ".pdf" in the query passes the check; the server answers 404
            PdfViewActivity a = open("http://static.eduportal.example/missing?f=.pdf");
            closeTip(a, "资源加载错误");
        }
    }

    @Test
    public void emptyAndNonPdfUrlsClose() {
        ShadowAlertDialog.reset();
        assertTrue(open("").isFinishing());
        assertEquals("资源地址错误", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        closeTip(open("http://static.eduportal.example/file.doc"), "资源文件格式不是PDF,无法打开");
    }

    private static void closeTip(PdfViewActivity a, String message) {
        // the loading dialog comes first; the tip follows once the stream is tried
        waitFor(() -> message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(a.isFinishing());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }
}
