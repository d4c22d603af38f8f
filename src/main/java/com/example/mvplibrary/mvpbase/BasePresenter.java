package com.example.mvplibrary.mvpbase;

/**
 * Marker for every presenter: each contact's presenter interface extends it.
 */
public interface BasePresenter {
}
