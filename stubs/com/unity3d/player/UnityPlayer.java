// Stand-in for Unity's player (Unity is the host, not rebuilt here): a message sent to the game
// is printed and kept.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** Each message as "object.method data", in the order sent. */
    public static final List<String> MESSAGES = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String data) {
        String message = gameObject + "." + method + " " + data;
        MESSAGES.add(message);
        System.out.println("[Unity] " + message);
    }
}
