/*
 * Wraps a single EWomenOprateStatus so it can be passed and logged as an object. The no-argument
 * constructor leaves it null, and toString then prints oprateStatus=null.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWomenOprateStatus;

public class WomenData {
    private EWomenOprateStatus oprateStatus;

    public WomenData() {
    }

    public WomenData(EWomenOprateStatus oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    public EWomenOprateStatus getOprateStatus() {
        return oprateStatus;
    }

    public void setOprateStatus(EWomenOprateStatus oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    @Override
    public String toString() {
        return "WomenData{" + "oprateStatus=" + oprateStatus + "}";
    }
}
