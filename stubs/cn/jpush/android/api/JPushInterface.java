// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface). There is no push server here:
// init gives the install a registration id made on the device (kept in its preferences) and tells
// the app's receivers; stop/resume and the push time are kept locally. deliverNotificationOpened
// and deliverMessage stand in for the server: they hand a push to the JPushMessageReceiver
// subclasses that the manifest declares, as the SDK's broadcast does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_PUSH_DAYS = "push_days";
    private static final String KEY_PUSH_START_HOUR = "push_start_hour";
    private static final String KEY_PUSH_END_HOUR = "push_end_hour";

    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: its id is made once and kept; the app's receivers hear onRegister. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        Intent intent = pushIntent(context, KIND_REGISTER);
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        deliver(context, intent);
    }

    public static void stopCrashHandler(Context context) {
    }

    /** The id made by init, or null before this install was registered. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, null);
    }

    /** Days (0 = Sunday .. 6; null = every day) and hours [startHour, endHour] when pushes may show. */
    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        StringBuilder days = new StringBuilder();
        if (weekDays != null) {
            for (Integer day : weekDays) {
                if (days.length() > 0) {
                    days.append(',');
                }
                days.append(day);
            }
        }
        prefs(context).edit()
                .putString(KEY_PUSH_DAYS, weekDays == null ? null : days.toString())
                .putInt(KEY_PUSH_START_HOUR, startHour)
                .putInt(KEY_PUSH_END_HOUR, endHour)
                .apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * Stands in for the push server and the user's tap: the app's receivers get
     * onNotifyMessageOpened with this notification. Nothing is delivered while push is stopped.
     * Returns how many receivers got it.
     */
    public static int deliverNotificationOpened(Context context, NotificationMessage message) {
        if (isPushStopped(context)) {
            return 0;
        }
        Intent intent = pushIntent(context, KIND_NOTIFICATION_OPENED);
        intent.putExtra(EXTRA_MSG_ID, message.msgId);
        intent.putExtra(EXTRA_TITLE, message.notificationTitle);
        intent.putExtra(EXTRA_MESSAGE, message.notificationContent);
        intent.putExtra(EXTRA_EXTRA, message.notificationExtras);
        return deliver(context, intent);
    }

    /** Stands in for the push server: the app's receivers get onMessage with this custom message. */
    public static int deliverMessage(Context context, CustomMessage message) {
        if (isPushStopped(context)) {
            return 0;
        }
        Intent intent = pushIntent(context, KIND_MESSAGE);
        intent.putExtra(EXTRA_MSG_ID, message.messageId);
        intent.putExtra(EXTRA_MESSAGE, message.message);
        intent.putExtra(EXTRA_EXTRA, message.extra);
        return deliver(context, intent);
    }

    private static Intent pushIntent(Context context, String kind) {
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        return intent;
    }

    /**
     * Hands the intent to a new instance of each JPushMessageReceiver subclass that the manifest
     * declares, on the main thread, as the system does for a manifest receiver.
     */
    private static int deliver(Context context, final Intent intent) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ActivityInfo[] receivers;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
            receivers = info.receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        if (receivers == null) {
            return 0;
        }
        int count = 0;
        for (ActivityInfo receiverInfo : receivers) {
            final JPushMessageReceiver receiver;
            try {
                Class<?> type = Class.forName(receiverInfo.name, true, app.getClassLoader());
                if (!JPushMessageReceiver.class.isAssignableFrom(type)) {
                    continue;
                }
                receiver = (JPushMessageReceiver) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                continue;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                receiver.onReceive(app, intent);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(app, intent));
            }
            count++;
        }
        return count;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
