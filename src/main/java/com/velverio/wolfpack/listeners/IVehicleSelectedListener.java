/*
 * Callback interface that receives the integer id of a chosen vehicle.
 */
package com.velverio.wolfpack.listeners;

public interface IVehicleSelectedListener {
    void onVehicleSelected(int id);
}
