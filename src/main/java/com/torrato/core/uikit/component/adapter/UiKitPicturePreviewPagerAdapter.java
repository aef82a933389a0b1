/*
 * Shows a list of picture strings, one per page, in a RecyclerView. onCreateViewHolder inflates a
 * photo item and keeps its ImageView, and onBindViewHolder passes the string at that position to
 * GlideImageLoader to load into that view. The list is held by reference in a public field, so the
 * item count follows its current size.
 */
package com.torrato.core.uikit.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import app.image.GlideImageLoader;

import com.torrato.core.uikit.R;

import java.util.List;

public class UiKitPicturePreviewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> pictures;

    public UiKitPicturePreviewPagerAdapter(List<String> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof PreviewViewHolder) {
            GlideImageLoader.load(((PreviewViewHolder) holder).image, pictures.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false because RecyclerView adds the item view itself.
        return new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uikit_item_photo, parent, false));
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static class PreviewViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_photo);
        }
    }
}
