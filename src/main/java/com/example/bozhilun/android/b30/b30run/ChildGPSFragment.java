/*
 * Shows the GPS sports kept in the local greenDAO table: a distance total over all of them, a
 * total for the chosen type, and a list of that type's sports, newest first. onCreateView wires
 * the list and calls showType, which marks the chosen type and then calls showSports to reload the
 * table. onFragmentVisibleChange reloads again each time the page becomes visible. The shared
 * state is sportType, which only the two type tabs in onClick change. Every other tap goes through
 * open, which starts a screen by its class name with the sport type and, for a list row, the
 * sport's id.
 */
package com.example.bozhilun.android.b30.b30run;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bzlmaps.gaodemaps.AmapSportActivity;
import com.example.bozhilun.android.bzlmaps.mapdb.SportMaps;
import com.example.bozhilun.android.h8.LazyFragment;
import com.selvabex.tourism.greendao.gen.SportMapsDao;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The GPS sport page of the home screens: the kept sports' totals, picks running or cycling, lists
 * that type's sports, starts the map sport screen for it, or opens the sport history.
 */
public class ChildGPSFragment extends LazyFragment {

    TextView gpsSportAllTotalTv;
    TextView gpsSportTypeTotalKmTv;
    TextView gpsSportRunTv;
    TextView gpsSportCycleTv;
    RecyclerView gpsSportRecyclerView;
    View gpsSportNoDataImg;
    TextView gpsSportTypeTv;
    ImageView childGpsHisImg;

    private Unbinder unbinder;
    /** 0 running, 1 cycling. */
    int sportType;

    /** This type's kept sports, newest first; a row opens its history page. */
    private final BaseQuickAdapter<SportMaps, BaseViewHolder> adapter = new BaseQuickAdapter<SportMaps, BaseViewHolder>(R.layout.item_gps_sport_layout) {
        @Override
        protected void convert(BaseViewHolder holder, SportMaps sport) {
            // The distance is formatted with Locale.US so the decimal mark is always a point:
            // 3.456 becomes "3.46 km".
            holder.setText(R.id.itemGpsSportDateTv, android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", sport.getStartTime()))
                    .setText(R.id.itemGpsSportDisTv, String.format(java.util.Locale.US, "%.2f km", sport.getDistance()))
                    .setText(R.id.itemGpsSportTimeTv, AmapSportActivity.clock(sport.getSeconds()));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_gps_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        gpsSportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gpsSportRecyclerView.setAdapter(adapter);
        // A row click opens the history screen for that single sport, sending the current
        // sportType and the row's database id.
        adapter.setOnItemClickListener((a, row, position) ->
                open("com.example.bozhilun.android.bzlmaps.gaodemaps.AmapHistorySportActivity", sportType, adapter.getItem(position).getId()));
        // Fills the page once for the default type 0; later refreshes come from
        // onFragmentVisibleChange and the tabs.
        showType();
        return view;
    }

    private void showType() {
        // The type label is set first because showSports reads it back as the name in the type
        // total.
        gpsSportTypeTv.setText(sportType == 0 ? gpsSportRunTv.getText() : gpsSportCycleTv.getText());
        gpsSportRunTv.setSelected(sportType == 0);
        gpsSportCycleTv.setSelected(sportType == 1);
        showSports();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The null check skips calls that arrive while no view is bound, either before
        // onCreateView or after onDestroyView has unbound the views.
        if (isVisible && gpsSportAllTotalTv != null) showSports();
    }

    /** The totals of all kept sports and of this type, and this type's rows (the no-data image when none). */
    private void showSports() {
        double all = 0, ofType = 0;
        List<SportMaps> rows = new ArrayList<>();
        // Reads the whole table on every call, sorted by start time descending, which gives the
        // newest-first list order; the all-sports total sums every row whatever its type.
        for (SportMaps sport : MyApp.getInstance().getDaoSession().getSportMapsDao().queryBuilder()
                .orderDesc(SportMapsDao.Properties.StartTime).list()) {
            all += sport.getDistance();
            if (sport.getType() == sportType) {
                ofType += sport.getDistance();
                rows.add(sport);
            }
        }
        // Both totals use one format string, filled with a name and the summed distance as a
        // double.
        gpsSportAllTotalTv.setText(getString(R.string.bzlmaps_total, getString(R.string.bzlmaps_all_sports), all));
        gpsSportTypeTotalKmTv.setText(getString(R.string.bzlmaps_total, gpsSportTypeTv.getText(), ofType));
        adapter.setNewData(rows);
        // A type with no sports swaps the list for the no-data image; the two visibilities are
        // always opposite.
        gpsSportNoDataImg.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        gpsSportRecyclerView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gpsSportRunTv:
                sportType = 0;
                showType();
                break;
            case R.id.gpsSportCycleTv:
                sportType = 1;
                showType();
                break;
            case R.id.gpsSportRunImg:
                // The start buttons ignore the chosen tab and send their own type, 0 for running
                // and 1 for cycling.
                open("com.example.bozhilun.android.bzlmaps.gaodemaps.AmapSportActivity", 0);
                break;
            case R.id.gpsSportCycleImg:
                open("com.example.bozhilun.android.bzlmaps.gaodemaps.AmapSportActivity", 1);
                break;
            case R.id.childGpsHisImg:
                // The history button sends the chosen type with id -1, because no single sport is
                // picked.
                open("com.example.bozhilun.android.bzlmaps.gaodemaps.AmapHistorySportActivity", sportType);
                break;
        }
    }

    private void open(String screen, int type) {
        // An id of -1 in the extras marks a call that names no single sport.
        open(screen, type, -1);
    }

    private void open(String screen, int type, long id) {
        try {
            // The target is named by a string, so a screen missing from the app only shows up at
            // run time; the exception is printed and the tap does nothing else.
            startActivity(new Intent().setClassName(getActivity(), screen).putExtra("type", type).putExtra("id", id));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind releases the views bound in onCreateView; the null check covers a view that was
        // never created.
        if (unbinder != null) unbinder.unbind();
    }
}
