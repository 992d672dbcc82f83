/*
 * Binds a player layout to a MainViewModel. The constructor pulls the layout's views out of a
 * 21-slot array into the inherited fields, and executeBindings copies five LiveData values (record
 * time, waiting flag, station, pager station, recording flag) into those views. The mDirtyFlags
 * bitmask drives the work: setViewModel, invalidateAll and the LiveData callbacks routed through
 * onFieldChange set bits and ask for a rebind. executeBindings later takes and clears the mask and
 * refreshes only the view groups whose bits are set. Every read or write of mDirtyFlags happens
 * under the instance lock, so setters and callbacks can add bits while a bind pass is taking them.
 */
package ru.peltetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltetra.R;

/**
 * Dirty bits: 0x1 recordTime, 0x2 playerWaiting, 0x4 station, 0x8 stationPager, 0x10
 * playerRecording, 0x40 a new view model, 0x80 a full invalidate. Each refresh group in
 * executeBindings tests its own bit together with 0x40|0x80. For example, 0xc4 is true when the
 * station changed, the view model was replaced or everything was invalidated.
 */
public class PlayerPagerBindingLandImpl extends PlayerPagerBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id and put in slots 13 to 20.
     * Slots 0 to 12 are the 13 views that mapBindings finds by binding tag, and the constructor
     * clears each of those tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 13);
        sViewsWithIds.put(R.id.playerExpanded, 14);
        sViewsWithIds.put(R.id.playerPager, 15);
        sViewsWithIds.put(R.id.toolbarPlayer, 16);
        sViewsWithIds.put(R.id.recordExtended, 17);
        sViewsWithIds.put(R.id.playPauseExtended, 18);
        sViewsWithIds.put(R.id.playerMini, 19);
        sViewsWithIds.put(R.id.iconCard, 20);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * These private views (slots 0, 2, 3, 4, 7, 8) have binding expressions but no public field.
     * Slot 0 is the root card, 2 and 4 take the recording and play icons, 3 the record time, and 7
     * and 8 the station icon and name.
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

    /**
     * mapBindings walks the root once and fills a 21-entry array. The private constructor then
     * casts each slot, so a layout whose view in a slot has a different type fails here with a
     * ClassCastException.
     */
    public PlayerPagerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PlayerPagerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots, one per LiveData registered in executeBindings (0
        // recordTime through 4 playerRecording). The null leaves the matching inherited view field
        // null in this binding, so code using that field must allow for null.
        super(bindingComponent, root, 5
            , null
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // The binding tags were needed only so that mapBindings could locate these views, so each
        // one is cleared after lookup.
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
        // Links the root view to this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Schedules the first full bind. It also replaces the all-ones start value of mDirtyFlags,
        // which the field initializer sets before this constructor body runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 rather than OR-ing drops any pending bits. Nothing is lost,
                // because 0x80 alone passes every group mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from a setter or callback until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that know only variable ids. It returns false for ids this layout
     * does not declare, so the caller can tell nothing was set. A value of the wrong type for id 6
     * or 9 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: position, 9: viewModel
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

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested. executeBindings never
     * reads mPosition, so changing the position alone leaves the views unchanged.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setViewModel(@Nullable ru.peltetra.model.MainViewModel ViewModel) {
        // Bit 0x40 is in every group mask, so a new view model makes the next pass re-read all
        // five LiveData. That pass also moves each observer from the old model's LiveData to the
        // new one's. notifyPropertyChanged(9) tells listeners on this binding that viewModel
        // changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. localFieldId is the slot that executeBindings
        // gave to updateLiveDataRegistration, and a true result makes the library schedule a
        // rebind. Any other slot returns false and causes no work.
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
        // Each handler marks only its own bit, and only for fieldId 0, the id a LiveData change
        // arrives with. For example, a new record time sets 0x1, which passes only the 0xc1 tests,
        // so the next pass updates mboundView3 and leaves the other views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerWaiting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlayerWaiting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStation(androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> ViewModelStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationPager(androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> ViewModelStationPager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlayerRecording, int fieldId) {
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
        // Copying and zeroing the mask in one locked step means a change that arrives during this
        // pass sets a fresh bit. That change then gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, so a missing view model, LiveData or value sends
        // these defaults to the views. For example, a null station leaves the favourite flag
        // false, both texts null and trackName INVISIBLE.
        ru.peltetra.model.Station viewModelStationGetValue = null;
        java.lang.Boolean viewModelPlayerWaitingGetValue = null;
        boolean viewModelPlayerWaitingBoolean = false;
        boolean viewModelPlayerRecordingBoolean = false;
        int viewModelPlayerWaitingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> viewModelStationPager = null;
        ru.peltetra.model.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelStationGetName = null;
        androidx.lifecycle.MutableLiveData<ru.peltetra.model.Station> viewModelStation = null;
        boolean viewModelStationIsFavorite = false;
        java.lang.String viewModelRecordTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRecordTime = null;
        java.lang.String viewModelStationGetIcon = null;
        java.lang.Boolean viewModelPlayerWaitingGetValueJavaLangBoolean = null;
        int viewModelStationIsPlayingViewVISIBLEViewINVISIBLE = 0;
        ru.peltetra.model.Station viewModelStationPagerGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlayerWaiting = null;
        java.lang.Boolean viewModelPlayerRecordingGetValue = null;
        java.lang.Boolean viewModelPlayerRecordingGetValueJavaLangBoolean = null;
        boolean viewModelStationPlaying = false;
        boolean viewModelStationPagerIsPlaying = false;
        boolean viewModelStationPagerIsFavorite = false;
        int viewModelStationPagerViewVISIBLEViewGONE = 0;
        ru.peltetra.model.Station viewModelStationPagerGetValueJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlayerRecording = null;
        java.lang.String viewModelStationGetTrack = null;
        java.lang.String viewModelStationPagerGetPlayList = null;
        boolean viewModelStationPagerGetPlayListIsNull = false;
        ru.peltetra.model.Station viewModelStationGetValueJavaLangObjectNull = null;

        // 0xdf is the union of the five group masks; when none of those bits is set, the view
        // model is not read at all.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recordTime
                        viewModelRecordTime = viewModel.getRecordTime();
                    }
                    // Registering again on each pass keeps slot 0 watching whichever recordTime
                    // LiveData the current view model returns. With no view model the LiveData is
                    // null, and passing null removes the observer from that slot.
                    updateLiveDataRegistration(0, viewModelRecordTime);


                    if (viewModelRecordTime != null) {
                        // read viewModel.recordTime.getValue()
                        viewModelRecordTimeGetValue = viewModelRecordTime.getValue();
                    }
            }
            // A null waiting value is unboxed by safeUnbox to false, so both progress bars get
            // GONE; only true shows them.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerWaiting
                        viewModelPlayerWaiting = viewModel.getPlayerWaiting();
                    }
                    updateLiveDataRegistration(1, viewModelPlayerWaiting);


                    if (viewModelPlayerWaiting != null) {
                        // read viewModel.playerWaiting.getValue()
                        viewModelPlayerWaitingGetValue = viewModelPlayerWaiting.getValue();
                    }


                    // read ViewModel.playerWaiting.getValue()
                    viewModelPlayerWaitingGetValueJavaLangBoolean = viewModelPlayerWaitingGetValue;


                    // read safeUnbox(ViewModel.playerWaiting.getValue())
                    viewModelPlayerWaitingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerWaitingGetValueJavaLangBoolean);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelPlayerWaitingBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModel.playerWaiting.getValue() ? View.VISIBLE : View.GONE
                    viewModelPlayerWaitingViewVISIBLEViewGONE = ((viewModelPlayerWaitingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.station
                        viewModelStation = viewModel.getStation();
                    }
                    // Slot 2 follows the station LiveData the same way slot 0 follows recordTime.
                    updateLiveDataRegistration(2, viewModelStation);


                    if (viewModelStation != null) {
                        // read viewModel.station.getValue()
                        viewModelStationGetValue = viewModelStation.getValue();
                    }


                    // read ViewModel.station.getValue()
                    viewModelStationGetValueJavaLangObjectNull = viewModelStationGetValue;
                if((dirtyFlags & 0xc4L) != 0) {
                    // The five station fields are read only for a non-null value, otherwise they
                    // keep their defaults. A station that is not playing makes trackName INVISIBLE
                    // rather than GONE, so it still takes its space in the layout.
                    if(viewModelStationGetValueJavaLangObjectNull != null) {
                        // read ViewModel.station.getValue().isFavorite()
                        viewModelStationIsFavorite = viewModelStationGetValueJavaLangObjectNull.isFavorite();
                        // read ViewModel.station.getValue().getTrack()
                        viewModelStationGetTrack = viewModelStationGetValueJavaLangObjectNull.getTrack();
                        // read ViewModel.station.getValue().getName()
                        viewModelStationGetName = viewModelStationGetValueJavaLangObjectNull.getName();
                        // read ViewModel.station.getValue().getIcon()
                        viewModelStationGetIcon = viewModelStationGetValueJavaLangObjectNull.getIcon();
                        // read ViewModel.station.getValue().isPlaying()
                        viewModelStationPlaying = viewModelStationGetValueJavaLangObjectNull.isPlaying();
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelStationPlaying) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModel.station.getValue().isPlaying() ? View.VISIBLE : View.INVISIBLE
                    viewModelStationIsPlayingViewVISIBLEViewINVISIBLE = ((viewModelStationPlaying) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // playlistExtended is shown only when the pager station exists and its play list is
            // non-null. A null pager station leaves the play list null, so the view gets GONE.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationPager
                        viewModelStationPager = viewModel.getStationPager();
                    }
                    updateLiveDataRegistration(3, viewModelStationPager);


                    if (viewModelStationPager != null) {
                        // read viewModel.stationPager.getValue()
                        viewModelStationPagerGetValue = viewModelStationPager.getValue();
                    }


                    // read ViewModel.stationPager.getValue()
                    viewModelStationPagerGetValueJavaLangObjectNull = viewModelStationPagerGetValue;
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelStationPagerGetValueJavaLangObjectNull != null) {
                        // read ViewModel.stationPager.getValue().isFavorite()
                        viewModelStationPagerIsFavorite = viewModelStationPagerGetValueJavaLangObjectNull.isFavorite();
                        // read ViewModel.stationPager.getValue().isPlaying()
                        viewModelStationPagerIsPlaying = viewModelStationPagerGetValueJavaLangObjectNull.isPlaying();
                        // read ViewModel.stationPager.getValue().getPlayList()
                        viewModelStationPagerGetPlayList = viewModelStationPagerGetValueJavaLangObjectNull.getPlayList();
                    }
                }


                    // read ViewModel.stationPager.getValue().getPlayList() == null
                    viewModelStationPagerGetPlayListIsNull = (viewModelStationPagerGetPlayList) == (null);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelStationPagerGetPlayListIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewModel.stationPager.getValue().getPlayList() == null ? View.GONE : View.VISIBLE
                    viewModelStationPagerViewVISIBLEViewGONE = ((viewModelStationPagerGetPlayListIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // As with the waiting flag, a null recording value unboxes to false before it reaches
            // the recording icon.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerRecording
                        viewModelPlayerRecording = viewModel.getPlayerRecording();
                    }
                    updateLiveDataRegistration(4, viewModelPlayerRecording);


                    if (viewModelPlayerRecording != null) {
                        // read viewModel.playerRecording.getValue()
                        viewModelPlayerRecordingGetValue = viewModelPlayerRecording.getValue();
                    }


                    // read ViewModel.playerRecording.getValue()
                    viewModelPlayerRecordingGetValueJavaLangBoolean = viewModelPlayerRecordingGetValue;


                    // read safeUnbox(ViewModel.playerRecording.getValue())
                    viewModelPlayerRecordingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerRecordingGetValueJavaLangBoolean);
            }
        }
        // Views are written only for groups whose bits passed, using the values computed above.
        // The station group sets the favourite and play icons, the station icon and name, and the
        // track text with its visibility.
        if ((dirtyFlags & 0xc4L) != 0) {

            ru.peltetra.util.BindingAdaptersKt.setFavorite(this.favoritePlayer, viewModelStationIsFavorite);
            ru.peltetra.util.BindingAdaptersKt.setIcon(this.mboundView7, viewModelStationGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelStationGetName);
            ru.peltetra.util.BindingAdaptersKt.setPlayingIcon(this.playPause, viewModelStationPlaying);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, viewModelStationGetTrack);
            this.trackName.setVisibility(viewModelStationIsPlayingViewVISIBLEViewINVISIBLE);
        }
        // The pager group uses the pager station, not the current station, for the expanded
        // favourite and play icons and the play-list visibility.
        if ((dirtyFlags & 0xc8L) != 0) {

            ru.peltetra.util.BindingAdaptersKt.setFavorite(this.favoritePlayerExpanded, viewModelStationPagerIsFavorite);
            ru.peltetra.util.BindingAdaptersKt.setPlayingIconExtended(this.mboundView4, viewModelStationPagerIsPlaying);
            this.playlistExtended.setVisibility(viewModelStationPagerViewVISIBLEViewGONE);
        }
        // The recording icon shares bit 0x10 with nothing else, so a recording change redraws only
        // this view.
        if ((dirtyFlags & 0xd0L) != 0) {

            ru.peltetra.util.BindingAdaptersKt.setRecordingIconExtended(this.mboundView2, viewModelPlayerRecordingBoolean);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRecordTimeGetValue);
        }
        // Both progress bars get one shared visibility value, so they always appear and disappear
        // together.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.progressPlayer.setVisibility(viewModelPlayerWaitingViewVISIBLEViewGONE);
            this.progressPlayerExtended.setVisibility(viewModelPlayerWaitingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
