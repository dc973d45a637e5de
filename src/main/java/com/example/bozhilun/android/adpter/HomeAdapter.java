/*
 * Shows a fixed set of ready-made views as pages of a ViewPager. The adapter never inflates
 * anything: each page is the view stored at that index in its own list. instantiateItem adds that
 * view to the pager and returns the same view as the page key, so isViewFromObject is a plain
 * identity check.
 */
package com.example.bozhilun.android.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends PagerAdapter {
    private List<View> viewList = new ArrayList<>();

    /**
     * 将相应位置的View进行加载
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view=viewList.get(position);
        // A view can have only one parent, so each stored view must stay out of other layouts
        // while the pager holds it.
        container.addView(view);
        return view;
    }

    /**
     * 从当前的container中删除指定位置为position的view
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }


    /**
     * A non-null list is appended to the views already held rather than replacing them, so calling
     * setData twice with three views gives six pages; only null clears the list.
     */
    public void setData(List<View> newList) {
        if (newList == null) {
            viewList.clear();
        } else {
            viewList.addAll(newList);
        }
        // Without this notification the pager would keep its old page count and could ask for
        // positions that no longer exist.
        notifyDataSetChanged();
    }

    public List<View> getData() {
        if (viewList == null) {
            viewList = new ArrayList<View>();
        }
        return viewList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
