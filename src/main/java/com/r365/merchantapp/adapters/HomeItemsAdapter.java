/*
 * Displays home-screen tiles from a list submitted through ListAdapter, which compares old and new
 * lists with DIFF_CALLBACK so only changed rows are redrawn. Each tile shows the item's title, and
 * its image string selects a drawable and a card colour. A tap on a tile hands the HomeItem at
 * that position to the registered listener.
 */
package com.r365.merchantapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.R;
import com.r365.merchantapp.models.HomeItem;

import java.util.Objects;

public class HomeItemsAdapter extends ListAdapter<HomeItem, HomeItemsAdapter.HomeItemHolder> {
    /**
     * Items count as the same when their titles match, so two tiles with equal titles are treated
     * as one item moved or updated; the contents check also compares the image string.
     */
    private static final DiffUtil.ItemCallback<HomeItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<HomeItem>() {
        @Override
        public boolean areItemsTheSame(HomeItem oldItem, HomeItem newItem) {
            return Objects.equals(oldItem.getTitle(), newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(HomeItem oldItem, HomeItem newItem) {
            return oldItem.getTitle().equals(newItem.getTitle()) &&
                    oldItem.getImage().equals(newItem.getImage());
        }
    };

    private OnItemClickListener listener;
    private final Context mContext;

    public HomeItemsAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.mContext = context;
    }

    @Override
    public HomeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_item, parent, false);
        return new HomeItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeItemHolder holder, int position) {
        HomeItem currentItem = getItem(position);

        holder.txtTitle.setText(currentItem.getTitle());

        // Image names are matched ignoring case; a value other than these two sets no icon or
        // colour, so a recycled holder keeps whatever it last showed.
        if(currentItem.getImage().equalsIgnoreCase("ic_direct_topup")){
            holder.imgIcon.setImageResource(R.drawable.icon_direct_topup);
            // The context passed to the constructor supplies the resources for the colour lookup.
            holder.cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.grid_bg_green));

        }else if(currentItem.getImage().equalsIgnoreCase("ic_req_wallet_topup")){
            holder.imgIcon.setImageResource(R.drawable.icon_request_topup);
            holder.cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.grid_bg_yellow));

        }
    }

    class HomeItemHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle;
        private final ImageView imgIcon;
        private final CardView cardView;

        public HomeItemHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_item);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgIcon = itemView.findViewById(R.id.imgIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // The listener field is read at click time, so setOnItemClickListener takes
                    // effect for existing rows too; taps with no listener, or during removal when
                    // the position is NO_POSITION, are ignored.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItem(position));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomeItem homeItem);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
