package com.BB.production.bm.json.jsonservice.service;

import android.os.AsyncTask;

import com.BB.production.bm.json.jsonservice.model.JsonModel;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fetches a JSON array from the given url off the main thread and parses it with Jackson into
 * JsonModel entries. On any IOException, whether from the network or from parsing, it parses the
 * ServerBackup text instead; if that also fails, the process exits with status 1.
 */
public class JsonService extends AsyncTask<Void, Void, List> {
    public String url;
    public JsonService(String url) {
        this.url=url;
    }
    @Override
    public List doInBackground(Void... voids) {
        ObjectMapper mapper = new ObjectMapper();
        List<JsonModel> models = new ArrayList<JsonModel>();
        try {
            // Arrays.asList gives a fixed-size list, so set and reverse work but add and remove
            // throw.
            models = Arrays.asList(mapper.readValue(new URL(this.url), JsonModel[].class));
        } catch (IOException e) {
            try {
                models = Arrays.asList(mapper.readValue(new ServerBackup().getJson(), JsonModel[].class));
            } catch (IOException e1) {
                System.exit(1);
            }
        }
        return models;
    }
}
