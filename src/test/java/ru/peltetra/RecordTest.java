/*
 * Robolectric tests of recording from the player panel. A click on iv_record starts writing the
 * chosen stream to a file under external storage, and a second click stops it. A counter runs
 * while recording, and afterwards a dialog names the folder or reports the failure. A third test
 * drives CheckFrag, LooperMediaPlayerNew and CacheDataSourceFactoryOwn directly and passes as long
 * as none of their calls throws. Each test starts a fresh Host whose app holds the storage
 * permissions before the activity starts.
 */
package ru.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ru.peltetra.activities.MainActivity;
import ru.peltetra.fragments.CheckFrag;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.utils.CacheDataSourceFactoryOwn;
import ru.peltetra.utils.LooperMediaPlayerNew;

/** Recording the selected stream to a file. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private Host host;
    private MainActivity main;
    private View panel;

    @Before
    public void start() throws Exception {
        host = new Host();
        // Granted before startApp, so recording can write to external storage from the first
        // click.
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = host.startApp();
        panel = main.findViewById(R.id.parent);
    }

    @After
    public void stop() {
        host.close();
    }

    /**
     * The recording result and error dialogs are found under the tag RadioStations; the result is
     * null until one is shown.
     */
    private DialogFragment dialog() {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RadioStations");
    }

    /**
     * Reads the resource id of iv_record's background, the image that tells whether recording is
     * on.
     */
    private int recordIcon() {
        return shadowOf(panel.findViewById(R.id.iv_record).getBackground()).getCreatedFromResId();
    }

    @Test
    public void recordsTheStreamToAFileAndOpensItsFolder() throws IOException {
        Host.openStation(main, "1000");
        panel.findViewById(R.id.iv_record).performClick();
        TextView counter = panel.findViewById(R.id.recorderCounter);
        // A counter starting with 00:0 shows that recording has begun; the further 1500 ms lets
        // audio reach the file before the second click stops it.
        Host.waitFor("the counter", 5000, () -> counter.getText().toString().startsWith("00:0"));
        Host.pass(1500);
        panel.findViewById(R.id.iv_record).performClick();
        Host.pass(500);

        File folder = new File(Environment.getExternalStorageDirectory(), "PelteTrarecordedmusic");
        File[] files = folder.listFiles();
        // Expects exactly one recording, over 10000 bytes, beginning 0xFF 0xFB, the first two
        // bytes of an MPEG audio frame header, which shows that stream bytes reached the file.
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 10000);
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(0xFF, in.read());
            assertEquals(0xFB, in.read());
        }
        View dialog = dialog().getView();
        assertTrue(((TextView) dialog.findViewById(R.id.recordMessage)).getText().toString().contains(folder.getPath()));
        // The open button must start an ACTION_VIEW with a content URI of authority
        // ru.peltetra.provider rather than a file path.
        dialog.findViewById(R.id.recordOpenUri).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("ru.peltetra.provider", view.getData().getAuthority());
    }

    @Test
    public void aFailedRecordShowsTheErrorAndResetsTheIcon() {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
        StationModel station = realm.where(StationModel.class).equalTo("id", "1003").findFirst();
        // stream/missing is a path the test server is expected not to serve, so recording fails.
        station.getStreams().get(0).setUrl(host.server.baseUrl() + "stream/missing");
        Host.openStation(main, "1003");
        panel.findViewById(R.id.iv_record).performClick();
        Host.waitFor("the error dialog", 5000, () -> dialog() != null && dialog().getView() != null);
        assertEquals(main.getString(R.string.error_recording),
                ((TextView) dialog().getView().findViewById(R.id.recordMessage)).getText().toString());
        // The icon must return to the inactive one after the failure; it may change after the
        // dialog appears, hence the wait.
        Host.waitFor("the record icon", 5000, () -> recordIcon() == R.drawable.ic_record_not_active_light);
    }

    @Test
    public void partsOfTheDevelopersRecordScreenAndPlayerCacheWork() {
        CheckFrag check = new CheckFrag();
        // commitNow runs the transaction at once, so the fragment is attached before its methods
        // are called.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, check).commitNow();
        String folder = Environment.getExternalStorageDirectory() + File.separator + main.getPackageName() + File.separator;
        // test.mp3 is not created by this test, and its length is expected to be 0.
        assertEquals(0, check.getSongLegth(folder, "test.mp3"));

        // Robolectric's MediaPlayer shadow needs media info for a data source; this gives test.mp3
        // a duration of 60000 ms and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(folder + "test.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        LooperMediaPlayerNew looper = LooperMediaPlayerNew.create(main, folder + "test.mp3");
        // The range 0 to 60000 matches the duration registered above.
        looper.setPlayerAtStart(0, 60000);
        looper.pausePlayers();
        looper.stopPlayers();

        // 1 << 20 is 1048576 and 1 << 16 is 65536; the two createDataSource calls check that a
        // second data source can be made from the same factory.
        CacheDataSourceFactoryOwn cache = new CacheDataSourceFactoryOwn(main, 1 << 20, 1 << 16);
        cache.createDataSource();
        cache.createDataSource();
    }
}
