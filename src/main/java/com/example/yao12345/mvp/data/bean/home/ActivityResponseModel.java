package com.example.yao12345.mvp.data.bean.home;

import java.io.Serializable;

/**
 * A platform or merchant activity zone. Handed to the zone goods screens, so Serializable; the getters
 * are for those screens and the home activity adapter.
 */
public class ActivityResponseModel implements Serializable {
    private String zone_id;
    private String name;
    private int type;

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
