// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here): a message that
// the game would receive is written to the log under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String param) {
        Log.i("Unity", gameObject + " " + method + " " + param);
    }
}
