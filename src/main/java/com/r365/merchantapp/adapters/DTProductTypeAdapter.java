/*
 * Shows a list of Product entries in a RecyclerView, one row per entry labelled with its product
 * name, and reports row taps to a registered listener by position. The adapter keeps the list
 * passed to its constructor, so that list's contents decide what is drawn.
 */
package com.r365.merchantapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.R;
import com.r365.merchantapp.models.responseDTOs.Product;

import java.util.ArrayList;

public class DTProductTypeAdapter extends RecyclerView.Adapter<DTProductTypeAdapter.ProductTypeViewHolder> {

    private final ArrayList<Product> productTypesList;
    private OnItemClickListener mListener;

    public static class ProductTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView txtProductType;

        public ProductTypeViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            txtProductType = itemView.findViewById(R.id.txtProductType);

            // The listener is captured when the holder is built, so setOnItemClickListener must
            // run before rows are created; holders built earlier keep the listener they were
            // given, possibly null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // A holder whose item is being removed or not yet laid out reports
                        // NO_POSITION, and such taps are dropped.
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
        // Rows use the same layout as ProductTypeAdapter but take their label from getProductName.
        holder.txtProductType.setText(productTypesList.get(position).getProductName());
    }

    @Override
    public int getItemCount() {
        return productTypesList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public DTProductTypeAdapter(ArrayList<Product> productTypesList) {
        this.productTypesList = productTypesList;
    }
}
