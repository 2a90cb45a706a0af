package com.telmenia.tachan.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The plans answer: {"allplan":[…]}. */
public class AllPlanList {

    @SerializedName("allplan")
    private List<NewPlan> planList;

    /** Never null: an answer without "allplan" is an empty list. */
    public List<NewPlan> getPlanList() {
        if (planList == null) {
            planList = new ArrayList<>();
        }
        return planList;
    }
}
