/*
 * Binds a list of Category to cards inflated from a layout chosen by the caller. That layout must
 * contain views with ids name and total. The click listener may be set at any time because it is
 * only checked when a card is tapped.
 */
package com.solnenor.ta3lim_francais.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.model.Category;

import java.util.List;

/**
 * One card per category with its name and lesson count; taps go to an optional listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private Context context;
    private int itemLayout;
    private List<Category> data;
    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, int itemLayout, List<Category> data) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(itemLayout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final Category category = data.get(position);
        myViewHolder.name.setText(category.getName());
        // The count fills the lessons format string; a total of 12 is passed as 12.
        myViewHolder.total.setText(context.getString(R.string.lessons, category.getTotal()));
        // A new listener is made on each bind and captures this row's category and its position at
        // bind time.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still gets the tap.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, category, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the two text views once per item view, so rebinding only sets their text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, total;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            total = itemView.findViewById(R.id.total);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int position);
    }
}
