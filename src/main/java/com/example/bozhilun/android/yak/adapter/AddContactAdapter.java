/*
 * Renders a sectioned contact list whose row kind comes from each ContactUIBean's item type. Type
 * 5 is an index header showing getFirstWord. Types 1 and 2 share the parent layout, and types 3
 * and 4 share the child layout. Types 1 and 3 show line1 and remove line2, while types 2 and 4 do
 * the reverse. Type 1 parent rows also show the phone number and the choose mark; type 2 hides the
 * phone and leaves the numbers to the child rows.
 */
package com.example.bozhilun.android.yak.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.yak.bean.ContactUIBean;

import java.util.List;

public class AddContactAdapter extends BaseMultiItemQuickAdapter<ContactUIBean, BaseViewHolder> {


    /**
     * Each item type reported by a bean must be registered here with a layout; several types reuse
     * the same layout and differ only in what convert shows.
     */
    public AddContactAdapter(List<ContactUIBean> data) {
        super(data);
        addItemType(5, R.layout.layout_item_add_contact_index);
        addItemType(1, R.layout.layout_item_add_contact_parent);
        addItemType(2, R.layout.layout_item_add_contact_parent);
        addItemType(3, R.layout.layout_item_add_contact_child);
        addItemType(4, R.layout.layout_item_add_contact_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactUIBean item) {
        // setGone(id, true) shows a view and setGone(id, false) removes it from layout, while
        // setVisible(id, false) hides a view but keeps its space.
        switch (helper.getItemViewType()) {
            case 5:
                helper.setText(R.id.tv_index, item.getFirstWord());
                break;
            case 1:
                //  头像
                if (TextUtils.isEmpty(item.getPhotoUri())) {
                    helper.setGone(R.id.tv_photo, true).setGone(R.id.iv_photo, false);
                } else {
                    helper.setGone(R.id.tv_photo, false).setGone(R.id.iv_photo, true);
                    Glide.with(mContext).load(item.getPhotoUri())
                            .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                            .into((ImageView) helper.getView(R.id.iv_photo));
                }
                // The initial is the first character of the name, so "Anna" gives "A"; an empty or
                // null name gives "".
                helper.setText(R.id.tv_photo, TextUtils.isEmpty(item.getName()) ? "" : item.getName().substring(0, 1))
                        .setText(R.id.tv_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "")
                        .setText(R.id.tv_phone, item.getPhoneNum())
                        .setGone(R.id.line1, true)
                        .setGone(R.id.line2, false)
                        .setVisible(R.id.tv_phone, true)
                        .setVisible(R.id.iv_choose, item.isHasChoose());
                break;
            case 2:
                //  头像
                if (TextUtils.isEmpty(item.getPhotoUri())) {
                    helper.setGone(R.id.tv_photo, true).setGone(R.id.iv_photo, false);
                } else {
                    helper.setGone(R.id.tv_photo, false).setGone(R.id.iv_photo, true);
                    Glide.with(mContext).load(item.getPhotoUri())
                            .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                            .into((ImageView) helper.getView(R.id.iv_photo));
                }
                helper.setText(R.id.tv_photo, TextUtils.isEmpty(item.getName()) ? "" : item.getName().substring(0, 1))
                        .setText(R.id.tv_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "")
                        .setGone(R.id.line1, false)
                        .setGone(R.id.line2, true)
                        .setVisible(R.id.tv_phone, false);
                break;
            case 3:
                // Child rows set only the separator lines, the choose mark and the phone number;
                // name and photo are not touched.
                helper.setGone(R.id.line1, true)
                        .setGone(R.id.line2, false)
                        .setVisible(R.id.iv_choose, item.isHasChoose())
                        .setText(R.id.tv_phone, item.getPhoneNum());
                break;
            case 4:
                helper.setGone(R.id.line1, false)
                        .setGone(R.id.line2, true)
                        .setVisible(R.id.iv_choose, item.isHasChoose())
                        .setText(R.id.tv_phone, item.getPhoneNum());
                break;
        }
    }
}
