/*
 * Starts the app by deciding whether the cached stations can be used or whether the station, city
 * and genre lists must be fetched again, then opens the main screen. onCreate opens the local
 * Realm store, compares the stored update time with now and checks connectivity. When online with
 * stations stored and an update time under a day old, it moves on after one second. Otherwise each
 * of the three Retrofit loads replaces its Realm tables in an async transaction, and every outcome
 * calls the private startActivity(long), which counts completions in mRequestCount and acts on the
 * third. When offline, a reconnect dialog restarts this activity from scratch.
 */
package ru.peltetra.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.peltetra.R;
import ru.peltetra.PelteTraApplication;
import ru.peltetra.models.StationLikedWatchedModel;
import ru.peltetra.models.city.CityModel;
import ru.peltetra.models.janre.GenreModel;
import ru.peltetra.models.station.GenreStringModel;
import ru.peltetra.models.station.GorodaModel;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.models.station.StreamModel;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.utils.NetworkTools;
import ru.peltetra.utils.RESULT_VARIABLES;

public class SplashScreenActivity extends AppCompatActivity {

    private static final String TAG = "SplashScreenActivity";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), the largest age of the stored
     * update time for which the cached stations are used without a refresh.
     */
    private static final long DAY = 86400000;
    /**
     * Delay in ms that the transaction success callbacks pass to startActivity. All three loads
     * share it, so the value read is whichever transaction wrote last: 0 after a non-null body,
     * 1000 after a null one.
     */
    long mDelay;
    private CompositeDisposable disposeBag;
    /**
     * Counts finished loads, and startActivity acts only when it becomes exactly 3. Paths that
     * need a single finishing call preset it to 2.
     */
    private int mRequestCount;
    /**
     * Opened in onCreate and used on the main thread for station counts and as the source of the
     * async transactions.
     */
    Realm mRealm;

    /**
     * Request code that onActivityResult checks before relaunching the splash.
     */
    private static final int DIALOG_TARGET_FRAGMENT = 25000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Log.d(TAG, "onCreate");
        try {
            // Holds the connectivity subscription of the refresh branch.
            disposeBag = new CompositeDisposable();
            RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().name("pelteTra.realm").build();
            try {
                Log.i(TAG, "get Instance");
                mRealm = Realm.getInstance(realmConfiguration);
            } catch (RealmMigrationNeededException e) {
                Log.i(TAG, "delete and get Instance");
                // A stored schema that no longer matches the models throws
                // RealmMigrationNeededException. The file is then deleted and reopened empty,
                // which drops the cached stations and their liked/watched flags, so the station
                // count below is 0 and the refresh branch runs.
                Realm.deleteRealm(realmConfiguration);
                mRealm = Realm.getInstance(realmConfiguration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDelay = 0;
        mRequestCount = 0;
        // Current wall-clock time in ms, compared with the update time that the station load
        // records.
        long currentDate = Calendar.getInstance().getTime().getTime();
        long updateDate = PelteTraApplication.getInstance().getUpdateDate();
        long difference = currentDate - updateDate;
        Log.d(RESULT_VARIABLES.ERRORS_TAG, " CurrentDate " + currentDate + " updateDate " + updateDate + " difference " + difference + " day " + DAY + " getupdatetime "+PelteTraApplication.getInstance().getUpdateDate());

        // Runs on the main thread; an empty result always leads to the refresh branch.
        RealmResults<StationModel> stations = mRealm.where(StationModel.class).findAll();

        // The cached path needs stations present, an update time recorded (-1 counts as none) and
        // at most DAY elapsed. Updated 23 hours ago gives 82,800,000 ≤ 86,400,000, so the cache is
        // used; 25 hours gives 90,000,000 and a refresh. A negative difference, with the clock
        // behind the stored time, also passes.
        if (stations.size() > 0 && updateDate != -1L && difference <= DAY) {//если прошло меньше дня
            NetworkTools.hasInternetConnection(this)
                    .subscribe(hasConnection -> {
                        if (hasConnection) {
                            // Preset to 2 so this one call makes it 3; stations are known to exist
                            // here, so MainActivity opens after 1000 ms.
                            mRequestCount = 2;
                            startActivity(1000);
                        } else {
                            // Offline with a fresh cache: the theme query runs on the io thread,
                            // and the dialog shows on the main thread whether it emits or fails;
                            // the theme value itself is not used.
                            DBInstanceSingleton.getDatabase(getApplicationContext())
                                    .daoInterface()
                                    .getTheme()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(theme -> showReconnectDialog(),
                                            e -> showReconnectDialog()
                                    );

                        }
                    }, e -> {
                    });


        } else {
            Log.d(RESULT_VARIABLES.ERRORS_TAG, "hasInternetConnection: are here");
            // Refresh branch: no stations stored, no update time recorded, or more than a day
            // since the last update.
            disposeBag.add(NetworkTools.hasInternetConnection(this)
                    .subscribe(hasConnection -> {
                        if (hasConnection) {
                            // The three requests are enqueued together and may finish in any
                            // order. Each path through each request's callbacks calls
                            // startActivity exactly once, so the third completion decides what
                            // happens.
                            PelteTraApplication.apiInterface().getStations().enqueue(new Callback<List<StationModel>>() {
                                @Override
                                public void onResponse(Call<List<StationModel>> call, Response<List<StationModel>> response) {

                                    // executeTransactionAsync runs this lambda on a background
                                    // thread with its own Realm, then calls the success or error
                                    // lambda back on the calling thread.
                                    mRealm.executeTransactionAsync(realm -> {

                                        // This runs before the body check, so a null body still
                                        // records the update time.
                                        PelteTraApplication.getInstance().setUpdateDate();

                                        if (response.body() != null) {
                                            mDelay = 0;
                                            // Liked/watched flags are copied out by id before the
                                            // tables are wiped so they can be put back on the new
                                            // rows.
                                            List<StationLikedWatchedModel> idList = new ArrayList<>();
                                            RealmResults<StationModel> tempStationList = realm.where(StationModel.class)
                                                    .equalTo("isLiked", true).or().equalTo("isWatched", true).findAll();
                                            Log.d(RESULT_VARIABLES.ERRORS_TAG, "hasInternetConnection: are here");
                                            for (StationModel station : tempStationList) {
                                                idList.add(new StationLikedWatchedModel(station.getId(), station.isLiked(), station.isWatched()));
                                            }
                                            // Stations, their cities, streams and genre strings
                                            // are cleared together before inserting, so no rows
                                            // are left from the previous list.
                                            realm.delete(StationModel.class);
                                            realm.delete(GorodaModel.class);
                                            realm.delete(StreamModel.class);
                                            realm.delete(GenreStringModel.class);
                                            realm.insert(response.body());
                                            for (StationModel stationModel : response.body()) {
                                                // Each inserted station is fetched again by id
                                                // because realm.insert returns no managed object.
                                                // For janre ["rock", "pop"], two GenreStringModel
                                                // rows with those ids are created and linked to the
                                                // station.
                                                StationModel tempModel = realm.where(StationModel.class).equalTo("id", stationModel.getId()).findFirst();
                                                if (tempModel != null && tempModel.getJanre() != null) {
                                                    for (String genre : tempModel.getJanre()) {
                                                        GenreStringModel tempGenreString = realm.createObject(GenreStringModel.class);
                                                        tempGenreString.setId(genre);
                                                        tempModel.addGenreStringModel(tempGenreString);
                                                    }
                                                }
                                            }
                                            // Flags return only for ids present in the new list; a
                                            // liked station missing from the response loses its
                                            // flag along with its row.
                                            for (StationLikedWatchedModel stationItem : idList) {
                                                StationModel tempModel = realm.where(StationModel.class).equalTo("id", stationItem.getId()).findFirst();
                                                if (tempModel != null) {
                                                    tempModel.setLiked(stationItem.isLiked());
                                                    tempModel.setWatched(stationItem.isWatched());
                                                }
                                            }
                                        } else {
                                            // A null body sets a one-second pause before
                                            // navigation, leaving the toast on screen meanwhile.
                                            mDelay = 1000;
                                            // The transaction body runs off the main thread, so
                                            // the toast is posted to the UI thread.
                                            runOnUiThread(() -> {
                                                Toast.makeText(SplashScreenActivity.this, "Response is empty", Toast.LENGTH_LONG).show();
                                                Log.d(TAG, "Response is empty");
                                            });
                                        }
                                    }, () -> {

                                        // Success path: counts this load using the shared mDelay
                                        // as it stands now.
                                        startActivity(mDelay);

                                    }, e -> {
                                        // A failed transaction still counts as a finished load,
                                        // with a one-second delay.
                                        startActivity(1000);
                                        Log.d(RESULT_VARIABLES.ERRORS_TAG, "Realm error appeared" + e.getMessage());
                                        Log.d(RESULT_VARIABLES.ERRORS_TAG, "Realm error: " + e.toString());
                                        Toast.makeText(SplashScreenActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                        Log.d(TAG, e.getMessage(), e);
                                    });

                                }

                                @Override
                                public void onFailure(Call<List<StationModel>> call, Throwable t) {
                                    // A network failure counts as a finished load too, so the
                                    // remaining two loads can still bring the count to three.
                                    startActivity(1000);
                                    Log.d(RESULT_VARIABLES.ERRORS_TAG, "error appeared" + t.getMessage());
                                    Log.d(RESULT_VARIABLES.ERRORS_TAG, "error: " + t.toString());
                                    Toast.makeText(SplashScreenActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                                    Log.d(TAG, t.getMessage(), t);
                                }
                            });

                            // Cities are replaced wholesale: the CityModel rows are deleted and
                            // the response is inserted in one transaction, with the same counting
                            // as stations.
                            PelteTraApplication.apiInterface().getCities().enqueue(new Callback<List<CityModel>>() {
                                @Override
                                public void onResponse(Call<List<CityModel>> call, final Response<List<CityModel>> response) {
                                    mRealm.executeTransactionAsync(realm -> {
                                        if (response.body() != null) {
                                            mDelay = 0;
                                            realm.delete(CityModel.class);
                                            realm.insert(response.body());
                                        } else {
                                            mDelay = 1000;
                                            runOnUiThread(() -> {
                                                Toast.makeText(SplashScreenActivity.this, "Response is empty", Toast.LENGTH_LONG).show();
                                                Log.d(TAG, "Response is empty");
                                            });
                                        }
                                    }, () -> startActivity(mDelay), e -> {
                                        startActivity(1000);
                                        Toast.makeText(SplashScreenActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                        Log.d(TAG, e.getMessage(), e);
                                    });

                                }

                                @Override
                                public void onFailure(Call<List<CityModel>> call, Throwable t) {
                                    startActivity(1000);
                                    Toast.makeText(SplashScreenActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                                    Log.d(TAG, t.getMessage(), t);
                                }
                            });

                            // Genres follow the same delete-then-insert pattern and counting as
                            // cities.
                            PelteTraApplication.apiInterface().getGenres().enqueue(new Callback<List<GenreModel>>() {
                                @Override
                                public void onResponse(Call<List<GenreModel>> call, final Response<List<GenreModel>> response) {
                                    mRealm.executeTransactionAsync(realm -> {

                                        if (response.body() != null) {
                                            mDelay = 0;
                                            realm.delete(GenreModel.class);
                                            realm.insert(response.body());
                                        } else {
                                            mDelay = 1000;
                                            runOnUiThread(() -> {
                                                Toast.makeText(SplashScreenActivity.this, "Response is empty", Toast.LENGTH_LONG).show();
                                                Log.d(TAG, "Response is empty");
                                            });
                                        }
                                    }, () -> startActivity(mDelay), e -> {
                                        startActivity(1000);
                                        Toast.makeText(SplashScreenActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                        Log.d(TAG, e.getMessage(), e);
                                    });


                                }

                                @Override
                                public void onFailure(Call<List<GenreModel>> call, Throwable t) {
                                    startActivity(1000);
                                    Toast.makeText(SplashScreenActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                                    Log.d(TAG, t.getMessage(), t);
                                }
                            });
                        } else {
                            // Offline with no usable cache: no loads run, and the dialog appears
                            // once the theme query returns, unless the activity is already
                            // finishing.
                            mRequestCount = 2;
                            DBInstanceSingleton.getDatabase(getApplicationContext())
                                    .daoInterface()
                                    .getTheme()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(theme -> {
                                        // The query returns asynchronously, so the activity may be
                                        // closing by then; no dialog is shown in that case.
                                        if(!SplashScreenActivity.this.isFinishing()){
                                            showReconnectDialog();
                                        }
                                    }, e -> {
                                        if(!SplashScreenActivity.this.isFinishing()){
                                            showReconnectDialog();
                                        }
                                    });
                        }
                    }, e -> {
                    }));
        }


    }

    void showReconnectDialog() {
        // Any exception while building or showing the dialog is only printed, and the splash stays
        // on screen without it.
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(SplashScreenActivity.this, R.style.MyDialogTheme).create();
            alertDialog.setTitle(getString(R.string.check_internet_connection_title));
            alertDialog.setMessage(getString(R.string.check_internet_connection));


            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Переподключиться",
                    (dialog, which) -> {
                        // NEW_TASK | CLEAR_TASK clears the current task, so a fresh instance runs
                        // the whole startup again, including the connectivity check and the
                        // counter from 0.
                        Intent intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    });
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relaunches only for this request code with RESULT_OK. Unlike the dialog button it sets
        // only NEW_TASK, so the task is not cleared.
        if (requestCode == DIALOG_TARGET_FRAGMENT && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // Opens the main screen once all three loads have reported back and stations exist
    private void startActivity(long delay) {
        // Calls after the third push the count past 3 and then do nothing.
        mRequestCount++;
        // Navigation happens only on exactly the third call and only if at least one station is
        // stored; with an empty station table the reconnect dialog shows once all three loads
        // finish, and its button starts the splash again.
        if (mRequestCount == 3 && mRealm.where(StationModel.class).findAll().size() > 0) {
            // Single.timer emits once after delay ms, and the emission is moved to the main
            // thread. On the cached path the count goes from 2 to 3 and the delay is 1000 ms;
            // after a clean refresh the last success usually leaves 0.
            Single.timer(delay, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> {
                        // Hands MainActivity.startActivity(this) to startActivity; this splash is
                        // not finished here.
                        startActivity(MainActivity.startActivity(SplashScreenActivity.this));
                    }, e -> Log.d(TAG, "startActivity: " + e.toString()));
        } else if (mRequestCount == 3) {
            // Posted through runOnUiThread, which runs it at once when the caller is already on
            // the main thread.
            runOnUiThread(this::showReconnectDialog);
        }

    }
}
