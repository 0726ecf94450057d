package com.BB.production.bm.json;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BB.production.R;

/**
 * One card of Back's grid (layout card): the app's icon and its title.
 */
public class CardHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView icon;
    public final TextView title;

    public CardHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
    }
}
