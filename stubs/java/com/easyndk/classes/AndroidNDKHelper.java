// Stand-in for EasyNDK's AndroidNDKHelper: the bridge that hands the game's native messages to Java.
package com.easyndk.classes;

import org.json.JSONObject;

public class AndroidNDKHelper {

    private static Object receiver;

    public static void SetNDKReceiver(Object receiver) {
        AndroidNDKHelper.receiver = receiver;
    }

    /**
     * What the native side calls: runs the receiver's public method of that name with the message.
     */
    public static void ReceiveCppMessage(String methodName, JSONObject message) {
        try {
            receiver.getClass().getMethod(methodName, JSONObject.class).invoke(receiver, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + methodName, e);
        }
    }
}
