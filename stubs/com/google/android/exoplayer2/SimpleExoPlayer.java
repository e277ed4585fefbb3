// Local stand-in for ExoPlayer 2.11's SimpleExoPlayer, used only for this project's local runs and tests.
// Nothing is fetched, decoded or played: the player only keeps its settings and walks through the
// states a real one reports, telling its listeners each change on the calling thread, except READY,
// which is posted on the player's looper after prepare().
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable becomeReady = () -> setState(STATE_READY);

    private float volume = 1f;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;

    protected SimpleExoPlayer(Looper looper) {
        handler = new Handler(looper);
    }

    public void addListener(EventListener listener) { listeners.addIfAbsent(listener); }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {}

    /** Kept within [0, 1]. */
    public void setVolume(float volume) { this.volume = Math.max(0f, Math.min(1f, volume)); }
    public float getVolume() { return volume; }

    /** BUFFERING at once, then READY posted on the player's looper. */
    public void prepare(MediaSource mediaSource) {
        if (released) return;
        handler.removeCallbacks(becomeReady);
        setState(STATE_BUFFERING);
        handler.post(becomeReady);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyListeners();
    }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void stop(boolean reset) {
        if (released) return;
        handler.removeCallbacks(becomeReady);
        setState(STATE_IDLE);
    }

    /** After release the player reports nothing more and ignores further calls. */
    public void release() {
        released = true;
        handler.removeCallbacks(becomeReady);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void setState(int state) {
        if (released || playbackState == state) return;
        playbackState = state;
        notifyListeners();
    }

    private void notifyListeners() {
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
}
