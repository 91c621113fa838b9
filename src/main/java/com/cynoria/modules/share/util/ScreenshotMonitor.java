/*
 * Detects new screenshots by watching the MediaStore image tables and reports paths that look like
 * screenshots to one listener. start() registers MediaObservers for internal and external images
 * on a private HandlerThread. Each change queries the newest image added in the last three seconds
 * and passes its path to handleNewImage, which matches it against screenshotKeywords. Querying,
 * waiting and listener calls all run on that background thread, not the main thread. stop() drops
 * the listener, unregisters both observers and quits the thread.
 */
package com.cynoria.modules.share.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.cynoria.common.util.DateUtils;

public class ScreenshotMonitor {

    /**
     * All lowercase, because isScreenshotPath lowercases the path before its substring match, so
     * "Screenshot_1.png" matches "screenshot".
     */
    private static final String[] screenshotKeywords = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap",
            "screen_cap", "screen-cap", "screen cap"};

    // 媒体观察者
    private MediaObserver internalObserver;
    private MediaObserver externalObserver;

    /**
     * One instance per process from getInstance(), so the listener, resolver and thread are shared
     * by every caller.
     */
    private static ScreenshotMonitor instance;

    private ContentResolver resolver;

    private ScreenshotListener listener;

    private HandlerThread handlerThread;

    private static final String[] projection = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    private ScreenshotMonitor() {
    }

    private boolean isScreenshotPath(String path) {
        if (path == null) {
            return false;
        }

        path = path.toLowerCase();
        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为当前截屏了
        for (String keyWork : screenshotKeywords) {
            if (path.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    public static ScreenshotMonitor getInstance() {

        if (instance == null) {
            synchronized (ScreenshotMonitor.class) {
                instance = new ScreenshotMonitor();
            }
        }

        return instance;
    }

    /**
     * 查询最新一条图片内容
     */
    private void queryLatestImage(Uri uri) {
        Cursor cursor = null;
        try {
            //添加时间限制，用于防止读取到旧数据
            DateUtils dateUtils = DateUtils.INSTANCE;
            long dateTime = dateUtils.currentTimeMillis();
            long dateTimeSeconds = dateUtils.currentTimeSeconds();
            // date_added is compared both as seconds and as milliseconds, so a row matches
            // whichever unit is stored: with now at T seconds, the window is T-3 to T, or the same
            // three seconds in milliseconds.
            String selection = "( date_added >= " + (dateTimeSeconds - 3) + " and date_added <= " + dateTimeSeconds + " )";
            String selectionMillis = "( date_added >= " + (dateTime - 3000) + " and date_added <= " + dateTime + " )";
            String condition = selection + " or " + selectionMillis;
            // The sort order puts the newest matching row first and only that row is read, so a
            // burst of inserts reports one image per change.
            cursor = resolver.query(uri,
                    projection,
                    condition,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc"
            );

            if (cursor == null) {
                return;
            }
            // If nothing was added in the last three seconds, for example when an older image
            // changes, nothing is reported.
            if (cursor.moveToFirst()) {
                // 获取图片路径
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                int dateIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);

                String path = cursor.getString(dataIndex);
                long dateAdded = cursor.getLong(dateIndex);
                handleNewImage(path, dateAdded);
            }
        } catch (Exception e) {
            // Query failures are only logged, and the finally block closes the cursor either way.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void handleNewImage(String path, long dateAdded) {
        long sleepTime = 0;
        // 路径不是截屏路径时，最多等待约500毫秒
        while (!isScreenshotPath(path) && sleepTime <= 500) {
            sleepTime += 100;
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isScreenshotPath(path)) {
            // The listener is read here on the background thread; once stop() has set it to null,
            // no report is made.
            if (listener != null) {
                listener.onScreenshot(path);
            }
        }
    }

    public void start(Context context, ScreenshotListener listener) {
        resolver = context.getContentResolver();
        this.listener = listener;

        // Each start() creates a new thread, and the observers' onChange runs on its looper, which
        // keeps queries and sleeps off the caller's thread.
        handlerThread = new HandlerThread("ScreenShot");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());

        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

        resolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false,
                internalObserver
        );

        resolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                externalObserver
        );
    }

    public void stop() {

        // Cleared first so a query still in progress finds no listener to report to.
        listener = null;

        if (resolver != null) {
            resolver.unregisterContentObserver(internalObserver);
            resolver.unregisterContentObserver(externalObserver);
            resolver = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }


    /**
     * Bound to one content URI, so each change queries the table that sent it.
     */
    private class MediaObserver extends ContentObserver {

        private Uri uri;

        MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            queryLatestImage(uri);
        }
    }

    public interface ScreenshotListener {
        void onScreenshot(String path);
    }

}
