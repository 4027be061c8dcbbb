package com.melvalin.hayry2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: does Unity's part. Launches the app, then calls the game activity's public methods
 * named in the file given with -Dcalls (one "method argument" a line), as Unity's scripts do, and
 * prints what comes back and the screens that the game starts. Run: mvn -q test -Dtest=UnityHost -Dcalls=example-calls.txt
 */
public class UnityHost extends GameTestBase {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<? extends Activity> app = launch();
        settle();
        Activity game = app.get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] call = line.trim().split(" ", 2);
            if (call[0].isEmpty() || call[0].startsWith("#")) {
                continue;
            }
            System.out.println("[Host] " + line.trim());
            Method method = null;
            for (Method candidate : game.getClass().getMethods()) {
                if (candidate.getName().equals(call[0])) {
                    method = candidate;
                }
            }
            String argument = call.length > 1 ? call[1] : "";
            Object[] arguments = method.getParameterCount() == 0 ? new Object[0]
                    : method.getParameterCount() == 1 ? new Object[]{argument} : argument.split(" ", 2);
            Object result = method.invoke(game, arguments);
            if (method.getReturnType() != void.class) {
                System.out.println("[Host] " + call[0] + " returned " + result);
            }
            settle();
            for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; ) {
                System.out.println("[Android] starts " + started);
            }
        }
        app.pause().stop().destroy();
    }
}
