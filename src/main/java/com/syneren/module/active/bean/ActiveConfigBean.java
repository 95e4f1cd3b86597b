/*
 * Carries the form settings for choosing an activity's unit and type, each as an int
 * selection-type code plus a required flag, along with the push notice settings. The setters take
 * lowercase parameters and assign the capitalized fields by their bare names.
 */
package com.syneren.module.active.bean;

public class ActiveConfigBean {

    /**
     * The int codes default to 0 and the required flags default to false until they are set, so an
     * unfilled config reads as type 0 and not required.
     */
    private int UnitSelectionType;
    private boolean UnitRequired;
    private int TypeSelectionType;
    private boolean TypeRequired;
    // 推送配置
    private ActivityAggrNoticeConfigAM aggrNoticeConfig;

    public int getUnitSelectionType() {
        return UnitSelectionType;
    }

    public void setUnitSelectionType(int unitSelectionType) {
        UnitSelectionType = unitSelectionType;
    }

    public boolean isUnitRequired() {
        return UnitRequired;
    }

    public void setUnitRequired(boolean unitRequired) {
        UnitRequired = unitRequired;
    }

    public int getTypeSelectionType() {
        return TypeSelectionType;
    }

    public void setTypeSelectionType(int typeSelectionType) {
        TypeSelectionType = typeSelectionType;
    }

    public boolean isTypeRequired() {
        return TypeRequired;
    }

    public void setTypeRequired(boolean typeRequired) {
        TypeRequired = typeRequired;
    }

    /**
     * Returns null until it is set; aggrNoticeConfig is also the only field here whose name starts
     * lowercase.
     */
    public ActivityAggrNoticeConfigAM getAggrNoticeConfig() {
        return aggrNoticeConfig;
    }

    public void setAggrNoticeConfig(ActivityAggrNoticeConfigAM config) {
        this.aggrNoticeConfig = config;
    }

}
