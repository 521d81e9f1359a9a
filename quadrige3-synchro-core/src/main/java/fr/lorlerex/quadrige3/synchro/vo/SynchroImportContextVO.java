/*
 * Carries an import request between client and server as a bean mapped to JSON: flags choose the
 * referential, data and photo parts, dates and program codes bound each part, and the job id ties
 * it to a running job. The fields are plain properties with getters and setters. Only the
 * primary-key multimap needs the two nested converters, which write it as an object of string
 * arrays and read it back into a multimap.
 */
package fr.lorlerex.quadrige3.synchro.vo;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * What a client asks the server to import, and what the server's checks answer: which parts
 * (referential, data, photos), from which dates, for which programs, and the running job.
 */
public class SynchroImportContextVO {

    private String jobId;
    private boolean withReferential;
    private Date referentialUpdateDate;
    private Set<String> referentialProgramCodes;
    private boolean referentialProgramsForceImport;
    private boolean withData;
    private Date dataUpdateDate;
    /**
     * DataSynchroContext takes Timestamps for the same survey date bounds, so these Dates need
     * converting before they are handed to it.
     */
    private Date dataStartDate;
    private Date dataEndDate;
    /**
     * Kept apart from referentialProgramCodes, so the data part can be limited to other programs
     * than the referential part.
     */
    private Set<String> dataProgramCodes;
    /** Table name -> primary keys (as strings) of the data rows to import. */
    @JsonSerialize(converter = MultimapToMap.class)
    @JsonDeserialize(converter = MapToMultimap.class)
    private Multimap<String, String> dataPkIncludes;
    private boolean withPhoto;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public boolean isWithReferential() {
        return withReferential;
    }

    public void setWithReferential(boolean withReferential) {
        this.withReferential = withReferential;
    }

    public Date getReferentialUpdateDate() {
        return referentialUpdateDate;
    }

    public void setReferentialUpdateDate(Date referentialUpdateDate) {
        this.referentialUpdateDate = referentialUpdateDate;
    }

    public Set<String> getReferentialProgramCodes() {
        return referentialProgramCodes;
    }

    public void setReferentialProgramCodes(Set<String> referentialProgramCodes) {
        this.referentialProgramCodes = referentialProgramCodes;
    }

    /**
     * The get prefix instead of is still makes a bean getter; Jackson maps it to the property
     * referentialProgramsForceImport.
     */
    public boolean getReferentialProgramsForceImport() {
        return referentialProgramsForceImport;
    }

    public void setReferentialProgramsForceImport(boolean referentialProgramsForceImport) {
        this.referentialProgramsForceImport = referentialProgramsForceImport;
    }

    public boolean isWithData() {
        return withData;
    }

    public void setWithData(boolean withData) {
        this.withData = withData;
    }

    public Date getDataUpdateDate() {
        return dataUpdateDate;
    }

    public void setDataUpdateDate(Date dataUpdateDate) {
        this.dataUpdateDate = dataUpdateDate;
    }

    public Date getDataStartDate() {
        return dataStartDate;
    }

    public void setDataStartDate(Date dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    public Date getDataEndDate() {
        return dataEndDate;
    }

    public void setDataEndDate(Date dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    public Set<String> getDataProgramCodes() {
        return dataProgramCodes;
    }

    public void setDataProgramCodes(Set<String> dataProgramCodes) {
        this.dataProgramCodes = dataProgramCodes;
    }

    public Multimap<String, String> getDataPkIncludes() {
        return dataPkIncludes;
    }

    public void setDataPkIncludes(Multimap<String, String> dataPkIncludes) {
        this.dataPkIncludes = dataPkIncludes;
    }

    public boolean isWithPhoto() {
        return withPhoto;
    }

    public void setWithPhoto(boolean withPhoto) {
        this.withPhoto = withPhoto;
    }

    /** JSON holds the primary keys as an object of arrays: {"SURVEY": ["1", "2"]}. */
    static class MultimapToMap extends StdConverter<Multimap<String, String>, Map<String, Collection<String>>> {
        @Override
        public Map<String, Collection<String>> convert(Multimap<String, String> value) {
            // asMap is a view keyed by table name whose values hold that table's keys. For
            // example, SURVEY with keys 1 and 2 becomes SURVEY -> ["1", "2"], which Jackson writes
            // as an object of arrays.
            return value.asMap();
        }
    }

    static class MapToMultimap extends StdConverter<Map<String, Collection<String>>, Multimap<String, String>> {
        @Override
        public Multimap<String, String> convert(Map<String, Collection<String>> value) {
            // ArrayListMultimap keeps each table's keys in JSON array order, duplicates included.
            Multimap<String, String> result = ArrayListMultimap.create();
            // An empty array adds nothing, so its table is absent from the result;
            // DataSynchroContext.addPkIncludes tests containsKey and then puts no key condition on
            // that table.
            value.forEach(result::putAll);
            return result;
        }
    }
}
