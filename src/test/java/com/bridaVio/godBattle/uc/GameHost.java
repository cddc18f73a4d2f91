package com.bridaVio.godBattle.uc;

import android.app.Activity;
import android.os.Looper;

import org.cocos2dx.plugin.UserCNUC;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the game as its hosts do: Android (here Robolectric) starts GodBattle, then plugin-x loads
 * the user plug-in into it. The tests and the README's start command use it.
 */
public final class GameHost {

    private GameHost() {
    }

    /** Creates, starts and resumes GodBattle. */
    public static ActivityController<GodBattle> start() {
        return Robolectric.buildActivity(GodBattle.class).setup();
    }

    /** Loads the user plug-in as plugin-x does, and runs what it posts to the main thread. */
    public static UserCNUC loadUser(Activity activity) {
        UserCNUC user = new UserCNUC(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }
}
