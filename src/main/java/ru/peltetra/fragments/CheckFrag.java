/*
 * Records a network audio stream into test.mp3 in the package folder on external storage, using a
 * background thread. It shows the recorded length on two seek bars and a time label. A volatile
 * isRecording flag is shared between the click handlers on the UI thread and the recording loop on
 * an io thread. When the user releases the seek bar, the chosen second and a computed remaining
 * length are passed to mediaPlayerNew. onCreateView must run before onViewCreated and onClick,
 * because they use the views it looks up.
 */
package ru.peltetra.fragments;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ru.peltetra.R;
import ru.peltetra.PelteTraApplication;
import ru.peltetra.activities.MainActivity;
import ru.peltetra.utils.LooperMediaPlayerNew;

public class CheckFrag extends Fragment implements View.OnClickListener {

    Button recordButton,playButton,stopRecordButton;
    SeekBar seekBar;
    SeekBar progressSeek;
    TextView currentTimeTV,maximumTime;
    MediaPlayer mMediaPlayer;

    /**
     * Set in onAttach. The other methods rebuild the same path inline instead of reading this
     * field.
     */
    String TEMP_VALUE_PATH = "";
    private MainActivity mActivity;
    LooperMediaPlayerNew mediaPlayerNew;
    /**
     * The player view to show video.
     */
    PlayerView playerView;

    SimpleExoPlayer player;

