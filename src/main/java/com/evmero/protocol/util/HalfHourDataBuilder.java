/*
 * Groups one day's records by half-hour slot and reduces each group to one entry. Every build
 * method shares the grouping in byHalfHour and takes its slot time from slot. The output follows
 * the order in which slots first appear in the input, not clock order. The get* methods forward to
 * the build* ones with the same arguments.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Folds five-minute records of one day into half hours (00:00, 00:30, ...): heart rate and blood
 * pressure are averaged over the records that carry a value, steps, sport, distance and calories
 * are summed. The build* names serve OriginData lists, the get* names OriginData3 lists.
 */
public class HalfHourDataBuilder {

    private Map<Integer, List<OriginData>> byHalfHour(List<? extends OriginData> list) {
        // LinkedHashMap keeps the order in which slots are first seen, so unsorted input gives
        // unsorted output.
        Map<Integer, List<OriginData>> map = new LinkedHashMap<>();
        for (OriginData d : list) {
            // Records without a time are left out of every half-hour list.
            if (d.getmTime() == null) continue;
            // The key ignores the date, so the list must hold a single day, or the same slot on
            // different days would merge.
            int key = d.getmTime().getHMValue() / 30;
            if (!map.containsKey(key)) map.put(key, new ArrayList<OriginData>());
            map.get(key).add(d);
        }
        return map;
    }

    private TimeData slot(OriginData first, int key) {
        TimeData t = first.getmTime();
        // Key 27 gives 13:30 on the first record's date.
        return new TimeData(t.getYear(), t.getMonth(), t.getDay(), key / 2, (key % 2) * 30);
    }

    /** Heart rate of a record: OriginData3 carries per-minute PPG values, valid in 30..200. */
    private int rateOf(OriginData d) {
        // OriginData3 records with a PPG array use the average of its in-range values instead of
        // getRateValue: values 70, 0, 250, 80 give 75.
        if (d instanceof OriginData3 && ((OriginData3) d).getPpgs() != null) {
            int sum = 0, n = 0;
            for (int v : ((OriginData3) d).getPpgs()) {
                if (v >= 30 && v <= 200) {
                    sum += v;
                    n++;
                }
            }
            // Integer division truncates, and a record with no valid value reports 0.
            return n == 0 ? 0 : sum / n;
        }
        return d.getRateValue();
    }

    public List<HalfHourRateData> buildRateList(List<? extends OriginData> list, int day) {
        List<HalfHourRateData> out = new ArrayList<>();
        for (Map.Entry<Integer, List<OriginData>> e : byHalfHour(list).entrySet()) {
            int sum = 0, n = 0;
            for (OriginData d : e.getValue()) {
                int rate = rateOf(d);
                // Zero rates are skipped, and a slot with no rate at all yields no entry.
                if (rate > 0) {
                    sum += rate;
                    n++;
                }
            }
            if (n > 0) {
                OriginData first = e.getValue().get(0);
                out.add(new HalfHourRateData(first.getDate(), slot(first, e.getKey()), sum / n));
            }
        }
        return out;
    }

    public List<HalfHourSportData> buildSportList(List<? extends OriginData> list, int day) {
        List<HalfHourSportData> out = new ArrayList<>();
        for (Map.Entry<Integer, List<OriginData>> e : byHalfHour(list).entrySet()) {
            int step = 0, sport = 0;
            double dis = 0, cal = 0;
            for (OriginData d : e.getValue()) {
                step += d.getStepValue();
                sport += d.getSportValue();
                dis += d.getDisValue();
                cal += d.getCalValue();
            }
            OriginData first = e.getValue().get(0);
            // Every slot with a record is emitted even when all its sums are zero; distance is
            // rounded to three places and calories to one.
            out.add(new HalfHourSportData(first.getDate(), slot(first, e.getKey()), step, sport,
                    SportUtil.getPositionDouble(dis, 3), SportUtil.getPositionDouble(cal, 1)));
        }
        return out;
    }

    public List<HalfHourBpData> buildBpList(List<? extends OriginData> list) {
        List<HalfHourBpData> out = new ArrayList<>();
        for (Map.Entry<Integer, List<OriginData>> e : byHalfHour(list).entrySet()) {
            int high = 0, low = 0, n = 0;
            for (OriginData d : e.getValue()) {
                // A reading counts only when both values are positive; highs of 120 and 125
                // average to 122 by truncation.
                if (d.getHighValue() > 0 && d.getLowValue() > 0) {
                    high += d.getHighValue();
                    low += d.getLowValue();
                    n++;
                }
            }
            if (n > 0) {
                OriginData first = e.getValue().get(0);
                out.add(new HalfHourBpData(first.getDate(), slot(first, e.getKey()), high / n, low / n));
            }
        }
        return out;
    }

    /** Steps of the day. */
    public int computeSummary(List<? extends OriginData> list) {
        int step = 0;
        for (OriginData d : list) {
            // Unlike the grouped lists, this also counts records that have no time.
            step += d.getStepValue();
        }
        return step;
    }

    public List<HalfHourRateData> getHalfHourRates(List<OriginData3> list, int day) {
        // A List<OriginData3> fits the wildcard parameter, so the rate path still reaches the
        // OriginData3 branch of rateOf.
        return buildRateList(list, day);
    }

    public List<HalfHourSportData> getHalfHourSports(List<OriginData3> list, int day) {
        return buildSportList(list, day);
    }

    public List<HalfHourBpData> getHalfHourBps(List<OriginData3> list) {
        return buildBpList(list);
    }

    public int getStepValue(List<OriginData3> list) {
        return computeSummary(list);
    }
}
