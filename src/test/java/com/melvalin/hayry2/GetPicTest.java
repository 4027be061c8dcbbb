package com.melvalin.hayry2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

public class GetPicTest extends GameTestBase {

    static void pick(UnityAndroidSever game, int resultCode, Uri picked) {
        game.getpic("Pick a picture");
        // Takes the chooser that getpic started; receiveResult then answers that same intent.
        ShadowActivity.IntentForResult chooser = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", picker.getType());
        // A null uri gives a null result intent, as a cancelled picker does.
        shadowOf(game).receiveResult(chooser.intent, resultCode, picked == null ? null : new Intent().setData(picked));
    }

    @Test
    public void pickedDocumentIsCopiedAndItsPathSent() throws Exception {
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The assertion reads the file at the sent path and expects exactly these bytes, so the
        // stream's content must have been copied there.
        shadowOf(game.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(picture));

        pick(game, Activity.RESULT_OK, document);

        assertArrayEquals(picture, Files.readAllBytes(new File(unity("getpic")).toPath()));
    }

    @Test
    public void pickedFileSendsItsOwnPath() throws Exception {
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        // A real temp file, so the file URI points at something that exists; its path must come
        // back unchanged.
        File file = File.createTempFile("shot", ".png");

        pick(game, Activity.RESULT_OK, Uri.fromFile(file));

        assertEquals(file.getPath(), unity("getpic"));
    }

    @Test
    public void cancelledPickSendsNothing() throws Exception {
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        pick(game, Activity.RESULT_CANCELED, null);
        // No getpic message was sent, so unity returns null.
        assertNull(unity("getpic"));
    }
}
