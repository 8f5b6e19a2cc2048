// Stand-in for the Unity engine's IUnityPlayerLifecycleEvents: marks the activity that hosts the
// game; the project calls none of its members.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
}
