package com.BB.production.bm.json.jsonservice;

import com.BB.production.bm.json.jsonservice.model.JsonModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the app list as shared static state; setModels reverses the given list in place, so [a, b,
 * c] is stored as [c, b, a].
 */
public class JsonAssets {
    public static List<JsonModel> models = new ArrayList<JsonModel>();

    public static List<JsonModel> getModels() {
        return models;
    }

    public static void setModels(List<JsonModel> models) {
        Collections.reverse(models);
        JsonAssets.models = models;
    }
}
