/*
 * Shows a screen for editing one alarm: hour and minute wheels, seven day toggles, a smooth-music
 * switch, a station picked through ListDialog, and an enable switch. onViewCreated fills the
 * wheels, then loads the stored AlarmSettings through RxJava and restores every control from them,
 * or moves the wheels to the current time if the load fails. Tapping a day or the smooth-music
 * switch runs deleteAlarm directly. Moving a wheel or picking a station turns the enable switch
 * off, which reaches deleteAlarm through onCheckedChanged when the switch was on. Tapping the
 * switch on with a station chosen rewrites the stored row on the single background thread and then
 * schedules JobToSetAlarm.
 */
package ru.peltetra.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.peltetra.JobToSetAlarm;
import ru.peltetra.R;
import ru.peltetra.models.station.StationModel;
import ru.peltetra.roomdb.AlarmSettings;
import ru.peltetra.roomdb.DBInstanceSingleton;
import ru.peltetra.utils.Theme;

public class SetAlarmFragment extends Fragment implements WheelPicker.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Argument key under which newInstance stores the Theme that onCreate casts back.
     */
    private static String THEME = "com.example.meet";
    private Unbinder mUnbinder;
    /**
     * Opened only when the load finds stored settings, so it may still be null when onDestroyView
     * runs.
     */
    private Realm mRealm;
    /**
     * Subscription to the settings load started in onViewCreated.
     */
    private Disposable mAlarmLoading;
    /**
     * Request code set on ListDialog as its target; onActivityResult acts only on results that
     * carry it.
     */
    private static int DIALOG_TARGET_FRAGMENT = 123456;
    /**
     * Tag under which ListDialog is shown through the fragment manager.
     */
    private static String DIALOG_START = "com.example.meet.dialog.start";

    /**
     * Id of the chosen station, with the empty string meaning none; onClick refuses to save until
     * the load or a dialog result sets it.
     */
    String mStationID = "";

    Theme currentTheme;

    /**
     * The activity's toolbar, looked up again in both onCreate and onResume before its icon and
     * navigation action are set.
     */
    Toolbar toolbar;

    @BindView(R.id.mondayCheckText)
    CheckedTextView mondayCheckText;
    @BindView(R.id.tuesdayCheckText)
    CheckedTextView tuesdayCheckText;
    @BindView(R.id.wednesdayCheckText)
    CheckedTextView wednesdayCheckText;
    @BindView(R.id.thursdayChecktext)
    CheckedTextView thursdayChecktext;
    @BindView(R.id.fridayCheckText)
    CheckedTextView fridayCheckText;
    @BindView(R.id.saturdayCheckText)
    CheckedTextView saturdayCheckText;
    @BindView(R.id.sundayCheckText)
    CheckedTextView sundayCheckText;

    /**
     * Day views in Monday-to-Sunday order, built in onCreateView and walked by updateCheckData and
     * the listener loop.
     */
    private List<CheckedTextView> tvDaysList;

    @BindView(R.id.hourPicker)
    WheelPicker hourPicker;
    @BindView(R.id.minutePicker)
    WheelPicker minutePicker;

    @BindView(R.id.enableAlarm)
    SwitchButton enableAlarm;

    @BindView(R.id.radioblock_select_container)
    TextView radioSelect;
    @BindView(R.id.radioblock_description)
    TextView radioBlockDescription;

    @BindView(R.id.is_smooth_music_encrease)
    SwitchButton isSmoothMusic;

    /**
     * Only the theme goes into the arguments; onCreate reads it back and onCreateView uses it to
     * choose between the light and the dark layout.
     */
    public static SetAlarmFragment newInstance(String id, String stationTitle, Theme theme){
        Bundle args = new Bundle();

        args.putSerializable(THEME, theme);

        SetAlarmFragment fragment = new SetAlarmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Needs the arguments from newInstance, because getArguments() returns null on a fragment
        // created without them.
        currentTheme = (Theme)getArguments().getSerializable(THEME);

        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_left);

        // Navigation pops this fragment and then calls onResume on the first fragment the manager
        // lists; the back-key listener in onCreateView runs the same pair.
        toolbar.setNavigationOnClickListener((v) -> {
            getFragmentManager().popBackStack();
            getFragmentManager().getFragments().get(0).onResume();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume, along with the title and a cleared logo, so the toolbar shows
        // this screen's state each time it comes back.
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setTitle(R.string.alarm);
        toolbar.setLogo(null);

        toolbar.setNavigationOnClickListener((v) -> {
            getFragmentManager().popBackStack();
            getFragmentManager().getFragments().get(0).onResume();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any theme other than LIGHT gets the dark layout.
        int layout = currentTheme.equals(Theme.LIGHT) ? R.layout.fragment_set_alarm_white : R.layout.fragment_set_alarm_dark;
        View view = inflater.inflate(layout, container, false);

        // Fills every @BindView field through the generated binding; all later view access depends
        // on this, and mUnbinder undoes it in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        mondayCheckText.setOnClickListener(this);

        tvDaysList = new ArrayList<>();

        tvDaysList.add(mondayCheckText);
        tvDaysList.add(tuesdayCheckText);
        tvDaysList.add(wednesdayCheckText);
        tvDaysList.add(thursdayChecktext);
        tvDaysList.add(fridayCheckText);
        tvDaysList.add(saturdayCheckText);
        tvDaysList.add(sundayCheckText);

        for (CheckedTextView tv : tvDaysList) {
            tv.setOnClickListener(this);
        }

        // The root has to be focusable and focused to receive key events; only the release of back
        // is consumed, so the press itself returns false.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            if( keyCode == KeyEvent.KEYCODE_BACK ) {
                if(event.getAction() == KeyEvent.ACTION_UP){
                    getFragmentManager().popBackStack();
                    getFragmentManager().getFragments().get(0).onResume();
                    return true;
                }
            }
            return false;
        });

        return view;
    }

    /**
     * Restyles every day view from its checked state, blue text on number_background when checked
     * and gray on rounded_textview_not_active otherwise; runs after the load and after each day
     * tap.
     */
    void updateCheckData(){
        for (CheckedTextView tv: tvDaysList){
            if (tv.isChecked()) {
                tv.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                tv.setBackground(getResources().getDrawable(R.drawable.number_background));
            } else {
                tv.setTextColor(getResources().getColor(android.R.color.darker_gray));
                tv.setBackground(getResources().getDrawable(R.drawable.rounded_textview_not_active));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<String> hourStrings = new ArrayList<>();
        List<String> minStrings = new ArrayList<>();

        // One pass of 60 fills both lists with zero-padded strings, hours 00 to 23 from the first
        // 24 steps and minutes 00 to 59. A position therefore equals its value, e.g. position 7
        // holds 07, which selecting by number and parsing back in onClick both rely on.
        for (int i= 0; i < 60; i++){
                if (i < 24) {
                    if (i < 10) {
                        hourStrings.add("0" + i);
                    } else {
                        hourStrings.add("" + i);
                    }
                }
            if (i < 10) {
                minStrings.add("0" + i);
            } else {
                minStrings.add("" + i);
            }
        }

        hourPicker.setData(hourStrings);
        minutePicker.setData(minStrings);

        hourPicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.red));
        hourPicker.setItemTextColor(getContext().getResources().getColor(R.color.gray));

        minutePicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.red));
        minutePicker.setItemTextColor(getContext().getResources().getColor(R.color.gray));

        hourPicker.setOnItemSelectedListener(this);
        minutePicker.setOnItemSelectedListener(this);

        enableAlarm.setOnCheckedChangeListener(this);

        // Each switch gets both listeners: onCheckedChanged sees every change, including those
        // made in code, while onClick sees only taps.
        enableAlarm.setOnClickListener(this);
        isSmoothMusic.setOnCheckedChangeListener(this);
        radioSelect.setOnClickListener(this);
        isSmoothMusic.setOnClickListener(this);

        // Reads the stored settings on the io scheduler and applies them on the main thread; both
        // the found and the failed path end with updateCheckData so the day colors match their
        // states.
        mAlarmLoading = DBInstanceSingleton.getDatabase(getActivity()).daoInterface().getAlarmSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    if (settings != null) {
                        mStationID = settings.getRadioID();

                        // The StationModel is read from this instance, which is kept in mRealm and
                        // closed in onDestroyView.
                        mRealm = Realm.getInstance(new RealmConfiguration.Builder().name("pelteTra.realm").build());
                        StationModel item = mRealm.where(StationModel.class).equalTo("id", settings.getRadioID()).findFirst();


                        // Moving the pickers triggers onItemSelected, which switches enableAlarm
                        // off; it is still off then, so nothing is deleted.
                        hourPicker.setSelectedItemPosition(settings.getHours(), true);
                        minutePicker.setSelectedItemPosition(settings.getMinutes(), true);
                        // Switching on after the pickers fires onCheckedChanged with true, which
                        // does nothing, so loading does not delete the stored alarm.
                        enableAlarm.setChecked(true);

                        radioBlockDescription.setText(item.getPagetitle());

                        // Restoring days in code deletes nothing, since for days deleteAlarm runs
                        // only from onClick.
                        mondayCheckText.setChecked(settings.isMonday());
                        tuesdayCheckText.setChecked(settings.isTuesday());
                        wednesdayCheckText.setChecked(settings.isWednesday());
                        thursdayChecktext.setChecked(settings.isThursday());
                        fridayCheckText.setChecked(settings.isFriday());
                        saturdayCheckText.setChecked(settings.isSaturday());
                        sundayCheckText.setChecked(settings.isSunday());

                        Log.d("MainActivity", "" + settings.isSmoothEnabled());
                        // onCheckedChanged acts only on enableAlarm, so restoring this switch in
                        // code has no side effect.
                        isSmoothMusic.setChecked(settings.isSmoothEnabled());
                    }
                    updateCheckData();
                }, e -> {
                    setCurrentTime();
                    Log.d("MainActivity", e.toString());
                    updateCheckData();
                });
    }

    /**
     * Moves the wheels to the device's hour and minute by position, e.g. 14:05 selects positions
     * 14 and 5; called only when the load fails.
     */
    private void setCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // 24 hour format
        int minute = calendar.get(Calendar.MINUTE);

        Toast.makeText(getActivity(), "Current time" + hour + " " + minute, Toast.LENGTH_SHORT).show();

        hourPicker.setSelectedItemPosition(hour, true);
        minutePicker.setSelectedItemPosition(minute, true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing on every prepare leaves no menu items on this screen; setHasOptionsMenu(true)
        // in onCreate is what makes this callback run.
        menu.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Moving either wheel turns the switch off, and if it was on this reaches onCheckedChanged
        // and deletes the stored alarm, so a new time is saved only by switching on again.
        enableAlarm.setChecked(false);
        if (picker.getId() == hourPicker.getId()) {
            Log.d("MainActivity", "Hours " + data.toString());
        }

        if (picker.getId() == minutePicker.getId()) {
            Log.d("MainActivity", "Minutes " + data.toString());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only turning enableAlarm off acts here; turning it on is handled in onClick.
        if (buttonView.getId() == enableAlarm.getId()) {
            if (!isChecked) {
                deleteAlarm();
                Log.d("MainActivity", "Data changed");
            }
        }

    }

    /**
     * Cancels the scheduled job and removes the stored settings in the background, on the same
     * single thread as the insert, so a later insert always comes after it. Setting the switch to
     * false again is harmless: no change means no second callback.
     */
    void deleteAlarm(){
        enableAlarm.setChecked(false);
        JobToSetAlarm.cancel(getActivity());
        Completable.fromRunnable(() -> {
            DBInstanceSingleton.getDatabase(getActivity()).daoInterface().deleteAlarmSettings();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onClick(View v) {
        // Shows ListDialog with this fragment as target; the chosen station comes back through
        // onActivityResult.
        if (v.getId() == radioSelect.getId()) {
            FragmentManager manager = getFragmentManager();
            ListDialog dialog = new ListDialog();
            dialog.setTargetFragment(this, DIALOG_TARGET_FRAGMENT);
            dialog.show(manager, DIALOG_START);
        }
        if (v.getId() == enableAlarm.getId()) {
            // Saving happens only when the switch reads checked at click time; a tap that leaves
            // it off is handled by onCheckedChanged.
            if (enableAlarm.isChecked()) {

                if (!mStationID.equals("")) {

                    // Parses the shown strings back to numbers, e.g. 07 becomes 7, on the main
                    // thread, giving the lambda values fixed at click time.
                    int hours = Integer.parseInt(hourPicker.getData().get(hourPicker.getCurrentItemPosition()).toString());
                    int minutes = Integer.parseInt(minutePicker.getData().get(minutePicker.getCurrentItemPosition()).toString());

                    // Clears the stored settings and inserts the new row in one task on
                    // Schedulers.single(), the thread deleteAlarm also uses, so these writes run
                    // in the order they are queued.
                    Completable.fromRunnable(() -> {

                        DBInstanceSingleton.getDatabase(getActivity()).daoInterface().deleteAlarmSettings();

                        AlarmSettings settings = new AlarmSettings();
                        // The day and smooth-music states are read when the task runs, not at
                        // click time.
                        settings.setSmoothEnabled(isSmoothMusic.isChecked());
                        settings.setRadioID(mStationID);
                        settings.setMinutes(minutes);
                        settings.setHours(hours);
                        settings.setMonday(mondayCheckText.isChecked());
                        settings.setTuesday(tuesdayCheckText.isChecked());
                        settings.setWednesday(wednesdayCheckText.isChecked());
                        settings.setThursday(thursdayChecktext.isChecked());
                        settings.setFriday(fridayCheckText.isChecked());
                        settings.setSaturday(saturdayCheckText.isChecked());
                        settings.setSunday(sundayCheckText.isChecked());

                        DBInstanceSingleton.getDatabase(getActivity()).daoInterface().insertAlarmSetting(settings);


                    }).subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                // The job is scheduled only after the row has been written; on
                                // error nothing is scheduled and only a log line remains.
                                JobToSetAlarm.schedule(getActivity(), 3600000L); // Interval 1 hour
                            }, e -> {
                                Log.d("MainActivity", "Error " + e.toString());
                            });

                } else {
                    // With no station the switch goes back off, which also runs deleteAlarm
                    // through onCheckedChanged, and a short toast is shown.
                    enableAlarm.setChecked(false);
                    Toast.makeText(getActivity(), "Выберите радио", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Any tap on smooth music clears the stored alarm and turns the switch off.
        if (v.getId() == isSmoothMusic.getId()){
            deleteAlarm();
        }

        // Each day tap toggles that day, restyles all day views and deletes the stored alarm; the
        // switch has to be turned on again to save the new set of days.
        if(v.getId() == mondayCheckText.getId()){
            mondayCheckText.setChecked(!mondayCheckText.isChecked());
            updateCheckData();
            deleteAlarm();
        }

        if(v.getId() == tuesdayCheckText.getId()){
            tuesdayCheckText.setChecked(!tuesdayCheckText.isChecked());
            updateCheckData();
            deleteAlarm();
        }
        if(v.getId() == wednesdayCheckText.getId()){
            wednesdayCheckText.setChecked(!wednesdayCheckText.isChecked());
            updateCheckData();
            deleteAlarm();
        }
        if(v.getId() == thursdayChecktext.getId()){
            thursdayChecktext.setChecked(!thursdayChecktext.isChecked());
            updateCheckData();
            deleteAlarm();
        }
        if(v.getId() == fridayCheckText.getId()){
            fridayCheckText.setChecked(!fridayCheckText.isChecked());
            updateCheckData();
            deleteAlarm();
        }
        if(v.getId() == saturdayCheckText.getId()){
            saturdayCheckText.setChecked(!saturdayCheckText.isChecked());
            updateCheckData();
            deleteAlarm();
        }
        if(v.getId() == sundayCheckText.getId()){
            sundayCheckText.setChecked(!sundayCheckText.isChecked());
            updateCheckData();
            deleteAlarm();
        }


    }

    /**
     * Applies the station chosen in ListDialog: keeps its id for the next save, shows its title
     * and turns the switch off, which deletes any stored alarm through onCheckedChanged. Another
     * request code, a non-OK result or a missing stationID key changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = data.getExtras();

        if (requestCode == DIALOG_TARGET_FRAGMENT && resultCode == Activity.RESULT_OK) {
            if (bundle.containsKey("stationID")) {
                mStationID = bundle.getString("stationID");
                radioBlockDescription.setText(bundle.getString("stationTitle"));
                enableAlarm.setChecked(false);
            }
        }
    }

    /**
     * Only logs; view cleanup happens in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MainActivity", "destroyed");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The alarm's load is disposed of first: after unbind, all bound view fields are null.
        mAlarmLoading.dispose();
        mUnbinder.unbind();
        if (mRealm != null) mRealm.close();
    }
}
