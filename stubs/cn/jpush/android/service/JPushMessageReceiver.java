// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver): the broadcast
// receiver the app subclasses. onReceive turns a push broadcast (built by JPushInterface's deliver
// helpers, the stand-in for the push server) into the callback for its kind.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVER_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        if (kind == null) {
            return;
        }
        // Only these five kinds reach a callback, and any other kind is dropped at default. The
        // JPush SDK's receiver also reports events such as connection changes and tag or alias
        // results.
        switch (kind) {
            case JPushInterface.KIND_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.KIND_MESSAGE:
                onMessage(context, new CustomMessage(
                        intent.getStringExtra(JPushInterface.EXTRA_MSG_ID),
                        intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                        intent.getStringExtra(JPushInterface.EXTRA_EXTRA)));
                break;
            case JPushInterface.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notificationOf(intent));
                break;
            case JPushInterface.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notificationOf(intent));
                break;
            case JPushInterface.KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notificationOf(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notificationOf(Intent intent) {
        return new NotificationMessage(
                intent.getStringExtra(JPushInterface.EXTRA_MSG_ID),
                intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
