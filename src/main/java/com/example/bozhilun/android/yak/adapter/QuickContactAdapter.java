/*
 * Binds each QuickContactBean into a single row layout showing a round photo or the name's
 * initial, the name and the phone number. Dragging comes from BaseItemDraggableAdapter; this class
 * only binds rows.
 */
package com.example.bozhilun.android.yak.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.yak.bean.QuickContactBean;

import java.util.List;

public class QuickContactAdapter extends BaseItemDraggableAdapter<QuickContactBean, BaseViewHolder> {

    public QuickContactAdapter(List<QuickContactBean> data) {
        super(R.layout.layout_item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickContactBean item) {
        //  头像
        if (TextUtils.isEmpty(item.getPhotoUri())) {
            helper.setGone(R.id.tv_photo, true).setGone(R.id.iv_photo, false);
        } else {
            helper.setGone(R.id.tv_photo, false).setGone(R.id.iv_photo, true);
            Glide.with(mContext).load(item.getPhotoUri())
                    .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.iv_photo));
        }
        // The first character of the name is the initial, and a null or empty name gives "" for
        // both the initial and the name.
        helper.setText(R.id.tv_photo, TextUtils.isEmpty(item.getName()) ? "" : item.getName().substring(0, 1))
                .setText(R.id.tv_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "")
                .setText(R.id.tv_phone, item.getPhoneNum());

    }
}
