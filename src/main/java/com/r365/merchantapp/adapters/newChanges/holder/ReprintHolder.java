/*
 * Binds one BasketID to a reprint row: a position badge, the formatted request time, the checkout
 * id and a checkbox that mirrors the item's selected flag. Exactly one of three badge layouts is
 * visible per row, picked from the position and the list size. A tap anywhere on the row toggles
 * the checkbox and reports the new state through the adapter's listener.
 */
package com.r365.merchantapp.adapters.newChanges.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.R;
import com.r365.merchantapp.adapters.newChanges.ReprintAdapter;
import com.r365.merchantapp.models.responseDTOs.BasketID;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReprintHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rlCount;
    public RelativeLayout rlStart;
    public RelativeLayout rlEnd;
    public TextView txtCount;
    public TextView txtTime;
    public TextView txtCheckoutID;
    public CheckBox checkbox;
    public TextView txtCountStart;
    public TextView txtCountEnd;

    public ReprintHolder(@NonNull View itemView) {
        super(itemView);

        rlCount = itemView.findViewById(R.id.rlCount);
        rlStart = itemView.findViewById(R.id.rlStart);
        rlEnd = itemView.findViewById(R.id.rlEnd);
        txtCount = itemView.findViewById(R.id.txtCount);
        txtTime = itemView.findViewById(R.id.txtTime);
        txtCheckoutID = itemView.findViewById(R.id.txtCheckoutID);
        checkbox = itemView.findViewById(R.id.checkbox);
        txtCountStart = itemView.findViewById(R.id.txtCountStart);
        txtCountEnd = itemView.findViewById(R.id.txtCountEnd);
    }

    public void bindData(BasketID basketID, int pos, int size, ReprintAdapter.OnItemCheckListener onItemCheckListener) {

        // Badge choice for a list of size 3: position 0 shows rlStart with "1", position 1 shows
        // rlCount with "2", and position 2 shows rlEnd with "3". With a single item, position 0
        // matches first, so only the start badge appears. INVISIBLE keeps the space of the hidden
        // badges in the layout.
        if (pos == 0) {
            rlStart.setVisibility(View.VISIBLE);
            rlCount.setVisibility(View.INVISIBLE);
            rlEnd.setVisibility(View.INVISIBLE);
            txtCountStart.setText(String.valueOf(pos + 1));
        } else if (pos == size - 1) {
            rlStart.setVisibility(View.INVISIBLE);
            rlCount.setVisibility(View.INVISIBLE);
            rlEnd.setVisibility(View.VISIBLE);
            txtCountEnd.setText(String.valueOf(pos + 1));
        } else {
            rlStart.setVisibility(View.INVISIBLE);
            rlCount.setVisibility(View.VISIBLE);
            rlEnd.setVisibility(View.INVISIBLE);
            txtCount.setText(String.valueOf(pos + 1));
        }


        // Timestamps are read as 24-hour time with milliseconds and shown as 12-hour time with a
        // marker, so 14:05:00.000 becomes 02:05 PM in an English locale. Both formats use the
        // device's default locale and time zone.
        String inputPattern = "yyyy-MM-dd HH:mm:ss.SSS";
        String outputPattern = "hh:mm aa";
        // Any failure is caught here, including a null or badly formatted timestamp. In that case
        // the time text is cleared, so a recycled row does not keep another basket's time.
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

            Date date = inputFormat.parse(basketID.getRequestTimeStamp());
            txtTime.setText(new SimpleDateFormat(outputPattern).format(date));
        } catch (Exception e) {
            e.printStackTrace();
            txtTime.setText("");
        }

        txtCheckoutID.setText("Checkout ID : " + basketID.getBasketID());
        // The checkbox is reset from the model's selected flag on every bind, since a recycled row
        // may still show the previous item's state.
        checkbox.setChecked(basketID.isSelected());
        // The checkbox ignores its own taps, so only the row click listener below changes it and
        // calls the listener.
        checkbox.setClickable(false);

        // Each bind replaces the previous click listener. The new one captures this bind's
        // basketID and pos, so reports carry the values from when the row was last bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is flipped first and then read back, so the callback chosen matches
                // the state the user now sees.
                checkbox.setChecked(!checkbox.isChecked());
                if (checkbox.isChecked()) {
                    onItemCheckListener.onItemCheck(basketID, pos);
                } else {
                    onItemCheckListener.onItemUncheck(basketID, pos);
                }
            }


        });

    }
}
