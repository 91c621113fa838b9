// Stand-in for DanmakuFlameMaster's DanmakuView (com.github.ctiao:DanmakuFlameMaster, not served): bullet comments
// that cross the view from right to left on a few lines. prepare() takes them from a parser and reports prepared;
// start() runs them; release() stops.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /** Time a danmaku takes to cross the view at speed factor 1. */
    private static final long CROSS_MS = 3800;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private long startTime;
    private boolean running = false;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The parser runs here on the calling thread and prepared() is posted to the main looper;
     * DanmakuFlameMaster prepares on its own drawing thread instead.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context != null ? context : DanmakuContext.create();
        danmakus.clear();
        shown.clear();
        if (parser != null) {
            parser.setConfig(config);
            List<BaseDanmaku> list = parser.getDanmakus();
            if (list != null) {
                danmakus.addAll(list);
            }
        }
        Collections.sort(danmakus, new Comparator<BaseDanmaku>() {
            @Override
            public int compare(BaseDanmaku left, BaseDanmaku right) {
                return Long.compare(left.time, right.time);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** Drawing here is direct, there is no cache to switch. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    public void release() {
        running = false;
        danmakus.clear();
        shown.clear();
        main.removeCallbacksAndMessages(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis() - startTime;
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float lineHeight = defaultSize * 1.5f;
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        if (config.getMaximumLines() > 0) {
            lines = Math.min(lines, config.getMaximumLines());
        }
        long crossMs = (long) (CROSS_MS * config.getScrollSpeedFactor());
        boolean pending = false;
        for (int index = 0; index < danmakus.size(); index++) {
            BaseDanmaku danmaku = danmakus.get(index);
            if (danmaku.time > now) {
                pending = true;
                continue;
            }
            String text = danmaku.text != null ? danmaku.text.toString() : "";
            paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : defaultSize);
            paint.setColor(danmaku.textColor);
            float width = paint.measureText(text);
            float x = getWidth() - (getWidth() + width) * (now - danmaku.time) / (float) crossMs;
            if (x + width < 0) {
                continue;
            }
            pending = true;
            if (!shown.contains(danmaku)) {
                shown.add(danmaku);
                if (callback != null) {
                    callback.danmakuShown(danmaku);
                }
            }
            // Each danmaku takes line index % lines, by its place in the time-sorted list, with no
            // check for overlap; DanmakuFlameMaster places each one on a line where it does not
            // collide.
            float y = (index % lines) * lineHeight - paint.ascent();
            canvas.drawText(text, x, y, paint);
        }
        if (pending) {
            postInvalidateOnAnimation();
        } else {
            running = false;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }
}
