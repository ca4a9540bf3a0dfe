/*
 * Shows numbered level buttons, 1 to Levels, in a RecyclerView and reports taps through the
 * onClick interface. A listener passed to setListener receives the zero-based position; with none
 * set, taps do nothing.
 */
package com.solnenor.ta3lim_francais.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenor.ta3lim_francais.R;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.MyViewHolder> {
    private Context context;
    private int Levels;
    private onClick onClick;
    public LevelAdapter(Context context, int Levels){
        this.context=context;
        this.Levels=Levels;
    }
    public void setListener(onClick onClick){
        this.onClick=onClick;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView=LayoutInflater.from(context).inflate(R.layout.item_level,viewGroup,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Concatenating with an empty string passes text, because setText with a bare int would be
        // read as a resource id.
        myViewHolder.number.setText(""+(position+1));
        myViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the row labelled 1 reports 0.
                if (onClick!=null)
                    onClick.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Levels fixes the row count; a value of 0 shows no rows.
        return Levels;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView number;
        View lyt_parent;
        MyViewHolder(View itemView) {
            super(itemView);
            number=itemView.findViewById(R.id.number);
            lyt_parent=itemView.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Callback for level taps; onclick receives the zero-based row index.
     */
    public interface onClick{
        void onclick(int position);
    }
}
