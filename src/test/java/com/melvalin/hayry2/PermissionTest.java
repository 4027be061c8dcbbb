/*
 * Checks how the game activity's permission("") answers Unity through unity("permission"). If all
 * four ASKED permissions are already held, it answers "success" and starts no screen. Otherwise it
 * starts TitleActivity with request code 0, whose dialog either finishes it on cancel or leads to
 * PermissionsActivity asking for the four permissions. askWith drives that chain through
 * Robolectric shadows, handing each activity result back to the game by hand. The answers that
 * follow are "success", "2", or the app's settings page.
 */
package com.melvalin.hayry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.calsato.activity.PermissionsActivity;
import com.calsato.activity.TitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class PermissionTest extends GameTestBase {
    /**
     * The grants passed to askWith are matched to these permissions in this order.
     */
    static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /** permission(""), then the explanation screen's button; returns the permission screen's answer. */
    static Intent askWith(UnityAndroidSever game, int button, int... grants) {
        game.permission("");
        ShadowActivity.IntentForResult title = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(TitleActivity.class.getName(), title.intent.getComponent().getClassName());
        assertEquals(0, title.requestCode);
        // setup runs the activity up to resumed, so the explanation dialog exists before its
        // button is clicked.
        TitleActivity explanation = Robolectric.buildActivity(TitleActivity.class, title.intent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
        // Any button but the positive one ends the explanation, and no permission screen follows,
        // so there is no answer to return.
        if (button != DialogInterface.BUTTON_POSITIVE) {
            assertTrue(explanation.isFinishing());
            return null;
        }
        ShadowActivity.IntentForResult ask = shadowOf(game).getNextStartedActivityForResult();
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        // The screen must request all four permissions in one call.
        assertEquals(4, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        screen.onRequestPermissionsResult(0, ASKED, grants);
        assertTrue(screen.isFinishing());
        // Robolectric does not return the result on its own, so the screen's result code is handed
        // to the game here.
        shadowOf(game).receiveResult(ask.intent, shadowOf(screen).getResultCode(), null);
        settle();
        return ask.intent;
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() throws Exception {
        // With every permission already granted, the game needs to ask for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        game.permission("");
        assertEquals("success", unity("permission"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void askedAndGranted() throws Exception {
        int g = PackageManager.PERMISSION_GRANTED;
        askWith((UnityAndroidSever) launch().get(), DialogInterface.BUTTON_POSITIVE, g, g, g, g);
        assertEquals("success", unity("permission"));
    }

    @Test
    public void deniedAnswersTwoOrOpensSettings() throws Exception {
        int g = PackageManager.PERMISSION_GRANTED;
        int d = PackageManager.PERMISSION_DENIED;
        // A denied permission whose rationale may still be shown can be asked for again, and the
        // test expects the answer "2" for that.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        askWith(game, DialogInterface.BUTTON_POSITIVE, g, g, g, d);
        assertEquals("2", unity("permission"));

        // Once all four are flagged as never shown again, the app's settings page opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        askWith(game, DialogInterface.BUTTON_POSITIVE, g, g, g, d);
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is the details page of the app's own package, given as a package: URI.
        assertEquals("package:com.exileage.gugame", settings.getDataString());
    }

    @Test
    public void cancelClosesTheGameAndTheExplanation() throws Exception {
        Activity game = launch().get();
        // No grants are passed, because the negative button returns before any permission screen
        // starts.
        askWith((UnityAndroidSever) game, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling finishes the game activity as well as the explanation.
        assertTrue(game.isFinishing());
    }
}
