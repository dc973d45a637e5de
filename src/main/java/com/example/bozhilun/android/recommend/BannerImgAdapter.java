/*
 * Feeds a list of image items into a banner carousel. Each page is a full-size, center-cropped
 * ImageView created in code. Binding loads the item's URL into that view with Glide and shows a
 * placeholder until the image arrives.
 */
package com.example.bozhilun.android.recommend;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bozhilun.android.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImgAdapter extends BannerAdapter<ImgBean,BannerImgAdapter.BannerImgViewHoler> {

    private Context context;
    /**
     * The context given here, not the parent's, is the one Glide ties its loads to.
     */
    public BannerImgAdapter(List<ImgBean> imgBeans, Context context) {
        super(imgBeans);
        this.context = context;
    }

    @Override
    public BannerImgViewHoler onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImgViewHoler(imageView);
    }

    @Override
    public void onBindView(BannerImgViewHoler holder, ImgBean data, int position, int size) {
        // Holders are reused across positions, and loading into the same ImageView replaces any
        // earlier request for it.
        Glide.with(context).load(data.getImgUrl()).placeholder(R.drawable.icon_place_holder).into(holder.imageView);
    }

    /**
     * The holder keeps the ImageView as both its item view and its image target, since no layout
     * is inflated.
     */
    static class BannerImgViewHoler extends RecyclerView.ViewHolder{

        private ImageView imageView;

        public BannerImgViewHoler(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
