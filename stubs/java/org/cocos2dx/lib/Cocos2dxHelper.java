// Stand-in for the Cocos2d-x engine's Cocos2dxHelper: the engine is not part of this project.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void onResume() {
    }

    public static void onPause() {
    }
}
