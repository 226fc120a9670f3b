/*
 * Shows a list of BasketID entries as rows of one layout and passes row check and uncheck events
 * to a listener supplied by the caller. The constructor keeps the caller's list itself. Each bind
 * gives the holder the item, its position and the list size, so the holder can mark the first and
 * last rows.
 */
package com.r365.merchantapp.adapters.newChanges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.R;
import com.r365.merchantapp.adapters.newChanges.holder.ReprintHolder;
import com.r365.merchantapp.models.responseDTOs.BasketID;

import java.util.ArrayList;

public class ReprintAdapter extends RecyclerView.Adapter<ReprintHolder> {

    ArrayList<BasketID> basketIDSArrayList;
    private final OnItemCheckListener onItemCheckListener;

    public ReprintAdapter(ArrayList<BasketID> basketIDSArrayList, OnItemCheckListener onItemCheckListener) {
        this.basketIDSArrayList = basketIDSArrayList;
        this.onItemCheckListener = onItemCheckListener;
    }

    @Override
    public ReprintHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly; attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ReprintHolder(v);
    }

    @Override
    public void onBindViewHolder(ReprintHolder holder, int position) {
        holder.bindData(basketIDSArrayList.get(position), position, basketIDSArrayList.size(), onItemCheckListener);

    }

    @Override
    public int getItemCount() {
        return basketIDSArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same layout, and returning its resource id lets
        // onCreateViewHolder inflate it with no lookup.
        return R.layout.adapter_reprint_e_voucher;
    }


    /**
     * Callback for row taps: onItemCheck when a tap leaves the row's checkbox checked,
     * onItemUncheck when it leaves it unchecked, each with the item and the position it was bound
     * at.
     */
    public interface OnItemCheckListener {
        void onItemCheck(BasketID basketID, int position);

        void onItemUncheck(BasketID basketID, int position);
    }
}
