/*
 * Plays one source in an endless gapless loop by chaining two MediaPlayer instances. The
 * constructor prepares the current player and a second player on the same source, then links them
 * with setNextMediaPlayer. Each time a player finishes, the completion listener releases it,
 * promotes the next player and prepares a new successor.
 */
package ru.peltetra.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class LoopMediaPlayer {
    public static final String TAG = "MainActivity";

    private MediaPlayer mCurrentPlayer, mNextPlayer;
    private String mSource;
    private Context mContext = null;
    private int mCounter = 1;
    private int currentPostiton = 0;
    int BeforeSetting = 0;
    int Aftersetting = 0;
    public static LoopMediaPlayer create(Context context, String source){
        return new LoopMediaPlayer(context, source);
    }

    private LoopMediaPlayer(Context context, String source) {
        mCurrentPlayer = null;
        mNextPlayer= null;
        mContext = context;
        mSource = source;
        try {
            mCurrentPlayer = new MediaPlayer();
            mCurrentPlayer.setDataSource(mSource);
            mCurrentPlayer.prepare();
            mCurrentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mCurrentPlayer.start();
                }
            });

            createNextMediaPlayer();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createNextMediaPlayer() {
        mNextPlayer = new MediaPlayer();
        try {
            mNextPlayer.setDataSource(mSource);
            mNextPlayer.prepare();
            // setNextMediaPlayer makes the platform start mNextPlayer as soon as mCurrentPlayer
            // ends. The completion listener is set again here because each promoted player is a
            // new object without it.
            mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
            mCurrentPlayer.setOnCompletionListener(onCompletionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {

            mp.release();

            mCurrentPlayer = mNextPlayer;

            createNextMediaPlayer();

            // mCounter starts at 1 for the first pass, so the first completion logs "Loop #2".
            Log.d(TAG, String.format("Loop #%d", ++mCounter));

        }
    };

}
