// Stand-in for the Aliyun player SDK: InfoCode, the kinds of info events the player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition,
    CurrentPosition,
    DemuxerTraceID
}
