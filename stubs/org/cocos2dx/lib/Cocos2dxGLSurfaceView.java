/*
 * Stand-in for the cocos2d-x engine's GL view. It sets no renderer: the native engine draws, so
 * GLSurfaceView's onPause and onResume, which need one, are not called.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
