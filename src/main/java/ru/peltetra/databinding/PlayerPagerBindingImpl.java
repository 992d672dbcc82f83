/*
 * Keeps the player_pager views in step with a MainViewModel. It observes five of the view model's
 * LiveData fields (recordTime, playerWaiting, station, stationPager and playerRecording) and
 * writes their values into text, icons, favourite marks and view visibility. Each LiveData owns
 * one local-field slot and one dirty bit. A value change arrives through onFieldChange and sets
 * that bit. The next executeBindings recomputes only the groups whose mask contains a set bit,
 * with the view-model bit 0x40 and the invalidate bit 0x80 belonging to every mask. Each
 * recomputed group re-registers its LiveData, so swapping the view model moves the observers to
 * the new objects.
 */
package ru.peltetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.peltetra.R;
import ru.peltetra.model.MainViewModel;

public class PlayerPagerBindingImpl extends PlayerPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound expressions take slots 13 to 21 of the mapped array. Slots 0 to
     * 12 hold the tagged views that bindings write to or that the base class exposes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 13);
        sViewsWithIds.put(R.id.playerExpanded, 14);
        sViewsWithIds.put(R.id.toolbarPlayer, 15);
        sViewsWithIds.put(R.id.playerPager, 16);
        sViewsWithIds.put(R.id.buttonsLayout, 17);
        sViewsWithIds.put(R.id.recordExtended, 18);
        sViewsWithIds.put(R.id.playPauseExtended, 19);
        sViewsWithIds.put(R.id.playerMini, 20);
        sViewsWithIds.put(R.id.iconCard, 21);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Slots 2, 3, 4, 7 and 8 have no id, so the views executeBindings writes to are held here.
     * Going by the adapters applied to them, they receive the recording icon, the record-time
     * text, the extended play icon, the station icon and the station name.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public PlayerPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: 13 tagged positions plus the 9 id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PlayerPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local-field slots, one per observed LiveData, numbered 0 to 4 in
        // onFieldChange. Views are passed in the base constructor's order rather than slot order;
        // for example, buttonsLayout comes from slot 17 and favoritePlayer from slot 10.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        // Each bound view's tag served to find it during mapping and is cleared once the view is
        // held.
        this.favoritePlayer.setTag(null);
        this.favoritePlayerExpanded.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.playPause.setTag(null);
        this.playlistExtended.setTag(null);
        this.progressPlayer.setTag(null);
        this.progressPlayerExtended.setTag(null);
        this.trackName.setTag(null);
        setRootTag(root);
        // The first pass therefore writes every bound view and registers all five observers even
        // if no view model is ever set. In that case every value falls back to null or false, and
        // to the visibility chosen for those cases.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every group mask tested by executeBindings (0xc1, 0xc2, 0xc4, 0xc8,
                // 0xd0), so assigning it forces all groups to recompute.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit from a setter, an invalidation or a LiveData change counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 6 and 9 route to setPosition and setViewModel with a cast; any other id
        // returns false.
        if (6 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setViewModel((ru.peltetra.model.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 also lies in every group mask, so a new view model causes the next pass to
            // re-read and re-register all five LiveData fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecordTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayerWaiting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStation((androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station>) object, fieldId);
            case 3 :
                return onChangeViewModelStationPager((androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station>) object, fieldId);
            case 4 :
                return onChangeViewModelPlayerRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecordTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRecordTime, int fieldId) {
        // Only field id 0 counts as a change. It sets bit 0x1, which with mask 0xc1 makes the next
        // pass redo just the record-time text. Returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerWaiting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlayerWaiting, int fieldId) {
        // Bit 0x2 selects only the 0xc2 group, which is the visibility of both progress bars.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStation(androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> ViewModelStation, int fieldId) {
        // Bit 0x4 selects the 0xc4 group, which rewrites six view properties taken from the
        // station value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationPager(androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> ViewModelStationPager, int fieldId) {
        // Bit 0x8 selects the 0xc8 group: the expanded favourite, the extended play icon and the
        // playlist card visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlayerRecording, int fieldId) {
        // Bit 0x10 selects only the 0xd0 group, the recording icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a LiveData change that lands during this
        // pass sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStationTrack = null;
        ru.peltetra.model.MainViewModel viewModel = mViewModel;
        java.lang.String recordTime = null;
        boolean viewModelStationPagerPlayListNullJavaLangObjectNull = false;
        ru.peltetra.model.Station viewModelStationPagerValue = null;
        java.lang.String viewModelStationIcon = null;
        boolean viewModelStationPagerPlaying = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRecordTime = null;
        boolean viewModelStationFavorite = false;
        java.lang.String viewModelStationPagerPlayList = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlayerRecording = null;
        boolean viewModelStationPlaying = false;
        int viewModelPlayerWaitingVISIBLEGONEViewVISIBLEProgressVISIBLEGONE = 0;
        boolean viewModelStationPagerFavorite = false;
        java.lang.String viewModelStationName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlayerWaiting = null;
        androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> viewModelStationPager = null;
        java.lang.Boolean viewModelPlayerWaitingValue = null;
        boolean viewModelPlayerWaitingGet = false;
        java.lang.Boolean viewModelPlayerRecordingValue = null;
        boolean viewModelPlayerRecordingGet = false;
        androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> viewModelStation = null;
        ru.peltetra.model.Station viewModelStationValue = null;
        int viewModelStationPlayingViewVISIBLEViewINVISIBLE = 0;
        int viewModelStationPagerPlayListNullViewGONEViewVISIBLE = 0;

        // 0xdf is the union of the five group masks: 0x80, 0x40, 0x10, 0x8, 0x4, 0x2 and 0x1. For
        // example, dirtyFlags of 0x8 enters here and then runs only the 0xc8 group.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.recordTime
                        viewModelRecordTime = viewModel.getRecordTime();
                    }
                    // Registering on each pass of this group keeps slot 0 pointed at the current
                    // view model's LiveData. With no view model, null is passed and recordTime
                    // stays null.
                    updateLiveDataRegistration(0, viewModelRecordTime);


                    if (viewModelRecordTime != null) {
                        // read viewModel.recordTime.getValue()
                        recordTime = viewModelRecordTime.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerWaiting
                        viewModelPlayerWaiting = viewModel.getPlayerWaiting();
                    }
                    updateLiveDataRegistration(1, viewModelPlayerWaiting);


                    if (viewModelPlayerWaiting != null) {
                        // read viewModel.playerWaiting.getValue()
                        viewModelPlayerWaitingValue = viewModelPlayerWaiting.getValue();
                    }


                    // read safeUnbox(viewModel.playerWaiting.getValue())
                    viewModelPlayerWaitingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerWaitingValue);
                // These bits are ORed into the local copy only, recording which branch the
                // condition took; mDirtyFlags is not touched.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelPlayerWaitingGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read safeUnbox(viewModel.playerWaiting.getValue()) ? View.VISIBLE : View.GONE
                    viewModelPlayerWaitingVISIBLEGONEViewVISIBLEProgressVISIBLEGONE = ((viewModelPlayerWaitingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.station
                        viewModelStation = viewModel.getStation();
                    }
                    updateLiveDataRegistration(2, viewModelStation);


                    if (viewModelStation != null) {
                        // read viewModel.station.getValue()
                        viewModelStationValue = viewModelStation.getValue();
                    }


                    // A null station value leaves favourite and playing false and leaves track,
                    // name and icon null.
                    if (viewModelStationValue != null) {
                        // read viewModel.station.getValue().favorite
                        viewModelStationFavorite = viewModelStationValue.isFavorite();
                        // read viewModel.station.getValue().track
                        viewModelStationTrack = viewModelStationValue.getTrack();
                        // read viewModel.station.getValue().name
                        viewModelStationName = viewModelStationValue.getName();
                        // read viewModel.station.getValue().icon
                        viewModelStationIcon = viewModelStationValue.getIcon();
                        // read viewModel.station.getValue().playing
                        viewModelStationPlaying = viewModelStationValue.isPlaying();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelStationPlaying) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.station.getValue().playing ? View.VISIBLE : View.INVISIBLE
                    viewModelStationPlayingViewVISIBLEViewINVISIBLE = ((viewModelStationPlaying) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationPager
                        viewModelStationPager = viewModel.getStationPager();
                    }
                    updateLiveDataRegistration(3, viewModelStationPager);


                    if (viewModelStationPager != null) {
                        // read viewModel.stationPager.getValue()
                        viewModelStationPagerValue = viewModelStationPager.getValue();
                    }


                    // A null stationPager value leaves playList null, which hides playlistExtended
                    // with View.GONE; any non-null playList makes it VISIBLE.
                    if (viewModelStationPagerValue != null) {
                        // read viewModel.stationPager.getValue().favorite
                        viewModelStationPagerFavorite = viewModelStationPagerValue.isFavorite();
                        // read viewModel.stationPager.getValue().playing
                        viewModelStationPagerPlaying = viewModelStationPagerValue.isPlaying();
                        // read viewModel.stationPager.getValue().playList
                        viewModelStationPagerPlayList = viewModelStationPagerValue.getPlayList();
                    }


                    // read viewModel.stationPager.getValue().playList == null
                    viewModelStationPagerPlayListNullJavaLangObjectNull = (viewModelStationPagerPlayList) == (null);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelStationPagerPlayListNullJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.stationPager.getValue().playList == null ? View.GONE : View.VISIBLE
                    viewModelStationPagerPlayListNullViewGONEViewVISIBLE = ((viewModelStationPagerPlayListNullJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null or unset playerRecording value unboxes to false, so the recording icon
            // adapter receives false.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerRecording
                        viewModelPlayerRecording = viewModel.getPlayerRecording();
                    }
                    updateLiveDataRegistration(4, viewModelPlayerRecording);


                    if (viewModelPlayerRecording != null) {
                        // read viewModel.playerRecording.getValue()
                        viewModelPlayerRecordingValue = viewModelPlayerRecording.getValue();
                    }


                    // read safeUnbox(viewModel.playerRecording.getValue())
                    viewModelPlayerRecordingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerRecordingValue);
            }
        }
        // All reads finish before any view is written. This group applies the station value to
        // favoritePlayer, the icon, the name text, the play/pause icon and the track text and its
        // visibility.
        if ((dirtyFlags & 0xc4L) != 0) {

            ru.peltetra.util.BindingAdaptersKt.setFavorite(this.favoritePlayer, viewModelStationFavorite);
            ru.peltetra.util.BindingAdaptersKt.setIcon(this.mboundView7, viewModelStationIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelStationName);
            ru.peltetra.util.BindingAdaptersKt.setPlayingIcon(this.playPause, viewModelStationPlaying);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, viewModelStationTrack);
            // A station that is not playing makes trackName INVISIBLE, which hides it but, unlike
            // GONE, keeps its layout space.
            this.trackName.setVisibility(viewModelStationPlayingViewVISIBLEViewINVISIBLE);
        }
        // These views follow stationPager, a LiveData separate from station. They show whatever
        // that value holds, independent of the 0xc4 group.
        if ((dirtyFlags & 0xc8L) != 0) {

            ru.peltetra.util.BindingAdaptersKt.setFavorite(this.favoritePlayerExpanded, viewModelStationPagerFavorite);
            ru.peltetra.util.BindingAdaptersKt.setPlayingIconExtended(this.mboundView4, viewModelStationPagerPlaying);
            this.playlistExtended.setVisibility(viewModelStationPagerPlayListNullViewGONEViewVISIBLE);
        }
        // The recording icon is redrawn only when playerRecording, the view model or a full
        // invalidation is dirty.
        if ((dirtyFlags & 0xd0L) != 0) {

            ru.peltetra.util.BindingAdaptersKt.setRecordingIconExtended(this.mboundView2, viewModelPlayerRecordingGet);
        }
        // The record-time string is shown as given, including null when no value is set.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, recordTime);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Both progress bars share the one visibility value worked out from playerWaiting.
            this.progressPlayer.setVisibility(viewModelPlayerWaitingVISIBLEGONEViewVISIBLEProgressVISIBLEGONE);
            this.progressPlayerExtended.setVisibility(viewModelPlayerWaitingVISIBLEGONEViewVISIBLEProgressVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recordTime
        flag 1 (0x2L): viewModel.playerWaiting
        flag 2 (0x4L): viewModel.station
        flag 3 (0x8L): viewModel.stationPager
        flag 4 (0x10L): viewModel.playerRecording
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.stationPager.getValue().playList == null
        flag 9 (0x200L): viewModel.stationPager.getValue().playList == null
        flag 10 (0x400L): viewModel.station.getValue().playing
        flag 11 (0x800L): viewModel.station.getValue().playing
        flag 12 (0x1000L): viewModel.playerWaiting.getValue()
        flag 13 (0x2000L): viewModel.playerWaiting.getValue()
    flag mapping end*/
}
