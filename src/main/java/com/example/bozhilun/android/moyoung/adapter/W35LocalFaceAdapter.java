/*
 * Binds each W35ThemeBean to a row with the face image, its id and an edit button. Taps go to one
 * optional listener: the row reports onLocalPosition and the edit button reports onEditPosition,
 * each with the row's position at tap time. The adapter keeps the caller's list, so the rows
 * change with it.
 */
package com.example.bozhilun.android.moyoung.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;

import java.util.List;

/**
 * The faces on the watch: image and number per row, the one shown now marked; a tap on a row
 * shows that face, its edit button opens the face editor.
 */
public class W35LocalFaceAdapter extends RecyclerView.Adapter<W35LocalFaceAdapter.FaceHolder> {

    public interface W35ChangeLocalFaceListener {
        void onLocalPosition(int position);

        void onEditPosition(int position);
    }

    private final List<W35ThemeBean> list;
    private final Context mContext;
    private W35ChangeLocalFaceListener listener;

    public W35LocalFaceAdapter(List<W35ThemeBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setW35ChangeLocalFaceListener(W35ChangeLocalFaceListener listener) {
        this.listener = listener;
    }

    @Override
    public FaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_w35_face_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final FaceHolder holder, int position) {
        W35ThemeBean bean = list.get(position);
        // A selected bean gets " ✓" after its id, so id 3 when selected shows "3 ✓".
        holder.nameTv.setText(bean.getId() + (bean.isSelect() ? " ✓" : ""));
        // A non-zero drawable id takes precedence; the preview is loaded through Glide only when
        // there is no such id.
        if (bean.getImgResId() != 0) holder.faceImg.setImageResource(bean.getImgResId());
        else if (bean.getPreview() != null) Glide.with(mContext).load(bean.getPreview()).into(holder.faceImg);
        // The edit button is made visible on every bind, whatever state a recycled row had.
        holder.editTv.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLocalPosition(holder.getLayoutPosition());
            }
        });
        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEditPosition(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class FaceHolder extends RecyclerView.ViewHolder {
        final ImageView faceImg;
        final TextView nameTv, editTv;

        FaceHolder(View itemView) {
            super(itemView);
            faceImg = itemView.findViewById(R.id.itemW35FaceImg);
            nameTv = itemView.findViewById(R.id.itemW35FaceTv);
            editTv = itemView.findViewById(R.id.itemW35FaceEditTv);
        }
    }
}
