/*
 * Lists the watch faces and lets the user pick one. onCreateView sets the title and the back
 * action, then asks the manager for the face count and the current index. The answer builds one
 * SkinColorBean per face, checked only at the current index, and an adapter whose selection
 * listener sends the chosen position to the watch together with the count.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.SkinColorBean;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.yak.adapter.YakDeviceStyleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch faces (device page, "theme" row): the watch reports how many it has and which one
 * shows; checking another one selects it on the watch.
 */
public class YakCheckThemeFragment extends LazyFragment {

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static YakCheckThemeFragment getInstance() {
        return new YakCheckThemeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yak_theme_layout, container, false);
        ((TextView) view.findViewById(R.id.commentB30TitleTv)).setText(R.string.yak_theme_title);
        // Back pops this fragment from the parent manager's back stack instead of closing the
        // activity.
        view.findViewById(R.id.commentB30BackImg).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        ListView listView = view.findViewById(R.id.yakThemeListView);
        YakBleOperateManager manager = YakBleOperateManager.getInstance();
        manager.readYakWatch((count, current) -> {
            // The answer may come after the fragment is detached, when getActivity would be null;
            // then nothing is built.
            if (!isAdded()) return;
            List<SkinColorBean> faces = new ArrayList<>();
            // A count of 3 with current 1 gives three entries with only the second checked; a
            // count of 0 leaves the list empty.
            for (int i = 0; i < count; i++) faces.add(new SkinColorBean(i == current));
            YakDeviceStyleAdapter adapter = new YakDeviceStyleAdapter(faces, getActivity());
            // The count goes with every selection because the set-face frame carries it ahead of
            // the face index.
            adapter.setOnDeviceStyleSelectListener(position -> manager.selectYakWatchFace(count, position));
            listView.setAdapter(adapter);
        });
        return view;
    }
}
