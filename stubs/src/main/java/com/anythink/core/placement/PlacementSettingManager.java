package com.anythink.core.placement;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for TopOn's placement setting store: one setting per placement id, the default one
 * until another is put.
 */
public class PlacementSettingManager {
    private static final PlacementSettingManager instance = new PlacementSettingManager();
    private final Map<String, PlacementSetting> settings = new ConcurrentHashMap<>();

    public static PlacementSettingManager getInstance(Context context) {
        return instance;
    }

    public PlacementSetting getSetting(String placementId) {
        return settings.computeIfAbsent(placementId, id -> new PlacementSetting());
    }

    public void putSetting(String placementId, PlacementSetting setting) {
        settings.put(placementId, setting);
    }
}
