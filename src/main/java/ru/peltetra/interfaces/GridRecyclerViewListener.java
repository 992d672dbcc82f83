/*
 * Single no-argument callback that implementers handle through onClickGridRecyclerView.
 */
package ru.peltetra.interfaces;

public interface GridRecyclerViewListener {
    void onClickGridRecyclerView();
}
