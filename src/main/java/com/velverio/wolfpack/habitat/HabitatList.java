/*
 * Wraps an array of Habitat under a JSON property named data, and other properties are ignored
 * during Jackson binding.
 */
package com.velverio.wolfpack.habitat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HabitatList {

    private Habitat[] data;

    public Habitat[] getData() {
        return data;
    }

    public void setData(Habitat[] data) {
        this.data = data;
    }
}
