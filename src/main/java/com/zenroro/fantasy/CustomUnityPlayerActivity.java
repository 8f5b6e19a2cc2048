/*
 * Subclasses UnityPlayerActivity with an empty body, so it behaves exactly like its parent.
 */
package com.zenroro.fantasy;

import com.unity3d.player.UnityPlayerActivity;

public class CustomUnityPlayerActivity extends UnityPlayerActivity {
}
