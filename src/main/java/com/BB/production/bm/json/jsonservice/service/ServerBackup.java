/*
 * Holds fallback JSON text, by default one empty object, which parses into a single blank entry.
 */
package com.BB.production.bm.json.jsonservice.service;

public class ServerBackup {

    public String json;

    public ServerBackup(){
        this.json = "[{}]";
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
