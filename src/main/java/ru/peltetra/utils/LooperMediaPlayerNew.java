/*
 * Plays one source from a chosen offset and, at a fixed interval, moves playback onto a freshly
 * prepared MediaPlayer that resumes at the old player's position. setPlayerAtStart creates the
 * first player, so it must run before pausePlayers. It tears down earlier players and any running
 * timer, then starts an Rx timer loop whose ticks call setNextPlayer on the main thread.
 * stopPlayers sets isStopped and disposes the loop, which ends the handovers.
 */
package ru.peltetra.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class LooperMediaPlayerNew {
    public static final String TAG = "MainActivity";
    private static final int MAX_VOLUME = 100;
    MediaPlayer mCurrentPlayer, mNextPlayer;
    private String mSource;
    private Context mContext = null;
    private int mCounter = 1;
    int mStart;
    int mDifference;
    int Soundvolume = 50;
    private int currentPostiton = 0;
    /**
     * True when the handover loop should stop; stopPlayers sets it and setPlayerAtStart clears it.
     */
    private boolean isStopped = false;
    private Disposable mLoop;

    public static LooperMediaPlayerNew create(Context context, String source) {
        return new LooperMediaPlayerNew(context, source);
    }

    private LooperMediaPlayerNew(Context context, String source) {
        mCurrentPlayer = null;
        mNextPlayer = null;
        mContext = context;
        mSource = source;

    }


    /**
     * Releases both players and ends the timer loop.
     */
    public void stopPlayers() {
        isStopped = true;
        // Disposing mLoop cancels a pending timer tick, so no handover runs after the players are
        // released.
        if (mLoop != null) mLoop.dispose();
        if (mCurrentPlayer != null) {
            mCurrentPlayer.release();
        }
        if (mNextPlayer != null) {
            mNextPlayer.release();
        }
    }

    public void pausePlayers() {
        mCurrentPlayer.pause();
    }

    /**
     * start is an offset in seconds and second is an interval in milliseconds. With start = 5 and
     * second = 3000, playback begins at 5000 ms and a handover happens about every three seconds.
     */
    public void setPlayerAtStart(int start, int second) {
        stopPlayers();
        // The flag is cleared after stopPlayers so that repeatUntil does not end the new timer
        // loop at once.
        isStopped = false;
        try {
            mCurrentPlayer = new MediaPlayer();
            mCurrentPlayer.setDataSource(mSource);
            mCurrentPlayer.prepare();
            mCurrentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d(TAG, start + "Start at");
                    mCurrentPlayer.seekTo(start * 1000);
                    mCurrentPlayer.start();
                }
            });

            // Repeatedly hands playback over to a fresh player until the players are stopped
            mLoop = Single.timer(second, TimeUnit.MILLISECONDS)
                    .repeatUntil(() -> {
                        Log.d(TAG, "Ну это всё уже " + isStopped);
                        return isStopped;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> {
                        setNextPlayer();
                    }, e -> {
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new player starts at the current player's position and replaces mCurrentPlayer only
     * after its seek completes. Until then the old player keeps playing, and it is released only
     * once the new one has caught up.
     */
    private void setNextPlayer() {
        try {
            mNextPlayer = new MediaPlayer();
            mNextPlayer.setDataSource(mSource);
            mNextPlayer.prepare();
            mNextPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d(TAG, "" +mCurrentPlayer.getCurrentPosition());
                    mNextPlayer.seekTo(mCurrentPlayer.getCurrentPosition());
                    mNextPlayer.start();
                    mNextPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            mCurrentPlayer.release();
                            mCurrentPlayer = mNextPlayer;
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "next player failed", e);
        }
    }
}
