/*
 * Shows ProductGroup entries in a RecyclerView, one row per group labelled with its name, and
 * reports taps to a listener by position. It uses the same product-type row layout and holder
 * pattern as DTProductTypeAdapter and differs only in the item type and the name getter.
 */
package com.r365.merchantapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.R;
import com.r365.merchantapp.models.responseDTOs.ProductGroup;

import java.util.ArrayList;

public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ProductTypeViewHolder> {

    private final ArrayList<ProductGroup> productTypesList;
    private OnItemClickListener mListener;

    public static class ProductTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView txtProductType;

        public ProductTypeViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            txtProductType = itemView.findViewById(R.id.txtProductType);

            // The click handler closes over the listener passed at creation, so register the
            // listener before the first layout; holders made earlier keep the old one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Position is read at click time rather than bind time, so it follows
                        // inserts and moves; taps during removal give NO_POSITION and are skipped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ProductTypeViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_product_type_item, parent, false);
        return new ProductTypeViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(ProductTypeViewHolder holder, int position) {
        holder.txtProductType.setText(productTypesList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return productTypesList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The caller's list is kept as it is, not copied.
     */
    public ProductTypeAdapter(ArrayList<ProductGroup> productGroup) {
        this.productTypesList = productGroup;
    }
}