   @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity)context;
        TEMP_VALUE_PATH= Environment.getExternalStorageDirectory()+ File.separator+getActivity().getPackageName()+File.separator+"test.mp3";
    }
    int difference;
    /**
     * Reads the artist and title from the stream's metadata and only logs them.
     */
    void getStreamMetadata()
    {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource("http://203.0.113.18:8000/rock");
        String artistName = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        String titleName = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        Log.d("MainActivity", " artistName " + artistName + "titleName"+titleName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);
        seekBar = rootView.findViewById(R.id.seekBar);
        currentTimeTV = rootView.findViewById(R.id.minimum_time);
        maximumTime = rootView.findViewById(R.id.max_time);
        recordButton = rootView.findViewById(R.id.record);
        playButton = rootView.findViewById(R.id.play_button);
        stopRecordButton = rootView.findViewById(R.id.stop_record);
        progressSeek = rootView.findViewById(R.id.seekBar2);
        playerView = rootView.findViewById(R.id.playerView);
        recordButton.setOnClickListener(this);
        stopRecordButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Both bars use a maximum of 500, so longer recordings are shown as 500 seconds because
        // SeekBar clamps progress.
        seekBar.setMax(500);
        progressSeek.setMax(500);
        mMediaPlayer = new MediaPlayer();

        return rootView;
    }

    /**
     * Builds a progressive media source that fetches the uri over HTTP with a fixed user-agent
     * string.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(
                new DefaultHttpDataSourceFactory(/*userAgent*/"exoplayer-codelab")).
                createMediaSource(uri);
    }

    /**
     * Volatile because the recording loop on an io thread reads the flag that the click handlers
     * on the UI thread write.
     */
    volatile boolean isRecording = false;
    int currentTime = 0;

    void stopPlayer()
    {
        mMediaPlayer.stop();
    }
    /**
     * seek is in seconds and is multiplied by 1000 for seekTo, so 12 seeks to 12000 ms.
     */
    void startPlayer(int seek)
    {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(Environment.getExternalStorageDirectory()+ File.separator+ getActivity().getPackageName()+ File.separator+"test.mp3");
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.seekTo(seek*1000);
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            Log.d("MainActivity","SEEK POSTION"+seek);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private int currentWindow;
    private long playbackPosition;
    private boolean playWhenReady = true;
    /**
     * On API levels above 23 the player is set up and released in onStart and onStop, and
     * otherwise in onResume and onPause. onResume also sets it up whenever player is null.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((Util.SDK_INT <= 23) || (player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
    private void initializePlayer() {

    }
    /**
     * The position, window and play-when-ready state are saved before release, and player is
     * nulled so a later setup can tell that it is gone.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The file may not exist yet. It is written by recordStream2 only when the name is "test".
        mediaPlayerNew= LooperMediaPlayerNew.create(getContext(),Environment.getExternalStorageDirectory()+ File.separator+getActivity().getPackageName()+File.separator+"test.mp3");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Programmatic updates from the timer are ignored. A drag beyond the recorded
                // seconds stops the players and snaps back to the end. For example, 40 recorded
                // seconds with a drag to 45 snaps to 40.
                if (fromUser) {
                    int seconds = getSongLegth(Environment.getExternalStorageDirectory()+ File.separator+getActivity().getPackageName()+File.separator,"test.mp3")/1000;
                    Log.d("MainActivity","Seconds"+seconds+"progress"+progress+" seekbar "+seekBar.getProgress());
                    if (progress >= seconds) {
                        mediaPlayerNew.stopPlayers();
                        seekBar.setProgress(getSongLegth(Environment.getExternalStorageDirectory()+ File.separator+getActivity().getPackageName()+File.separator,"test.mp3")/1000);
                        Log.d("MainActivity","Here");
                    }
                    currentTime=0;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int songLenght = getSongLegth(Environment.getExternalStorageDirectory() + File.separator + getActivity().getPackageName() + File.separator, "test.mp3");
                Log.d("MainActivity", "Song lenght before" + songLenght);
                // The remaining milliseconds after the chosen point are computed, and then 4000 ms
                // is taken off, with a floor of 4000. For example, 60000 ms with progress 20 gives
                // 40000, then 36000. With progress 55 it gives 5000, which is at most 8000, so
                // 4000.
                songLenght = songLenght - seekBar.getProgress() * 1000;
                if (songLenght <= 8000) {
                    songLenght = 4000;
                }else {
                    songLenght = songLenght - 4000;
                }
                Log.d("MainActivity", "Song lenght after" + songLenght);
                // App-wide playback is stopped first, so only mediaPlayerNew plays from the chosen
                // point.
                PelteTraApplication.from(getContext()).stopPlaying();
                mediaPlayerNew.setPlayerAtStart(seekBar.getProgress(),songLenght);
            }
        });


    }

    /**
     * Runs on the calling thread and blocks in reads, so callers run it on Schedulers.io(). Bytes
     * are copied until the stream ends or isRecording turns false.
     */
    public void recordStream2(final String urlPath,String name)
    {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try{
            // Dots and whitespace are removed and the name is lower-cased. For example, "My
            // Radio.FM" becomes "myradiofm", and "test" stays "test".
            String nameRecord =name.replaceAll("\\.","").replaceAll("\\s","").toLowerCase();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            Date currentDate = new Date();
            currentDate.setTime(System.currentTimeMillis());
            URL url = new URL(urlPath);
            URLConnection urlConnection = url.openConnection();
            inputStream = urlConnection.getInputStream();
            File mFileDir=new File(Environment.getExternalStorageDirectory()+ File.separator+getActivity().getPackageName());
            boolean isDirectoryCreated = true;
            if (!mFileDir.exists()) {
                isDirectoryCreated = mFileDir.mkdirs();
            }
            // If the folder cannot be created, nothing is written and the streams are still closed
            // in finally.
            if (isDirectoryCreated) {
                outputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + File.separator + getActivity().getPackageName() + File.separator + nameRecord + "" + ".mp3"));
                byte[] buffer = new byte[256000 * 100];
                long date = System.currentTimeMillis();
                while (true) {
                    int byteRead = inputStream.read(buffer);
                    // A read returning -1 at end of stream, or 0, ends the recording.
                    if (byteRead <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, byteRead);
                    // The flag is checked only after a read returns, so a stop takes effect once
                    // the next chunk arrives.
                    if(!isRecording)
                        break;
                }
                Log.d("MainActivity",urlPath);
                Log.d("MainActivity",Environment.getExternalStorageDirectory() + File.separator + getActivity().getPackageName() + File.separator + name.trim()+simpleDateFormat.format(currentDate) + ".mp3");
                outputStream.flush();
            }
        }catch (Exception e){
            // Any failure, network, file or permission, is only logged, with its stack trace.
            Log.d("MainActivity", "recording failed", e);

        } finally {
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                Log.d("MainActivity", "closing the recording failed", e);
            }
        }
    }

    /**
     * Returns the file's duration in milliseconds as reported by the metadata.
     */
    public int getSongLegth(String path,String name)
    {
        Uri uri = Uri.parse(path + File.separator + name);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getActivity(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(duration);
        } catch (IllegalArgumentException e) {
            // no file yet, or no duration metadata before any bytes are written: nothing recorded
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                Log.d("MainActivity", "releasing the retriever failed", e);
            }
        }
    }

    Disposable countUpdating;

    void setCountUpdating()
    {
        // Runs about once a second until the next call or the end of the view.
        if (countUpdating != null) countUpdating.dispose();
        countUpdating = Single
                .timer(1000, TimeUnit.MILLISECONDS)
                .repeatUntil(() -> false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    // The recorded length drives both bars. With 75 seconds recorded and
                    // currentTime at 0, seekBar goes to 75 and the label shows 01:15.
                    int seconds = getSongLegth(Environment.getExternalStorageDirectory()+ File.separator+getActivity().getPackageName()+File.separator,"test.mp3")/1000;
                    progressSeek.setProgress(seconds);
                    int progres = (seconds-currentTime);
                    convertToTime(progres*1000);
                    seekBar.setProgress(progres);
                });

    }

    /**
     * duration is in milliseconds. For example, 75000 formats as 01:15 in the maximumTime label.
     */
    public void convertToTime(int duration)
    {
        // Formats a duration as minutes and seconds in UTC, so no zone offset shifts it; durations
        // of an hour or more wrap around.
        Date date = new Date(duration);
        SimpleDateFormat df = new SimpleDateFormat("mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateFormatted = df.format(date);
        maximumTime.setText(dateFormatted);
    }


    @Override
    public void onClick(View v) {
        // Starts a recording only when none is running. Unlike the play button, it does not start
        // the per-second updates.
        if (v.getId() == recordButton.getId() && !isRecording) {
            isRecording=true;
            Completable
                    .fromRunnable(()->{
                        recordStream2("http://203.0.113.18:8000/rock","test");
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
        // Clearing the flag lets the recording loop exit after its next read. The length read here
        // is discarded.
        if (v.getId() == stopRecordButton.getId()) {
            isRecording = false;
            getSongLegth(Environment.getExternalStorageDirectory()+ File.separator+getActivity().getPackageName()+File.separator,"test.mp3");
        }
        if (v.getId() == playButton.getId()) {
            // The button toggles recording: a tap while recording stops it.
            isRecording= !isRecording;
            if (isRecording) {
                // Each new recording reopens test.mp3 with FileOutputStream, which truncates it,
                // so the previous recording is replaced.
                Completable
                        .fromRunnable(()->{
                            recordStream2("http://203.0.113.18:8000/rock","test");
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(()->{
                        });
                setCountUpdating();
            }
        }
    }

    void exoPlayer()
    {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the per-second updates before the views they write to are gone, then frees the
        // MediaPlayer.
        if (countUpdating != null) countUpdating.dispose();
        mMediaPlayer.release();
    }
}
