/*
 * Maps ECG result bytes to two-digit disease codes. Each input value is split into four bit
 * fields, and each nonzero field yields a code built from the value's position and the field's
 * position. Only codes found in a fixed table are kept, in input order.
 */
package com.evmero.protocol.parser;

import java.util.ArrayList;
import java.util.List;

class DiseaseCodeAnalyzer {

    /**
     * Allowed codes. The tens digit is the input position plus one, and the units digit is the
     * field position plus one.
     */
    private int [] DiseaseCodeList = {
            11,12,13,14,
            21,22,23,
            33,34,
            42,
            52,
            63,64};

    private boolean isDiseaseCode(int code){
        code = code/10;
        boolean isDiseaseCode = false;
        for (int i = 0; i < DiseaseCodeList.length; i++) {
            if ( DiseaseCodeList[i] == code  ){
                isDiseaseCode = true;
            }
        }
        return isDiseaseCode;
    }

    /**
     * Field i gives page + (i+1)*10 + field, or just page when the field is zero. For example,
     * value 0x5B at index 0 splits into 1, 1, 2, 3 and yields 111, 121, 132, 143.
     */
    private int[] getEcgCodeItems(int value, int index) {
        int page = (index +1)*100;
        int ecgCode [] = new int[4];
        for (int i = 0; i < 4; i++) {
            int item = page;
            int base = getItemCode(value,i);
            if (base == 0){
                item += base;
            }else {
                item += (i + 1) * 10;
                item += base;
            }
            ecgCode[i] = item;
        }
        return ecgCode;
    }

    /**
     * Item 0 keeps bits 6 and up, and items 1 to 3 keep the 2-bit pairs below, each shifted down
     * to start at bit 0. For 0x5B (binary 01011011) this gives 1, 1, 2, 3.
     */
    private int getItemCode(int value, int item){
        int itemResult = 0;
        switch (item) {
            case 0:
                itemResult = value & 0xFFFFFFC0;
                break;
            case 1:
                itemResult = value & 0x30;
                break;
            case 2:
                itemResult = value & 0x0C;
                break;
            case 3:
                itemResult = value & 0x03;
                break;
            default:
                break;
        }
        return itemResult >> (6 - (2 * item));
    }

    public int[] getDiseaseCodes(int []ecgCode){
        if(ecgCode==null||ecgCode.length==0){
            return new int[]{};
        }
        List<Integer> resultList = new ArrayList<>();
        for (int i = 0; i < ecgCode.length; i++) {
            int [] itemCodes = getEcgCodeItems(ecgCode[i],i);
            for (int j = 0; j < itemCodes.length; j++) {
                int diseaseCode = itemCodes[j];
                if(isDiseaseCode(diseaseCode)){
                    // Dividing by 10 drops the field value, so 132 is reported as 13. A zero field
                    // gives page/10, such as 10, which the table never holds.
                    resultList.add(diseaseCode/10);
                }
            }
        }
        if(resultList.isEmpty()){
            return new int[]{};
        }
        int [] resultIntList = new int[resultList.size()];
        for (int i = 0; i < resultList.size(); i++) {
            resultIntList[i] = resultList.get(i);
        }
        return resultIntList;
    }

}
