package com.BB.production.Cameradata;

import android.content.Context;

import java.util.Scanner;

public class SharderS {
    /**
     * Reads the contents of a text file from a raw resource
     * @param context   Context used to find the resource
     * @param resId Resource ID of the file to read
     * @return A String of the contents of the file
     */
    public static String readRawText(final Context context, int resId) {
        // "\\A" matches only at the start of input, so the whole resource is read as one token. An
        // empty resource gives "".
        Scanner s = new java.util.Scanner(context.getResources().openRawResource(resId)).useDelimiter("\\A");
        String text = s.hasNext() ? s.next() : "";
        s.close();
        return text;
    }
}
