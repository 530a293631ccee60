/*
 * Callback interface for picking a place by id and name, or running a text search.
 */
package com.velverio.wolfpack.listeners;

public interface PlacesListener {
    void onPlaceSelected(String placeId, String placeName);
    void performSearch(String search);
}
