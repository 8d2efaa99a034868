/*
 * Turns a text table into a list of string arrays. splitRecords cuts the text into records and
 * hands them to splitFields, which cuts each record into fields and keeps one array per record, in
 * order. Every piece is logged through TrustLog.
 */
package com.veltanix.sy.sendi.sendiapp.tool.split;

import com.veltanix.demo.basis.trust.TrustLog;

import java.util.ArrayList;
import java.util.List;

public class TableSplitter {

    /**
     * Records are separated by the literal text "&#10;" and fields by "&nbsp;"; for example
     * "a&nbsp;b&#10;c" gives [["a","b"],["c"]]. Null input returns null.
     */
    public static List<String[]> splitRecords(String src){

        List<String[]> recordSet = null;
        if(src != null){
            String[] split = src.split("&#10;");
            for (int i = 0; i < split.length; i++) {
                TrustLog.log("split :" + split[i]);
            }

            recordSet = splitFields(split);
        }

        return recordSet;
    }

    public static List<String[]> splitFields(String[] src) {

        List<String[]> recordSet = null;
        // Null gives null; an empty array gives an empty list.
        if(src != null){
            recordSet = new ArrayList<>();

            for(int i = 0; i<src.length; i++){
                // A null element throws NullPointerException here; an empty record gives [""].
                String[] field = src[i].split("&nbsp;");
                recordSet.add(field);
                for (int j = 0; j < field.length; j++) {
                    TrustLog.log("split :" + field[j]);
                }
            }
        }

        return recordSet;
    }
}
