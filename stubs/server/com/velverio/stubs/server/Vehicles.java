/*
 * Stand-in for the app's backend (not available here): the vehicle part of the in-memory server.
 * It keeps the catalog of vehicle types and makes (a make of record type 1 is "Other", whose name
 * the rider types) and each rider's garage, with the photo uploaded for each vehicle.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Vehicles {

    /** A catalog make. */
    record Make(int id, String name, int vehicleTypeId, int recordType) {}

    /** A vehicle in a rider's garage. Field names follow the app's Motorcycle class. */
    public static final class VehicleRec {
        public final int id, userId;
        public Make make;
        public String makeName, model, year, name, pictureUrl;
        public int recordType;

        VehicleRec(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final BackendServer server;
    private final Map<Integer, String> types = new LinkedHashMap<>();
    private final Map<Integer, Make> makes = new LinkedHashMap<>();
    private final Map<Integer, VehicleRec> vehicles = new LinkedHashMap<>();
    private int nextId = 1;

    Vehicles(BackendServer server) {
        this.server = server;
        types.put(1, "Motorcycle");
        types.put(2, "Trike");
        types.put(3, "Car");
        String[][] catalog = {{"Harley-Davidson", "1"}, {"Honda", "1"}, {"Ducati", "1"}, {"BMW", "1"}, {"Other", "1"},
                {"Can-Am", "2"}, {"Harley-Davidson", "2"}, {"Other", "2"}, {"Jeep", "3"}, {"Other", "3"}};
        for (int i = 0; i < catalog.length; i++) {
            String[] m = catalog[i];
            makes.put(i + 1, new Make(i + 1, m[0], Integer.parseInt(m[1]), m[0].equals("Other") ? 1 : 0));
        }
    }

    /** The vehicles of a user, in the order they were added. */
    public List<VehicleRec> garage(int userId) {
        List<VehicleRec> list = new ArrayList<>();
        for (VehicleRec v : vehicles.values())
            if (v.userId == userId) list.add(v);
        return list;
    }

    ObjectNode json(VehicleRec v) {
        ObjectNode o = JSON.createObjectNode();
        o.put("id", v.id);
        o.put("make", v.makeName);
        o.put("makeId", String.valueOf(v.make.id()));
        o.put("model", v.model);
        o.put("year", v.year);
        o.put("name", v.name);
        o.put("vehicleTypeId", String.valueOf(v.make.vehicleTypeId()));
        o.putObject("vehicleType").put("id", v.make.vehicleTypeId()).put("name", types.get(v.make.vehicleTypeId()));
        o.put("recordType", v.recordType);
        o.put("pictureUrl", v.pictureUrl);
        return o;
    }

    void install() {
        server.api("POST", "motorcycle/get/vehicle/list/filter", c -> {
            List<Object> list = new ArrayList<>();
            for (Make m : makes.values())
                list.add(JSON.createObjectNode().put("identificationId", String.valueOf(m.id())).put("make", m.name())
                        .put("vehicleTypeId", String.valueOf(m.vehicleTypeId())).put("recordType", m.recordType()));
            return ok(list.toArray());
        });

        // The app sends its token in the query string here; the catalog is the same for everyone.
        server.api("GET", "motorcycle/get/vehicle-type", c -> {
            List<Object> list = new ArrayList<>();
            types.forEach((id, name) -> list.add(JSON.createObjectNode().put("id", id).put("name", name)));
            return ok(list.toArray());
        });

        server.api("GET", "vehicle", c -> ok(garage(c.user().id).stream().map(this::json).toArray()));

        // Another rider's garage: vehicle/{userId}.
        server.api("GET", "vehicle/{id}", c -> {
            c.user();
            int userId = Integer.parseInt(c.path.substring(c.path.lastIndexOf('/') + 1));
            if (server.accounts().byId(userId) == null)
                throw new ApiError(ERR_NOT_FOUND, "No such user");
            return ok(garage(userId).stream().map(this::json).toArray());
        });

        server.api("POST", "vehicle", c -> {
            VehicleRec v = new VehicleRec(nextId, c.user().id);
            edit(v, c.data());
            vehicles.put(nextId++, v);
            return ok(json(v));
        });

        server.api("POST", "vehicle/{id}", c -> {
            VehicleRec v = own(c, idOf(c.path));
            edit(v, c.data());
            return ok(json(v));
        });

        server.api("POST", "vehicle/remove", c -> {
            VehicleRec v = own(c, c.data().path("id").asInt());
            vehicles.remove(v.id);
            return ok();
        });

        server.api("POST", "vehicle/save/image/{id}", c -> {
            VehicleRec v = own(c, idOf(c.path));
            if (c.file == null || c.file.length == 0)
                throw new ApiError(ERR_BAD_REQUEST, "No image sent");
            v.pictureUrl = server.uploads().store(c.file);
            return ok(json(v));
        });
    }

    private static int idOf(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
    }

    /** The caller's vehicle with that id, else 10011. */
    private VehicleRec own(BackendServer.Call c, int id) throws ApiError {
        int userId = c.user().id;
        VehicleRec v = vehicles.get(id);
        if (v == null || v.userId != userId)
            throw new ApiError(ERR_NOT_FOUND, "No such vehicle in your garage");
        return v;
    }

    /** Applies {makeId, make (for "Other"), model, name, year, recordType}; the make must be in the catalog. */
    private void edit(VehicleRec v, JsonNode d) throws ApiError {
        Make make = makes.get(d.path("makeId").asInt(-1));
        if (make == null)
            throw new ApiError(ERR_BAD_REQUEST, "Choose a make from the list");
        String year = d.path("year").asText("");
        if (!year.isEmpty() && !year.matches("(19[5-9]\\d|20\\d\\d)"))
            throw new ApiError(ERR_BAD_REQUEST, "Invalid year");
        v.make = make;
        v.recordType = make.recordType() == 1 ? 2 : 0;
        String typed = d.path("make").asText("");
        v.makeName = v.recordType == 2 && !typed.isEmpty() ? typed : make.name();
        v.model = d.path("model").asText("");
        v.name = d.path("name").asText("");
        v.year = year;
    }
}
