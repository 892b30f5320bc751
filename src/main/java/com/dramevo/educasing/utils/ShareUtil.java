/*
 * Sends web page and mini-program shares through the WeChat SDK. init must be called once to
 * create the singleton and register the app id; the static share methods then read its context and
 * API handle. Web shares choose the chat or timeline scene, check that the client is installed and
 * attach the bundled logo as thumbnail. Mini-program shares first pad the logo onto a white canvas
 * and shrink it under a size limit, then send to chat; every thumbnail is cropped square and
 * encoded as low-quality JPEG.
 */
package com.dramevo.educasing.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dramevo.educasing.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareUtil {
    private static ShareUtil singleton;

    private Context mContext;
    private IWXAPI iwxapi;

    private ShareUtil() {
    }

    // 在这里还进行了一个微信的注册
    public static synchronized ShareUtil init(Context c) {
        try {
            if (singleton == null) {
                singleton = new ShareUtil();
                singleton.initParam(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return singleton;
    }

    // 在这里还进行了一个微信的注册
    private void initParam(Context c) {
        mContext = c;
        // 微信分享
        iwxapi = WXAPIFactory.createWXAPI(c, null, true);
        iwxapi.registerApp(Constants.APP_ID);

    }

    /**
     * 网页链接分享到微信会话列表
     *
     * @param title  标题
     * @param desc   简介
     * @param web    链接
     * @param imgUrl
     */
    public static void shareWebToSession(String title, String desc,
                                         String web, String imgUrl) {
        // Scene 0 sends to a chat session.
        shareWebPage(0, title, desc, web, imgUrl);
    }

    /**
     * 网页链接分享到朋友圈
     *
     * @param title
     * @param desc
     * @param web
     * @param imgUrl
     */
    public static void shareWebToTimeline(String title, String desc,
                                          String web, String imgUrl) {
        // Scene 1 posts to the timeline.
        shareWebPage(1, title, desc, web, imgUrl);
    }

    /**
     * 网页链接分享
     *
     * @param type
     * @param title
     * @param desc
     * @param web
     * @param imgUrl 图片网络链接
     */
    private static void shareWebPage(int type, String title, String desc,
                                     String web, String imgUrl) {
        // Throws unless init has run.
        if (singleton == null)
            throw new RuntimeException("ShareUtil not init error");

        // Without the client installed, a toast is shown and nothing is sent.
        if (!singleton.iwxapi.isWXAppInstalled()) {
            Toast.makeText(singleton.mContext, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
// 初始化一个 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = web;
// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // 获得图片原始数据
        Bitmap bitmap = BitmapFactory.decodeResource(singleton.mContext.getResources(), R.mipmap.logo51);
        // A failed decode only shows a toast; the message is still sent, without a thumbnail.
        if (bitmap == null) {
            Toast.makeText(singleton.mContext, "图片不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else {
            msg.thumbData = bmpToByteArray(bitmap, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the type followed by the current time in milliseconds, so requests made in
        // different milliseconds get different ids.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        singleton.iwxapi.sendReq(req);
    }

    /**
     * Downloads the body at the given URL with GET and a 4-second connect timeout, copying it in 1
     * KB chunks. Errors while opening the connection propagate; an IOException while reading
     * returns null, and the stream is closed once it has been opened.
     */
    public static byte[] read(String urlfile) throws IOException {
        URL url = new URL(urlfile);
        byte[] buf = new byte[1024];
        int len = 0;
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(4000);

        InputStream is = conn.getInputStream();

        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();

            while ((len = is.read(buf)) != -1) {
                outStream.write(buf, 0, len);
            }
            outStream.flush();
            return outStream.toByteArray();
        } catch (IOException e) {

        } finally {
            if (is != null)
                is.close();
        }
        return null;
    }

    /**
     * Needs init to have run, since it reads the singleton's context and API handle directly. v is
     * the page path inside the mini-program and webPageUrl the fallback link.
     */
    public static void shareWXMiniProgram(String title, String desc, String v, String webPageUrl) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webPageUrl; // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = Constants.WEB_ID;     // 小程序原始id
        miniProgram.path = v;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc

        Bitmap bmp = BitmapFactory.decodeResource(singleton.mContext.getResources(), R.mipmap.logo51);
        // The logo is padded and shrunk here, then bmpToByteArray squares and compresses it.
        Bitmap thumb = drawWXMiniBitmap(bmp);
        msg.thumbData = bmpToByteArray(thumb, true);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = 0;  // 会话
        singleton.iwxapi.sendReq(req);
    }

    /**
     * For type "webpage" the result is "webpage" followed by the millisecond count; a null type
     * gives the count alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a white background that is 5/4 of a 5:4 frame around the logo, then shrinks it until
     * its JPEG fits 128 KB. A 200x100 logo is landscape: frame 200x160, scaled to 250x200, logo
     * drawn at x 0, y (200-100)/4 = 25. A 100x200 logo: frame 250x200, scaled to 312x250, logo at
     * x (312-100)/4 = 53, y 0.
     */
    @SuppressLint("ResourceType")
    private static Bitmap drawWXMiniBitmap(Bitmap logoBitmap) {
        boolean isLandscape = logoBitmap.getWidth() > logoBitmap.getHeight();
        int bgBitmapWidth = isLandscape ? logoBitmap.getWidth() : logoBitmap.getHeight() * 5 / 4;
        int bgBitmapHeight = isLandscape ? logoBitmap.getWidth() * 4 / 5 : logoBitmap.getHeight();

        bgBitmapWidth = bgBitmapWidth * 5 / 4;
        bgBitmapHeight = bgBitmapHeight * 5 / 4;
        Bitmap bgBitmap = Bitmap.createBitmap(bgBitmapWidth, bgBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(0xffffffff);
        Paint paint = new Paint();

        canvas.drawBitmap(bgBitmap, 0, 0, paint);
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        if (isLandscape) {
            canvas.drawBitmap(logoBitmap, 0, (bgBitmapHeight - logoBitmapHeight) / 4, paint);
        } else {
            canvas.drawBitmap(logoBitmap, (bgBitmapWidth - logoBitmapWidth) / 4, 0, paint);
        }
        canvas.save();
        canvas.restore();

        /*
         * 这里就是图片压缩算法
         * **/
        int size = 128;
        // Each pass rescales from the current size and repeats until the measured JPEG is at most
        // 128 KB.
        boolean isOverSize = isOverSize(bgBitmap, size);
        while (isOverSize) {
            bgBitmap = imageZoom(bgBitmap);
            isOverSize = isOverSize(bgBitmap, size);
        }

        return bgBitmap;
    }

    /**
     * Encodes at JPEG quality 100 and compares whole kilobytes, so 132,096 bytes (129 KB) is over
     * the limit while 132,095 bytes (truncated to 128 KB) is not.
     */
    private static boolean isOverSize(Bitmap bgBitmap, int maxLSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        if (b.length / 1024 > maxLSize) {//单位是KB
            return true;
        }
        return false;
    }

    /**
     * Scales both sides by the square root of size over 128 KB so the area, and roughly the byte
     * count, drops by that ratio; e.g. 512 KB gives ratio 4 and halves width and height. At or
     * below 128 KB the bitmap is returned as is.
     */
    private static Bitmap imageZoom(Bitmap src_bitmap) {
        int maxSize = 128;
        Bitmap new_bitmap = src_bitmap;
        double ratio;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // b.length / 1024 is integer division, so the size is truncated to whole kilobytes before
        // it becomes a double.
        double old_size = b.length / 1024;//kb
        if ((old_size / maxSize) > 1) {
            ratio = old_size / maxSize;
            new_bitmap = zoomImage(src_bitmap,
                    src_bitmap.getWidth() / Math.sqrt(ratio),
                    src_bitmap.getHeight() / Math.sqrt(ratio));
        }
        return new_bitmap;
    }

    private static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                    double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Each factor is target over current size on its axis; createBitmap applies both with
        // filtering.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * Crops the top-left square whose side is the shorter dimension, e.g. 250x200 gives 200x200,
     * redraws it as RGB_565 and encodes it as JPEG at quality 10. With needRecycle true the source
     * is recycled, so the caller must not use it afterwards.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp,
                                         final boolean needRecycle) {
        int width;
        int height;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0,
                    0, width, height), null);
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 10,
                    localByteArrayOutputStream);
            // The working bitmap is recycled once encoded; only the byte array leaves the method.
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }
}
