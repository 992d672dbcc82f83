/*
 * Feeds SearchView typing into an RxJava emitter: each text change, including clearing to an empty
 * string, is logged and emitted, while submits emit nothing.
 */
package ru.peltetra.fragments;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import io.reactivex.ObservableEmitter;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("MainActivity", newText);
        subscriber.onNext(newText);
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    final ObservableEmitter subscriber;

    SearchQueryListener(RadioStationsListFragment fragment, ObservableEmitter subscriber) {
        this.fragment = fragment;
        this.subscriber = subscriber;
    }

    final RadioStationsListFragment fragment;
}
