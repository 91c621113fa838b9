// Stand-in for the Aliyun player SDK: InfoBean, one info event (a code with a number and a text).
package com.aliyun.player.bean;

public class InfoBean {

    private final InfoCode code;
    private final long extraValue;
    private final String extra;

    public InfoBean(InfoCode code, long extraValue, String extra) {
        this.code = code;
        this.extraValue = extraValue;
        this.extra = extra;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtra() {
        return extra;
    }
}
