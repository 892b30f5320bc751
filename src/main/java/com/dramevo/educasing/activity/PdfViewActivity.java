/*
 * Shows a remote PDF named by the launching intent's "url" extra and lets the user queue a
 * download of the same address. initView checks the extra, wires the back and download buttons,
 * then starts PDFStream, which shows a loading dialog and opens an HTTP stream on a background
 * thread. That stream is handed to openPdfStream on the UI thread, where the PDFView's load, error
 * and page-error callbacks dismiss the loading dialog and page changes update the page counter.
 * onNewIntent runs the same path again, so url and name are replaced by each new intent.
 */
package com.dramevo.educasing.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.dramevo.educasing.R;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class PdfViewActivity extends BaseActivity {

    /**
     * Set from the intent in initView; the download button reads it at click time, so it always
     * uses the latest intent's address.
     */
    String url;
    /**
     * The default is overwritten in initView by the "name" extra, so an intent without that extra
     * leaves it null and the saved file is called "null.pdf".
     */
    String name = "file";
    /**
     * Holds the "current/total" page label; it stays hidden until the document finishes loading.
     */
    TextView tv_page;
    public static String fileurl = "http://reports.example/annualReport/sample_report.pdf";
    public static String fileurl1 = "http://static.eduportal.example/file_77bf633638f54051915e42e3a85b5682.pdf";

    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        Intent intent = getIntent();
        initView(intent);
    }

    private void initView(Intent intent) {
        // 打开网络资源类型的pdf
        // 连接地址，然后根据HttpStream分页显示
        url = intent.getStringExtra("url");
        name = intent.getStringExtra("name");
        // A null or empty address ends the activity before any view is looked up or any network
        // work starts.
        if (TextUtils.isEmpty(url)) {
            XToast.error(PdfViewActivity.this, "资源地址错误");
            finish();
            return;
        }
        tv_page = findViewById(R.id.tv_page);
        pdfView = findViewById(R.id.pdfView);
        // A case-insensitive substring test, so an address with ".PDF" followed by query text
        // still passes; a rejected address shows a dialog whose button closes the activity.
        if (!url.toLowerCase(Locale.ROOT).contains(".pdf")) {
            DialogLoader.getInstance().showTipDialog(PdfViewActivity.this, -1, "提示", "资源文件格式不是PDF,无法打开", "关闭", (dialog, which) -> {
                finish();
            });
            return;
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_pdf_dowm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the "name" extra "report", the file is saved as "report.pdf" in the public
                // Downloads folder.
                String fileName = name + ".pdf";
                Toast.makeText(PdfViewActivity.this, "开始下载", Toast.LENGTH_LONG).show();
                // DownloadManager fetches the address on its own, separately from the stream shown
                // on screen, and keeps its notification visible after completion.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setTitle(fileName);
                request.setDescription("");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                manager.enqueue(request);
            }
        });

        // Started after the listeners are set; each call, including from onNewIntent, creates a
        // new task because an AsyncTask instance runs only once.
        new PDFStream().execute(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 解析服务端下载完成的流
     *
     * @param inputStream
     */
    private void openPdfStream(InputStream inputStream) {
        // The viewer reads pages from the given stream, scrolls vertically from page 0 and fits
        // each page to the view width with snapping between pages.
        pdfView.fromStream(inputStream).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // The dialog and label are touched through runOnUiThread so the update
                        // happens on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_page.setVisibility(View.VISIBLE);
                                getMessageLoader().dismiss();
                            }
                        });
                    }
                }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                // The library's page index starts at zero, so page 0 of 12 is shown as "1/12".
                tv_page.setText((page + 1) + "/" + pageCount);
            }
        }).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMessageLoader().dismiss();
                        // A failed document load closes the activity once the user dismisses the
                        // dialog.
                        DialogLoader.getInstance().showTipDialog(PdfViewActivity.this, -1, "提示", "资源加载错误", "关闭", (dialog, which) -> {
                            finish();
                        });
                    }
                });
            }
        }).onPageError(new OnPageErrorListener() {
            @Override
            public void onPageError(int page, Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A single bad page only removes the loading dialog; the viewer stays open
                        // with the other pages.
                        getMessageLoader().dismiss();
                    }
                });
            }
        }).enableAnnotationRendering(true)
                .password(null).scrollHandle(null).enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp
                .spacing(10).autoSpacing(true).pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(true).pageSnap(true).pageFling(true).nightMode(false).load();
    }

    /**
     * 后台打开PDF地址的输入流
     */
    class PDFStream extends AsyncTask<String, Void, InputStream> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; the dialog is dismissed by the load or
            // error callbacks, or by onCancelled.
            getMessageLoader("加载中...").show();
        }

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only status 200 yields a stream; any other status, or an exception while
                // connecting, leaves the result null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return inputStream;
        }

        @Override
        protected void onCancelled(InputStream inputStream) {
            getMessageLoader().dismiss();
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Runs on the UI thread with whatever doInBackground returned.
            openPdfStream(inputStream);
        }
    }
}
