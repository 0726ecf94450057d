/*
 * Gives the font grid its 32 typefaces by position, each fontN method returning the asset at index
 * N-1 in FILES. All of them go through one synchronized loader that creates a Typeface from assets
 * on first use and keeps it in a static cache for the life of the process. Later calls with any
 * Context reuse the cached object.
 */
package com.BB.production.TextMatiral;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The 32 typefaces of the font grid, copies of machine fonts under assets/fonts/. Each is loaded
 * on first use and kept.
 */
public class FontFace {
    /**
     * The order sets each font's number: index i is returned by font(i+1), so moving an entry
     * changes which font every grid cell shows.
     */
    private static final String[] FILES = {
            "NimbusSans-Regular.otf", "NimbusSans-Bold.otf", "NimbusSans-Italic.otf", "NimbusSans-BoldItalic.otf",
            "NimbusRoman-Regular.otf", "NimbusRoman-Bold.otf", "NimbusRoman-Italic.otf", "NimbusRoman-BoldItalic.otf",
            "NimbusMonoPS-Regular.otf", "NimbusMonoPS-Bold.otf", "NimbusMonoPS-Italic.otf", "NimbusMonoPS-BoldItalic.otf",
            "NimbusSansNarrow-Regular.otf", "NimbusSansNarrow-Bold.otf", "NimbusSansNarrow-Oblique.otf", "C059-Roman.otf",
            "C059-Bold.otf", "C059-Italic.otf", "C059-BdIta.otf", "P052-Roman.otf",
            "P052-Bold.otf", "P052-Italic.otf", "P052-BoldItalic.otf", "URWBookman-Light.otf",
            "URWBookman-Demi.otf", "URWBookman-LightItalic.otf", "URWBookman-DemiItalic.otf", "URWGothic-Book.otf",
            "URWGothic-Demi.otf", "URWGothic-BookOblique.otf", "URWGothic-DemiOblique.otf", "Z003-MediumItalic.otf",
    };
    /**
     * One slot per file, the same length as FILES; a null slot means that font has not been loaded
     * yet.
     */
    private static final Typeface[] CACHE = new Typeface[FILES.length];

    /**
     * Synchronized so that two threads asking for the same index load it once and both get the
     * same object. The index must be 0..31 or the array access throws.
     */
    private static synchronized Typeface load(Context context, int index) {
        if (CACHE[index] == null) {
            // The asset path is "fonts/" plus the file name; only the Context's assets are used,
            // so the first Context passed in has no lasting effect.
            CACHE[index] = Typeface.createFromAsset(context.getAssets(), "fonts/" + FILES[index]);
        }
        return CACHE[index];
    }

    /**
     * Index 0, the first entry in FILES.
     */
    public static Typeface font1(Context context) {
        return load(context, 0);
    }

    public static Typeface font2(Context context) {
        return load(context, 1);
    }

    public static Typeface font3(Context context) {
        return load(context, 2);
    }

    public static Typeface font4(Context context) {
        return load(context, 3);
    }

    public static Typeface font5(Context context) {
        return load(context, 4);
    }

    public static Typeface font6(Context context) {
        return load(context, 5);
    }

    public static Typeface font7(Context context) {
        return load(context, 6);
    }

    public static Typeface font8(Context context) {
        return load(context, 7);
    }

    public static Typeface font9(Context context) {
        return load(context, 8);
    }

    /**
     * Index 9, the tenth entry.
     */
    public static Typeface font10(Context context) {
        return load(context, 9);
    }

    public static Typeface font11(Context context) {
        return load(context, 10);
    }

    public static Typeface font12(Context context) {
        return load(context, 11);
    }

    public static Typeface font13(Context context) {
        return load(context, 12);
    }

    public static Typeface font14(Context context) {
        return load(context, 13);
    }

    public static Typeface font15(Context context) {
        return load(context, 14);
    }

    /**
     * Index 15, the first entry of the fourth row in FILES.
     */
    public static Typeface font16(Context context) {
        return load(context, 15);
    }

    public static Typeface font17(Context context) {
        return load(context, 16);
    }

    public static Typeface font18(Context context) {
        return load(context, 17);
    }

    public static Typeface font19(Context context) {
        return load(context, 18);
    }

    public static Typeface font20(Context context) {
        return load(context, 19);
    }

    public static Typeface font21(Context context) {
        return load(context, 20);
    }

    public static Typeface font22(Context context) {
        return load(context, 21);
    }

    public static Typeface font23(Context context) {
        return load(context, 22);
    }

    public static Typeface font24(Context context) {
        return load(context, 23);
    }

    public static Typeface font25(Context context) {
        return load(context, 24);
    }

    public static Typeface font26(Context context) {
        return load(context, 25);
    }

    public static Typeface font27(Context context) {
        return load(context, 26);
    }

    public static Typeface font28(Context context) {
        return load(context, 27);
    }

    public static Typeface font29(Context context) {
        return load(context, 28);
    }

    public static Typeface font30(Context context) {
        return load(context, 29);
    }

    public static Typeface font31(Context context) {
        return load(context, 30);
    }

    /**
     * Index 31, the last entry; any further fontN would need a new FILES entry first.
     */
    public static Typeface font32(Context context) {
        return load(context, 31);
    }
}
