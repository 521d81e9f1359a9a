/*
 * Holds the outcome of a client export: the data and referential synchronization contexts, one
 * synchronization date, a temporary export directory, a multimap of string keys to string values,
 * and a separate server result. Each setter stores the given reference and each getter returns it
 * unchanged, with no copying or validation. getDataResult and getReferentialResult have no field
 * of their own. They read through the stored contexts, so those contexts must be set before either
 * result is visible. No call order is enforced.
 */
package fr.lorlerex.quadrige3.synchro.service.client.vo;

import com.google.common.collect.Multimap;

import fr.lorlerex.common.synchro.service.SynchroResult;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;

import java.io.File;
import java.util.Date;

public class SynchroClientExportResult {
	
	private DataSynchroContext dataContext;
	private ReferentialSynchroContext referentialContext;
	private Date synchronizationDate;
    private File tempDbExportDirectory;
    /**
     * Guava Multimap, so one key can carry several values. The stored instance is handed out
     * as-is, so a caller that mutates it changes what this result holds.
     */
    private Multimap<String, String> pksToRevert;
	/**
	 * Kept in its own field, unlike the data and referential results, which are read from their
	 * contexts.
	 */
	private SynchroResult serverResult;

	public DataSynchroContext getDataContext() {
		return dataContext;
	}

	public void setDataContext(DataSynchroContext dataContext) {
		this.dataContext = dataContext;
	}
	
	public ReferentialSynchroContext getReferentialContext() {
		return referentialContext;
	}

	public void setReferentialContext(ReferentialSynchroContext referentialContext) {
		this.referentialContext = referentialContext;
	}

	/**
	 * Returns null while no data context is set. Otherwise it asks the context on every call, so
	 * it reflects the context's current result rather than a snapshot taken when the context was
	 * set.
	 */
	public SynchroResult getDataResult() {
		if (dataContext == null) {
			return null;
		}
		return dataContext.getResult();
	}

	/**
	 * Same null guard as getDataResult, applied to the referential context.
	 */
	public SynchroResult getReferentialResult() {
		if (referentialContext == null) {
			return null;
		}
		return referentialContext.getResult();
	}
	
	public Date getSynchronizationDate() {
		return synchronizationDate;
	}

	public void setSynchronizationDate(Date synchronizationDate) {
		this.synchronizationDate = synchronizationDate;
	}

    public File getTempDbExportDirectory() {
        return tempDbExportDirectory;
    }

    public void setTempDbExportDirectory(File tempDbExportDirectory) {
        this.tempDbExportDirectory = tempDbExportDirectory;
    }

    public Multimap<String, String> getPksToRevert() {
        return pksToRevert;
    }

    public void setPksToRevert(Multimap<String, String> pksToRevert) {
        this.pksToRevert = pksToRevert;
    }

	public SynchroResult getServerResult() {
		return serverResult;
	}

	public void setServerResult(SynchroResult serverResult) {
		this.serverResult = serverResult;
	}
}
