/*
 * Wraps a Run.Waypoint with flags telling whether it is the route's starting point or its
 * destination, for showing in a list; getIsWaypoint derives the plain-waypoint case as neither
 * flag being set.
 */
package com.velverio.wolfpack.run;

public class WaypointInList {
    private Boolean isWaypoint;
    private Run.Waypoint waypoint = null;
    private Boolean isStartingPoint = false;
    private Boolean isDestinationPoint = false;

    public WaypointInList(Run.Waypoint waypoint, Boolean isStartingPoint, Boolean isDestinationPoint) {
        this.waypoint = waypoint;
        this.isStartingPoint = isStartingPoint;
        this.isDestinationPoint = isDestinationPoint;
    }

    public Run.Waypoint getWaypoint() {
        return waypoint;
    }

    /**
     * True only when both flags are false; a start or destination entry returns false.
     */
    public Boolean getIsWaypoint() {
        return !isStartingPoint && !isDestinationPoint;
    }

    public Boolean getIsDestinationPoint() {
        return isDestinationPoint;
    }

    public Boolean getIsStartingPoint() {
        return isStartingPoint;
    }
}
