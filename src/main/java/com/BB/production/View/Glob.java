package com.BB.production.View;

import java.util.ArrayList;

/**
 * App-wide values: the push token, the last brightness and contrast progress, and the
 * temperature table.
 */
public class Glob {
    public static String deviceToken;
    public static int brightnessProgress, contrastProgress;
    public static ArrayList<Model> temperatureColors = new ArrayList<>();
}
