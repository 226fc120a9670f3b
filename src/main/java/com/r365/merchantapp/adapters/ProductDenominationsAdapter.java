/*
 * Lists Product entries as denomination rows in a RecyclerView, each labelled with the product's
 * name, and passes the tapped row's position to a registered listener. The list given to the
 * constructor is held by reference and indexed directly, so positions sent to the listener index
 * into that same list.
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

public class ProductDenominationsAdapter extends RecyclerView.Adapter<ProductDenominationsAdapter.ProductDenominationsViewHolder> {

    private final ArrayList<Product> productList;
    private OnItemClickListener mListener;

    public static class ProductDenominationsViewHolder extends RecyclerView.ViewHolder {
        public TextView txtProductDenomination;

        public ProductDenominationsViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            txtProductDenomination = itemView.findViewById(R.id.txtProductDenomination);

            // The listener is bound when the holder is created, so it must be set before the
            // RecyclerView first creates rows; later calls to setOnItemClickListener do not reach
            // existing holders.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION arises while the item is being removed or a layout is
                        // pending, so such clicks are ignored.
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
    public ProductDenominationsViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_product_denomination_item, parent, false);
        return new ProductDenominationsViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(ProductDenominationsViewHolder holder, int position) {
        holder.txtProductDenomination.setText(productList.get(position).getProductName());
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Any later change to this list needs a notify call on the adapter before the rows reflect it.
     */
    public ProductDenominationsAdapter(ArrayList<Product> productList) {
        this.productList = productList;
    }
}
