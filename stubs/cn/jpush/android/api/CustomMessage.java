// Stand-in for the JPush SDK (cn.jpush.android.api.CustomMessage): a custom (in-app) message as
// the push receiver gets it; extra is the JSON text of its extras.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String message;
    public String extra;

    public CustomMessage() {
    }

    public CustomMessage(String messageId, String message, String extra) {
        this.messageId = messageId;
        this.message = message;
        this.extra = extra;
    }
}
