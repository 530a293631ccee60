package com.velverio.wolfpack.runs;

import com.velverio.stubs.server.Runs;
import com.velverio.wolfpack.user.Auth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rides jobs (R1-R7, R11-R14), each from Home against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest extends RideTest {

    @Test
    public void myRidesListsComingUpAndTheFilteredLogbook() throws Exception {
        atHome("r1@example.com");
        int desert = addRun("Desert loop", 33.8, -116.5, "\"isPublic\":1", 10);
        addRun("Coast ride", 34.0, -118.5, "\"isSolo\":1", 30);
        addRun("Old canyon run", 33.8, -116.5, "\"isSolo\":1", -30);
        api("run/add", "{\"name\":\"Old hill run\",\"startingPointLatitude\":34,\"startingPointLongitude\":-118,\"endingPointLatitude\":34.2,"
                + "\"endingPointLongitude\":-118.2,\"startDate\":1700000000000,\"endDate\":1700086400000,\"isSolo\":1,\"waypoints\":[{\"lat\":34.1,\"lon\":-118.1}]}");
        Runs.Member active = server.runs().member(desert, Auth.getInstance().getUser().getId());
        active.onTheRunStatus = 1;
        phone.tap("=Runs");
        assertEquals(List.of("Desert loop", "Coast ride"), rows(0));

        phone.tap("=Logbook");
        assertEquals(List.of(), rows(1));   // only the runs the rider rode, and none yet
        phone.tap("show_all_runs");
        assertEquals(2, rows(1).size());
        phone.type("filter_keyword", "hil");
        phone.tap("waypoints_available");
        assertEquals(List.of("Old hill run"), rows(1));

        // Starting another run while one is active offers to leave the active one first.
        phone.gps(34.0, -118.5);
        phone.item("recycler_view", 1, "run_button");
        phone.tap("button1");
        assertEquals(0, active.onTheRunStatus);
    }
}
