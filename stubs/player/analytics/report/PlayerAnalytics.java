// Stand-in for the Aliyun player SDK's playback analytics (player.analytics.report.PlayerAnalytics):
// it keeps its settings locally and reports nothing to any server.
package player.analytics.report;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public class PlayerAnalytics {

    /** The analytics configuration the player factory hands out. */
    public static class Config {
        public boolean enabled = false;
    }

    private static final AtomicLong nextReportId = new AtomicLong(System.currentTimeMillis());

    private final long reportId = nextReportId.getAndIncrement();
    private final String sourceId;
    private Config config = new Config();
    private String traceId;
    private int heartbeatIntervalMs = 0;

    public PlayerAnalytics(Context context, String sourceId) {
        this.sourceId = sourceId;
    }

    public void applyConfig(Config config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void init() {
    }

    public long getReportId() {
        return reportId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    /** 0 stops the heartbeat; the stand-in only keeps the value. */
    public void setHeartbeatInterval(int intervalMs) {
        heartbeatIntervalMs = intervalMs;
    }

    public int getHeartbeatInterval() {
        return heartbeatIntervalMs;
    }

    public void release() {
        heartbeatIntervalMs = 0;
    }
}
