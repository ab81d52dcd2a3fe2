/*
 * Holds the views of one favorite row and offers setters that the adapter calls while binding.
 * Click and long-click handlers go on the whole row, while the code label's visibility and color
 * and the service icon are set for each favorite. ButterKnife.bind fills the five annotated view
 * fields in the constructor, so they can be used only after construction.
 */
package com.calrofen.interurbanos.presentation.favorites.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.londontimes.R;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.favoriteNameTextView)
    TextView favoriteNameTextView;
    @BindView(R.id.favoriteCodeTextView)
    TextView favoriteCodeTextView;
    @BindView(R.id.serviceIconImageView)
    ImageView serviceIconImageView;
    @BindView(R.id.buttonReorder) View buttonReorder;
    @BindView(R.id.buttonDelete) View buttonDelete;
    /**
     * The inflated row itself, which receives the row click listeners and is the root that
     * ButterKnife searches for the annotated views.
     */
    public ViewGroup rootView;

    public FavoriteViewHolder(ViewGroup v) {
        super(v);
        rootView = v;
        ButterKnife.bind(this, rootView);
    }

    /**
     * Passing null removes the row's click handling, which the adapter does in reorder mode.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden code takes no space in the row.
     */
    public void setCodeVisible(boolean isVisible) {
        if (isVisible) {
            favoriteCodeTextView.setVisibility(View.VISIBLE);
        } else {
            favoriteCodeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the label's own
     * context before applying it.
     */
    public void setCodeColor(int colorResource) {
        int color = favoriteCodeTextView.getContext().getResources().getColor(colorResource);
        favoriteCodeTextView.setTextColor(color);
    }

    public void setServiceIcon(int resourceId) {
        serviceIconImageView.setImageResource(resourceId);
    }

    public void setItemLongClickListener(View.OnLongClickListener longClickListener) {
        rootView.setOnLongClickListener(longClickListener);
    }
}
