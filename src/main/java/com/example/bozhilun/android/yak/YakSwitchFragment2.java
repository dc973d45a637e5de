/*
 * Reuses the parent's page and its one-after-another reads unchanged, swapping in its own layout,
 * title and five warning rows.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.R;

import java.util.Arrays;
import java.util.List;

/** The watch's warning switches (device page, "auto" row), read and set as on the switch page. */
public class YakSwitchFragment2 extends YakSwitchFragment {

    public static YakSwitchFragment2 getInstance() {
        return new YakSwitchFragment2();
    }

    @Override
    int layoutId() {
        return R.layout.fragment_yak_switch2_layout;
    }

    @Override
    int titleId() {
        return R.string.yak_warn_title;
    }

    /**
     * Every id must exist in the switch2 layout, because the parent uses the found view without a
     * null check. The reads run in this order, blood first.
     */
    @Override
    List<Row> rows(YakBleOperateManager m) {
        return Arrays.asList(
                new Row(R.id.yakWarnBlood, m::readWarnBlood, m::setWarnBlood),
                new Row(R.id.yakWarnUV, m::readWarnUV, m::setWarnUV),
                new Row(R.id.yakWarnFat, m::readWarnFat, m::setWarnFat),
                new Row(R.id.yakWarnWater, m::readWarnWater, m::setWarnWater),
                new Row(R.id.yakWarnHeart, m::readWarnHeart, m::setWarnHeart));
    }
}
