// Local stand-in for ExoPlayer 2.11's media-session extension MediaSessionConnector, used only for this project's local runs and tests.
// It only keeps the player; it does not drive the session.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {
    private Player player;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {}

    public void setPlayer(Player player) { this.player = player; }
}
