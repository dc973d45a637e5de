/*
 * Renders a list of NewUIBean tiles in a RecyclerView, one layout and holder type for each item
 * type from 1 to 11. getItemViewType returns the bean's itemType, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the bean at that position. Most tiles switch
 * between an empty look and a data look using the bean's isEmpty flag and show beanValue as text.
 * The sport tile can instead show a float distance in kilometres or miles, depending on the unit
 * preference read once in the constructor. Taps on any tile are reported to an optional listener
 * with the tile's layout position, and long presses are consumed.
 */
package com.example.bozhilun.android.b31.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;
import com.example.bozhilun.android.b31.record.NewHomeRecordFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.List;

public class NewUIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; a caller who changes the list must notify the adapter so
     * counts and positions stay in step.
     */
    private List<NewUIBean> list;
    private Context mContext;
    /**
     * May stay null, in which case taps are ignored. Its runtime type also changes the SpO2 tile's
     * tip text.
     */
    private OnImgItemClickListener onImgItemClickListener;

    /**
     * Can be set after construction; the click handlers read this field when the tap happens, so
     * tiles that are already bound use the new listener.
     */
    public void setOnImgItemClickListener(OnImgItemClickListener onImgItemClickListener){
        this.onImgItemClickListener = onImgItemClickListener;
    }

    //true:公制  false:英制
    private boolean isUnit ;
    /**
     * The unit preference is read only here and defaults to true (metric) when unset, so changing
     * it later has no effect on an existing adapter.
     */
    public NewUIAdapter(List<NewUIBean> list , Context mContext){
        this.list = list;
        this.mContext = mContext;
        isUnit = (boolean) SharedPreferencesUtils.getParam(mContext,"isSystem",true);
    }

    /**
     * The bean's itemType is used directly as the view type, so each bean must carry one of the
     * values 1 to 11 handled in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types map to layouts as 1 heart, 2 SpO2, 3 HRV, 4 blood pressure, 5 sport, 6 sleep, 7
        // women, 8 temperature, 9 water, 10 fat and 11 UV. Layouts are inflated with attachToRoot
        // false because RecyclerView attaches them itself.
        if(viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_heart_layout, parent, false);
            viewHolder = new NewHeartViewHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_spo2_layout, parent, false);
            viewHolder = new NewSpo2ViewHolder(view);
        }else if(viewType == 3){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_hrv_layout, parent, false);
            viewHolder = new NewHRVViewHolder(view);
        }else if(viewType == 4){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_blood_layout, parent, false);
            viewHolder = new NewBloodViewHolder(view);
        }else if(viewType == 5){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_sport_layout, parent, false);
            viewHolder = new NewSportViewHolder(view);
        }else if(viewType == 6){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_sleep_layout, parent, false);
            viewHolder = new NewSleepViewHolder(view);
        }else if(viewType == 7){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_women_layout, parent, false);
            viewHolder = new NewWomenViewHolder(view);
        }else if(viewType == 8){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_tempertaure_layout, parent, false);
            viewHolder = new NewTempViewHolder(view);
        }else if(viewType == 9){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_water_layout, parent, false);
            viewHolder = new NewWaterViewHolder(view);
        }else if(viewType == 10){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_fat_layout, parent, false);
            viewHolder = new NewFatViewHolder(view);
        }else if(viewType == 11){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_curr_uv_layout, parent, false);
            viewHolder = new NewUVViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        NewUIBean newUIBean = list.get(position);
        int viewType = newUIBean.getItemType();
        boolean isEmptyData = newUIBean.isEmpty();

        // Each branch checks both the view type and the holder class, so a holder of another class
        // skips the branch instead of failing the cast.
        if(viewType == 1 && holder instanceof NewHeartViewHolder){
            NewHeartViewHolder newHeartViewHolder = (NewHeartViewHolder)holder;
            // Empty data shows the empty image, hides the data image and makes the value layout
            // invisible, which keeps its space. Data reverses all three. The same pattern repeats
            // for SpO2, HRV, blood pressure and sleep.
            newHeartViewHolder.emptyImg.setVisibility(isEmptyData?View.VISIBLE : View.GONE);
            newHeartViewHolder.emptyLy.setVisibility(isEmptyData?View.INVISIBLE : View.VISIBLE);
            newHeartViewHolder.dataImg.setVisibility(isEmptyData?View.GONE : View.VISIBLE);
            // The text is set even when the tile is marked empty; the invisible layout hides it.
            newHeartViewHolder.itemNewHeartValueTv.setText(""+newUIBean.getBeanValue());
        }

        if(viewType == 2 && holder instanceof NewSpo2ViewHolder){
            NewSpo2ViewHolder newHeartViewHolder2 = (NewSpo2ViewHolder)holder;
            newHeartViewHolder2.itemSpo2EmptyImg.setVisibility(isEmptyData?View.VISIBLE : View.GONE);
            newHeartViewHolder2.emptyLy.setVisibility(isEmptyData?View.INVISIBLE : View.VISIBLE);
            newHeartViewHolder2.itemSpo2DataImg.setVisibility(isEmptyData?View.GONE : View.VISIBLE);
            newHeartViewHolder2.itemNewSpo2ValueTv.setText(""+newUIBean.getBeanValue());
            // The night-detection tip is written only when the listener is a
            // NewHomeRecordFragment; otherwise the tip keeps the text already in the view.
            if (onImgItemClickListener instanceof NewHomeRecordFragment){
                newHeartViewHolder2.tvTip.setText(mContext.getString(R.string.string_spo2_detect_night));
            }
        }

        if(viewType == 3 && holder instanceof NewHRVViewHolder){
            NewHRVViewHolder newHRVViewHolder = (NewHRVViewHolder) holder;
            newHRVViewHolder.itemHrvEmptyImg.setVisibility(isEmptyData?View.VISIBLE : View.GONE);
            newHRVViewHolder.emptyLy.setVisibility(isEmptyData?View.INVISIBLE : View.VISIBLE);
            newHRVViewHolder.itemHrvDataImg.setVisibility(isEmptyData?View.GONE : View.VISIBLE);
            newHRVViewHolder.itemNewHrvValueTv.setText(""+newUIBean.getBeanValue());
            // beanValue must hold integer text for HRV tiles, because Integer.valueOf throws
            // NumberFormatException on anything else, including the empty string.
            newHRVViewHolder.itemNewHrvResultTv.setText(verticalResult(Integer.valueOf(newUIBean.getBeanValue())));

        }

        if(viewType == 4 && holder instanceof NewBloodViewHolder){
            NewBloodViewHolder newBloodViewHolder = (NewBloodViewHolder)holder;
            newBloodViewHolder.itemBpEmptyImg.setVisibility(isEmptyData?View.VISIBLE : View.GONE);
            newBloodViewHolder.emptyLy.setVisibility(isEmptyData?View.INVISIBLE : View.VISIBLE);
            newBloodViewHolder.itemBpDataImg.setVisibility(isEmptyData?View.GONE : View.VISIBLE);
            newBloodViewHolder.itemNewBpValueTv.setText(""+newUIBean.getBeanValue());
        }

        if(viewType == 5 && holder instanceof NewSportViewHolder){
            // An empty beanValue marks a bean built with the float constructor, whose string stays
            // at its default "". Only then is the numeric distance formatted.
            if (newUIBean.getBeanValue().isEmpty()){
                // Metric shows kilometres, and imperial converts the same kilometre figure to
                // miles with WatchUtils.kmToMi.
                if(isUnit) {
                    // The value is in tens of metres in both units: 1234 gives "12.34" Km or "7.67" mi.
                    String disValue = WatchUtils.numberFormat(newUIBean.getValue() / 100F, 2);
                    ((NewSportViewHolder) holder).itemNewHeartValueTv.setText(disValue);
                    // The unit label has no field in the holder, so it is looked up on every bind.
                    TextView unitTv = holder.itemView.findViewById(R.id.tex_unit);
                    unitTv.setText("Km");
                }else{
                    ((NewSportViewHolder) holder).itemNewHeartValueTv.setText(WatchUtils.numberFormat(WatchUtils.kmToMi(newUIBean.getValue() / 100F), 2));
                    TextView unitTv = holder.itemView.findViewById(R.id.tex_unit);
                    unitTv.setText("mi");
                }
            }else ((NewSportViewHolder) holder).itemNewHeartValueTv.setText(newUIBean.getBeanValue());
            NewSportViewHolder newSportViewHolder = (NewSportViewHolder)holder;
            // The sport tile uses one image and swaps its resource for the empty state, instead of
            // toggling two images as the other tiles do.
            newSportViewHolder.sportDatatyLy.setVisibility(isEmptyData?View.INVISIBLE : View.VISIBLE);
            newSportViewHolder.itemSportDataImg.setImageResource(isEmptyData?R.mipmap.icon_new_home_sport_empty: R.mipmap.icon_new_home_sport_img);
        }

        if(viewType == 6 && holder instanceof NewSleepViewHolder){
            NewSleepViewHolder newSleepViewHolder = (NewSleepViewHolder)holder;
            newSleepViewHolder.itemSleepEmptyImg.setVisibility(isEmptyData?View.VISIBLE : View.GONE);
            newSleepViewHolder.emptyLy.setVisibility(isEmptyData?View.INVISIBLE : View.VISIBLE);
            newSleepViewHolder.itemSleepDataImg.setVisibility(isEmptyData?View.GONE : View.VISIBLE);
            newSleepViewHolder.itemNewSleepValueTv.setText(""+newUIBean.getBeanValue());
        }

        // The women tile binds no data; it shows only what its layout contains.
        if(viewType == 7 && holder instanceof NewWomenViewHolder){
            NewWomenViewHolder newWomenViewHolder = (NewWomenViewHolder)holder;
        }

        // Temperature, water, fat and UV tiles ignore isEmpty: the image is always made visible
        // and beanValue is always shown.
        if(viewType == 8 && holder instanceof NewTempViewHolder){
            NewTempViewHolder newTempViewHolder = (NewTempViewHolder)holder;
            newTempViewHolder.itemTempDataImg.setVisibility(View.VISIBLE);
            newTempViewHolder.itemNewTempValueTv.setText(""+newUIBean.getBeanValue());
        }

        if(viewType == 9 && holder instanceof NewWaterViewHolder){
            NewWaterViewHolder newWaterViewHolder = (NewWaterViewHolder)holder;
            newWaterViewHolder.itemWaterDataImg.setVisibility(View.VISIBLE);
            newWaterViewHolder.itemNewWaterValueTv.setText(""+newUIBean.getBeanValue());
        }

        if(viewType == 10 && holder instanceof NewFatViewHolder){
            NewFatViewHolder newFatViewHolder = (NewFatViewHolder)holder;
            newFatViewHolder.itemDataImg.setVisibility(View.VISIBLE);
            newFatViewHolder.itemNewValueTv.setText(""+newUIBean.getBeanValue());
        }
        if(viewType == 11 && holder instanceof NewUVViewHolder){
            NewUVViewHolder newUVViewHolder = (NewUVViewHolder)holder;
            newUVViewHolder.itemDataImg.setVisibility(View.VISIBLE);
            newUVViewHolder.itemNewValueTv.setText(""+newUIBean.getBeanValue());
        }

        // A new listener replaces the old one on every bind. The position is read when the tap
        // happens, so it reflects moves since binding rather than the position passed in here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPosition = holder.getLayoutPosition();
                if(onImgItemClickListener != null)
                    onImgItemClickListener.positionItemClick(clickPosition);
            }
        });

        // Returning true consumes the long press, so no click is delivered after it and the
        // listener is not called.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    /**
     * The count follows the live list, so it is only correct between changes that the adapter has
     * been notified of.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each holder looks up its child views once at creation, so binding only sets their state.
     */
    class NewUVViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemDataImg;
        private TextView itemNewValueTv;
        public NewUVViewHolder(View itemView) {
            super(itemView);
            itemDataImg = itemView.findViewById(R.id.itemNewCurrUVDataImg);
            itemNewValueTv = itemView.findViewById(R.id.itemNewUVValueTv);
        }
    }

    class NewFatViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemDataImg;
        private TextView itemNewValueTv;
        public NewFatViewHolder(View itemView) {
            super(itemView);
            itemDataImg = itemView.findViewById(R.id.itemNewCurrFatDataImg);
            itemNewValueTv = itemView.findViewById(R.id.itemNewFatValueTv);
        }
    }

    class NewWaterViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemWaterDataImg;
        private TextView itemNewWaterValueTv;
        public NewWaterViewHolder(View itemView) {
            super(itemView);
            itemWaterDataImg = itemView.findViewById(R.id.itemNewCurrWaterDataImg);
            itemNewWaterValueTv = itemView.findViewById(R.id.itemNewWaterValueTv);
        }
    }

    /**
     * The image field here is bound to the view with id itemNewCurrTempEmptyImg.
     */
    class NewTempViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemTempDataImg;
        private TextView itemNewTempValueTv;
        public NewTempViewHolder(View itemView) {
            super(itemView);
            itemTempDataImg = itemView.findViewById(R.id.itemNewCurrTempEmptyImg);
            itemNewTempValueTv = itemView.findViewById(R.id.itemNewTempValueTv);
        }
    }

    /**
     * Has no child fields because the women tile binds nothing.
     */
    class NewWomenViewHolder extends RecyclerView.ViewHolder{
        public NewWomenViewHolder(View itemView) {
            super(itemView);
        }
    }

    class NewSleepViewHolder extends RecyclerView.ViewHolder{
        private TextView itemNewSleepValueTv;
        private ImageView itemSleepEmptyImg;
        private ImageView itemSleepDataImg;
        private LinearLayout emptyLy;
        public NewSleepViewHolder(View itemView) {
            super(itemView);
            itemNewSleepValueTv = itemView.findViewById(R.id.itemNewSleepValueTv);
            itemSleepEmptyImg = itemView.findViewById(R.id.itemNewCurrSleepEmptyImg);
            itemSleepDataImg = itemView.findViewById(R.id.itemNewCurrSleepDataImg);
            emptyLy = itemView.findViewById(R.id.itemNewCurrSleepEmptyLy);
        }
    }

    class NewSportViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemSportDataImg;
        private LinearLayout sportDatatyLy;
        private TextView itemNewHeartValueTv;
        public NewSportViewHolder(View itemView) {
            super(itemView);
            itemSportDataImg = itemView.findViewById(R.id.itemNewCurrSportDataImg);
            sportDatatyLy = itemView.findViewById(R.id.itemNewCurrSportDataLy);
            itemNewHeartValueTv = itemView.findViewById(R.id.itemNewHeartValueTv);
        }
    }

    class NewBloodViewHolder extends RecyclerView.ViewHolder{
        private TextView itemNewBpValueTv;
        private ImageView itemBpEmptyImg;
        private ImageView itemBpDataImg;
        private LinearLayout emptyLy;
        public NewBloodViewHolder(View view){
            super(view);
            itemNewBpValueTv = view.findViewById(R.id.itemNewBpValueTv);
            itemBpEmptyImg = view.findViewById(R.id.itemNewCurrBpEmptyImg);
            itemBpDataImg = view.findViewById(R.id.itemNewCurrBpDataImg);
            emptyLy = view.findViewById(R.id.itemNewCurrBpEmptyLy);
        }
    }

    class NewHRVViewHolder extends RecyclerView.ViewHolder{
        private TextView itemNewHrvValueTv;
        private ImageView itemHrvEmptyImg;
        private ImageView itemHrvDataImg;
        private LinearLayout emptyLy;
        private TextView itemNewHrvResultTv;
        public NewHRVViewHolder(View view){
            super(view);
            itemNewHrvValueTv = view.findViewById(R.id.itemNewHrvValueTv);
            itemHrvEmptyImg = view.findViewById(R.id.itemNewCurrHrvEmptyImg);
            itemHrvDataImg = view.findViewById(R.id.itemNewCurrHrvDataImg);
            emptyLy = view.findViewById(R.id.itemNewCurrHrvEmptyLy);
            itemNewHrvResultTv = view.findViewById(R.id.itemNewHrvResultTv);
        }
    }

    /**
     * Also holds the tip text view, which the adapter rewrites for one kind of listener.
     */
    static class NewSpo2ViewHolder extends RecyclerView.ViewHolder{
        private TextView itemNewSpo2ValueTv;
        private ImageView itemSpo2EmptyImg;
        private ImageView itemSpo2DataImg;
        private LinearLayout emptyLy;
        private TextView tvTip;

        public NewSpo2ViewHolder(View view){
            super(view);
            itemNewSpo2ValueTv = view.findViewById(R.id.itemNewSpo2ValueTv);
            itemSpo2EmptyImg = view.findViewById(R.id.itemNewCurrSpo2EmptyImg);
            itemSpo2DataImg = view.findViewById(R.id.itemNewCurrSpo2DataImg);
            emptyLy = view.findViewById(R.id.itemNewCurrSpo2EmptyLy);
            tvTip = view.findViewById(R.id.tv_blood_oxygen_tip);
        }
    }


    /**
     * The value text, empty image, data image and empty layout are the views the heart branch
     * toggles.
     */
    private static class NewHeartViewHolder extends RecyclerView.ViewHolder{
        private TextView itemNewHeartValueTv;
        private ImageView emptyImg;
        private ImageView dataImg;
        private LinearLayout emptyLy;
        public NewHeartViewHolder(View view){
            super(view);
            itemNewHeartValueTv = view.findViewById(R.id.itemNewHeartValueTv);
            emptyImg = view.findViewById(R.id.itemNewCurrHeartEmptyImg);
            dataImg = view.findViewById(R.id.itemNewCurrHeartDataImg);
            emptyLy = view.findViewById(R.id.itemNewCurrHeartEmptyLy);
        }
    }

    /**
     * Maps an HRV value to a status string: 40 or below gives the error string, 41 to 60 the
     * little string, 61 to 99 the normal string. For example, 55 gives little. Values of 100 or
     * more return null, which a TextView shows as empty text.
     */
    private String verticalResult(int verticalValue){
        if(verticalValue <=40 ){
            return mContext.getResources().getString(R.string.vpspo2h_state_error);
        }else if((verticalValue >40) && (verticalValue <= 60))
            return mContext.getResources().getString(R.string.vpspo2h_state_little);
        else if((verticalValue >60) && (verticalValue < 100))
            return mContext.getResources().getString(R.string.vpspo2h_state_normal);
        return null;
    }

}
