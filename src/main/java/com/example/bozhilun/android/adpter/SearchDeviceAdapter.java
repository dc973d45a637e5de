/*
 * Lists scanned Bluetooth devices and shows each one's name, MAC address and signal strength. Each
 * row gets an icon chosen by checking the advertised name against an ordered chain of substring,
 * prefix and exact-match rules, where the first match wins. A tap on the bind button or on the row
 * is passed to an optional listener along with the row's current position. The device list is held
 * by reference, so the caller adds to it and then calls a notify method.
 */
package com.example.bozhilun.android.adpter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
蓝牙列表适配器
 */
public class SearchDeviceAdapter extends RecyclerView.Adapter<SearchDeviceAdapter.SearchDeviceViewHolder> {
    /**
     * This is the caller's own list, not a copy, so getItemCount and binding always read its
     * current contents.
     */
    private List<SearchDeviceBean> list;
    private Context mContext;


    public SearchDeviceAdapter(List<SearchDeviceBean> list, Context context) {
        this.list = list;
        this.mContext=context;
    }

    @Override
    public SearchDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.recyclerview_bluedevice,parent,false);
        return new SearchDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchDeviceViewHolder holder, final int position) {
        BluetoothDevice bluetoothDevice=list.get(position).getBluetoothDevice();
        String name=bluetoothDevice.getName();
        String mac=bluetoothDevice.getAddress();
        String rssi= list.get(position).getRssi();

        holder.bleNameTv.setText(name);
        holder.bleMacTv.setText(mac);
        // The bean keeps RSSI as a String, and concatenating with "" turns a null value into the
        // text "null".
        holder.bleRiisTv.setText(rssi+"");

        // This set is rebuilt on every bind and is used only for the exact-name test near the end
        // of the icon chain.
        Set<String> TJ_FilterNamaSet = new HashSet<>(Arrays.asList(WatchUtils.TJ_FilterNamas));
        // Once WatchUtils.isEmpty accepts the name, the method stops after filling in the text. No
        // click listeners are attached and the icon is not set, so a recycled holder keeps the
        // icon and listeners from its last bind.
        if(WatchUtils.isEmpty(name)) {
            return;
        }

        holder.circularProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than taken from the bound
                // position. This way, rows inserted or removed after binding still report where
                // this row is now.
                int currentPosition=holder.getLayoutPosition();
                if (null != onSearchDeviceItemClickListener){
                    onSearchDeviceItemClickListener.itemClickBind(currentPosition);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition=holder.getLayoutPosition();
                if (null != onSearchDeviceItemClickListener){
                    onSearchDeviceItemClickListener.itemClickListener(currentPosition);
                }
            }
        });

        // The order of these branches decides the icon. Names are lowercased only for the "watch
        // N" checks, and every other test is case-sensitive. For example, "Watch 2" lowercases to
        // "watch 2" and takes this second branch, so it never reaches the later "Watch 2" test.
        if(name.toLowerCase().contains("watch1") || name.toLowerCase().contains("watch 1") || name.contains("W35")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_w35);
        } else if(name.toLowerCase().contains("watch2") || name.toLowerCase().contains("watch 2") ) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b37);
        } else if(name.toLowerCase().contains("watch3") || name.toLowerCase().contains("watch 3") ) {
            holder.img.setImageResource(R.mipmap.icon_search_w39);
        } else if(name.toLowerCase().contains("watch4") || name.toLowerCase().contains("watch 4")) {
            holder.img.setImageResource(R.mipmap.icon_search_b36pro);
        } else if(name.toLowerCase().contains("watch5") || name.toLowerCase().contains("watch 5")) {
            holder.img.setImageResource(R.mipmap.icon_search_w50);
        } else if(name.toLowerCase().contains("watch6") || name.toLowerCase().contains("watch 6")) {
            holder.img.setImageResource(R.mipmap.icon_search_w51);
        } else if(name.contains("H9")) {
            holder.img.setImageResource(R.mipmap.seach_h9);
        } else if(name.contains("H8") || name.contains("bozlun")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_h8);
        } else if(name.contains("W30")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_w30);
        } else if(name.contains("W31")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_w31);
        } else if(name.contains("W37") || name.contains("Y10")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_w37);
        } else if(name.contains("B30")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b30);
        } else if(name.contains("Ringmii")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b30);
        } else if(name.length()>2 && name.substring(0,3).equals("B36")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b36);
        } else if(name.length()>3 && name.substring(0,4).equals("B36M")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b36m);
        } else if(name.length()>5 && name.equals("B31pro")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b31);
        }  else if(name.length()>=3 && name.substring(0,3).equals("B31")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b31);
        }  else if(name.length()>=4 && name.substring(0,4).equals("B31S")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b31);
        }   else if(name.length()>=4 && (name.substring(0,3).equals("B37") || name.contains("Watch 2") )) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b37);
        } else if(name.contains("500S")) {
            holder.img.setImageResource(R.mipmap.ic_seach_500s);
        } else if(name.contains("B18") || name.contains("B16")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_b16);
        } else if(name.contains("XWatch")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_xwatch);
        } else if(name.equals("SWatch")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_xwatch);
        } else if(name.contains("E Watch")) {
            holder.img.setImageResource(R.mipmap.icon_e_watch_search);
        } else if(name.length()>3 && name.contains("YWK")) {
            holder.img.setImageResource(R.mipmap.icon_search_device_p9);
        } else if(name.length()>3 && name.contains("SpO2")){
            holder.img.setImageResource(R.mipmap.icon_search_device_p9);
        } else if(name.length()>3 && WatchUtils.isL890(name)) {
            holder.img.setImageResource(R.mipmap.icon_comm_search);
        } else if(TJ_FilterNamaSet.contains(name)) {
            // Names of one character and the exact name "F6" get the F6 image. Longer names are
            // matched first on the "B25" and "B15P" prefixes and then on their first letter. For
            // example, "L38" gets the L series icon, and a first letter other than B, L, F, M or W
            // leaves the icon unchanged.
            if(name.length()>1 && !name.equals("F6")) {
                if(name.length()>=3 && name.substring(0,3).equals("B25")) {
                    holder.img.setImageResource(R.mipmap.ic_b52_seach);
                } else if(name.length()>=4 && name.substring(0,4).equals("B15P")) {
                    holder.img.setImageResource(R.mipmap.ic_b15p_seach);
                } else if(name.substring(0,1).equals("B")) {
                    holder.img.setImageResource(R.mipmap.ic_series_b);
                } else if(name.substring(0,1).equals("L")) {
                    holder.img.setImageResource(R.mipmap.ic_series_l);
                } else if(name.substring(0,1).equals("F")) {
                    holder.img.setImageResource(R.mipmap.ic_series_f);
                } else if(name.substring(0,1).equals("M")) {
                    holder.img.setImageResource(R.mipmap.ic_series_m);
                } else if(name.substring(0,1).equals("W")) {
                    holder.img.setImageResource(R.mipmap.ic_series_w);
                }
            } else {
                holder.img.setImageResource(R.mipmap.img_f6);
            }
        } else { //通用设备
            holder.img.setImageResource(R.mipmap.icon_search_device_comm);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Finds the row's child views once at construction, so binding does not repeat the
     * findViewById calls.
     */
    class SearchDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView bleNameTv,bleMacTv,bleRiisTv;
        ImageView img;
        TextView circularProgressButton;

        public SearchDeviceViewHolder(View itemView) {
            super(itemView);
            bleNameTv=itemView.findViewById(R.id.blue_name_tv);
            bleMacTv=itemView.findViewById(R.id.snmac_tv);
            bleRiisTv=itemView.findViewById(R.id.rssi_tv);
            img = itemView.findViewById(R.id.img_logo);
            circularProgressButton = itemView.findViewById(R.id.bind_btn);
        }
    }

    /**
     * 逻辑点击事件监听
     */
    private OnSearchDeviceItemClickListener onSearchDeviceItemClickListener;

    /**
     * Both callbacks receive the row's layout position at click time. itemClickBind is for the
     * bind button and itemClickListener is for a tap anywhere else on the row.
     */
    public interface OnSearchDeviceItemClickListener{
        void itemClickBind(int position);
        void itemClickListener(int position);
    }

    /**
     * Click handlers read this field when they fire, so replacing it takes effect for rows already
     * bound, and setting it to null makes clicks do nothing.
     */
    public void setOnSearchDeviceItemClickListener(OnSearchDeviceItemClickListener onSearchDeviceItemClickListener) {
        this.onSearchDeviceItemClickListener = onSearchDeviceItemClickListener;
    }
}
