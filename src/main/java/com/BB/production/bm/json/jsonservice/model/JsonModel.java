package com.BB.production.bm.json.jsonservice.model;

/**
 * Plain bean for one app entry, which Jackson fills from the JSON keys id, name, icon and url; a
 * key that is absent leaves 0 or null.
 */
public class JsonModel {
    public int id;
    public String name;
    public String icon;
    public String url;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {return url;}

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url){
        this.url = url;
    }
}
