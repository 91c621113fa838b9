package com.cynoria.modules.main.business;

import com.cynoria.core.sp.PreferencesUtil;

/**
 * The app-wide preferences store ("MainSpManager"): one PreferencesUtil, which the screens reach
 * under many names (instance / getInstance() / SpManagerHolder / spManager / get(), then
 * getPreferences() / sp / spHelper / spUtil / ...). Written in Java so that each name works both as a
 * Kotlin property and as a call.
 */
public final class MainSpManager {

    public static final MainSpManager instance = new MainSpManager();
    public static final MainSpManager spManager = instance;

    /** The store, under the name UserExtraInfoManager reads it by. */
    public final PreferencesUtil pre = PreferencesUtil.newInstance("MainSpManager");

    private MainSpManager() {
    }

    public static MainSpManager getInstance() { return instance; }
    public static MainSpManager getSpManager() { return instance; }
    public static MainSpManager get() { return instance; }

    /** The holder of the single instance, as some callers reach it. */
    public static final class SpManagerHolder {
        public static final MainSpManager instance = MainSpManager.instance;

        public static MainSpManager getInstance() { return instance; }
    }

    /** The shop calls this before its first read; the preferences already opened with the class. */
    public MainSpManager init() { return this; }
    /** The match tab's name of {@link #init()}. */
    public MainSpManager load() { return init(); }
    public PreferencesUtil getPreferences() { return pre; }
    public PreferencesUtil preferences() { return pre; }
    public PreferencesUtil getSp() { return pre; }
    public PreferencesUtil sp() { return pre; }
    public PreferencesUtil getSpHelper() { return pre; }
    public PreferencesUtil getSpUtil() { return pre; }
    public PreferencesUtil spUtil() { return pre; }
    public PreferencesUtil getSpPreferences() { return pre; }
    public PreferencesUtil getPreferencesUtil() { return pre; }
    public PreferencesUtil getMainSpUtil() { return pre; }
    public PreferencesUtil prefs() { return pre; }

    /** Clears the stored unread message count; the find tab's group page calls it when it opens. */
    public void removeMessageCount() { pre.remove("message_count"); }
    /** The profile page's video tab was opened: counted, as its presenter reports each attach once. */
    public void onPersonVideoAttached() { pre.saveParam("person_video_attached", pre.getNormalType("person_video_attached", Integer.class, 0) + 1); }
}
