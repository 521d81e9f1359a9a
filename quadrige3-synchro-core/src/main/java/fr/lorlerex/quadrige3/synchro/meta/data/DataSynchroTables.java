package fr.lorlerex.quadrige3.synchro.meta.data;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Data tables: surveys, their campaigns and their photos, all chosen through the selected surveys.
 */
public enum DataSynchroTables {
    CAMPAIGN("CAMPAIGN_ID", "CAMPAIGN_ID IN (SELECT CAMPAIGN_ID FROM SURVEY WHERE %s)"),
    SURVEY("SURVEY_ID", "%s"),
    PHOTO("PHOTO_ID", "SURVEY_ID IN (SELECT SURVEY_ID FROM SURVEY WHERE %s)");

    private final String pkColumnName;
    private final String surveyFilter;

    DataSynchroTables(String pkColumnName, String surveyFilter) {
        this.pkColumnName = pkColumnName;
        this.surveyFilter = surveyFilter;
    }

    public String getPkColumnName() {
        return pkColumnName;
    }

    /** SQL condition keeping the table's rows that belong to the surveys passing surveyConditions. */
    public String getSurveyFilter(String surveyConditions) {
        return String.format(surveyFilter, surveyConditions);
    }

    public static Set<String> tableNames() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
