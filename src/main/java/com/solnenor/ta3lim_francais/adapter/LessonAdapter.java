/*
 * Supplies ViewPager pages built from a list of Lesson items, one page per item. instantiateItem
 * inflates a card, fills it according to the item's type, adds it to the container and returns the
 * view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * detaches it again. The list is kept by reference, so its size at each getCount call sets the
 * page count.
 */
package com.solnenor.ta3lim_francais.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.model.Lesson;

import java.util.List;
import java.util.Objects;

public class LessonAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Lesson>data;
    public LessonAdapter(Context context,List<Lesson> data){
        this.context=context;
        layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view=layoutInflater.inflate(R.layout.item_card,container,false);
        ImageView imageView=view.findViewById(R.id.image);
        TextView text=view.findViewById(R.id.text);
        TextView body=view.findViewById(R.id.body);
        // Type "0" shows the word as a title and the getImg value as body text, with the image
        // hidden. Objects.equals tolerates a null type, which falls through to the image branch.
        if (Objects.equals(data.get(position).getType(), "0")) {
            text.setText(data.get(position).getWord());
            body.setText(data.get(position).getImg());
            text.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            text.setPadding(0, 200, 0, 0);
        }else if(Objects.equals(data.get(position).getType(), "1")){
            text.setText(data.get(position).getWord());
            body.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            text.setPadding(0, 250, 0, 0);
            text.setTextSize(50);
        }else{
            // For any other type, getImg is a path under the app's assets folder that Glide loads
            // into the image, and the word moves to the body text.
            Glide.with(imageView).load("file:///android_asset/"+data.get(position).getImg()).into(imageView);
            text.setVisibility(View.GONE);
            body.setText(data.get(position).getWord());
            body.setTextSize(25);
            body.setTextColor(context.getResources().getColor(R.color.colorTextAction));
        }
        // The pager requires the page to be attached here; the returned view is the object
        // destroyItem later receives and removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
