/*
 * Wraps a list of incidents as read from a response body.
 */
package com.calrofen.interurbanos.data.model;

import java.util.List;

public class IncidentsResponse {

    private List<Incident> incidents;

    public List<Incident> getIncidents() {
        return incidents;
    }
}
