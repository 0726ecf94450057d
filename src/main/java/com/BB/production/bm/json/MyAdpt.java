package com.BB.production.bm.json;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.BB.production.R;
import com.BB.production.bm.json.jsonservice.model.JsonModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Binds each JsonModel of the list it was given to a card: Glide loads the icon, the name scrolls
 * as a marquee, and a tap opens the entry's url in another activity. The list is kept by
 * reference, so the card count follows that list object's current size.
 */
public class MyAdpt extends RecyclerView.Adapter<CardHolder> {
    public List<JsonModel> items;
    public Context context;
    public MyAdpt(Context context, List<JsonModel> items){
        this.context = context;
        this.items = items;


    }
    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView attaches the card itself.
        View card = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card, parent, false);
        return new CardHolder(context, card);
    }



    @Override
    public void onBindViewHolder(CardHolder holder, int position) {

        CenterCrop centerCrop = new CenterCrop();

        RequestBuilder<Drawable> request = Glide.with(context)
                .load(items.get(position).getIcon());
        request.thumbnail(Glide.with(context).load(R.drawable.icon_play));
        // The same CenterCrop applies to still images and, through GifDrawableTransformation, to
        // each GIF frame, so both kinds fill the icon view the same way.
        request.apply(RequestOptions.bitmapTransform(centerCrop))

                .apply(new RequestOptions().transform(GifDrawable.class, new GifDrawableTransformation(centerCrop)))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .priority(Priority.HIGH))
                .into(holder.icon);
        holder.title.setText(items.get(position).getName());
        // A tap opens the entry's url; the backup's blank entry has none.
        final String url = items.get(position).getUrl();
        // A recycled holder keeps its old listener, so an entry without a url must set null
        // explicitly, or a tap would open the previous entry's link.
        holder.itemView.setOnClickListener(url == null ? null : v -> holder.context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // A marquee needs a single line and a selected view to run, and a repeat limit of -1 keeps
        // it scrolling without end.
        holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.title.setSingleLine(true);
        holder.title.setMarqueeRepeatLimit(-1);
        holder.title.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
