package com.welraro.tracktask;

/**
 * Entry point for tracking posts: each Post runs its own GameTrackTask.
 */
public class GameTrack {
    private static GameTrack instance;

    public static GameTrack getInstance() {
        if (instance == null) {
            instance = new GameTrack();
        }
        return instance;
    }

    public void Post(String deviceId, String typeKey) {
        new GameTrackTask().execute(deviceId, typeKey);
    }
}
