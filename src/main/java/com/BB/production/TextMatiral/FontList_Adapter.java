/*
 * Builds one fixed-height, centred, white cell per typeface and shows the same sample word in
 * each. The count, the items and the cells all read the list passed to the constructor, and a
 * position indexes that list directly.
 */
package com.BB.production.TextMatiral;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font grid: one cell per typeface, a sample word drawn in it.
 */
public class FontList_Adapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Typeface> fonts;

    public FontList_Adapter(Context context, ArrayList<Typeface> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the list's order and not the typeface it
        // holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to TextView, so any convertView passed back must be one
        // of this adapter's own cells.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            // 48 dp is turned into pixels and truncated by the cast; for example, density 2.0
            // gives 96 px and density 1.5 gives 72 px.
            int height = (int) (48 * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            cell.setTextSize(18);
            cell.setText("Text");
        }
        // This is set outside the null branch because a recycled cell still carries the typeface
        // of the position it last showed.
        cell.setTypeface(fonts.get(position));
        return cell;
    }
}
