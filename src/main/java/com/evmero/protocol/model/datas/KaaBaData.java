/*
 * Carries a single EAllSetStatus that stays null until seteAllSetStatus is called, since only the
 * default constructor exists; toString then prints "null".
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EAllSetStatus;

public class KaaBaData {
    private EAllSetStatus eAllSetStatus;

    public EAllSetStatus geteAllSetStatus() {
        return eAllSetStatus;
    }

    public void seteAllSetStatus(EAllSetStatus eAllSetStatus) {
        this.eAllSetStatus = eAllSetStatus;
    }

    @Override
    public String toString() {
        return "KaaBaData{" + "eAllSetStatus=" + eAllSetStatus + "}";
    }
}
